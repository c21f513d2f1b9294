/*
 * Turns a fixed palette of chart colors into static int fields, using ContextCompat.getColor with
 * the application context from AppGlobals. The lookups run in static initializers when the class
 * is first loaded, so the application object must already exist before any field is first read.
 * The fields are not final, so assigning one changes that color for every later reader.
 */
package com.telrerel.yxg.view.widget.kchart.conf;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.yxg.R;

public class ColorCatalog {
  /**
   * ContextCompat.getColor returns the packed color int for the resource; the value is read once
   * and is not refreshed by a later configuration change.
   */
  public static int blockColor = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_f5f5f5);
  public static int blueColor = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_459dff);//蓝色
  public static int darkBlueColor = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_317fd8);
  public static int lightBlueColor = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_ebf5ff);
  public static int whiteColor = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_ffffff);//白色
  public static int blackColor = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_333333);//黑色
  public static int redColor = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_ff403f);//红色
  public static int lightRedColor = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_fe5756);
  public static int wineRedColor = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_c01516);
  public static int greenColor = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_3cce00);//绿色
  public static int lightGreenColor = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_f1fae4);
  public static int grayColor = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_aaaaaa);
  public static int bgMsgColor = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_f0f0f0);
  public static int grayPoint = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_d0d0d0);
  public static int orangeColor = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_ff991c);
  public static int orangeDarkColor = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_ff801c);
  public static int purpleColor = ContextCompat.getColor(AppGlobals.getApplication(), R.color.kchart_color_a257f1);
}
