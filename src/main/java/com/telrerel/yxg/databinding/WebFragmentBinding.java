/*
 * Exposes the views of R.layout.fragment_web_layout as final fields set once in the constructor: a
 * title bar, a web view with a progress bar, and a no-network panel with its message and reload
 * button. Callers get an instance by inflating the layout or by binding a view that is already
 * inflated. The short overloads add DataBindingUtil's default component and forward to the
 * deprecated long ones. WebPageBindingImpl is the subclass that supplies the view references.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_web_layout that its callers use.
 */
public abstract class WebFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView noNetworkContent;

  @NonNull
  public final LinearLayout noNetworkLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView reloadButton;

  @NonNull
  public final ZyTitleBar titleBar;

  @NonNull
  public final WebView webView;

  /**
   * Subclasses pass views in this fixed order. WebPageBindingImpl maps them from its own slot
   * numbers, so titleBar comes from slot 1 even though it is the fifth argument.
   */
  protected WebFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noNetworkContent,
      LinearLayout noNetworkLayout,
      ProgressBar progressBar,
      TextView reloadButton,
      ZyTitleBar titleBar,
      WebView webView) {
    // Java requires the super call first; each field is then assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.noNetworkContent = noNetworkContent;
    this.noNetworkLayout = noNetworkLayout;
    this.progressBar = progressBar;
    this.reloadButton = reloadButton;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_web_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root at once; with false, root is used only
    // for layout parameters.
    return ViewDataBinding.<WebFragmentBinding>inflateInternal(inflater, R.layout.fragment_web_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_web_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WebFragmentBinding>inflateInternal(inflater, R.layout.fragment_web_layout, null, false, component);
  }

  /**
   * Use this for a view already inflated from fragment_web_layout; the tag on that view identifies
   * the layout.
   */
  public static WebFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static WebFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebFragmentBinding)bind(component, view, R.layout.fragment_web_layout);
  }
}
