/*
 * Declares eight typed view fields for R.layout.fragment_program_introduction and the static
 * methods that create a binding for it. Every inflate and bind overload passes that layout id, not
 * a layout named after this class, to the data binding library; ArticleDetailBindingImpl fills the
 * final fields through the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_program_introduction that its callers use.
 */
public abstract class ArticleDetailBinding extends ViewDataBinding {
  /**
   * Five of the eight fields are TextViews; the constructor assigns them by position, so argument
   * order matters more than the type check.
   */
  @NonNull
  public final TextView addTime;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageView teacherHeadImg;

  @NonNull
  public final LinearLayout teacherInfoLinear;

  @NonNull
  public final TextView teacherName;

  /**
   * _localFieldCount is the number of observables the subclass watches; ArticleDetailBindingImpl
   * passes 0.
   */
  protected ArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addTime,
      TextView categoryName,
      TextView programTitle,
      ScrollView scrollView,
      TextView summaryText,
      ImageView teacherHeadImg,
      LinearLayout teacherInfoLinear,
      TextView teacherName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTime = addTime;
    this.categoryName = categoryName;
    this.programTitle = programTitle;
    this.scrollView = scrollView;
    this.summaryText = summaryText;
    this.teacherHeadImg = teacherHeadImg;
    this.teacherInfoLinear = teacherInfoLinear;
    this.teacherName = teacherName;
  }

  @NonNull
  public static ArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default component; attachToRoot decides whether the inflated tree joins root or only uses
    // its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_program_introduction, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id here is fragment_program_introduction; the generic cast assumes the library's
    // binding for it extends this class.
    return ViewDataBinding.<ArticleDetailBinding>inflateInternal(inflater, R.layout.fragment_program_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the detached binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_program_introduction, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ArticleDetailBinding>inflateInternal(inflater, R.layout.fragment_program_introduction, null, false, component);
  }

  public static ArticleDetailBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_program_introduction; an existing binding on it is
    // returned.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ArticleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by R.layout.fragment_program_introduction, the same id the inflate
    // overloads use.
    return (ArticleDetailBinding)bind(component, view, R.layout.fragment_program_introduction);
  }
}
