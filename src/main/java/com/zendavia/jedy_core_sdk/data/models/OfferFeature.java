/*
 * Immutable value describing one offer feature: an integer icon, a title and a premium-only flag,
 * with value-based equality, hashing and a string form.
 */
package com.zendavia.jedy_core_sdk.data.models;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class OfferFeature {
	public final int icon;
	public final String title;
	public final boolean premiumOnly;

	public OfferFeature(int icon, String title, boolean premiumOnly) {
		this.icon = icon;
		// The title is not null-checked, but hashCode calls title.hashCode(), so a null title
		// makes hashCode throw NullPointerException.
		this.title = title;
		this.premiumOnly = premiumOnly;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof OfferFeature)) {
			return false;
		}
		{
			final OfferFeature other = (OfferFeature) obj;
			if (icon != other.icon) {
				return false;
			} else if (!Intrinsics.areEqual(title, other.title)) {
				return false;
			} else if (premiumOnly != other.premiumOnly) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public final int hashCode() {
		// The hash is ((icon*31)+title hash)*31 plus 1 or 0 for premiumOnly; for example, icon 2,
		// title hash 5 and premium give (62+5)*31+1 = 2078.
		int hashCode = icon;
		hashCode *= 31;
		hashCode += title.hashCode();
		hashCode *= 31;
		hashCode += (premiumOnly ? 1 : 0);

		return hashCode;
	}

	@NonNull
	@SuppressLint("DefaultLocale")
	@Override
	public final String toString() {
		// %s on the int icon prints its decimal value, so the output reads, for example,
		// OfferFeature(icon=2, title=Ads, premiumOnly=true).
		return String.format("OfferFeature(icon=%s", icon) +
				String.format(", title=%s", title) +
				String.format(", premiumOnly=%s", premiumOnly) + ")";
	}
}
