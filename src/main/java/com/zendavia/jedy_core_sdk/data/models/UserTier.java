/*
 * Two user tiers, FREE and PREMIUM, told apart only by constant and ordinal.
 */
package com.zendavia.jedy_core_sdk.data.models;

public enum UserTier {
	FREE,

	PREMIUM;

	UserTier() {}
}
