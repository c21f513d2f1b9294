package com.telrerel.yxg;

/**
 * Ids of the bindable properties and layout variables of this module. 0 (_all) stands for every
 * property at once; the other ids follow the names in alphabetical order, as
 * DataBinderMapperImpl.InnerBrLookup lists them.
 */
public class BR {
  public static final int _all = 0;

  public static final int banner = 1;

  public static final int clickHandle = 2;

  public static final int mainViewModel = 3;

  public static final int topic_circle_activity = 4;
}
