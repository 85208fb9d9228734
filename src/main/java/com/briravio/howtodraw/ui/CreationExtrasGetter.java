/*
 * Supplies the creation extras that a ViewModelLazy passes to its factory. It takes them from the
 * view model store owner in a shared lazy: the owner's default extras when the owner provides a
 * default factory, otherwise the empty extras.
 */
package com.briravio.howtodraw.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   private final Lazy ownerLazy;
   public CreationExtrasGetter(Lazy ownerLazy) {
      // Arity 0: the function takes no arguments.
      super(0);
      this.ownerLazy = ownerLazy;
   }
   @Override
   public CreationExtras invoke() {
      // Reading the lazy resolves the owner on the first call only, and later calls reuse it.
      ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
      HasDefaultViewModelProviderFactory hasDefaultVMPF;
      if (owner instanceof HasDefaultViewModelProviderFactory) {
         hasDefaultVMPF = (HasDefaultViewModelProviderFactory) owner;
      } else {
         hasDefaultVMPF = null;
      }
      return (hasDefaultVMPF != null) ? hasDefaultVMPF.getDefaultViewModelCreationExtras()
            : CreationExtras.Empty.INSTANCE;
   }
}
