package com.telrerel.yxg.prod.wxapi;

import com.telrerel.yxg.view.activities.wx.WXEntryBaseActivity;

/**
 * 微信支付回调页（{包名}.wxapi.WXPayEntryActivity），即 @WXPayGenerator 以 WXEntryBaseActivity 为模板生成的类。
 */
public class WXPayEntryActivity extends WXEntryBaseActivity {
}
