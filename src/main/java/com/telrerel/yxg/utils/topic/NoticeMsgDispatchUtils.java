/*
 * Routes a tapped inbox message to the screen it refers to, and marks it read through
 * InboxReadViewModel on the branches that call for it. dispatchMessage first checks special cases
 * in order: app upgrade links, customer visits with a link, and vote cards. It then selects a
 * route by appCode. Messages with no msgKind open their link, and any other msgKind asks
 * GeneralDetailsController to load details. The static BaseTracker source fields are set before
 * every route except the upgrade one. Helpers start the chat, notice detail, image, PDF and web
 * screens.
 */
package com.telrerel.yxg.utils.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.flutter.DefaultFlutterActivity;
import com.telrerel.yxg.flutter.channel2.FlutterLauncher;
import com.telrerel.yxg.f.live.LiveInfoApi;
import com.telrerel.yxg.inbox.InboxReadViewModel;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.image.BigImageActivity;
import com.telrerel.yxg.view.activities.person.MyCommentsActivity;
import com.telrerel.yxg.view.activities.topiccircle.GroupChatNoticeDetailsActivity;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.web.WebActivity;

import java.util.Objects;

// 收件箱消息跳转
public class NoticeMsgDispatchUtils {

    public static void dispatchMessage(Activity activity, InboxMessageBean messageBean, GeneralDetailsController viewModelTouGuDetails, InboxReadViewModel viewModelNotice, LiveInfoApi viewModelLiveInfo) {
        // An upgrade message with a link opens that link, is marked read, and returns before the
        // tracking source is set.
        if (!StringUtils.isEmpty(messageBean.getMsgKind()) && messageBean.getMsgKind().equals("app_upgrade")
                && !StringUtils.isEmpty(messageBean.getLinkUrl())) {
            Tool.openWeb(activity, messageBean.getLinkUrl());
            viewModelNotice.markMessageRead(messageBean);
            return;
        }
        BaseTracker.sourcePage = "通知栏";
        BaseTracker.sourceEntrance = "通知栏";
        // A customer visit with a non-empty link goes through toWebOrImageView and is marked read.
        // Without a link it falls through to the checks below.
        if (!StringUtils.isEmpty(messageBean.getMsgKind()) && messageBean.getMsgKind().equals("customer_visit")) {
            if (!StringUtils.isEmpty(messageBean.getLinkUrl())) {
                if (CollectionUtils.isEmpty(messageBean.getLinkUrl()) && CollectionUtils.isEmpty(messageBean.getImageUrl())) {
                    viewModelNotice.markMessageRead(messageBean);
                } else {
                    toWebOrImageView(activity, messageBean);
                    viewModelNotice.markMessageRead(messageBean);
                }
                return;
            }
        }
        //投票跳转
        if (!CollectionUtils.isEmpty(messageBean.getCardType()) && messageBean.getCardType() == 0) {
            // 投票跳转
            if (!CollectionUtils.isEmpty(messageBean.getVoteUrl())) {
                // Card type 0 with a vote URL opens the vote page with an empty title and source.
                // It returns without marking the message read.
                WebActivity.start(activity, messageBean.getVoteUrl(), "", "");
                return;
            }
        }
        // 消息跳转相关逻辑
        if (messageBean.getAppCode() == 10 || messageBean.getAppCode() == 11) {
//            视为阅读更多新消息
            viewModelNotice.markMessageRead(messageBean);
            // Codes 10 and 11 are marked read before the chat opens, and the chat gets no box
            // code.
            toKF5(activity, messageBean);
        } else if (messageBean.getAppCode() == 30) {
            // 投顾跳转，根据 ifJumpDetail 标识分为两类：投顾答疑 & 投顾推送通知
//           1) ifJumpDetail = 1：跳转到投顾推送通知详情
//           2) 其他：跳转到投顾答疑
            if (messageBean.getIfJumpDetail() == 1) {
                // The details route does not mark the message read, unlike the Q&A route below.
                toNoticeDetail(activity, messageBean);
            } else {
//            视为阅读更多新消息
                toTouGuChat(activity, messageBean);
                viewModelNotice.markMessageRead(messageBean);
            }
        } else if (messageBean.getAppCode() == 31 || messageBean.getAppCode() == 63) {
            // Codes 31 and 63 call markInboxRead rather than markMessageRead. They then open the
            // private chat with -1 and the message's box code.
            viewModelNotice.markInboxRead(messageBean);
            PrivateWorkChatActivity.startPrivateWorkChat(activity, -1, messageBean.getBoxCode(), messageBean.getAppCode());
        } else if (messageBean.getAppCode() == 62) {
            //我的评论
            activity.startActivity(new Intent(activity, MyCommentsActivity.class));
        } else if (messageBean.getAppCode() == 60) {
            // 不做处理
        } else if (messageBean.getAppCode() == 102) {
            //直播通知
            if (!CollectionUtils.isEmpty(viewModelLiveInfo) && !CollectionUtils.isEmpty(messageBean.getLiveId()) && messageBean.getLiveId() > 0) {
                //获取直播状态
                viewModelLiveInfo.loadLiveInfo(messageBean.getLiveId(), (LifecycleOwner) activity);
            }
        } else if (messageBean.getAppCode() == 104) {
            //跳转k线训练营
            Activity topActivity = ActivityStack.getTopActivity();
            // If the top Activity is already the Flutter page on /KlineTrainCampPage, nothing
            // opens, so a second copy is not stacked.
            if (topActivity instanceof DefaultFlutterActivity && ((DefaultFlutterActivity) topActivity).getRoute().equals("/KlineTrainCampPage")) {
                return;
            }
            FlutterLauncher.openKlineTrainCamp(activity);
        } else if (StringUtils.isEmpty(messageBean.getMsgKind())) {
//            视为阅读更多新消息
            jumpPager(activity, messageBean);
            // A message without msgKind opens its link through jumpPager and is marked read after
            // the launch.
            viewModelNotice.markMessageRead(messageBean);
        } else {
            // Any other msgKind loads general details. It uses the message's own yxgInfo code when
            // present and the user's stored code otherwise. With no controller, nothing happens.
            if (viewModelTouGuDetails != null) {
                viewModelTouGuDetails.loadGeneralDetails(messageBean.getYxgInfo() == null ? UserConfig.getInstance().getXueGuanCode() : messageBean.getYxgInfo().getXueguanCode(), messageBean.getMsgKind(), messageBean.getTraceId(), null);
            }
        }

    }

    /**
     * Returns quietly on a null message. Otherwise it opens the private chat with -1 and no box
     * code, keyed only by app code.
     */
    private static void toKF5(Activity activity, InboxMessageBean inboxKf) {
        if (inboxKf == null) return;
        PrivateWorkChatActivity.startPrivateWorkChat(activity, -1, null, inboxKf.getAppCode());
    }

    /**
     * 跳转至投顾答疑
     *
     * @param context context
     * @param inbox   inbox实体
     */
    private static void toTouGuChat(Context context, InboxMessageBean inbox) {
        // This passes the message title, while toNoticeDetail passes the box title.
        TopicCircleActivity.startActivity(context, inbox.getInboxId(), inbox.getBoxCode(), inbox.getAppCode(), inbox.getTitle(), inbox.getTraceId());

    }

    /**
     * 跳转至详情
     *
     * @param context context
     * @param inbox   inbox实体
     */
    private static void toNoticeDetail(Context context, InboxMessageBean inbox) {
        GroupChatNoticeDetailsActivity.startActivity(context, inbox.getInboxId(), inbox.getBoxCode(), inbox.getAppCode(), inbox.getBoxTitle(), inbox.getTraceId());
    }

    /**
     * PDF is matched as a suffix of the link URL, while IMAGE is compared with msgKind.
     */
    public static final String PDF = "pdf";
    public static final String IMAGE = "image";

    private static void toWebOrImageView(Activity activity, InboxMessageBean inboxKf) {
        // The image URL is used only when msgKind equals IMAGE. Otherwise a link ending in pdf
        // opens the file browser and any other link opens the web page. With neither, nothing
        // happens.
        if (!StringUtils.isEmpty(inboxKf.getImageUrl()) && inboxKf.getMsgKind().equals(IMAGE)) {
            BigImageActivity.startBigImage(activity, inboxKf.getImageUrl());
        } else if (!StringUtils.isEmpty(inboxKf.getLinkUrl())) {
            if (inboxKf.getLinkUrl().endsWith(PDF)) {
                FileBrowserActivity.start(activity, inboxKf.getLinkUrl(), inboxKf.getTitle());
            } else {
                WebActivity.start(activity, inboxKf.getLinkUrl(), inboxKf.getTitle(), inboxKf.getSourceAgent());
            }
        }
    }

    /**
     * Opens a PDF link in the file browser and any other link in the web view. A null message
     * returns at once.
     */
    public static void jumpPager(Activity activity, InboxMessageBean inboxPers) {
        if(inboxPers == null){
            return;
        }
        if (!StringUtils.isEmpty(inboxPers.getLinkUrl())) {
            if (inboxPers.getLinkUrl().endsWith(PDF)) {
                FileBrowserActivity.start(activity, inboxPers.getLinkUrl(), inboxPers.getTitle());
            } else {
                WebActivity.start(activity, inboxPers.getLinkUrl(), inboxPers.getTitle(), inboxPers.getSourceAgent());
            }
        } else {
            // With no link, nothing opens. This line only checks the box code and throws
            // NullPointerException when it is null.
            Objects.requireNonNull(inboxPers.getBoxCode());
        }
    }

}
