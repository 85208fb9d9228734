/*
 * Supplies the factory a ViewModelLazy uses to create its view model. It uses the owner in the
 * shared lazy when that owner offers a non-null default factory, and otherwise the given
 * fragment's default factory.
 */
package com.briravio.howtodraw.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryGetter extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   private final Lazy ownerLazy;
   private final Fragment fragment;
   public ViewModelFactoryGetter(Fragment fragment, Lazy ownerLazy) {
      super(0);
      this.fragment = fragment;
      this.ownerLazy = ownerLazy;
   }
   @Override
   public ViewModelProvider.Factory invoke() {
      ViewModelProvider.Factory factory;
      // Reading the lazy resolves the owner once, and the store and extras getters reuse that
      // value.
      ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();

      HasDefaultViewModelProviderFactory hasDefaultVMPF;
      if (owner instanceof HasDefaultViewModelProviderFactory) {
         hasDefaultVMPF = (HasDefaultViewModelProviderFactory) owner;
      } else {
         hasDefaultVMPF = null;
      }

      // The assignment inside the condition runs only when the owner has a default factory, and a
      // null result falls through to the fragment.
      if ((hasDefaultVMPF != null)
            && ((factory = hasDefaultVMPF.getDefaultViewModelProviderFactory()) != null)) {
         return factory;
      } else {
         factory = this.fragment.getDefaultViewModelProviderFactory();
         return factory;
      }
   }
}
