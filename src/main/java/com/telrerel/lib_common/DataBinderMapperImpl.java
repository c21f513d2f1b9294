/*
 * Maps lib_common's layouts to their generated binding classes for the merged mapper.
 * getDataBinder turns an R.layout id into a small internal number, checks that the inflated root
 * carries that layout's tag, and builds the matching binding. getLayoutId goes the other way, from
 * a tag to an R.layout id. A zero lookup means the layout is not one of these, so null is returned
 * for another mapper to answer.
 */
package com.telrerel.lib_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.databinding.ActivityMyscanBindingImpl;
import com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBindingImpl;
import com.telrerel.lib_common.databinding.TitleBarBindingImpl;
import com.telrerel.lib_common.databinding.ZyTitlebarLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds lib_common's four data-binding layouts to their binding classes, the same way the app's
 * mapper does: R.layout key, then internal id, then a case that checks the root's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 must
   * mean "not ours".
   */
  private static final int LAYOUT_ACTIVITYMYSCAN = 1;

  private static final int LAYOUT_FRAGMENTREFRESHRECYCLERVIEW = 2;

  private static final int LAYOUT_TITLEBAR = 3;

  private static final int LAYOUT_ZYTITLEBARLAYOUT = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_myscan, LAYOUT_ACTIVITYMYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refresh_recyclerview, LAYOUT_FRAGMENTREFRESHRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar, LAYOUT_TITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zy_titlebar_layout, LAYOUT_ZYTITLEBARLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.title_bar looks up to 3, and a root tagged layout/title_bar_0 yields a
    // TitleBarBindingImpl; an unknown layout looks up to 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged root cannot be matched to a binding, so this is an error
        // rather than a miss.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMYSCAN: {
          if ("layout/activity_myscan_0".equals(tag)) {
            return new ActivityMyscanBindingImpl(component, view);
          }
          // Any other tag is rejected instead of building the wrong binding class.
          throw new IllegalArgumentException("The tag for activity_myscan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFRESHRECYCLERVIEW: {
          if ("layout/fragment_refresh_recyclerview_0".equals(tag)) {
            return new FragmentRefreshRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refresh_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBAR: {
          if ("layout/title_bar_0".equals(tag)) {
            return new TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ZYTITLEBARLAYOUT: {
          if ("layout/zy_titlebar_layout_0".equals(tag)) {
            return new ZyTitlebarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zy_titlebar_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the four layouts has a case here, so after requiring a tag on the first view this
    // overload returns null for every layout.
    if(views == null || views.length == 0) {
      return null;
    }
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
    if (tag == null) {
      return 0;
    }
    // Example: layout/title_bar_0 gives R.layout.title_bar; a null or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known and maps to _all; any other id gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Declaring the adapters mapper lets the merged mapper add it even when this mapper is used
    // alone; it is still kept once per class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Each table sits in a nested class, so it is filled only when its lookup is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_myscan_0", R.layout.activity_myscan);
      sKeys.put("layout/fragment_refresh_recyclerview_0", R.layout.fragment_refresh_recyclerview);
      sKeys.put("layout/title_bar_0", R.layout.title_bar);
      sKeys.put("layout/zy_titlebar_layout_0", R.layout.zy_titlebar_layout);
    }
  }
}
