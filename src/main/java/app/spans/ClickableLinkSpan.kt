package app.spans

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.zendavia.jedy_core_sdk.data.models.ClickableLink

/**
 * Opens the link's URL in the browser when its text is tapped.
 */
class ClickableLinkSpan(private val link: ClickableLink) : ClickableSpan() {
    override fun onClick(widget: View) {
        // If no app handles the URL, startActivity throws ActivityNotFoundException.
        widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
    }
}
