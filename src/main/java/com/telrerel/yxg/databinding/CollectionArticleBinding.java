/*
 * Binds the article collection fragment's empty-state container, list and refresh container as
 * final fields. The static inflate overloads create the tree from
 * R.layout.fragment_collection_article, and bind wraps an existing one. Overloads without a
 * component use DataBindingUtil's default, and all end in ViewDataBinding.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_collection_article that its callers use.
 */
public abstract class CollectionArticleBinding extends ViewDataBinding {
  /**
   * Empty-state container. This binding never shows or hides it, so callers decide its visibility.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * Has no adapter from this class, so rows appear only after the caller attaches one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Pull-to-refresh container. Its listeners come from the caller.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Subclasses pass the three views in exactly this order, and each lands in the same-named final
   * field.
   */
  protected CollectionArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutEmpty,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Forwards with the default component. With attachToRoot true, the tree is added to root.
   */
  @NonNull
  public static CollectionArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_article, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CollectionArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionArticleBinding>inflateInternal(inflater, R.layout.fragment_collection_article, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and no attach, so the root is returned detached.
   */
  @NonNull
  public static CollectionArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_collection_article, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CollectionArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionArticleBinding>inflateInternal(inflater, R.layout.fragment_collection_article, null, false, component);
  }

  /**
   * The view must come from fragment_collection_article, matched by its layout tag.
   */
  public static CollectionArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CollectionArticleBinding bind(@NonNull View view, @Nullable Object component) {
    return (CollectionArticleBinding)bind(component, view, R.layout.fragment_collection_article);
  }
}
