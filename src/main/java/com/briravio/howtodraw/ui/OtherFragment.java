/*
 * Shows a three-card screen bound to a PreferencesViewModel scoped to this fragment. The
 * constructor only wires lazy getters that share one owner lazy, which resolves to the fragment
 * itself. The view model is created on its first read in onViewCreated, then set as the binding
 * state before the card listeners are attached.
 */
package com.briravio.howtodraw.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import app.binding.ThreeCardBinding;

import app.offer.observers.FinishOrShareClickListener;
import app.offer.observers.MultiActionClickListener;

import app.ui.helpers.OtherFragmentClickListener;
import app.ui.helpers.PreferencesViewModel;

import com.briravio.comicsandcartoon.R;
import com.briravio.howtodraw.ui.base.BaseFragmentViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class OtherFragment
      extends BaseFragmentViewModel<ThreeCardBinding, PreferencesViewModel> {

   public final ViewModelLazy viewModel;

   public OtherFragment() {
      FragmentOwner<OtherFragment> fragmentOwner = new FragmentOwner<>(this);
      // NONE skips locking, so the owner lazy must be read from a single thread, as the fragment
      // callbacks are.
      Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider<>(fragmentOwner));
      KClass<PreferencesViewModel> viewModelClass = Reflection.getOrCreateKotlinClass(PreferencesViewModel.class);
      ViewModelStoreGetter storeGetter = new ViewModelStoreGetter(ownerLazy);
      CreationExtrasGetter extrasGetter = new CreationExtrasGetter(ownerLazy);
      ViewModelFactoryGetter factoryGetter = new ViewModelFactoryGetter(this, ownerLazy);
      // The store, factory and extras getters all run when the view model is first read, and each
      // reads the owner through the same lazy.
      viewModel = new ViewModelLazy<>(viewModelClass, storeGetter, factoryGetter, extrasGetter);
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_other;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      getBinding().setState((PreferencesViewModel) viewModel.getValue());
      ThreeCardBinding binding = getBinding();
      binding.secondCard.setOnClickListener(new OtherFragmentClickListener(this));
      binding.firstCard.setOnClickListener(new MultiActionClickListener(1, this));
      binding.thirdCard.setOnClickListener(new FinishOrShareClickListener(1, this));
   }
}
