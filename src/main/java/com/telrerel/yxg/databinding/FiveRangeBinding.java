/*
 * Exposes twenty TextViews of the landscape five-range layout, which are five levels each of bid
 * volume, bid price, ask volume and ask price. It also provides the usual inflate and bind
 * factories for R.layout.fragment_five_range_landscape. The constructor takes only the bid and ask
 * views. It then fills the buy and sell fields with those same objects, so each view is reachable
 * under two names.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_five_range_landscape that its callers use.
 */
public abstract class FiveRangeBinding extends ViewDataBinding {
  /**
   * bidVolume1 to bidVolume5 are the first five views the constructor receives.
   */
  @NonNull
  public final TextView bidVolume1;

  /**
   * Refers to the same TextView as bidVolume1, and likewise buyVolume2 to buyVolume5 match
   * bidVolume2 to bidVolume5.
   */
  @NonNull
  public final TextView buyVolume1;

  @NonNull
  public final TextView bidVolume2;

  @NonNull
  public final TextView buyVolume2;

  @NonNull
  public final TextView bidVolume3;

  @NonNull
  public final TextView buyVolume3;

  @NonNull
  public final TextView bidVolume4;

  @NonNull
  public final TextView buyVolume4;

  @NonNull
  public final TextView bidVolume5;

  @NonNull
  public final TextView buyVolume5;

  @NonNull
  public final TextView bidPrice1;

  @NonNull
  public final TextView buyPrice1;

  @NonNull
  public final TextView bidPrice2;

  @NonNull
  public final TextView buyPrice2;

  @NonNull
  public final TextView bidPrice3;

  @NonNull
  public final TextView buyPrice3;

  @NonNull
  public final TextView bidPrice4;

  @NonNull
  public final TextView buyPrice4;

  @NonNull
  public final TextView bidPrice5;

  @NonNull
  public final TextView buyPrice5;

  /**
   * askVolumeN and sellVolumeN, and askPriceN and sellPriceN, name the same view object for N from
   * 1 to 5.
   */
  @NonNull
  public final TextView askVolume1;

  @NonNull
  public final TextView sellVolume1;

  @NonNull
  public final TextView askVolume2;

  @NonNull
  public final TextView sellVolume2;

  @NonNull
  public final TextView askVolume3;

  @NonNull
  public final TextView sellVolume3;

  @NonNull
  public final TextView askVolume4;

  @NonNull
  public final TextView sellVolume4;

  @NonNull
  public final TextView askVolume5;

  @NonNull
  public final TextView sellVolume5;

  @NonNull
  public final TextView askPrice1;

  @NonNull
  public final TextView sellPrice1;

  @NonNull
  public final TextView askPrice2;

  @NonNull
  public final TextView sellPrice2;

  @NonNull
  public final TextView askPrice3;

  @NonNull
  public final TextView sellPrice3;

  @NonNull
  public final TextView askPrice4;

  @NonNull
  public final TextView sellPrice4;

  @NonNull
  public final TextView askPrice5;

  @NonNull
  public final TextView sellPrice5;

  /**
   * The parameter order is bid volumes, bid prices, ask volumes, then ask prices, five of each,
   * which is the order a subclass must pass the mapped views in.
   */
  protected FiveRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bidVolume1,
      TextView bidVolume2,
      TextView bidVolume3,
      TextView bidVolume4,
      TextView bidVolume5,
      TextView bidPrice1,
      TextView bidPrice2,
      TextView bidPrice3,
      TextView bidPrice4,
      TextView bidPrice5,
      TextView askVolume1,
      TextView askVolume2,
      TextView askVolume3,
      TextView askVolume4,
      TextView askVolume5,
      TextView askPrice1,
      TextView askPrice2,
      TextView askPrice3,
      TextView askPrice4,
      TextView askPrice5) {
    // The superclass is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bidVolume1 = bidVolume1;
    this.bidVolume2 = bidVolume2;
    this.bidVolume3 = bidVolume3;
    this.bidVolume4 = bidVolume4;
    this.bidVolume5 = bidVolume5;
    this.bidPrice1 = bidPrice1;
    this.bidPrice2 = bidPrice2;
    this.bidPrice3 = bidPrice3;
    this.bidPrice4 = bidPrice4;
    this.bidPrice5 = bidPrice5;
    this.askVolume1 = askVolume1;
    this.askVolume2 = askVolume2;
    this.askVolume3 = askVolume3;
    this.askVolume4 = askVolume4;
    this.askVolume5 = askVolume5;
    this.askPrice1 = askPrice1;
    this.askPrice2 = askPrice2;
    this.askPrice3 = askPrice3;
    this.askPrice4 = askPrice4;
    this.askPrice5 = askPrice5;
    // The buy fields are assigned from the bid parameters rather than from separate views, so
    // setting text through buyPrice3 also changes what bidPrice3 shows.
    this.buyVolume1 = bidVolume1;
    this.buyVolume2 = bidVolume2;
    this.buyVolume3 = bidVolume3;
    this.buyVolume4 = bidVolume4;
    this.buyVolume5 = bidVolume5;
    this.buyPrice1 = bidPrice1;
    this.buyPrice2 = bidPrice2;
    this.buyPrice3 = bidPrice3;
    this.buyPrice4 = bidPrice4;
    this.buyPrice5 = bidPrice5;
    // The sell fields mirror the ask parameters in the same way, for example sellPrice5 and
    // askPrice5 are one TextView.
    this.sellVolume1 = askVolume1;
    this.sellVolume2 = askVolume2;
    this.sellVolume3 = askVolume3;
    this.sellVolume4 = askVolume4;
    this.sellVolume5 = askVolume5;
    this.sellPrice1 = askPrice1;
    this.sellPrice2 = askPrice2;
    this.sellPrice3 = askPrice3;
    this.sellPrice4 = askPrice4;
    this.sellPrice5 = askPrice5;
  }

  /**
   * Uses the default binding component and forwards to the four-argument form.
   */
  @NonNull
  public static FiveRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_five_range_landscape, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FiveRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant below, both naming
    // R.layout.fragment_five_range_landscape.
    return ViewDataBinding.<FiveRangeBinding>inflateInternal(inflater, R.layout.fragment_five_range_landscape, root, attachToRoot, component);
  }

  @NonNull
  public static FiveRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_five_range_landscape, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FiveRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root view comes back unattached because the parent is null and attachToRoot is false.
    return ViewDataBinding.<FiveRangeBinding>inflateInternal(inflater, R.layout.fragment_five_range_landscape, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static FiveRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FiveRangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from R.layout.fragment_five_range_landscape.
    return (FiveRangeBinding)bind(component, view, R.layout.fragment_five_range_landscape);
  }
}
