/*
 * Turns a layout id and an inflated view into the matching generated binding. The layout id is
 * first mapped to a small local index, and then the view's root tag must equal the expected
 * "layout/<name>_0" string before the binding is built. Layout ids not in the table return null,
 * which leaves them to other mappers such as the one collectDependencies lists. getLayoutId and
 * convertBrIdToString do the reverse lookups from tag strings and from binding variable ids.
 */
package com.zendavia.jedy_core_sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.ExitDialogBinding;
import app.bindings.ProgressBinding;
import app.bindings.RateUsDialogBinding;
import app.bindings.RateUsSdkBinding;

import com.briravio.comicsandcartoon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the SDK's layouts to their generated bindings, using the root tag that data binding writes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and the code
   * reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_PROGRESSBARLAYOUT = 1;
  private static final int LAYOUT_ZENDAVIADIALOGFRAGMENTRATEUS = 2;
  private static final int LAYOUT_ZENDAVIADIALOGFRAGMENTRATEUSFILTER = 3;
  private static final int LAYOUT_ZENDAVIADIALOGFRAGMENTEXIT = 4;

  /**
   * Holds the same four layouts as the switch below; a layout missing here makes getDataBinder
   * return null for it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_bar_layout, LAYOUT_PROGRESSBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zendavia_dialog_fragment_rate_us, LAYOUT_ZENDAVIADIALOGFRAGMENTRATEUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zendavia_dialog_fragment_rate_us_filter, LAYOUT_ZENDAVIADIALOGFRAGMENTRATEUSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zendavia_dialog_fragment_exit, LAYOUT_ZENDAVIADIALOGFRAGMENTEXIT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The library's base adapters mapper is the only dependency returned.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.zendavia_dialog_fragment_exit maps to 4, while an unknown id maps to 0
    // and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A table layout whose view has no tag is treated as an error, not as a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PROGRESSBARLAYOUT: {
          // A tag naming another layout or variant throws here instead of building the wrong
          // binding class.
          if("layout/progress_bar_layout_0".equals(tag)) {
            return new ProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ZENDAVIADIALOGFRAGMENTRATEUS: {
          if("layout/zendavia_dialog_fragment_rate_us_0".equals(tag)) {
            return new RateUsDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for zendavia_dialog_fragment_rate_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ZENDAVIADIALOGFRAGMENTRATEUSFILTER: {
          if("layout/zendavia_dialog_fragment_rate_us_filter_0".equals(tag)) {
            return new RateUsSdkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for zendavia_dialog_fragment_rate_us_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ZENDAVIADIALOGFRAGMENTEXIT: {
          if("layout/zendavia_dialog_fragment_exit_0".equals(tag)) {
            return new ExitDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for zendavia_dialog_fragment_exit is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no root view to check, so the result is null.
    if(views.length == 0) {
      return null;
    }
    // This form takes the views of a multi-root layout; the code builds no binding for any table
    // layout, so it returns null after the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Reverses the getDataBinder check: "layout/progress_bar_layout_0" gives
    // R.layout.progress_bar_layout. The null test keeps an unknown tag from unboxing null, so the
    // result is 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id not in the table.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Only ids 0 and 4 are named; any other id yields null.
      sKeys.put(0, "_all");
      sKeys.put(4, "enabled");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Must hold exactly the tags getDataBinder compares against, so tag lookups and binding
     * lookups agree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/progress_bar_layout_0", R.layout.progress_bar_layout);
      sKeys.put("layout/zendavia_dialog_fragment_rate_us_0", R.layout.zendavia_dialog_fragment_rate_us);
      sKeys.put("layout/zendavia_dialog_fragment_rate_us_filter_0", R.layout.zendavia_dialog_fragment_rate_us_filter);
      sKeys.put("layout/zendavia_dialog_fragment_exit_0", R.layout.zendavia_dialog_fragment_exit);
    }
  }
}
