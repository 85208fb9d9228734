/*
 * Three sentiment states with no stored data; UNKNOWN comes first, at ordinal 0.
 */
package com.zendavia.jedy_core_sdk.data.models;

public enum Sentiment {
    UNKNOWN,

    NEGATIVE,

    POSITIVE;

    Sentiment() {}
}
