/*
 * On click, asks the Router for the fragment's host activity to show the rate dialog, passing null
 * for both remaining arguments.
 */
package app.ui.helpers;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.Router;

import com.briravio.howtodraw.ui.OtherFragment;

public final class OtherFragmentClickListener implements View.OnClickListener {
    public final OtherFragment fragment;

    public OtherFragmentClickListener(OtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws IllegalStateException when the fragment is not attached, and the
        // cast requires the host to be an AppCompatActivity.
        AppCompatActivity appCompatActivity = (AppCompatActivity) fragment.requireActivity();
        Router.Companion.getInstance(appCompatActivity).showRateDialog(appCompatActivity,  null, null);
    }
}
