/*
 * Displays one drawing step image whose resource id comes from the fragment arguments under
 * ARG_IMAGE_RES.
 */
package com.briravio.howtodraw.ui;

import android.os.Bundle;
import android.view.View;

import app.binding.ImageResBinding;

import com.briravio.comicsandcartoon.R;
import com.briravio.howtodraw.ui.base.BaseFragment;

public final class StepFragment extends BaseFragment<ImageResBinding> {

   private static final String NO_ARG = "Required value was null.";
   private static final String ARG_IMAGE_RES = "ARG_IMAGE_RES";

   public StepFragment() {
      super();
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_step;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ImageResBinding binding = getBinding();
      Bundle arg = getArguments();
      // Without arguments the fragment fails with an IllegalArgumentException instead of showing
      // nothing.
      if (arg == null) {
         throw new IllegalArgumentException(NO_ARG);
      }
      // Bundle.getInt returns 0 when the key is absent, so a missing id reaches the binding as 0.
      int imageResId = arg.getInt(ARG_IMAGE_RES);
      binding.setImageRes(imageResId);
   }
}
