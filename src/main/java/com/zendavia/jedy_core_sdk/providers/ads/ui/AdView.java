/*
 * A FrameLayout that reads four XML attributes: style, width, height and slot. It hands them to
 * AdViewInitCoroutine, which is launched on the lifecycle scope of the owner found from the view's
 * context. The launch waits for the started state, so all ad setup happens after the constructor
 * has returned.
 */
package com.zendavia.jedy_core_sdk.providers.ads.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import com.briravio.comicsandcartoon.R;

import app.ads.view.ContextLifecycle;

import app.navigation.AttributeIds;

import app.ads.view.AdViewInitCoroutine;

public final class AdView extends FrameLayout {
    /**
     * Serves as the default style attribute and resource for obtainStyledAttributes, and as the
     * fallback for the style and slot integers.
     */
    public static final int DEFAULT_INDEX = 0;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                AttributeIds.AD_VIEW,
                DEFAULT_INDEX,
                DEFAULT_INDEX
        );

        try {
            // AttributeIds.AD_VIEW is R.styleable.AdView, so its R.styleable indexes apply.
            int styleIndex = typedArray.getInteger(R.styleable.AdView_adStyle, DEFAULT_INDEX);
            // getDimension returns pixels as a float and the cast truncates it; a missing
            // attribute gives 0.
            int width = (int) typedArray.getDimension(R.styleable.AdView_adViewWidth, 0.0F);
            int height = (int) typedArray.getDimension(R.styleable.AdView_adViewHeight, 0.0F);
            int slot = typedArray.getInteger(R.styleable.AdView_adSlot, DEFAULT_INDEX);
            // The attribute values are copied into locals first because the TypedArray is recycled
            // in the finally block before the started-state coroutine runs.
            LifecycleOwnerKt.getLifecycleScope(ContextLifecycle.lifecycleOwnerOf(context))
                    .launchWhenStarted((scope, continuation) -> new AdViewInitCoroutine(
                            this,
                            slot,
                            styleIndex + 1,
                            width,
                            height,
                            context
                    ).invoke(continuation));
        } finally {
            // Runs even if launching throws, so the TypedArray always goes back to its pool.
            typedArray.recycle();
        }
    }
}
