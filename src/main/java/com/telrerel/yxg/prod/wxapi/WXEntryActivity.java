package com.telrerel.yxg.prod.wxapi;

import com.telrerel.yxg.view.activities.wx.WXEntryBaseActivity;

/**
 * 微信登录/分享回调页（{包名}.wxapi.WXEntryActivity），即 @WXLoginGenerator 以 WXEntryBaseActivity 为模板生成的类。
 */
public class WXEntryActivity extends WXEntryBaseActivity {
}
