/*
 * Holds typed references to five views of the activity_cancellation_account layout: a checkbox
 * with its row, a next button, a title bar and a WebView. Static factories inflate the layout or
 * wrap an already inflated view from it. Each overload without a component fetches
 * DataBindingUtil's default component and forwards to the deprecated overload that calls into
 * ViewDataBinding. Both routes end in the binding registered for this layout. The view fields are
 * final and set only once, in the constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_cancellation_account that its callers use.
 */
public abstract class CancellationAccountBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final LinearLayout agreementRow;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final WebView webView;

  /**
   * The subclass passes the views in this order. Every parameter has a distinct type, so a
   * misplaced argument fails to compile instead of binding the wrong view.
   */
  protected CancellationAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreeCheckBox,
      LinearLayout agreementRow,
      TextView nextButton,
      ZyTitleBar titleBar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheckBox = agreeCheckBox;
    this.agreementRow = agreementRow;
    this.nextButton = nextButton;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @NonNull
  public static CancellationAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null; it is forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_cancellation_account, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CancellationAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view joins root. When it is false, root only decides
    // the layout parameters.
    return ViewDataBinding.<CancellationAccountBinding>inflateInternal(inflater, R.layout.activity_cancellation_account, root, attachToRoot, component);
  }

  @NonNull
  public static CancellationAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_cancellation_account, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CancellationAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view has no container layout parameters yet.
    return ViewDataBinding.<CancellationAccountBinding>inflateInternal(inflater, R.layout.activity_cancellation_account, null, false, component);
  }

  public static CancellationAccountBinding bind(@NonNull View view) {
    // Only views inflated from activity_cancellation_account resolve to this binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CancellationAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the layout id maps to a subclass of this class.
    return (CancellationAccountBinding)bind(component, view, R.layout.activity_cancellation_account);
  }
}
