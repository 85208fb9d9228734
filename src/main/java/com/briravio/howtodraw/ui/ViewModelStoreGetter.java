package com.briravio.howtodraw.ui;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import runtime.Lazy;

import functions.Function0;

import internal.Lambda;

/**
 * Returns the ViewModelStore of the lazily resolved owner, so view models live as long as that
 * store.
 */
public final class ViewModelStoreGetter extends Lambda implements Function0<ViewModelStore> {
   private final Lazy ownerLazy;
   public ViewModelStoreGetter(Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
   }
   @Override
   public ViewModelStore invoke() {
      return FragmentViewModelLazyKt.ownerOf(ownerLazy).getViewModelStore();
   }
}
