/*
 * Abstract binding that exposes the views of activity_a_s_q_result as final fields and offers
 * inflate and bind factories. The non-deprecated overloads supply DataBindingUtil's default
 * component and delegate to the deprecated ones. Those call ViewDataBinding.inflateInternal or
 * bind with the layout id, and the data binding mapper picks the concrete class from the root
 * view's tag. Every field is assigned once in the constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_a_s_q_result that its callers use.
 */
public abstract class ActivityASQResultBinding extends ViewDataBinding {
  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvSurveyNumber;

  @NonNull
  public final TextView tvSurveyScore;

  /**
   * Subclasses pass views already located by mapBindings, in this parameter order.
   * _localFieldCount is the number of observed fields; ActivityASQResultBinding2 passes 0.
   */
  protected ActivityASQResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZyTitleBar titleBar,
      LinearLayout topLayout,
      TextView tvAgain,
      TextView tvDescription,
      TextView tvGrade,
      TextView tvSurveyNumber,
      TextView tvSurveyScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.topLayout = topLayout;
    this.tvAgain = tvAgain;
    this.tvDescription = tvDescription;
    this.tvGrade = tvGrade;
    this.tvSurveyNumber = tvSurveyNumber;
    this.tvSurveyScore = tvSurveyScore;
  }

  @NonNull
  public static ActivityASQResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout params, and the root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_a_s_q_result, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityASQResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityASQResultBinding>inflateInternal(inflater, R.layout.activity_a_s_q_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityASQResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_a_s_q_result, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityASQResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityASQResultBinding>inflateInternal(inflater, R.layout.activity_a_s_q_result, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated activity_a_s_q_result; the binding is
   * looked up from that root.
   */
  public static ActivityASQResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityASQResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind checks the view against the layout id and returns the
    // mapper's binding, which is cast to this type.
    return (ActivityASQResultBinding)bind(component, view, R.layout.activity_a_s_q_result);
  }
}
