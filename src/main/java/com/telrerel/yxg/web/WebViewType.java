/*
 * Lists the kinds of web view the app can open, one constant each.
 */
package com.telrerel.yxg.web;

public enum WebViewType {
    /**
     * web_view 类型
     */
    normal, rf, dgzq, xsd, dycy, jzzq, rfzq, cczq
}
