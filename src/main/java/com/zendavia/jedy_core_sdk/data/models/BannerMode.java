/*
 * Lists banner display modes, each paired with a fixed integer code.
 */
package com.zendavia.jedy_core_sdk.data.models;

public enum BannerMode {
	DISABLED(0),

	BANNER(1),

	RATE_US(2);

	public final int value;

	BannerMode(int value) {
		this.value = value;
	}
}
