package com.briravio.howtodraw.ui;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import viewmodel.CreationExtras;

import runtime.Lazy;

import functions.Function0;

import internal.Lambda;

/**
 * Gives the owner's default creation extras when it provides them.
 */
public final class CreationExtrasGetter extends Lambda implements Function0<CreationExtras> {
   private final Lazy ownerLazy;
   public CreationExtrasGetter(Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
   }
   @Override
   public CreationExtras invoke() {
      ViewModelStoreOwner owner = FragmentViewModelLazyKt.ownerOf(ownerLazy);
      HasDefaultViewModelProviderFactory hasDefaultVMPF;
      if (owner instanceof HasDefaultViewModelProviderFactory) {
         hasDefaultVMPF = (HasDefaultViewModelProviderFactory) owner;
      } else {
         hasDefaultVMPF = null;
      }
      // Falls back to the empty extras so the result is never null.
      return (hasDefaultVMPF != null) ? hasDefaultVMPF.getDefaultViewModelCreationExtras()
            : CreationExtras.Empty.INSTANCE;
   }
}
