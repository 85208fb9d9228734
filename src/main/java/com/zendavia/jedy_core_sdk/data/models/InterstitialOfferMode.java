/*
 * Lists interstitial and offer display modes, each with a fixed integer code from 0 to 2.
 */
package com.zendavia.jedy_core_sdk.data.models;

public enum InterstitialOfferMode {
	NONE(0),

	INTERSTITIAL_ONLY(1),

	OFFER_INTERSTITIAL(2);

	public final int value;

	InterstitialOfferMode(int value) {
		this.value = value;
	}
}
