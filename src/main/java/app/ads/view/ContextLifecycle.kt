@file:JvmName("ContextLifecycle")

package app.ads.view

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

/**
 * The activity (a LifecycleOwner) behind a view's context, unwrapping theme and dialog wrappers.
 */
tailrec fun lifecycleOwnerOf(context: Context): LifecycleOwner =
    context as? LifecycleOwner ?: lifecycleOwnerOf((context as ContextWrapper).baseContext)
