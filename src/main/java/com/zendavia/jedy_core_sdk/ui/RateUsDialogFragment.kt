/*
 * Shows a titled-less filter dialog that asks whether the user likes the app before rating. Its
 * positive, negative and dismiss buttons are wired to listener objects that get this fragment. The
 * two nested jobs record the sentiment, dismiss the dialog and log an analytics event. The
 * negative job runs and clears onDismissCallback before dismissing, so the later onDismiss finds
 * it null. The positive job leaves the callback set, so onDismiss runs it after dismiss().
 */
package com.zendavia.jedy_core_sdk.ui

import app.analytics.events.EventCoroutine
import app.analytics.events.AnalyticsManager
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.bindings.AbstractRateUsSdkBinding
import com.zendavia.jedy_core_sdk.data.models.Sentiment
import com.zendavia.jedy_core_sdk.ui.base.BaseDialogFragment
import com.briravio.comicsandcartoon.R
import app.data.DataSourceManager
import kotlinx.coroutines.launch
import app.offer.observers.RateUsDialogDismissClickListener
import app.offer.observers.RateUsDialogRateClickListener
import app.offer.observers.RateUsDialogSubmitClickListener

class RateUsDialogFragment : BaseDialogFragment<AbstractRateUsSdkBinding>() {

    companion object {
        val TAG = RateUsDialogFragment::class.java.name + ".TAG"
    }

    /**
     * Run from onDismiss on each dismissal unless RateUsNegativeJob has already run and cleared
     * it.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.zendavia_dialog_fragment_rate_us_filter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dataSourceManager = DataSourceManager.INSTANCE
        binding.positiveButton.setOnClickListener(RateUsDialogRateClickListener(this, dataSourceManager))
        binding.negativeButton.setOnClickListener(RateUsDialogSubmitClickListener(this, dataSourceManager))
        binding.dismissButton.setOnClickListener(RateUsDialogDismissClickListener(this))

        // launchWhenStarted defers the icon lookup until the lifecycle reaches STARTED. If the
        // package name cannot be resolved, the error is only printed and the header icon stays
        // unchanged.
        lifecycleScope.launchWhenStarted {
            try {
                val icon = activityContext.packageManager.getApplicationIcon(activityContext.packageName)
                binding.headerIcon.setImageDrawable(icon)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate, before the dialog is created, so the no-title style and
        // the theme apply to it.
        setStyle(STYLE_NO_TITLE, R.style.Theme_ZendaViaSDK_RateUsDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    class RateUsNegativeJob(
        private val dataSourceManager: DataSourceManager,
        private val fragment: RateUsDialogFragment
    ) {
        suspend fun execute() {
            dataSourceManager.setUserRating(Sentiment.NEGATIVE)
            // The callback is cleared before dismiss() so the onDismiss it triggers does not
            // invoke it again.
            fragment.onDismissCallback?.invoke()
            fragment.onDismissCallback = null
            fragment.dismiss()

            // Launched on AnalyticsManager's scope, not the fragment's, so the event is not tied to
            // this dismissed fragment. If no instance exists, that is only reported.
            AnalyticsManager.instance?.let { eventManager ->
                eventManager.scope.launch(
                    block = { EventCoroutine(eventManager, "rateus_negative_clicked", "mode", "RATE_US_FILTER")(this) }
                )
            } ?: AnalyticsManager.reportMissingInstance()
        }
    }

    class RateUsPositiveJob(
        private val dataSourceManager: DataSourceManager,
        private val fragment: RateUsDialogFragment
    ) {
        suspend fun execute() {
            dataSourceManager.setUserRating(Sentiment.POSITIVE)
            // onDismissCallback is still set here, so the onDismiss triggered by dismiss() runs
            // it.
            fragment.dismiss()

            // As in the negative job, the event is launched on AnalyticsManager's scope, so
            // logging does not depend on the dismissed fragment; only the event name differs.
            AnalyticsManager.instance?.let { eventManager ->
                eventManager.scope.launch(
                    block = { EventCoroutine(eventManager, "rateus_positive_clicked", "mode", "RATE_US_FILTER")(this) }
                )
            } ?: AnalyticsManager.reportMissingInstance()
        }
    }
}
