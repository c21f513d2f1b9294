/*
 * Exposes the views of the fragment_bottom_block_market layout as typed fields. Static factories
 * either inflate the layout or bind a tree already inflated from it. Every factory ends in a
 * ViewDataBinding helper keyed by the layout id, which yields the concrete subclass; that subclass
 * sets the fields once through the protected constructor. Overloads without a component argument
 * forward DataBindingUtil's default component, which is null unless one was set.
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

import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_bottom_block_market that its callers use.
 */
public abstract class FragmentBottomBlockMarketBinding extends ViewDataBinding {
  @NonNull
  public final TextView allMarketButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView gemButton;

  @NonNull
  public final LinearLayout optionGroup;

  @NonNull
  public final TextView shanghaiButton;

  @NonNull
  public final TextView shenzhenButton;

  @NonNull
  public final TextView starBoardButton;

  /**
   * Each argument is stored in the field of the same name, so a subclass must pass views in
   * exactly this order. _localFieldCount tells the base class how many observable fields it will
   * track.
   */
  protected FragmentBottomBlockMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allMarketButton,
      TextView closeButton,
      TextView gemButton,
      LinearLayout optionGroup,
      TextView shanghaiButton,
      TextView shenzhenButton,
      TextView starBoardButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allMarketButton = allMarketButton;
    this.closeButton = closeButton;
    this.gemButton = gemButton;
    this.optionGroup = optionGroup;
    this.shanghaiButton = shanghaiButton;
    this.shenzhenButton = shenzhenButton;
    this.starBoardButton = starBoardButton;
  }

  @NonNull
  public static FragmentBottomBlockMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is given, the inflater builds layout parameters for the layout's root from it.
    // With attachToRoot true the new tree is also added to root; with false, adding it is left to
    // the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_block_market, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBottomBlockMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. The explicit type argument fixes the result
    // type.
    return ViewDataBinding.<FragmentBottomBlockMarketBinding>inflateInternal(inflater, R.layout.fragment_bottom_block_market, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomBlockMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the layout's root have no container to
    // be resolved against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_block_market, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBottomBlockMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomBlockMarketBinding>inflateInternal(inflater, R.layout.fragment_bottom_block_market, null, false, component);
  }

  public static FragmentBottomBlockMarketBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentBottomBlockMarketBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by layout id, then narrows the result to this type.
    return (FragmentBottomBlockMarketBinding)bind(component, view, R.layout.fragment_bottom_block_market);
  }
}
