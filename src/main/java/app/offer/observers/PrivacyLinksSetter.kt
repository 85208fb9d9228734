/*
 * Builds the offer page's terms-and-privacy sentence so that the privacy phrase inside it becomes
 * a tappable link to the privacy policy URL taken from the data source. The general extension
 * takes the full text plus any number of phrase-and-target pairs. It marks each phrase found in
 * the text with a click span and a colour span, then installs the result on the TextView with link
 * handling switched on.
 */
package app.offer.observers

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import app.data.DataSourceManager
import app.spans.ClickableLinkSpan
import com.zendavia.jedy_core_sdk.data.models.ClickableLink
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import com.briravio.comicsandcartoon.R

object PrivacyLinksSetter {
    fun TextView.setClickableLinks(text: String, vararg clickableTexts: ClickableLink) {
        val spannableString = SpannableString(text)
        clickableTexts.forEach {
            // Keeps the linked phrase in the view's current text colour, so it reads like the rest
            // of the sentence.
            val foregroundColorSpan = ForegroundColorSpan(currentTextColor)
            val clickableSpan = ClickableLinkSpan(it)
            // Only the first occurrence is matched, case-sensitively; a phrase missing from the
            // text gets no spans and is skipped without error.
            val startIndexOfClick = text.indexOf(it.clickableText, 0, false)
            if (startIndexOfClick != -1) {
                spannableString.setSpan(
                    clickableSpan,
                    startIndexOfClick,
                    startIndexOfClick + it.clickableText.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannableString.setSpan(
                    foregroundColorSpan,
                    startIndexOfClick,
                    startIndexOfClick + it.clickableText.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

        this.text = spannableString
        // Without LinkMovementMethod the click spans never receive taps, and the transparent
        // highlight removes the coloured press background.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    /**
     * The privacy phrase must appear verbatim inside the agree text for its link to work, since
     * matching is an exact substring search.
     */
    suspend fun setPrivacyPolicyAndTermsLinks(activity: OfferPageActivity) {
        activity.offerPageTermsPrivacyAgreeText.apply {
            setClickableLinks(
                activity.getString(R.string.jedy_apps_sdk_offer_page_terms_privacy_agree_text),
                ClickableLink(
                    activity.getString(R.string.jedy_apps_sdk_offer_page_privacy_text),
                    DataSourceManager.INSTANCE.getPrivacyPolicyUrl()
                )
            )
        }
    }
}
