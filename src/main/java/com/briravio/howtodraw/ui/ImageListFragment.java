/*
 * Shows a list of drawing images and opens the steps screen for a tapped image. getInstance puts
 * the image list in the fragment arguments. onViewCreated reads it back into a list adapter whose
 * click callback starts StepsActivity.
 */
package com.briravio.howtodraw.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import adapter.ImageListAdapter;

import app.binding.RecyclerBinding;

import com.briravio.comicsandcartoon.R;
import com.briravio.howtodraw.models.ImageItem;
import com.briravio.howtodraw.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class ImageListFragment extends BaseFragment<RecyclerBinding> {
   private static final String NO_ARG = "Required value was null.";
   private static final String ARG_IMAGES = "ARG_IMAGES";
   private static final String ARG_IMAGE_ITEM = "ARG_IMAGE_ITEM";

   public ImageListFragment() {
      super();
   }

   /**
    * A list fragment for the given images, passed in its arguments.
    */
   public static ImageListFragment getInstance(List<ImageItem> images) {
      ImageListFragment fragment = new ImageListFragment();
      Bundle arg = new Bundle();
      // The list is copied into an ArrayList because the bundle stores parcelable lists only as
      // that type.
      arg.putParcelableArrayList(ARG_IMAGES, new ArrayList<>(images));
      fragment.setArguments(arg);
      return fragment;
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_image_list;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Bundle arg = getArguments();
      // A fragment created without getInstance has no arguments and fails here with an
      // IllegalArgumentException.
      if (arg == null) {
         throw new IllegalArgumentException(NO_ARG);
      }
      ArrayList<ImageItem> imageList = arg.getParcelableArrayList(ARG_IMAGES);
      RecyclerBinding binding = getBinding();
      ImageListAdapter listAdapter =
            new ImageListAdapter(imageItem -> {
               ComponentActivity activity = requireActivity();
               Context context = requireContext();
               Intent intent = new Intent(context, StepsActivity.class);
               intent.putExtra(ARG_IMAGE_ITEM, imageItem);
               // The launch goes through the host activity with request code 1, so any result is
               // delivered to that activity rather than to this fragment.
               activity.startActivityForResult(intent, 1);
               return Unit.INSTANCE;
            });
      listAdapter.submitList(imageList);
      binding.recyclerView.setAdapter(listAdapter);
   }
}
