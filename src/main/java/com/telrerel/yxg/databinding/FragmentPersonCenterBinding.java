/*
 * Declares typed view handles and one layout variable for the fragment_person_center layout, plus
 * static helpers that inflate or bind it. A caller gets an instance through inflate or bind, which
 * go through ViewDataBinding with R.layout.fragment_person_center. The caller then reads the
 * public final view fields and supplies a MyFragment through setClickHandle. The protected
 * constructor receives every view already found and cast by a concrete subclass and stores each
 * one in its field. The handle lives in mClickHandle, which getClickHandle reads back.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.fragment.home.MyFragment;

public abstract class FragmentPersonCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnMyBarrage;

  @NonNull
  public final LinearLayout btnMyComment;

  @NonNull
  public final ConstraintLayout btnMyMsg;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPersonMessage;

  @NonNull
  public final ImageView ivPersonMessageDot;

  @NonNull
  public final ImageView ivStudyArrow;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llPersonUpdate;

  @NonNull
  public final NestedScrollView nvPersonCenter;

  /**
   * Only the view is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMyStudyHistory;

  @NonNull
  public final ImageView statusBar;

  /**
   * A title bar widget from the shared common library rather than a framework view.
   */
  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvNoBindWxTip;

  @NonNull
  public final TextView tvNoBindXueguanTip;

  @NonNull
  public final TextView tvNoPwdTip;

  @NonNull
  public final TextView tvPersonMessage;

  @NonNull
  public final TextView tvStudyTips;

  @NonNull
  public final TextView tvTitleStudy;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvVersionInfo;

  @NonNull
  public final TextView tvXueguanName;

  @Bindable
  protected MyFragment mClickHandle;

  /**
   * The superclass call must come first. After it, each argument is stored unchanged in its
   * matching final field, already cast to the declared type.
   */
  protected FragmentPersonCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnMyBarrage, LinearLayout btnMyComment, ConstraintLayout btnMyMsg,
      ImageView ivEdit, ImageView ivPersonMessage, ImageView ivPersonMessageDot,
      ImageView ivStudyArrow, ImageView ivUserAvatar, LinearLayout llPersonUpdate,
      NestedScrollView nvPersonCenter, RecyclerView rvMyStudyHistory, ImageView statusBar,
      ZyTitleBar titleBar, TextView tvCacheSize, TextView tvNoBindWxTip,
      TextView tvNoBindXueguanTip, TextView tvNoPwdTip, TextView tvPersonMessage,
      TextView tvStudyTips, TextView tvTitleStudy, TextView tvUserName, TextView tvUserPhone,
      TextView tvVersionInfo, TextView tvXueguanName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMyBarrage = btnMyBarrage;
    this.btnMyComment = btnMyComment;
    this.btnMyMsg = btnMyMsg;
    this.ivEdit = ivEdit;
    this.ivPersonMessage = ivPersonMessage;
    this.ivPersonMessageDot = ivPersonMessageDot;
    this.ivStudyArrow = ivStudyArrow;
    this.ivUserAvatar = ivUserAvatar;
    this.llPersonUpdate = llPersonUpdate;
    this.nvPersonCenter = nvPersonCenter;
    this.rvMyStudyHistory = rvMyStudyHistory;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.tvCacheSize = tvCacheSize;
    this.tvNoBindWxTip = tvNoBindWxTip;
    this.tvNoBindXueguanTip = tvNoBindXueguanTip;
    this.tvNoPwdTip = tvNoPwdTip;
    this.tvPersonMessage = tvPersonMessage;
    this.tvStudyTips = tvStudyTips;
    this.tvTitleStudy = tvTitleStudy;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
    this.tvVersionInfo = tvVersionInfo;
    this.tvXueguanName = tvXueguanName;
  }

  /**
   * Abstract here. getClickHandle below reads mClickHandle, so an implementation must keep that
   * field current for the getter to reflect it.
   */
  public abstract void setClickHandle(@Nullable MyFragment clickHandle);

  @Nullable
  public MyFragment getClickHandle() {
    return mClickHandle;
  }

  @NonNull
  public static FragmentPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated root view, and the view is added to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonCenterBinding>inflateInternal(inflater, R.layout.fragment_person_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view's layout params are not applied until the caller
    // adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonCenterBinding>inflateInternal(inflater, R.layout.fragment_person_center, null, false, component);
  }

  public static FragmentPersonCenterBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from fragment_person_center instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this class, so the view passed in should come
    // from fragment_person_center.
    return (FragmentPersonCenterBinding)bind(component, view, R.layout.fragment_person_center);
  }
}
