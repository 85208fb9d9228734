/*
 * Turns a fragment supplier into a ViewModelStoreOwner supplier. A Fragment is itself a
 * ViewModelStoreOwner, so the fragment returned by the wrapped function serves as the owner
 * unchanged.
 */
package com.briravio.howtodraw.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider<T extends Fragment> extends Lambda<ViewModelStoreOwner>
      implements Function0<ViewModelStoreOwner> {
   private final Function0<T> fragmentOwner;
   public StoreOwnerProvider(FragmentOwner<T> fragmentOwner) {
      super(0);
      this.fragmentOwner = fragmentOwner;
   }
   @Override
   public ViewModelStoreOwner invoke() {
      return fragmentOwner.invoke();
   }
}
