/*
 * Supplies three channel name strings as static fields that are not final, so any code can
 * reassign them.
 */
package com.telrerel.yxg.flutter.channel2;

public class ChannelNames {
    public static String commonChannel = "CommonChannel";
    public static String eventChannel = "eventChannel";
    public static String commonEventChannel = "commonEventChannel";

}
