/*
 * Supplies two event name strings as static fields that are not final.
 */
package com.telrerel.yxg.flutter.channel2;

public class FlutterEventNames {
    public static String gameEvent = "game";
    public static String appClickEvent = "AppClick";

}
