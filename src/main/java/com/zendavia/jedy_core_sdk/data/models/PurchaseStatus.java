/*
 * Purchase state of a product: bought, pending, or not bought.
 */
package com.zendavia.jedy_core_sdk.data.models;

public enum PurchaseStatus {
	PURCHASED,

	PENDING,

	NOT_PURCHASED;

	PurchaseStatus() {}
}
