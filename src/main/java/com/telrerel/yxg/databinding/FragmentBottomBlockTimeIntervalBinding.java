/*
 * Gives callers typed access to the eight views of the fragment_bottom_block_time_interval layout:
 * seven TextViews and one LinearLayout. Static factories either inflate the layout or attach to a
 * tree already inflated from it. All factories funnel into ViewDataBinding helpers keyed by the
 * layout id, which return the concrete subclass; that subclass fills the fields through the
 * protected constructor. Overloads without a component argument supply DataBindingUtil's default
 * component.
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
 * Views of R.layout.fragment_bottom_block_time_interval that its callers use.
 */
public abstract class FragmentBottomBlockTimeIntervalBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView fiftyFiveDayButton;

  @NonNull
  public final TextView fiveDayButton;

  @NonNull
  public final LinearLayout optionGroup;

  @NonNull
  public final TextView tenDayButton;

  @NonNull
  public final TextView thirtyFourDayButton;

  @NonNull
  public final TextView threeDayButton;

  @NonNull
  public final TextView todayButton;

  /**
   * Seven parameters share the TextView type. A subclass that swaps two of them still compiles but
   * wires each field to the wrong button, so argument order must follow this list.
   */
  protected FragmentBottomBlockTimeIntervalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeButton,
      TextView fiftyFiveDayButton,
      TextView fiveDayButton,
      LinearLayout optionGroup,
      TextView tenDayButton,
      TextView thirtyFourDayButton,
      TextView threeDayButton,
      TextView todayButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.fiftyFiveDayButton = fiftyFiveDayButton;
    this.fiveDayButton = fiveDayButton;
    this.optionGroup = optionGroup;
    this.tenDayButton = tenDayButton;
    this.thirtyFourDayButton = thirtyFourDayButton;
    this.threeDayButton = threeDayButton;
    this.todayButton = todayButton;
  }

  @NonNull
  public static FragmentBottomBlockTimeIntervalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component. With a non-null root and attachToRoot true, the returned
    // binding's root is already a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_block_time_interval, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBottomBlockTimeIntervalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class is created. With a null root, attachToRoot has no
    // effect and the tree comes back detached.
    return ViewDataBinding.<FragmentBottomBlockTimeIntervalBinding>inflateInternal(inflater, R.layout.fragment_bottom_block_time_interval, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomBlockTimeIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment. The caller then adds the root view and
    // supplies its layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_block_time_interval, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBottomBlockTimeIntervalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<FragmentBottomBlockTimeIntervalBinding>inflateInternal(inflater, R.layout.fragment_bottom_block_time_interval, null, false, component);
  }

  public static FragmentBottomBlockTimeIntervalBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from fragment_bottom_block_time_interval.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentBottomBlockTimeIntervalBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base helper's result to this type.
    return (FragmentBottomBlockTimeIntervalBinding)bind(component, view, R.layout.fragment_bottom_block_time_interval);
  }
}
