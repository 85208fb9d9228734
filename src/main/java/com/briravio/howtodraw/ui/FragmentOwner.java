/*
 * Wraps a fragment as a no-argument function that returns that same fragment on each call, so it
 * can feed lazy owner lookups.
 */
package com.briravio.howtodraw.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentOwner<T extends Fragment> extends Lambda<T> implements Function0<T> {
   private final T fragment;
   public FragmentOwner(T fragment) {
      super(0);
      this.fragment = fragment;
   }
   @Override
   public T invoke() {
      return fragment;
   }
}
