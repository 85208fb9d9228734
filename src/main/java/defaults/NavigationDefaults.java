/*
 * A fixed map from the SDK's offer, rate-us and exit screen classes to the snake_case names logged
 * for them. Lookups use the exact class, so a subclass finds no entry.
 */
package defaults;

import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity;
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment;
import com.zendavia.jedy_core_sdk.ui.ExitDialogFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen names logged for the SDK's screens; other screens are logged under their class name.
 */
public final class NavigationDefaults {

    /**
     * Filled once by the static block when the class is first loaded.
     */
    public static final Map<Class<?>, String> DEFAULT_ROUTES = new HashMap<>();

    static {
        DEFAULT_ROUTES.put(OfferPageActivity.class, "offer_page");
        DEFAULT_ROUTES.put(OfferOneTimePageActivity.class, "offer_one_time_page");
        DEFAULT_ROUTES.put(RateUsDialogFragment.class, "rate_us_dialog");
        DEFAULT_ROUTES.put(RateUsBottomSheetDialogFragment.class, "rate_us_bottom_sheet");
        DEFAULT_ROUTES.put(ExitDialogFragment.class, "exit_dialog");
    }

    /**
     * The class exists only to hold the map, so it cannot be instantiated.
     */
    private NavigationDefaults() {}
}
