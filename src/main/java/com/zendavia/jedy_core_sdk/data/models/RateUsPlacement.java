/*
 * Lists rate-us placement choices, each with a fixed integer code from 0 to 2.
 */
package com.zendavia.jedy_core_sdk.data.models;

public enum RateUsPlacement {
	RATE_US_INTERSTITIAL(0),

	INTERSTITIAL(1),

	RATE_US(2);

	public final int value;

	RateUsPlacement(int value) {
		this.value = value;
	}
}
