/*
 * Gathers twenty-eight views of the activity_zslive layout into public final fields, so callers
 * reach them without lookups. Among them are a VodPlayerView, a MagicIndicator with a ViewPager, a
 * RecyclerView and a LandLiveChatKeyboard. A subclass supplies every view through the protected
 * constructor, which copies each argument into the field of the same name. The static inflate and
 * bind overloads all funnel into one ViewDataBinding call keyed by R.layout.activity_zslive.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.keyboard.LandLiveChatKeyboard;
import com.telrerel.yxg.view.widget.video.CustomLinearLayout;
import com.vhall.player.vod.VodPlayerView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.activity_zslive that its callers use.
 */
public abstract class LivePlayerBaseBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are available without a cast. The same holds for
   * topBg.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final TextView btnNewMsg;

  /**
   * A TextView, not an EditText like the etChat of LiveVideoKeyboardBinding, so only TextView
   * methods are reachable through it.
   */
  @NonNull
  public final TextView etChat;

  @NonNull
  public final RelativeLayout flPlayer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBarrage;

  @NonNull
  public final ImageView ivBarrageOff;

  @NonNull
  public final ImageView ivChangeLandScape;

  @NonNull
  public final ImageView ivFull;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final ImageView ivPip;

  @NonNull
  public final ImageView ivWait;

  @NonNull
  public final RelativeLayout landBg;

  /**
   * Custom keyboard widget from the app's own view package. Like every field here, it is final and
   * set once by the constructor.
   */
  @NonNull
  public final LandLiveChatKeyboard landLiveKeyboard;

  @NonNull
  public final LinearLayout landscapeLayout;

  @NonNull
  public final RecyclerView landscapeRecycle;

  @NonNull
  public final RelativeLayout landscapeRelative;

  @NonNull
  public final MagicIndicator liveIndicator;

  @NonNull
  public final ViewPager liveViewpager;

  @NonNull
  public final LinearLayout llBelowplayer;

  @NonNull
  public final CustomLinearLayout playerRootLayout;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * The binding's only player view. It is typed as VodPlayerView, so player methods can be called
   * on it without a cast.
   */
  @NonNull
  public final VodPlayerView rlVideoView;

  @NonNull
  public final RelativeLayout rlVodBtn;

  @NonNull
  public final View topBg;

  @NonNull
  public final RelativeLayout topRelative;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWait;

  /**
   * Parameter order is the contract with the subclass, and the views arrive in alphabetical order
   * of their field names. Neighbouring parameters of the same type, such as ivBarrage and
   * ivBarrageOff, would swap silently if a caller reordered them, because the compiler cannot tell
   * them apart.
   */
  protected LivePlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBg,
      TextView btnNewMsg,
      TextView etChat,
      RelativeLayout flPlayer,
      ImageView ivBack,
      ImageView ivBarrage,
      ImageView ivBarrageOff,
      ImageView ivChangeLandScape,
      ImageView ivFull,
      ImageView ivLoad,
      ImageView ivPip,
      ImageView ivWait,
      RelativeLayout landBg,
      LandLiveChatKeyboard landLiveKeyboard,
      LinearLayout landscapeLayout,
      RecyclerView landscapeRecycle,
      RelativeLayout landscapeRelative,
      MagicIndicator liveIndicator,
      ViewPager liveViewpager,
      LinearLayout llBelowplayer,
      CustomLinearLayout playerRootLayout,
      RelativeLayout rlContainer,
      VodPlayerView rlVideoView,
      RelativeLayout rlVodBtn,
      View topBg,
      RelativeLayout topRelative,
      TextView tvTitle,
      TextView tvWait) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
    // fields. The views are assigned only after this call, because Java requires the super call
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBg = bottomBg;
    this.btnNewMsg = btnNewMsg;
    this.etChat = etChat;
    this.flPlayer = flPlayer;
    this.ivBack = ivBack;
    this.ivBarrage = ivBarrage;
    this.ivBarrageOff = ivBarrageOff;
    this.ivChangeLandScape = ivChangeLandScape;
    this.ivFull = ivFull;
    this.ivLoad = ivLoad;
    this.ivPip = ivPip;
    this.ivWait = ivWait;
    this.landBg = landBg;
    this.landLiveKeyboard = landLiveKeyboard;
    this.landscapeLayout = landscapeLayout;
    this.landscapeRecycle = landscapeRecycle;
    this.landscapeRelative = landscapeRelative;
    this.liveIndicator = liveIndicator;
    this.liveViewpager = liveViewpager;
    this.llBelowplayer = llBelowplayer;
    this.playerRootLayout = playerRootLayout;
    this.rlContainer = rlContainer;
    this.rlVideoView = rlVideoView;
    this.rlVodBtn = rlVodBtn;
    this.topBg = topBg;
    this.topRelative = topRelative;
    this.tvTitle = tvTitle;
    this.tvWait = tvWait;
  }

  /**
   * Convenience entry point. If root is null, nothing is attached, whatever attachToRoot says.
   */
  @NonNull
  public static LivePlayerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_zslive, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LivePlayerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivePlayerBaseBinding>inflateInternal(inflater, R.layout.activity_zslive, root, attachToRoot, component);
  }

  @NonNull
  public static LivePlayerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_zslive, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LivePlayerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LivePlayerBaseBinding>inflateInternal(inflater, R.layout.activity_zslive, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_zslive, for example one set as an activity's
   * content view, instead of inflating a new tree.
   */
  public static LivePlayerBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LivePlayerBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (LivePlayerBaseBinding)bind(component, view, R.layout.activity_zslive);
  }
}
