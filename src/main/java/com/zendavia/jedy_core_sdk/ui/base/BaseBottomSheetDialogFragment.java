/*
 * A base for bottom sheet dialogs backed by data binding. onCreateView inflates the subclass's
 * getLayoutId into a binding of type V and returns its root. onViewCreated ties the binding to the
 * view lifecycle, and onCreateDialog adds a show listener only when isExpanded returns true.
 * onAttach stores the context, and binding stays null until onCreateView runs.
 */
package com.zendavia.jedy_core_sdk.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import sheets.BottomSheetShowListener;

public abstract class BaseBottomSheetDialogFragment<V extends ViewDataBinding> extends BottomSheetDialogFragment {
    public static final int DEFAULT_STYLE = 0;
    /**
     * Set in onAttach and null before the fragment is attached.
     */
    public Context activityContext;
    public V binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToParent leaves adding the root view to the fragment framework.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // The cast is unchecked, so if V does not match the layout's generated binding, a
        // ClassCastException appears only where a subclass uses the binding as its concrete type.
        this.binding = (V) inflate;
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Subclasses that override this must call super, as ExitDialogFragment does, or the
        // binding gets no lifecycle owner.
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (isExpanded()) {
            // BottomSheetDialogFragment creates a BottomSheetDialog here, which is what makes this
            // cast hold.
            BottomSheetDialog bottomSheet = (BottomSheetDialog) dialog;
            bottomSheet.setOnShowListener(new BottomSheetShowListener(bottomSheet));
        }
        return dialog;
    }

    public final Context getActivityContext() {
        return this.activityContext;
    }

    public final V getBinding() {
        return this.binding;
    }

    public abstract int getLayoutId();

    public abstract boolean isExpanded();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activityContext = context;
    }
}
