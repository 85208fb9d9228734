/*
 * Immutable value pairing a piece of link text with a target URL, with value-based equality,
 * hashing and a readable string form.
 */
package com.zendavia.jedy_core_sdk.data.models;

import android.annotation.SuppressLint;

import kotlin.jvm.internal.Intrinsics;

public final class ClickableLink {

	public final String clickableText;
	public final String url;

	public ClickableLink(String clickableText, String url) {
		// Both arguments are checked on construction, so neither field is ever null; hashCode
		// relies on that when it calls hashCode on each field.
		Intrinsics.checkNotNullParameter(clickableText, "clickableText");
		Intrinsics.checkNotNullParameter(url, "url");

		this.clickableText = clickableText;
		this.url = url;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof ClickableLink)) {
			return false;
		}
		{
			final ClickableLink other = (ClickableLink) obj;
			if (!Intrinsics.areEqual(clickableText, other.clickableText)) {
				return false;
			} else if (!Intrinsics.areEqual(url, other.url)) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public final int hashCode() {
		int hashCode = clickableText.hashCode();
		// The hash is the text hash times 31 plus the URL hash, built from the same two fields
		// that equals compares.
		hashCode *= 31;
		hashCode += url.hashCode();

		return hashCode;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public final String toString() {
		// Joins three formatted pieces into a form such as ClickableLink(clickableText=Help,
		// url=x).
		return String.format("ClickableLink(clickableText=%s", clickableText) +
				String.format(", url=%s", url) + ")";
	}
}
