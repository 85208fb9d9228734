/*
 * Shows an always-expanded rating bottom sheet and holds the two jobs that record the user's
 * answer. onViewCreated wires the submit, close and exit buttons and the rating bar to listener
 * objects that get this fragment, and the submit listener also gets the binding and
 * DataSourceManager. SendFeedbackEmailJob stores a negative sentiment, runs and clears
 * onDismissCallback, then opens an email draft that carries the current star rating.
 * PositiveRatingJob only stores a positive sentiment. The email job reads the binding and calls
 * requireActivity, so it must run while the fragment's view and activity are still attached.
 */
package com.zendavia.jedy_core_sdk.ui

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.bindings.AbstractRateUsDialogBinding
import com.zendavia.jedy_core_sdk.data.models.Sentiment
import com.zendavia.jedy_core_sdk.ui.base.BaseBottomSheetDialogFragment
import com.briravio.comicsandcartoon.R
import app.data.DataSourceManager
import app.offer.observers.FinishOrShareClickListener
import app.offer.observers.MultiActionClickListener
import app.offer.observers.RateBarChangeListener
import app.offer.observers.RateUsBottomSheetSubmitClickListener

class RateUsBottomSheetDialogFragment : BaseBottomSheetDialogFragment<AbstractRateUsDialogBinding>() {

    companion object {
        /**
         * Tag built from the fully qualified class name plus ".TAG".
         */
        val TAG = RateUsBottomSheetDialogFragment::class.java.name + ".TAG"
    }

    override fun getLayoutId(): Int = R.layout.zendavia_dialog_fragment_rate_us

    override fun isExpanded(): Boolean = true

    /**
     * Set by the caller and run from onDismiss. SendFeedbackEmailJob runs it itself and then nulls
     * it, so a later dismissal does not run it a second time.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dataSourceManager = DataSourceManager.INSTANCE

        binding.submitButton.setOnClickListener(RateUsBottomSheetSubmitClickListener(binding, this, dataSourceManager))
        binding.closeButton.setOnClickListener(MultiActionClickListener(0, this))
        binding.exitButton.setOnClickListener(FinishOrShareClickListener(0, this))
        binding.ratingBar.onRatingBarChangeListener = RateBarChangeListener(this)
    }

    /**
     * super runs first, then the callback; a null callback is skipped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    class SendFeedbackEmailJob(
        private val dataSourceManager: DataSourceManager,
        private val fragment: RateUsBottomSheetDialogFragment,
        private val binding: AbstractRateUsDialogBinding
    ) {
        suspend fun execute() {
            // The sentiment is saved before anything else, so it is recorded even if no mail or
            // store app can be opened later.
            dataSourceManager.setUserRating(Sentiment.NEGATIVE)
            fragment.onDismissCallback?.invoke()
            fragment.onDismissCallback = null

            // The single address is wrapped in an array because Intent.EXTRA_EMAIL takes a string
            // array.
            val email = dataSourceManager.getSupportEmail()
            val emails = arrayOf(email)

            // The rating is read at execution time, so the body shows the stars set when the job
            // runs, e.g. 2.0 for two stars.
            val rating = binding.ratingBar.rating

            // The subject fills a two-placeholder string with the subject text and the app's label
            // loaded from the package manager.
            val heading = fragment.requireActivity()
                .resources
                .getString(
                    R.string.jedy_apps_sdk_ph_2_spaced,
                    fragment.getString(R.string.jedy_apps_sdk_email_subject_text),
                    fragment.activityContext.applicationInfo.loadLabel(fragment.activityContext.packageManager).toString()
                )

            val body = fragment.requireActivity()
                .resources
                .getString(
                    R.string.jedy_apps_sdk_email_body_text,
                    fragment.getString(R.string.jedy_apps_sdk_email_body_text_1),
                    rating,
                    fragment.getString(R.string.jedy_apps_sdk_email_body_text_2)
                )

            // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to apps that handle
            // mailto links; recipients, subject and body travel as extras.
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emails)
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, heading)
            emailIntent.putExtra(Intent.EXTRA_TEXT, body)

            // If no app takes the mail intent, a store page for a fixed package is opened instead.
            // If that also fails, the exception is swallowed and the user sees nothing.
            try {
                fragment.activityContext.startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                val playIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + "com.google.android.gm")
                )

                try {
                    fragment.activityContext.startActivity(playIntent)
                } catch (e: ActivityNotFoundException) {
                    // well, at least we tried
                }
            }
        }
    }

    class PositiveRatingJob(
        private val dataSourceManager: DataSourceManager
    ) {
        /**
         * It only stores the sentiment; it does not dismiss the sheet or touch onDismissCallback.
         */
        suspend fun execute() {
            dataSourceManager.setUserRating(Sentiment.POSITIVE)
        }
    }
}
