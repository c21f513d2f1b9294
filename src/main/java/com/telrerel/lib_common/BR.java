package com.telrerel.lib_common;

/**
 * Ids of the bindable properties of lib_common. Its layouts declare no variables, so only _all,
 * which stands for every property at once, is defined.
 */
public class BR {
  public static final int _all = 0;
}
