package com.zendavia.jedy_core_sdk.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

/**
 * The plain DialogFragment counterpart of the bottom sheet base, with the same ordering. onAttach
 * keeps the context, onCreateView inflates getLayoutId into a binding of type V, and onViewCreated
 * gives that binding the view's lifecycle owner. It has no expansion hook.
 */
public abstract class BaseDialogFragment<V extends ViewDataBinding> extends DialogFragment {
    public Context activityContext;
    public V binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // The cast is unchecked; a wrong V surfaces later, where a subclass uses the binding as
        // its concrete type.
        this.binding = (V) inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // binding is set in onCreateView, which runs before this; an overriding subclass must call
        // super to keep the lifecycle owner.
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }

    public abstract int getLayoutId();

    public final Context getActivityContext() {
        return this.activityContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activityContext = context;
    }
}
