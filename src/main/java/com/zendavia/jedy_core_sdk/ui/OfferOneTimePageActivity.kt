/*
 * Shows a one-time offer screen whose layout and feature-row layout are chosen by a variant string
 * from DataSourceManager. It then hands its views to click listeners and a set of observer
 * classes, each of which receives the activity itself. All view lookups, the adapter setup and the
 * observer launches run inside a coroutine started from onCreate, so the lateinit view fields can
 * only be read after that coroutine has run. navigateAway is the exit path: it flags the view
 * model and asks Router to close the page.
 */
package com.zendavia.jedy_core_sdk.ui

import android.graphics.Paint
import android.os.Bundle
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
import app.offer.observers.FinishObserver
import app.offer.observers.HeaderSubtitleObserver
import app.offer.observers.OfferOneTimeCloseClickListener
import app.offer.observers.OfferOneTimeTrialClickListener
import app.offer.observers.OfferOneTimePageViewModel
import app.offer.observers.OneTimeAmountObserver
import app.offer.observers.PurchaseAmountFallbackObserver
import app.offer.observers.PurchaseAmountObserver
import app.offer.observers.PurchaseButtonObserver
import app.offer.observers.PurchaseEnabledObserver
import app.offer.observers.RefreshingObserver
import com.briravio.comicsandcartoon.R
import offer.OfferUtils

class OfferOneTimePageActivity:AppCompatActivity() {
    /**
     * Assigned only inside the coroutine in onCreate; reading any of these view fields before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var offerOneTimePageSwipeToRefresh: SwipeRefreshLayout
    lateinit var offerOneTimePageCloseBtn: ImageButton
    lateinit var offerOneTimePagePurchaseBtn: Button
    lateinit var offerOneTimePagePurchaseBtnPb: ProgressBar
    lateinit var offerOneTimePageHeaderSubtitleText: TextView
    lateinit var offerOneTimePagePurchaseAmountText: TextView
    lateinit var offerOneTimePagePurchaseAmountOneTimeText: TextView
    lateinit var offerOneTimePageFeaturesList: RecyclerView
    /**
     * Created lazily on first access and scoped to this activity, so the same instance survives
     * configuration changes.
     */
    val viewModel: OfferOneTimePageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launchWhenCreated {
            // An empty variant selects the default layout
            val variant = DataSourceManager.INSTANCE.getOneTimeLayoutId()
            // Example: variant "b" resolves "zendavia_activity_offer_one_time_page_b". An empty
            // variant resolves the name with no suffix.
            val layoutName = if (variant.isEmpty()) {
                    "zendavia_activity_offer_one_time_page"
            } else {
                "zendavia_activity_offer_one_time_page" + "_" + variant
            }
            // The layout must be set before any findViewById below, or the lookups would return
            // null and the non-null lateinit assignments would fail.
            setContentView(LayoutResolver.getLayoutId(this@OfferOneTimePageActivity, layoutName))
            offerOneTimePageSwipeToRefresh = findViewById(R.id.offer_one_time_page_swipe_to_refresh)
            offerOneTimePageCloseBtn = findViewById(R.id.offer_one_time_page_close_btn)
            offerOneTimePagePurchaseBtn = findViewById(R.id.offer_one_time_page_purchase_btn)
            offerOneTimePagePurchaseBtnPb = findViewById(R.id.offer_one_time_page_purchase_btn_pb)
            findViewById<TextView>(R.id.offer_one_time_page_purchase_description_text)
            offerOneTimePageHeaderSubtitleText =
                findViewById(R.id.offer_one_time_page_header_subtitle_text)
            offerOneTimePagePurchaseAmountText =
                findViewById(R.id.offer_one_time_page_purchase_amount_text)
            offerOneTimePagePurchaseAmountOneTimeText =
                findViewById(R.id.offer_one_time_page_purchase_amount_one_time_text)
            offerOneTimePageFeaturesList = findViewById(R.id.offer_one_time_page_features_list)

            // Turns off the pull gesture, so the user cannot start a refresh from this layout.
            offerOneTimePageSwipeToRefresh.isEnabled = false
            // OR keeps the text's existing paint flags and adds strike-through on top of them.
            offerOneTimePagePurchaseAmountText.paintFlags = offerOneTimePagePurchaseAmountText
                .paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // Feature rows follow the same variant suffix as the page, for example variant "b"
            // gives "zendavia_item_one_time_feature_b".
            val adapter = OfferFeaturesAdapter(LayoutResolver.getLayoutId(this@OfferOneTimePageActivity,
                "zendavia_item_one_time_feature" + if (variant.isNotEmpty()) "_$variant" else ""
            ))
            offerOneTimePageFeaturesList.adapter = adapter
            // Its own coroutine, so any suspension while loading features does not hold up the
            // listener and observer setup that follows.
            lifecycleScope.launchWhenCreated {
                adapter.setFeatures(OfferUtils.getOfferFeatures(this@OfferOneTimePageActivity))
            }

            offerOneTimePagePurchaseBtn.setOnClickListener(
                OfferOneTimeTrialClickListener(this@OfferOneTimePageActivity)
            )
            offerOneTimePageCloseBtn.setOnClickListener(
                OfferOneTimeCloseClickListener(this@OfferOneTimePageActivity)
            )

            // Each observer runs in its own coroutine, so one that never returns does not block
            // the others; launchWhenStarted pauses them while the activity is below STARTED.
            lifecycleScope.launchWhenStarted { PurchaseButtonObserver(this@OfferOneTimePageActivity).invoke() }

            lifecycleScope.launchWhenStarted { OneTimeAmountObserver(this@OfferOneTimePageActivity).invoke() }

            lifecycleScope.launchWhenStarted { PurchaseAmountObserver(this@OfferOneTimePageActivity).invoke() }

            lifecycleScope.launchWhenStarted { PurchaseAmountFallbackObserver(this@OfferOneTimePageActivity).invoke() }

            lifecycleScope.launchWhenStarted { RefreshingObserver(this@OfferOneTimePageActivity).invoke() }

            lifecycleScope.launchWhenStarted { PurchaseEnabledObserver(this@OfferOneTimePageActivity).invoke() }

            lifecycleScope.launchWhenStarted { FinishObserver(this@OfferOneTimePageActivity).invoke() }

            lifecycleScope.launchWhenStarted { HeaderSubtitleObserver(this@OfferOneTimePageActivity).invoke() }
        }
        // Launched outside the setup coroutine; once started it suspends until the Router's
        // closeJob finishes, and returns at once when closeJob is null.
        lifecycleScope.launchWhenStarted{ val router = Router.getInstance(this@OfferOneTimePageActivity)
            router.closeJob?.join() }
    }

    fun navigateAway(){
        // The view model is flagged before Router is called; the third argument is always false
        // here, while OfferPageActivity passes its ARG_MANUAL_START extra.
        viewModel.isPurchasing.value = true
        Router.getInstance(this).closeOfferPage(
            this,
            intent.getBooleanExtra(ARG_FROM_SPLASH_SCREEN, false),
            false
        )
    }

    companion object {
        /**
         * Prefixed with the class name so the key cannot clash with extras of other activities; a
         * missing extra reads as false in navigateAway.
         */
        val ARG_FROM_SPLASH_SCREEN = OfferOneTimePageActivity::class.java.name + ".ARG_FROM_SPLASH_SCREEN"
    }

}
