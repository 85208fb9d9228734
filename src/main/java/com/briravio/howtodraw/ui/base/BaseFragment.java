/*
 * Base for fragments whose view comes from the data binding layout named by getLayoutId.
 * onCreateView inflates and keeps the binding, and subclasses reach it through getBinding from
 * onViewCreated on.
 */
package com.briravio.howtodraw.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment {
   public V binding;
   public BaseFragment() {
      super();
   }
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned root view to the
      // container itself.
      V binding = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false);
      this.binding = binding;
      return this.getBinding().getRoot();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Uses the view lifecycle so bound observers stop when the view is destroyed.
      getBinding().setLifecycleOwner(this.getViewLifecycleOwner());
   }

   public abstract int getLayoutId();

   public final V getBinding() {
      V binding = this.binding;
      if (binding == null) {
         // Before onCreateView runs, the field is null and this call throws, so the throw below is
         // never reached.
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      return binding;
   }
}
