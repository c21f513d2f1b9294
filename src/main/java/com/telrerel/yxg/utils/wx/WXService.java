/*
 * Wraps one IWXAPI handle for WeChat login, image and web-page sharing, mini program launch and
 * payment. regToWx must be called first: every action checks that the handle exists and WeChat is
 * installed, and otherwise shows the not-installed toast, or for login also records a failed
 * attempt. Each action fills in one SDK request object and passes it to api.sendReq. For the two
 * share methods the scene string "wx_friend" picks a chat session and any other value picks the
 * timeline.
 */
package com.telrerel.yxg.utils.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.tracking.LoginTracker;
import com.telrerel.yxg.module.bean.PayParameterBean;
import com.telrerel.yxg.module.bean.WeixinLoginReqBean;
import com.telrerel.yxg.prod.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信相关的服务
 */
public class WXService {

    /**
     * Null until regToWx runs; it is public, so callers can also read it directly.
     */
    public IWXAPI api;

    private static WXService instance;

    private WXService() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized WXService getInstance() {
        if (instance == null) {
            instance = new WXService();
        }
        return instance;
    }

    /**
     * 获取api
     *
     * @return IWXAPI
     */
    public IWXAPI getApi() {
        return api;
    }

    /**
     * 注册微信
     */
    public void regToWx(Context context) {
        // The same app id is used to create the handle and to register it; the true argument asks
        // the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 微信登录
     */
    public void loginWx(WeixinLoginReqBean weixinLoginBean) {
        // Both failure checks record the failed login before returning, so the tracker sees each
        // rejected attempt.
        if (api == null || !api.isWXAppInstalled()) {
            LoginTracker.getInstance().trackLogin("微信登录", "失败");
            ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.str_no_install_wx));
            return;
        }
        // Scope and state are both required; WeChat returns state unchanged in the auth response.
        if (StringUtils.isEmpty(weixinLoginBean.getScope()) || StringUtils.isEmpty(weixinLoginBean.getState())) {
            ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.str_wx_login_error));
            LoginTracker.getInstance().trackLogin("微信登录", "失败");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = weixinLoginBean.getScope();
        req.state = weixinLoginBean.getState();
        api.sendReq(req);
    }

    /**
     * Side length in pixels of the square share thumbnail.
     */
    private int THUMB_SIZE = 120;

    /**
     * 分享图片到微信
     *
     * @param bitmap Bitmap 要分享的图片
     * @param scene  String 分享场景 wx_friend 微信好友，其他为朋友圈
     * @param doRecycle 是否回收压缩后的图片
     */
    public void shareWxPicture(Bitmap bitmap, String scene, boolean doRecycle) {
        if (null != api && api.isWXAppInstalled()) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // The quality-85 JPEG is only a first size test; an encoding over 705538 bytes stops
            // the share with a hint to save the picture instead.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);

            if (output.toByteArray().length > 705538) {
                ToastUtils.showCenterToastPosted("为保证图片质量，当前图片请保存后再到微信分享");
                return;
            }
            // Targets 300 KB of JPEG; the result is the caller's own bitmap when it already fits
            // at quality 100, or a new bitmap decoded from the smaller JPEG.
            bitmap = WxUtil.compressBitmapToSize(bitmap, 300);
            // 初始化图片数据
            WXImageObject image = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            // set msg's image data
            msg.mediaObject = image;

            // The image object's own bytes get a second, tighter check at 505538 bytes.
            if (image.imageData.length > 505538) {
                ToastUtils.showCenterToastPosted("为保证图片质量，当前图片请保存后再到微信分享");
                return;
            }
            // set msg's thumb image
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            // When compressBitmapToSize returned the original, this recycles the caller's bitmap,
            // so the caller must not use it after the call.
            if (doRecycle) {
                bitmap.recycle();
            }
            // The thumbnail is encoded as PNG and then recycled.
            msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true);
            Log.d("WXService", "shareWxPicture: thumbSize = " + msg.thumbData.length);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = WxUtil.buildTransaction("img");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // scene must not be null, since equals is called on it.
            if (!scene.equals("wx_friend")) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            api.sendReq(req);
        } else {
            ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.str_no_install_wx));
        }
    }

    /**
     * 调起微信分享
     *
     * @param url
     * @param title
     * @param scene wx_friend微信好友，其他为朋友圈
     */
    public void shareWxWeb(String url, String title, String scene) {
        if (null != api && api.isWXAppInstalled()) {
            // An empty url or title returns silently, with no toast.
            if (StringUtils.isEmpty(url) || StringUtils.isEmpty(title)) {
                return;
            }
            //初始化WXWebpageObject对象
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            //初始化WXMediaMessage对象
            WXMediaMessage message = new WXMediaMessage(webpage);
            message.title = title;
            // The app logo is decoded on every call and recycled once it has been turned into
            // thumbnail bytes.
            Bitmap back = BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), R.mipmap.app_logo);
            message.thumbData = WxUtil.bmpToByteArray(back, true);

            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = WxUtil.buildTransaction("webpage");//transaction字段用于唯一标识一个请求
            req.message = message;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            if (!scene.equals("wx_friend")) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            api.sendReq(req);
        } else {
            ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.str_no_install_wx));
        }
    }

    /**
     * 打开微信小程序
     */
    public void openWxMini(String miniId) {
        if (null != api && api.isWXAppInstalled()) {

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = miniId; // 填小程序原始id
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);

        } else {
            ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.str_no_install_wx));
        }
    }

    /**
     * 调起微信支付
     */
    public void startWxPay(PayParameterBean payParameterBean) {
        // A null bean is ignored without any message.
        if (payParameterBean == null) {
            return;
        }
        if (null != api && api.isWXAppInstalled()) {
            final PayReq request = new PayReq();
            request.appId = payParameterBean.getAppId();
            request.partnerId = payParameterBean.getPartnerId();
            request.prepayId = payParameterBean.getPrepayId();
            // All other fields come straight from the bean; the package value is the fixed string
            // that a WeChat app payment request uses.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = payParameterBean.getNonceStr();
            request.timeStamp = payParameterBean.getTimestamp();
            request.sign = payParameterBean.getSign();
            api.sendReq(request);
        } else {
            ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.str_no_install_wx));
        }
    }
}
