package layout

import android.content.Context

/**
 * The lookup is by name at runtime. Callers must treat 0 as absent, because inflating id 0 throws.
 */
object LayoutResolver {

    /**
     * The layout resource of that name in the app's package, or 0 when there is none.
     */
    fun getLayoutId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "layout", context.packageName)
}
