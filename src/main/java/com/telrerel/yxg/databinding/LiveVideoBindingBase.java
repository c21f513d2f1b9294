/*
 * Passes the views of the activity_live_video_base layout straight through to
 * ActivityLiveVideoBaseBinding. It adds no fields or methods of its own, so callers read the
 * layout's views through that parent type.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of R.layout.activity_live_video_base that the binding built for it hands over; the
 * callers read them through ActivityLiveVideoBaseBinding.
 */
public abstract class LiveVideoBindingBase extends ActivityLiveVideoBaseBinding {
  /**
   * Forwards all twelve views in the order received, so a caller must list them exactly as the
   * parent's constructor expects. Same-typed neighbours such as liveBack, liveFull and
   * liveImageWait would swap without any error.
   */
  protected LiveVideoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView liveBack,
      ImageView liveFull,
      ImageView liveImageWait,
      TextView liveTextWait,
      TextView liveTitle,
      RelativeLayout liveVideoBtn,
      RelativeLayout liveVideoContainer,
      FrameLayout liveVideoFrameLayout,
      MagicIndicator magicIndicator,
      SurfaceView surfaceView,
      ViewPager viewPager,
      LinearLayout llBelowplayer) {
    super(_bindingComponent, _root, _localFieldCount, liveBack, liveFull, liveImageWait, liveTextWait, liveTitle, liveVideoBtn, liveVideoContainer, liveVideoFrameLayout, magicIndicator, surfaceView, viewPager, llBelowplayer);
  }
}
