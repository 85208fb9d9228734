/*
 * Wraps an optional TransformationMethod so that the text it produces is also run through
 * EmojiCompat, but only once EmojiCompat has finished loading. Focus changes are forwarded to the
 * wrapped method.
 */
package emoji.widget;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod method) {
        delegate = method;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor preview the source is returned untouched, skipping both the
        // delegate and EmojiCompat.
        if (view.isInEditMode()) {
            return source;
        }

        CharSequence returnSource = source;
        // Without a delegate, the raw source itself goes to EmojiCompat processing.
        if (delegate != null) {
            returnSource = delegate.getTransformation(returnSource, view);
        }

        // The whole transformed text is processed only once EmojiCompat has loaded. A null result from the
        // delegate is returned as is.
        if (returnSource != null
                && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            returnSource = EmojiCompat.get().process(returnSource, 0,
                    returnSource.length());
        }
        return returnSource;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                               Rect previouslyFocusedRect) {
        if (delegate != null) {
            delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }

}
