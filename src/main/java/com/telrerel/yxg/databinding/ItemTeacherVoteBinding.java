/*
 * Exposes the views of a teacher vote list item: category, summary and time texts, a vote image,
 * and the item container. A subclass passes the found views to the protected constructor, which
 * keeps each view in a final field. Inflate and bind overloads resolve to item_teacher_vote_layout
 * and return this type for callers to fill in.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.item_teacher_vote_layout that its callers use.
 */
public abstract class ItemTeacherVoteBinding extends ViewDataBinding {
  /**
   * Category label text of the vote item.
   */
  @NonNull
  public final TextView categoryText;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView timeText;

  /**
   * The only image in this item, so it is the one to use for vote artwork.
   */
  @NonNull
  public final ImageView voteImage;

  /**
   * Five views in a fixed order. categoryText, summaryText and timeText share a type, so order
   * mistakes among them compile.
   */
  protected ItemTeacherVoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryText,
      LinearLayout itemLayout,
      TextView summaryText,
      TextView timeText,
      ImageView voteImage) {
    // The base binding receives the local field count first.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryText = categoryText;
    this.itemLayout = itemLayout;
    this.summaryText = summaryText;
    this.timeText = timeText;
    this.voteImage = voteImage;
  }

  @NonNull
  public static ItemTeacherVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is used when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_teacher_vote_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemTeacherVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<ItemTeacherVoteBinding>inflateInternal(inflater, R.layout.item_teacher_vote_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTeacherVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_teacher_vote_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemTeacherVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so parent-dependent layout params are not applied.
    return ViewDataBinding.<ItemTeacherVoteBinding>inflateInternal(inflater, R.layout.item_teacher_vote_layout, null, false, component);
  }

  public static ItemTeacherVoteBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemTeacherVoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_teacher_vote_layout for the cast to succeed.
    return (ItemTeacherVoteBinding)bind(component, view, R.layout.item_teacher_vote_layout);
  }
}
