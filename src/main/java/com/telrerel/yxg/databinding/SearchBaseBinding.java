/*
 * Holds fifteen typed view references from activity_video_search as public final fields, set once
 * by a subclass constructor. It also provides static factories to inflate that layout or bind an
 * existing view of it. Among plain layouts and text views, the fields include an EditText, a
 * TagFlowLayout, a SmartRefreshLayout, a RecyclerView and a StatusView. Overloads without a
 * component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated versions,
 * which call ViewDataBinding with the fixed layout id.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.telrerel.yxg.view.widget.video.flowlayout.TagFlowLayout;

/**
 * Views of R.layout.activity_video_search that its callers use.
 */
public abstract class SearchBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clToolbar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TagFlowLayout flSearchRecords;

  @NonNull
  public final ImageView iconCancle;

  /**
   * ivCancle is a TextView while iconCancle is the ImageView, so the declared type, not the
   * prefix, tells which is which.
   */
  @NonNull
  public final TextView ivCancle;

  @NonNull
  public final LinearLayout llEdittext;

  @NonNull
  public final LinearLayout llHistoryContent;

  @NonNull
  public final LinearLayout llHistoryList;

  /**
   * llNoData is typed StatusView, not a LinearLayout, despite its prefix.
   */
  @NonNull
  public final StatusView llNoData;

  @NonNull
  public final SmartRefreshLayout llRefreshlayout;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final RecyclerView rrRecyclerview;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView searchVideo;

  @NonNull
  public final TextView tvHistoryHint;

  /**
   * Parameters are positional, and five LinearLayouts, two ImageViews and two TextViews share
   * types. A subclass passing them out of order compiles but binds the wrong views.
   */
  protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clToolbar,
      EditText etSearch,
      TagFlowLayout flSearchRecords,
      ImageView iconCancle,
      TextView ivCancle,
      LinearLayout llEdittext,
      LinearLayout llHistoryContent,
      LinearLayout llHistoryList,
      StatusView llNoData,
      SmartRefreshLayout llRefreshlayout,
      LinearLayout searchResultLayout,
      RecyclerView rrRecyclerview,
      ScrollView scrollView,
      ImageView searchVideo,
      TextView tvHistoryHint) {
    // Runs first so the base class has the root and the observable field count before the final
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clToolbar = clToolbar;
    this.etSearch = etSearch;
    this.flSearchRecords = flSearchRecords;
    this.iconCancle = iconCancle;
    this.ivCancle = ivCancle;
    this.llEdittext = llEdittext;
    this.llHistoryContent = llHistoryContent;
    this.llHistoryList = llHistoryList;
    this.llNoData = llNoData;
    this.llRefreshlayout = llRefreshlayout;
    this.searchResultLayout = searchResultLayout;
    this.rrRecyclerview = rrRecyclerview;
    this.scrollView = scrollView;
    this.searchVideo = searchVideo;
    this.tvHistoryHint = tvHistoryHint;
  }

  /**
   * Uses the default component; root and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static SearchBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_video_search, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SearchBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchBaseBinding>inflateInternal(inflater, R.layout.activity_video_search, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller must add the returned root view.
   */
  @NonNull
  public static SearchBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_video_search, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SearchBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchBaseBinding>inflateInternal(inflater, R.layout.activity_video_search, null, false, component);
  }

  /**
   * For a view already inflated from activity_video_search, since that layout id drives the
   * lookup.
   */
  public static SearchBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SearchBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchBaseBinding)bind(component, view, R.layout.activity_video_search);
  }
}
