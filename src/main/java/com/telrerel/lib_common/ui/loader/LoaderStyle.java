package com.telrerel.lib_common.ui.loader;

/**
 * 加载动画样式，名称即 com.wang.avi.indicators 下的指示器类名（见 LoaderCreator）
 */
public enum LoaderStyle {
    BallPulseIndicator
}
