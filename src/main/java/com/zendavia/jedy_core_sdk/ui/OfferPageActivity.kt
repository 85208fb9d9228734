/*
 * Shows the main offer page, picking its layout and feature-row layout from a variant string
 * supplied by DataSourceManager. Inside a coroutine started from onCreate it sets the status bar
 * colour from the theme, looks up its views, and switches visibility between the close button and
 * the limited-version controls depending on the ARG_FIRST_LAUNCH extra. Click listeners and
 * collectors each receive the activity and run while it is started. navigateAway flags the view
 * model and hands closing to Router, passing the splash-screen and manual-start extras.
 */
package com.zendavia.jedy_core_sdk.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.DataSourceManager
import adapters.OfferFeaturesAdapter
import layout.LayoutResolver
import app.navigation.Router
import app.offer.observers.observePurchaseStatus
import app.offer.observers.LoadingStateCollector
import app.offer.observers.OfferPageCloseClickListener
import app.offer.observers.OfferPageLimitedClickListener
import app.offer.observers.OfferPageTrialClickListener
import app.offer.observers.OfferPageViewModel
import app.offer.observers.PrivacyLinksSetter
import app.offer.observers.PurchaseButtonCollector
import app.offer.observers.PurchaseDescriptionCollector
import com.briravio.comicsandcartoon.R
import offer.OfferUtils

class OfferPageActivity : AppCompatActivity() {
    lateinit var offerPageSwipeToRefresh: SwipeRefreshLayout
    lateinit var offerPageCloseBtn: ImageButton
    lateinit var offerPagePurchaseBtn: Button
    lateinit var offerPagePurchaseBtnPb: ProgressBar
    lateinit var offerPageTryLimitedVersionBtn: TextView
    lateinit var offerPageTermsPrivacyAgreeText: TextView
    lateinit var offerPagePurchaseDescriptionText: TextView
    lateinit var offerPageSubscriptionAutoRenewText: TextView
    lateinit var offerPageFeaturesList: RecyclerView
    /**
     * Lazily created and scoped to this activity; navigateAway sets its isLaunching value.
     */
    val viewModel: OfferPageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launchWhenCreated {
            // An empty variant selects the default layout
            val variant = DataSourceManager.INSTANCE.getOfferPageLayoutId()
            // Example: variant "b" resolves "zendavia_activity_offer_page_b". An empty variant
            // resolves the base name.
            val layoutName = if (variant.isEmpty()) {
                "zendavia_activity_offer_page"
            } else {
                "zendavia_activity_offer_page" + "_" + variant
            }
            // Must come before the findViewById calls below, since they search the view set here.
            setContentView(LayoutResolver.getLayoutId(this@OfferPageActivity, layoutName))

            // resolveAttribute with resolveRefs true follows a reference to a colour resource, so
            // data holds the colour itself rather than a resource id.
            val typedValue = TypedValue()
            this@OfferPageActivity.theme
                .resolveAttribute(R.attr.colorPrimaryDark, typedValue, true)
            this@OfferPageActivity.window.statusBarColor = typedValue.data

            offerPageSwipeToRefresh = findViewById(R.id.offer_page_swipe_to_refresh)
            offerPageCloseBtn = findViewById(R.id.offer_page_close_btn)
            offerPagePurchaseBtn = findViewById(R.id.offer_page_purchase_btn)
            offerPagePurchaseBtnPb = findViewById(R.id.offer_page_purchase_btn_pb)
            offerPageTryLimitedVersionBtn = findViewById(R.id.offer_page_try_limited_version_btn)
            offerPageTermsPrivacyAgreeText = findViewById(R.id.offer_page_terms_privacy_agree_text)
            offerPagePurchaseDescriptionText =
                findViewById(R.id.offer_page_purchase_description_text)
            offerPageSubscriptionAutoRenewText =
                findViewById(R.id.offer_page_subscription_auto_renew_text)
            offerPageFeaturesList = findViewById(R.id.offer_page_features_list)
            // Its own coroutine, so any suspension while the links are set does not delay the
            // remaining setup.
            lifecycleScope.launchWhenCreated { PrivacyLinksSetter.setPrivacyPolicyAndTermsLinks(this@OfferPageActivity) }

            // Turns off the pull gesture on the refresh layout.
            offerPageSwipeToRefresh.isEnabled = false
            // On first launch the close button is hidden; otherwise the limited-version
            // button and the terms text are hidden
            offerPageCloseBtn.apply {
                // A missing extra counts as not first launch, so by default the close button shows
                // and the limited-version button and terms text are hidden.
                if (intent.getBooleanExtra(ARG_FIRST_LAUNCH,
                        false)
                ) visibility = View.GONE
                else {
                    offerPageTryLimitedVersionBtn.visibility = View.GONE
                    offerPageTermsPrivacyAgreeText.visibility = View.GONE
                }
            }
            // Feature rows use the page's variant suffix, for example variant "b" gives
            // "zendavia_item_offer_feature_b", and the base name when the variant is empty.
            val adapter = OfferFeaturesAdapter(LayoutResolver.getLayoutId(this@OfferPageActivity,
                "zendavia_item_offer_feature" + if (variant.isNotEmpty()) "_$variant" else ""
            ))
            offerPageFeaturesList.adapter = adapter
            // Features load in a separate coroutine so that a suspension there does not hold up
            // the listener wiring below.
            lifecycleScope.launchWhenCreated {
                adapter.setFeatures(OfferUtils.getOfferFeatures(this@OfferPageActivity))
            }
            offerPagePurchaseBtn.setOnClickListener(
                OfferPageTrialClickListener(this@OfferPageActivity)
            )
            // Wired even when the button is hidden, so the listener only matters on first launch,
            // when the button is visible.
            offerPageTryLimitedVersionBtn.setOnClickListener(
                OfferPageLimitedClickListener(this@OfferPageActivity)
            )
            offerPageCloseBtn.setOnClickListener(
                OfferPageCloseClickListener(this@OfferPageActivity)
            )
            // Each collector has its own coroutine, so one that never completes does not block the
            // rest; all pause while the activity is below STARTED.
            lifecycleScope.launchWhenStarted { observePurchaseStatus() }
            lifecycleScope.launchWhenStarted { PurchaseDescriptionCollector.collect(this@OfferPageActivity) }
            lifecycleScope.launchWhenStarted { LoadingStateCollector.collect(this@OfferPageActivity) }
            lifecycleScope.launchWhenStarted { PurchaseButtonCollector.collect(this@OfferPageActivity) }
        }
    }
    fun navigateAway() {
        // Flags the view model before Router closes the page; both extras default to false when
        // absent.
        viewModel.isLaunching.value = true
        Router.getInstance(this).closeOfferPage(
            this, 
            intent.getBooleanExtra(ARG_FROM_SPLASH_SCREEN, false),
            intent.getBooleanExtra(ARG_MANUAL_START, false)
        )
    }
    companion object {
        /**
         * Each key is prefixed with the class name, so the keys stay distinct from those of
         * OfferOneTimePageActivity, which has its own ARG_FROM_SPLASH_SCREEN.
         */
        val ARG_FIRST_LAUNCH = OfferPageActivity::class.java.name + ".ARG_FIRST_LAUNCH"
        val ARG_FROM_SPLASH_SCREEN = OfferPageActivity::class.java.name + ".ARG_FROM_SPLASH_SCREEN"
        val ARG_MANUAL_START = OfferPageActivity::class.java.name + ".ARG_MANUAL_START"
    }
}
