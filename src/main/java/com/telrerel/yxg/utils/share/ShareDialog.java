/*
 * Bottom dialog that lists share channels for a piece of content. On creation it wires the WeChat
 * friend, WeChat moments and topic-circle rows and the cancel text to one click handler. It then
 * sets row visibility from the stored share configuration, the current user's role code and the
 * content's TopicCircleShareBean. A channel click reports its type string to the
 * OnShareChooseListener and dismisses the dialog. Dismiss always calls the listener's cancel, so
 * every choice is followed by cancel as well.
 */
package com.telrerel.yxg.utils.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.quickmark.QuickMarkViewModel;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.module.bean.TopicCircleShareListBean;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private LinearLayout share_wx_friend_linear;//微信好友
    private LinearLayout share_wx_circle_linear;//朋友圈
    private LinearLayout share_dd_linear;//钉钉好友
    private LinearLayout share_topic_circle_linear;//话题圈

    private TextView cancel_tv;

    /**
     * Type strings passed to onShareChoose; onClick emits only WX_FRIEND, WX_CIRCLE and HTQ_SHARE.
     */
    public final static String WX_FRIEND = "wx_friend";//微信好友
    public final static String WX_CIRCLE = "wx_circle";//微信朋友圈
    public final static String QQ_FRIEND = "qq_friend";//QQ好友
    public final static String WEIBO = "weibo";//微博
    public final static String DD_SHARE = "dd_share";//钉钉分享
    public final static String HTQ_SHARE = "htq_share";//话题圈分享
    private TopicCircleShareBean mTopicCircleShareBean;
    private boolean isROLE_TG;
    private boolean isROLE_TGA;

    private static QuickMarkViewModel shareViewModel = new QuickMarkViewModel();
    private static ShareDialog instance;

    /**
     * The bean may be null, as in screenshot sharing; showTopicCircleView then returns before
     * changing any visibility.
     */
    public ShareDialog(@NonNull Context context, TopicCircleShareBean topicCircleShareBean) {
        super(context);
        mTopicCircleShareBean = topicCircleShareBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_layout);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full display width, pinned to the bottom edge with no vertical offset.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity = Gravity.BOTTOM;
        if (lp.gravity == Gravity.BOTTOM) {
            lp.y = 0;
        }
        window.setAttributes(lp);
        // initView must follow setContentView because it looks up the rows in that layout.
        initView();
    }

    private void initView() {
        share_wx_friend_linear = (LinearLayout) findViewById(R.id.share_wx_friend_linear);//微信好友
        share_wx_circle_linear = (LinearLayout) findViewById(R.id.share_wx_circle_linear);//朋友圈
        share_topic_circle_linear = (LinearLayout) findViewById(R.id.share_topic_circle_linear);//话题圈
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        share_wx_friend_linear.setOnClickListener(this);
        share_wx_circle_linear.setOnClickListener(this);
        share_topic_circle_linear.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        showTopicCircleView();
    }

    TopicCircleShareListBean topicCircleShareListBean;

    //根据用户角色和分享配置决定显示哪些分享渠道
    public void showTopicCircleView() {
        // If either the share list or the bean is empty, the layout's default visibility stays. A
        // kind id of -1, or a missing detail id or category key, hides the topic-circle row.
        // Otherwise only users with role ROLE_TG or ROLE_TGA and a non-empty share list get
        // changes. For them the topic-circle row is shown, and the two WeChat rows are shown
        // except for kind 16, which hides them. Any other user keeps the defaults.
        topicCircleShareListBean = AppConfigStore.getShareList();
        isROLE_TG = UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG");
        isROLE_TGA = UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TGA");
        if (StringUtils.isEmpty(topicCircleShareListBean) || StringUtils.isEmpty(mTopicCircleShareBean)) {
            return;
        }
        if (mTopicCircleShareBean.getKindId() == -1 || StringUtils2.isEmpty(mTopicCircleShareBean.getDetailId()) || StringUtils2.isEmpty(mTopicCircleShareBean.getCategoryKey())) {
            share_topic_circle_linear.setVisibility(View.GONE);
            return;
        }
        // Example: a ROLE_TGA user sharing kind 16 with a non-empty list sees the topic-circle row
        // but neither WeChat row.
        if ((isROLE_TG || isROLE_TGA) && topicCircleShareListBean.getData().size() > 0) {
            if (mTopicCircleShareBean.getKindId() == 16) {
                //该类型禁止分享到微信
                share_wx_friend_linear.setVisibility(View.GONE);
                share_wx_circle_linear.setVisibility(View.GONE);
            } else {
                share_wx_friend_linear.setVisibility(View.VISIBLE);
                share_wx_circle_linear.setVisibility(View.VISIBLE);
            }
            share_topic_circle_linear.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Each row maps to its type string. Cancel only dismisses, which still triggers the
        // listener's cancel.
        switch (v.getId()) {
            case R.id.share_wx_friend_linear://微信好友
                clickShare(WX_FRIEND);
                break;
            case R.id.share_wx_circle_linear://微信朋友圈
                clickShare(WX_CIRCLE);
                break;
            case R.id.share_topic_circle_linear://话题圈
                clickShare(HTQ_SHARE);
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Notifies before dismissing, so onShareChoose always runs before cancel.
     */
    private void clickShare(String type) {
        if (onShareChooseListener != null) {
            onShareChooseListener.onShareChoose(type);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // The listener's cancel runs on every dismissal, whether it comes from the cancel text, a
        // channel choice or elsewhere.
        super.dismiss();
        if (onShareChooseListener != null) {
            onShareChooseListener.cancel();
        }
    }

    private OnShareChooseListener onShareChooseListener;

    public void setOnShareChooseListener(OnShareChooseListener listener) {
        onShareChooseListener = listener;
    }

    public interface OnShareChooseListener {
        //分享事件，不同类型的分享详情点击到的事件类型不同
        void onShareChoose(String type);

        //取消
        void cancel();
    }

}
