/*
 * Static helpers that open ShareDialog and carry out the chosen share. The link version checks
 * login, records a forward event, and on a WeChat choice appends the content's category to the URL
 * as course_system before handing it to WXService; it then records a success event. A topic-circle
 * choice opens ShareTopicCircleDialog instead. The screenshot version captures a ScrollView into a
 * bitmap and shares it as a WeChat picture. Both versions check that WeChat is installed before
 * sharing there and show a toast otherwise.
 */
package com.telrerel.yxg.utils.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ScrollView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.utils.ImageUtls;
import com.telrerel.yxg.utils.wx.WXService;

public class ShareUtil {
    /**
     * @param url 微信分享的URL
     * @param title 微信分享的标题
     * @param topicCircleShareBean 话题圈分享信息
     */
    public static void shareDiagnose(Activity activity, String url, String title, TopicCircleShareBean topicCircleShareBean, String contentId, boolean isCommonEvent, View view, boolean isArticle) {
        // Does nothing unless a user is logged in and a user object is present. The dialog is
        // shown before its listener is set; the listener is only read on a click or a dismissal.
        if (UserConfig.getInstance().isLoggedIn()) {
            if (CollectionUtils.isEmpty(UserConfig.getInstance().getUser())) {
                return;
            }
            ShareDialog shareDialog = new ShareDialog(activity, topicCircleShareBean);
            shareDialog.show();
            String belongTo = "";
            String articleId ="";
            // The category name and article id are taken only when the bean exists and has a
            // category name; otherwise both stay empty strings.
            if(!CollectionUtils.isEmpty(topicCircleShareBean) &&!CollectionUtils.isEmpty(topicCircleShareBean.getCategory_name())){
                belongTo = topicCircleShareBean.getCategory_name();
                articleId = topicCircleShareBean.getDetailId();
            }
            // Copies captured by the anonymous listener below.
            String finalArticleId =articleId;
            String finalColumnTitle = belongTo;

            // The forward event is recorded when the dialog opens, before the user picks anything.
            // Article-style content also carries the article id.
            if(isCommonEvent){
                BaseTracker tracker = new BaseTracker();
                if(isArticle){
                    tracker.trackArticleOperate(articleId,"转发",contentId,view,title,belongTo);
                }else {
                    tracker.trackOperate("转发",contentId,view,title,belongTo);
                }
            }
            shareDialog.setOnShareChooseListener(new ShareDialog.OnShareChooseListener() {
                @Override
                public void onShareChoose(String type) {
                    // A DD_SHARE choice is accepted but triggers nothing.
                    if(type.equals(ShareDialog.DD_SHARE)){//钉钉
                    }else if(type.equals(ShareDialog.HTQ_SHARE)){//话题圈分享
                        new ShareTopicCircleDialog(activity, topicCircleShareBean,contentId,view,isArticle,finalArticleId).show();
                    }else {
                        if(!WXService.getInstance().api.isWXAppInstalled()){//判断安装微信APP，如果未安装，点击提示用户请先安装
                            ToastUtils.showToast("您未安装微信");
                            return;
                        }
                        // A missing url or title skips the share with no message; this check comes
                        // after the install check.
                        if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(title)) {
                            if (type.equals(ShareDialog.WX_FRIEND) || type.equals(ShareDialog.WX_CIRCLE)) {
                                String shareUrl = url;
                                if (topicCircleShareBean != null && !CollectionUtils.isEmpty(topicCircleShareBean.getCategory_name())) {
                                    // The category is appended wrapped in literal double quotes.
                                    // For example, "page?x=1" with category "Math" becomes
                                    // "page?x=1&course_system="Math"", and "page" becomes
                                    // "page?course_system="Math"".
                                    if(shareUrl.contains("?")){
                                        shareUrl+="&course_system=\""+ topicCircleShareBean.getCategory_name() +"\"";
                                    }else {
                                        shareUrl+="?course_system=\""+ topicCircleShareBean.getCategory_name() +"\"";
                                    }
                                }
                                WXService.getInstance().shareWxWeb(shareUrl, title,type);
                                // The success event is recorded right after shareWxWeb is called,
                                // not on a confirmation from WeChat.
                                if(isCommonEvent){
                                    BaseTracker tracker = new BaseTracker();
                                    if(isArticle){
                                        tracker.trackArticleOperate(finalArticleId,"转发成功",contentId,view,title,finalColumnTitle);
                                    }else {
                                        tracker.trackOperate("转发成功",contentId,view,title,finalColumnTitle);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void cancel() {
                }
            });
        }

    }

    /**
     * 将ScrollView截图分享到微信
     *
     * @param scrollView 要截图的ScrollView
     */
    public static void shareDiagnose(Activity activity, ScrollView scrollView) {
        // No bean is passed, so the dialog keeps its layout's row visibility. Choosing the topic
        // circle or DD_SHARE does nothing here.
        ShareDialog shareDialog = new ShareDialog(activity, null);
        shareDialog.show();
        shareDialog.setOnShareChooseListener(new ShareDialog.OnShareChooseListener() {
            @Override
            public void onShareChoose(String type) {
                if (type.equals(ShareDialog.DD_SHARE) || type.equals(ShareDialog.HTQ_SHARE)) {  //钉钉 或者 话题圈
                } else {
                    //微信分享需要验证用户是否已安装APP
                    if(!WXService.getInstance().api.isWXAppInstalled()){
                        //判断安装微信APP，如果未安装，点击提示用户请先安装
                        ToastUtils.showToast("您未安装微信");
                        return;
                    }
                    // The bitmap is built only after the install check, so nothing is captured
                    // when WeChat is missing.
                    Bitmap bitmap = getSharePicture(activity, scrollView);

                    if (bitmap != null) {
                        if (type.equals(ShareDialog.WX_FRIEND) || type.equals(ShareDialog.WX_CIRCLE)) {
                            WXService.getInstance().shareWxPicture(bitmap, type, true);
                        }
                    }
                }
            }
            @Override
            public void cancel() {
            }
        });
    }

    /**
     * Captures the scroll view's content, then passes the result through compressImage and then
     * spliceImage with false. Each step's output feeds the next, and a null final bitmap means the
     * caller shares nothing.
     */
    private static Bitmap getSharePicture(Activity activity, ScrollView scrollView) {
        Bitmap bitmap = ImageUtls.getScrollViewBitmap(scrollView);
        bitmap= ImageUtls.compressImage(bitmap);
        bitmap = ImageUtls.spliceImage(bitmap, false);
        return bitmap;
    }
}
