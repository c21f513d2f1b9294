/*
 * Holds typed references to 26 views of the fragment_short_video_layout layout: a VodPlayerView, a
 * SeekBar, eight ImageViews, nine TextViews, six LinearLayouts and one plain View. The static
 * inflate overloads reach ViewDataBinding.inflateInternal and the bind overloads reach the base
 * bind, always with that layout id. DataBindingUtil.getDefaultComponent() is used when no
 * component is passed. A concrete subclass supplies every view through the protected constructor,
 * which stores each in a final field, and the class holds no other state.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.vhall.player.vod.VodPlayerView;

/**
 * Views of R.layout.fragment_short_video_layout that its callers use.
 */
public abstract class ShortVideoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout collectionLayout;

  /**
   * Typed as plain View, so callers get only View methods such as setVisibility on it unless they
   * cast.
   */
  @NonNull
  public final View errorHintView;

  @NonNull
  public final LinearLayout errorNetLayout;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivCollectionArrow;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout noPermissionLayout;

  /**
   * Listeners and progress on this SeekBar are set by callers, and nothing in this class links it
   * to the player view.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout seekTimeLayout;

  @NonNull
  public final LinearLayout trySeeLayout;

  @NonNull
  public final TextView tvCollectionCount;

  @NonNull
  public final TextView tvCollectionName;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvConsult;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNoPermissionConsult;

  @NonNull
  public final TextView tvReplay;

  /**
   * The player view is held like any other view, so preparing and releasing it is left to the code
   * that owns this binding.
   */
  @NonNull
  public final VodPlayerView videoView;

  /**
   * Most arguments share a type with others (eight ImageViews, nine TextViews and six
   * LinearLayouts), so only the order here keeps each field on its intended view. Reordering
   * same-typed arguments compiles and silently crosses the views. The parameters follow the field
   * names in alphabetical order, which makes a misplaced one easier to spot.
   */
  protected ShortVideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionLayout,
      LinearLayout collectionLayout,
      View errorHintView,
      LinearLayout errorNetLayout,
      ImageView ivCollection,
      ImageView ivCollectionArrow,
      ImageView ivComment,
      ImageView ivCover,
      ImageView ivLike,
      ImageView ivLoading,
      ImageView ivPlay,
      ImageView ivShare,
      LinearLayout noPermissionLayout,
      SeekBar seekBar,
      LinearLayout seekTimeLayout,
      LinearLayout trySeeLayout,
      TextView tvCollectionCount,
      TextView tvCollectionName,
      TextView tvCommentCount,
      TextView tvConsult,
      TextView tvCurrentTime,
      TextView tvDuration,
      TextView tvLikeCount,
      TextView tvNoPermissionConsult,
      TextView tvReplay,
      VodPlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.collectionLayout = collectionLayout;
    this.errorHintView = errorHintView;
    this.errorNetLayout = errorNetLayout;
    this.ivCollection = ivCollection;
    this.ivCollectionArrow = ivCollectionArrow;
    this.ivComment = ivComment;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.ivLoading = ivLoading;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.noPermissionLayout = noPermissionLayout;
    this.seekBar = seekBar;
    this.seekTimeLayout = seekTimeLayout;
    this.trySeeLayout = trySeeLayout;
    this.tvCollectionCount = tvCollectionCount;
    this.tvCollectionName = tvCollectionName;
    this.tvCommentCount = tvCommentCount;
    this.tvConsult = tvConsult;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
    this.tvLikeCount = tvLikeCount;
    this.tvNoPermissionConsult = tvNoPermissionConsult;
    this.tvReplay = tvReplay;
    this.videoView = videoView;
  }

  @NonNull
  public static ShortVideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null until
    // DataBindingUtil.setDefaultComponent registers one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ShortVideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, LayoutInflater takes layout parameters from
    // root but leaves adding the view to the caller. With true it adds the view and this method
    // still returns the binding.
    return ViewDataBinding.<ShortVideoFragmentBinding>inflateInternal(inflater, R.layout.fragment_short_video_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShortVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the hierarchy is returned detached and LayoutInflater drops the layout_
    // attributes on its root element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ShortVideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ShortVideoFragmentBinding>inflateInternal(inflater, R.layout.fragment_short_video_layout, null, false, component);
  }

  public static ShortVideoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ShortVideoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_short_video_layout hierarchy, since the
    // layout id given here selects the binding class.
    return (ShortVideoFragmentBinding)bind(component, view, R.layout.fragment_short_video_layout);
  }
}
