/*
 * Maps six app layouts to their generated binding classes. getDataBinder turns a layout resource
 * id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * string and only then builds the matching binding. getLayoutId goes the other way, from tag
 * string to resource id, and convertBrIdToString names binding variable ids. collectDependencies
 * names the two mappers that handle layouts outside this table.
 */
package com.briravio.howtodraw;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AppBarTabPagerBinding;
import app.binding.CardFlexBinding;
import app.binding.CardItemBinding;
import app.binding.FrameImageBinding;
import app.binding.PagerAdBinding;
import app.binding.RecyclerFrameBinding;

import com.briravio.comicsandcartoon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0
   * means the layout is not one of these six.
   */
  private static final int LAYOUT_ACTIVITYDRAW = 1;
  private static final int LAYOUT_ACTIVITYDRAWINGSTEPS = 2;
  private static final int LAYOUT_FRAGMENTLISTIMAGE = 3;
  private static final int LAYOUT_FRAGMENTOTHER = 4;
  private static final int LAYOUT_FRAGMENTSTEPS = 5;
  private static final int LAYOUT_ITEMIMAGE = 6;
  /**
   * Keys are R.layout resource ids and values are the local constants above; an id missing from it
   * makes getDataBinder return null.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_steps, LAYOUT_ACTIVITYDRAWINGSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_list, LAYOUT_FRAGMENTLISTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other, LAYOUT_FRAGMENTOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_step, LAYOUT_FRAGMENTSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {

    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zendavia.jedy_core_sdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_step maps to 5, and with tag "layout/fragment_step_0" a
    // FrameImageBinding is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout with no tag is rejected with an exception rather than passed on as null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDRAW: {
          // The tag must equal the string exactly; any other tag throws IllegalArgumentException
          // naming the layout and the tag received, and the other five cases follow the same
          // pattern.
          if("layout/activity_main_0".equals(tag)) {
            return new AppBarTabPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAWINGSTEPS: {
          if("layout/activity_steps_0".equals(tag)) {
            return new PagerAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_steps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTIMAGE: {
          if("layout/fragment_image_list_0".equals(tag)) {
            return new RecyclerFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHER: {
          if("layout/fragment_other_0".equals(tag)) {
            return new CardFlexBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTEPS: {
          if("layout/fragment_step_0".equals(tag)) {
            return new FrameImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_step is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if("layout/item_image_0".equals(tag)) {
            return new CardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No binding is built from a view array here, so a mapped layout whose first view has a tag
    // still yields null; only a missing tag throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without a lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag not in the table gives null from the map, which is turned into 0 before unboxing so no
    // NullPointerException occurs.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry; for example, 4 returns null because
    // only 0, 1, 2, 3 and 5 are stored.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Being a nested class, its static block runs only on the first convertBrIdToString call, not
   * when the outer mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "itemState");
      sKeys.put(2, "item");
      sKeys.put(3, "imageRes");
      sKeys.put(5, "state");
    }
  }

  /**
   * Holds the reverse of INTERNAL_LAYOUT_ID_LOOKUP, from tag string to resource id, using the same
   * six tags that getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_steps_0", R.layout.activity_steps);
      sKeys.put("layout/fragment_image_list_0", R.layout.fragment_image_list);
      sKeys.put("layout/fragment_other_0", R.layout.fragment_other);
      sKeys.put("layout/fragment_step_0", R.layout.fragment_step);
      sKeys.put("layout/item_image_0", R.layout.item_image);
    }
  }
}
