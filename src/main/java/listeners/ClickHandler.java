package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Action 1, the exit dialog's exit button: finishes the hosting activity, closing the app's screen.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int action;
    public final Fragment host;

    public ClickHandler(int action, Fragment host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws IllegalStateException when the fragment is no longer attached to
        // an activity.
        host.requireActivity().finish();
    }
}
