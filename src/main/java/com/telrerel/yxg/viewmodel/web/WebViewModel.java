/*
 * Holds a web page's settings as plain public fields, with no logic.
 */
package com.telrerel.yxg.viewmodel.web;

import androidx.lifecycle.ViewModel;

/**
 * web 参数 ViewModel
 */
public class WebViewModel extends ViewModel {
    public String title;

    public String agent;

    public boolean isShare;

    public String domain;

    public boolean isShowHead;

}
