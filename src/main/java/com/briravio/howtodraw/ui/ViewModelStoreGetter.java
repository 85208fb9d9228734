/*
 * Supplies the ViewModelStore that holds the view model, read from the owner in the shared lazy,
 * so the view model lives as long as that owner's store.
 */
package com.briravio.howtodraw.ui;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   private final Lazy ownerLazy;
   public ViewModelStoreGetter(Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
   }
   @Override
   public ViewModelStore invoke() {
      return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
   }
}
