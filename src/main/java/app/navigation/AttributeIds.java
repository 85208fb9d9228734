package app.navigation;

import com.briravio.comicsandcartoon.R;

// Styleable attribute id arrays.
public final class AttributeIds {

    /**
     * The order of these ids sets the styleable indexes used to read them.
     */
    public static final int[] attributeIds = {2130968675, 2130968676, 2130968942, 2130968943};

    public static final int[] themeAttributeIds = {2130969109};

    // Slot, style, height and width of the ad view (providers.ads.ui.AdView), in that order.
    public static final int[] AD_VIEW = R.styleable.AdView;

}
