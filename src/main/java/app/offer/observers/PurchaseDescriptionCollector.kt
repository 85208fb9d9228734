/*
 * Turns the trial offer's billing product details into the purchase description text, the
 * auto-renew notice visibility and the purchase button label. Only successful resources are
 * handled; any other state leaves the views as they were. A one-time product shows its price with
 * a bold black description. A subscription shows price and period, plus the trial length in days
 * when a free trial is set, and any other product type clears the description.
 */
package app.offer.observers

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import com.briravio.comicsandcartoon.R
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.Period

object PurchaseDescriptionCollector {
    suspend fun collect(activity: OfferPageActivity) {
        activity.viewModel.trialOfferSkuDetails.collect(PurchaseDescriptionUpdater(activity))
    }

    class PurchaseDescriptionUpdater(private val activity: OfferPageActivity) :
        FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            // Any Resource state other than Success is ignored, so the views keep whatever an
            // earlier emission set.
            if (value is Resource.Success) {
                // The cast assumes a Success always carries SkuDetails; any other payload throws
                // ClassCastException here.
                val skuDetails = value.data as SkuDetails
                val isSubscription = "subs" == skuDetails.type
                activity.offerPagePurchaseDescriptionText.text = when (skuDetails.type) {
                    "inapp" -> {
                        val description =
                            activity.getString(R.string.jedy_apps_sdk_offer_one_time_page_desc_text)
                        val result = activity.getString(
                            R.string.jedy_apps_sdk_ph_2_spaced_slash,
                            skuDetails.price, description
                        )
                        val spannable = SpannableString(result)
                        // The description's range is found by searching the formatted result, so
                        // only that part is styled bold and black while the price stays plain.
                        val startIndex = result.indexOf(description)
                        val endIndex = startIndex + description.length
                        spannable.setSpan(
                            ForegroundColorSpan(Color.BLACK),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.setSpan(
                            StyleSpan(Typeface.BOLD),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable

                    }
                    "subs" -> {
                        // Unknown periods fail here: the period must match one of the enum values
                        val period = when (SubscriptionPeriod.values()
                            .first { it.value == skuDetails.subscriptionPeriod }) {
                            SubscriptionPeriod.ONE_WEEK -> activity.getString(R.string.jedy_apps_sdk_offer_page_week_text)
                            SubscriptionPeriod.ONE_MONTH -> activity.getString(R.string.jedy_apps_sdk_offer_page_month_text)
                            // Multi-unit periods join a count with the plural unit string through
                            // the spaced two-placeholder format, e.g. THREE_MONTHS passes "3" and
                            // the months text.
                            SubscriptionPeriod.THREE_MONTHS -> activity.getString(
                                R.string.jedy_apps_sdk_ph_2_spaced,
                                "3",
                                activity.getString(R.string.jedy_apps_sdk_offer_page_months_text)
                            )
                            SubscriptionPeriod.SIX_MONTHS -> activity.getString(
                                R.string.jedy_apps_sdk_ph_2_spaced,
                                "6",
                                activity.getString(R.string.jedy_apps_sdk_offer_page_months_text)
                            )
                            SubscriptionPeriod.ONE_YEAR -> activity.getString(R.string.jedy_apps_sdk_offer_page_year_text)
                            SubscriptionPeriod.ONE_WEEK_4 -> activity.getString(
                                R.string.jedy_apps_sdk_ph_2_spaced,
                                "4",
                                activity.getString(R.string.jedy_apps_sdk_offer_page_weeks_text)
                            )
                        }
                        val freeTrialPeriod = skuDetails.freeTrialPeriod
                        // An empty free-trial period selects the no-trial wording, which takes
                        // only the price and the period.
                        if (freeTrialPeriod.isEmpty()) {
                            activity.getString(
                                R.string.jedy_apps_sdk_offer_page_subscription_info_no_trial_text,
                                skuDetails.price,
                                period
                            )
                        } else {

                            // Period.parse reads an ISO-8601 period and days returns only the day
                            // field: "P3D" gives 3 and "P1W" gives 7 because weeks are stored as
                            // days, but "P1M" gives 0 since months are kept in a separate field.
                            activity.getString(
                                R.string.jedy_apps_sdk_offer_page_subscription_info_text,
                                Period.parse(freeTrialPeriod).days.toString(),
                                activity.getString(R.string.jedy_apps_sdk_offer_page_subscription_info_text_1),
                                skuDetails.price,
                                period,
                                activity.getString(R.string.jedy_apps_sdk_offer_page_subscription_info_text_2)
                            )
                        }
                    }
                    else -> null
                }
                // Visibility and button label depend only on the type being "subs", so "inapp" and
                // unknown types both hide the auto-renew text and get the one-time purchase label.
                activity.offerPageSubscriptionAutoRenewText.visibility =
                    if (isSubscription) View.VISIBLE else View.GONE
                activity.offerPagePurchaseBtn.text =
                    if (isSubscription) activity.getString(R.string.jedy_apps_sdk_offer_page_free_trial_btn_text)
                    else activity.getString(R.string.jedy_apps_sdk_offer_one_time_page_purchase_btn_text)
            }
        }
    }
}
