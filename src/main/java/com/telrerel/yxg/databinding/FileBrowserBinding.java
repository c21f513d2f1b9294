/*
 * Holds the four views of the file-browser layout (a loading LinearLayout, a PDFView, a rotate
 * TextView and a ZyTitleBar) as public final fields. It also supplies the static inflate and bind
 * entry points for R.layout.activity_file_browser. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads.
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

import com.github.barteksc.pdfviewer.PDFView;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.activity_file_browser that its callers use.
 */
public abstract class FileBrowserBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped view array, so the field never changes afterward.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView rotateButton;

  @NonNull
  public final ZyTitleBar titleBar;

  /**
   * _localFieldCount is handed to ViewDataBinding and sizes its per-binding observed-field
   * storage.
   */
  protected FileBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadingLayout,
      PDFView pdfView,
      TextView rotateButton,
      ZyTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.pdfView = pdfView;
    this.rotateButton = rotateButton;
    this.titleBar = titleBar;
  }

  /**
   * Forwards to the four-argument overload with the default binding component.
   */
  @NonNull
  public static FileBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_file_browser, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FileBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_file_browser under root, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<FileBrowserBinding>inflateInternal(inflater, R.layout.activity_file_browser, root, attachToRoot, component);
  }

  @NonNull
  public static FileBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_file_browser, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FileBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is not attached anywhere.
    return ViewDataBinding.<FileBrowserBinding>inflateInternal(inflater, R.layout.activity_file_browser, null, false, component);
  }

  public static FileBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FileBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.activity_file_browser, because that
    // layout id is what bind is given.
    return (FileBrowserBinding)bind(component, view, R.layout.activity_file_browser);
  }
}
