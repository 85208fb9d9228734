/*
 * A bottom sheet that opens expanded and shows the exit dialog layout through the base class's
 * data binding. Its only behaviour is wiring the close button to a ClickHandler built with 1 and
 * this fragment.
 */
package com.zendavia.jedy_core_sdk.ui;

import android.os.Bundle;
import android.view.View;

import app.bindings.AbstractExitDialogBinding;

import com.zendavia.jedy_core_sdk.ui.base.BaseBottomSheetDialogFragment;

import listeners.ClickHandler;

public final class ExitDialogFragment extends BaseBottomSheetDialogFragment<AbstractExitDialogBinding> {

    public static final String TAG = ExitDialogFragment.class.getName() + ".TAG";
    public static final Companion Companion = new Companion();

    @Override
    public final int getLayoutId() {
        return com.briravio.comicsandcartoon.R.layout.zendavia_dialog_fragment_exit;
    }

    @Override
    public final boolean isExpanded() {
        // Returning true makes the base onCreateDialog attach a BottomSheetShowListener to the
        // dialog.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call must come first so the binding gets its lifecycle owner; the binding
        // itself was set in onCreateView, which runs before this.
        super.onViewCreated(view, savedInstanceState);
        AbstractExitDialogBinding binding = getBinding();
        ClickHandler listener = new ClickHandler(1, this);
        binding.closeButton.setOnClickListener(listener);
    }

    public static final class Companion {
    }
}
