/*
 * Collects the views of R.layout.activity_program_video that callers reach directly: TextViews,
 * ImageViews, two SeekBars, a ViewPager with a MagicIndicator, a CommentKeyboardView, a
 * VodPlayerView and several LinearLayout and RelativeLayout containers. A subclass locates every
 * view and passes them positionally to the protected constructor. The constructor copies each view
 * into a final field and also stores the root CustomLinearLayout a second time as layoutRoot.
 * Nothing in this class links views to each other or sets their content; callers do that through
 * the fields. The static inflate and bind overloads fill in the default component and delegate to
 * ViewDataBinding with the fixed layout id.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;
import com.telrerel.yxg.view.widget.video.CustomLinearLayout;
import com.vhall.player.vod.VodPlayerView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.activity_program_video that its callers use.
 */
public abstract class ProgramPlayerBindingBase extends ViewDataBinding {
  /**
   * btnNextCancel and btnNextPlay share a type and sit side by side in the constructor. Swapping
   * their arguments would compile and silently exchange the two views.
   */
  @NonNull
  public final TextView btnNextCancel;

  @NonNull
  public final TextView btnNextPlay;

  /**
   * The indicator and the pager are held as independent fields; any link between them is made by
   * the caller.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RelativeLayout layoutNextVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFull;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivModule;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final CommentKeyboardView commentKeyboard;

  @NonNull
  public final LinearLayout layoutPortraitBar;

  /**
   * root and layoutRoot are assigned from the same constructor argument, so both final fields
   * always refer to one CustomLinearLayout instance.
   */
  @NonNull
  public final CustomLinearLayout root;

  @NonNull
  public final CustomLinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutVideoExtra;

  @NonNull
  public final ImageView noPermissionBack;

  @NonNull
  public final ImageView noPermissionShare;

  @NonNull
  public final TextView tvNoAccessTitle;

  @NonNull
  public final RelativeLayout layoutNoAccessTip;

  @NonNull
  public final LinearLayout layoutCover;

  @NonNull
  public final TextView tvTrySee;

  @NonNull
  public final LinearLayout layoutNoAccess;

  /**
   * progressBottom and seekBar are two distinct SeekBar fields filled from different arguments.
   * Nothing here keeps their progress in step.
   */
  @NonNull
  public final SeekBar progressBottom;

  @NonNull
  public final RelativeLayout programPlayLoding;

  @NonNull
  public final RelativeLayout layoutVideoContainer;

  @NonNull
  public final LinearLayout layoutBottomControl;

  @NonNull
  public final LinearLayout layoutRefresh;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout viewStatusBar;

  @NonNull
  public final LinearLayout layoutTopControl;

  /**
   * tvCountDown through tvCurrentTime are five consecutive TextView parameters. They are equally
   * open to silent mix-ups if the argument order changes.
   */
  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvNextTitle;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final LinearLayout layoutLandscapeBar;

  @NonNull
  public final RelativeLayout layoutPlayer;

  @NonNull
  public final ImageView watchBackVideoShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * This class makes no calls on the player view, so its setup and release are left to callers.
   */
  @NonNull
  public final VodPlayerView vodPlayerView;

  protected ProgramPlayerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNextCancel,
      TextView btnNextPlay,
      MagicIndicator magicIndicator,
      ViewPager viewPager,
      RelativeLayout layoutNextVideo,
      ImageView ivBack,
      ImageView ivFull,
      ImageView ivLoading,
      ImageView ivModule,
      ImageView ivPlay,
      CommentKeyboardView commentKeyboard,
      LinearLayout layoutPortraitBar,
      CustomLinearLayout root,
      LinearLayout layoutVideoExtra,
      ImageView noPermissionBack,
      ImageView noPermissionShare,
      TextView tvNoAccessTitle,
      RelativeLayout layoutNoAccessTip,
      LinearLayout layoutCover,
      TextView tvTrySee,
      LinearLayout layoutNoAccess,
      SeekBar progressBottom,
      RelativeLayout programPlayLoding,
      RelativeLayout layoutVideoContainer,
      LinearLayout layoutBottomControl,
      LinearLayout layoutRefresh,
      SeekBar seekBar,
      LinearLayout viewStatusBar,
      LinearLayout layoutTopControl,
      TextView tvCountDown,
      TextView tvNextTitle,
      TextView tvSpeed,
      TextView tvDuration,
      TextView tvCurrentTime,
      LinearLayout layoutLandscapeBar,
      RelativeLayout layoutPlayer,
      ImageView watchBackVideoShare,
      TextView tvTitle,
      VodPlayerView vodPlayerView) {
    // The root view and local field count go to ViewDataBinding before any field is set, since
    // Java requires the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextCancel = btnNextCancel;
    this.btnNextPlay = btnNextPlay;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.layoutNextVideo = layoutNextVideo;
    this.ivBack = ivBack;
    this.ivFull = ivFull;
    this.ivLoading = ivLoading;
    this.ivModule = ivModule;
    this.ivPlay = ivPlay;
    this.commentKeyboard = commentKeyboard;
    this.layoutPortraitBar = layoutPortraitBar;
    this.root = root;
    this.layoutVideoExtra = layoutVideoExtra;
    this.noPermissionBack = noPermissionBack;
    this.noPermissionShare = noPermissionShare;
    this.tvNoAccessTitle = tvNoAccessTitle;
    this.layoutNoAccessTip = layoutNoAccessTip;
    this.layoutCover = layoutCover;
    this.tvTrySee = tvTrySee;
    this.layoutNoAccess = layoutNoAccess;
    this.progressBottom = progressBottom;
    this.programPlayLoding = programPlayLoding;
    this.layoutVideoContainer = layoutVideoContainer;
    this.layoutBottomControl = layoutBottomControl;
    this.layoutRefresh = layoutRefresh;
    this.seekBar = seekBar;
    this.viewStatusBar = viewStatusBar;
    this.layoutTopControl = layoutTopControl;
    this.tvCountDown = tvCountDown;
    this.tvNextTitle = tvNextTitle;
    this.tvSpeed = tvSpeed;
    this.tvDuration = tvDuration;
    this.tvCurrentTime = tvCurrentTime;
    this.layoutLandscapeBar = layoutLandscapeBar;
    this.layoutPlayer = layoutPlayer;
    this.watchBackVideoShare = watchBackVideoShare;
    this.tvTitle = tvTitle;
    this.vodPlayerView = vodPlayerView;
    // layoutRoot is filled last from the root parameter rather than from an argument of its own,
    // which is why the parameter list has no layoutRoot entry.
    this.layoutRoot = root;
  }

  @NonNull
  public static ProgramPlayerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Resolves the component with DataBindingUtil.getDefaultComponent(), which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_program_video, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ProgramPlayerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Here root is the parent ViewGroup argument, unrelated to the root field. With attachToRoot
    // true, the inflated tree is added to it and the binding is still what returns.
    return ViewDataBinding.<ProgramPlayerBindingBase>inflateInternal(inflater, R.layout.activity_program_video, root, attachToRoot, component);
  }

  @NonNull
  public static ProgramPlayerBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_program_video, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ProgramPlayerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent leaves the top CustomLinearLayout without parent-made layout parameters until
    // it is attached somewhere.
    return ViewDataBinding.<ProgramPlayerBindingBase>inflateInternal(inflater, R.layout.activity_program_video, null, false, component);
  }

  public static ProgramPlayerBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ProgramPlayerBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException unless the binding produced for activity_program_video extends
    // ProgramPlayerBindingBase.
    return (ProgramPlayerBindingBase)bind(component, view, R.layout.activity_program_video);
  }
}
