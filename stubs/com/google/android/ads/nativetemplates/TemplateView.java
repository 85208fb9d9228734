/*
 * Stand-in for the Google native ad templates' TemplateView (a sample, never published): a frame
 * that shows the native ad it is given, here as a plain placeholder view.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // The ad is ignored; the real template shows the ad's assets.
        removeAllViews();
        addView(new View(getContext()));
    }
}
