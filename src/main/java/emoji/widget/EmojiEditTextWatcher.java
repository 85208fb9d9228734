package emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * Runs emoji processing on text as it is typed. It handles only inserted text, and falls back to
 * reprocessing the whole text once EmojiCompat reports a usable state.
 */
public final class EmojiEditTextWatcher implements TextWatcher {

    public final EditText editText;
    public final boolean bypass;
    public boolean emojiCheckEnabled;
    public WeakInitCallback initCallback;

    public EmojiEditTextWatcher(EditText editText) {
        this.editText = editText;
        this.bypass = false;
        this.emojiCheckEnabled = true;
    }

    /**
     * Reprocesses the text in the given EditText to update emoji rendering.
     *
     * @param editText The EditText to reprocess.
     * @param cause    The cause of the reprocessing request; only 1 triggers reprocessing.
     */
    public static void reprocessText(EditText editText, int cause) {
        // Only cause 1 triggers work; a null or detached EditText is ignored.
        if (cause != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        final Editable text = editText.getEditableText();
        // The selection is read before processing and set again afterwards, so the user's cursor
        // or range is kept.
        final int start = Selection.getSelectionStart(text);
        final int end = Selection.getSelectionEnd(text);
        EmojiCompat.get().process(text, 0, text == null ? 0 : text.length());
        // Selection ends are -1 when unset: a full range is restored only when both ends exist,
        // otherwise a single cursor at whichever end exists.
        if (start >= 0 && end >= 0) {
            Selection.setSelection(text, start, end);
        } else if (start >= 0) {
            Selection.setSelection(text, start);
        } else if (end >= 0) {
            Selection.setSelection(text, end);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Layout preview does no emoji processing.
        if (editText.isInEditMode()) {
            return;
        }

        // Only process when enabled and either bypassing the instance check or an instance is set.
        if (!emojiCheckEnabled
                || (!bypass && !EmojiCompat.isConfigured())) {
            return;
        }

        // Only edits that insert at least as many characters as they remove are processed. Text
        // that is not Spannable is skipped because the call below takes a Spannable.
        if (before > count || !(s instanceof Spannable)) {
            // Only changes that do not shrink the text are processed.
            return;
        }

        final Spannable spannable = (Spannable) s;
        // A loaded EmojiCompat processes only the inserted range, e.g. start 5 and count 3 cover
        // [5, 8). While loading, or before loading starts, a callback is registered that later
        // reprocesses the whole text; a failed load does nothing.
        final int loadState = EmojiCompat.get().getLoadState();
        switch (loadState) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED:
                EmojiCompat.get().process(spannable, start, start + count);
                break;

            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                final EmojiCompat emojiCompat = EmojiCompat.get();
                // Created once and reused, so repeated edits hand registerInitCallback the same callback instance.
                if (initCallback == null) {
                    initCallback = new WeakInitCallback(editText);
                }
                emojiCompat.registerInitCallback(initCallback);
                break;

            default:
                // do nothing
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // no-op
    }

    /**
     * WeakReference based initCallback instance. This will attempt to update the entire string
     * once the emoji instance is initialized.
     */
    public static final class WeakInitCallback extends EmojiCompat.InitCallback {
        /**
         * Held weakly so a pending callback does not keep the EditText alive; once cleared, get()
         * yields null, which reprocessText ignores.
         */
        public final WeakReference<EditText> reference;

        public WeakInitCallback(EditText editText) {
            reference = new WeakReference<>(editText);
        }

        @Override
        public void onInitialized() {
            reprocessText(reference.get(), 1);
        }
    }
}
