/*
 * Builds and shows a floating action menu for one chat message and passes the chosen action to a
 * ChatWindowActionCallback. showMenu chooses labels from the message kind, whether the current
 * user sent it, its flags and the host activity. It stores the text used by the report action in
 * copyContent, adds one TextView per label with dividers between them, measures the menu and
 * places it above or below the message. Tapping a label runs onActionClicked, which routes by the
 * label text to the callback, and then closes the menu. getStickLabel also sets isSticky, which a
 * later stick tap reports.
 */
package com.telrerel.yxg.view.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.callback.ChatWindowActionCallback;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.module.bean.TopMessageBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.activities.message.MessageTwoSearchActivity;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息操作弹出菜单
 */
public class MessageActionPopup {

    /**
     * Replaced on each showMenu call. The click handlers and dismissMenu act on whichever window
     * was created last.
     */
    private PopupWindow popupWindow;
    /**
     * May be null, and every callback call checks for that first.
     */
    private ChatWindowActionCallback listener;
    private int anchorY; // 锚点在屏幕上的 Y 坐标
    private final int popupMaxHeight = DensityUtils.dp2px(130); // 弹窗高度
    /**
     * Written by getStickLabel each time it builds a stick label and read when that label is
     * tapped. true means the tap asks to stick the message, false means to unstick it.
     */
    private boolean isSticky = true; // 点击时是否执行置顶
    /**
     * Kept as a field rather than a local: the click lambdas read it at tap time, so it holds
     * whatever the latest showMenu call left. A branch that does not assign it keeps the earlier
     * value, or null.
     */
    private String copyContent; // 复制内容
    private List<String> actionLabels; // 操作标签列表

    public MessageActionPopup(ChatWindowActionCallback listener) {
        this.listener = listener;
    }

    /**
     * 显示消息操作菜单
     *
     * @param messageBean  消息数据
     * @param showCopy     是否显示复制
     * @param hideSearch   是否显示置顶
     * @param stickList    置顶列表
     * @param showDiscuss  是否显示讨论
     * @param showIndex    是否显示撤回
     */
    public void showMenu(View targetView, View root, View time_view, Activity context,
                         MessageBean messageBean, boolean showCopy, boolean hideSearch,
                         List<TopMessageBean> stickList, boolean showDiscuss, boolean showIndex) {
        // Decides from the message position and the sender's two ids whether the current user sent
        // it. This changes which labels appear and which pressed background is used.
        boolean myself = UserConfig.getInstance().isMatchingUser(messageBean.getPosition(), messageBean.getSender().getOpenId(), messageBean.getSender().getQyUserId());
        int targetViewMeasuredHeight = targetView.getMeasuredHeight();
        int measuredHeight = root.getMeasuredHeight();
        int[] location = new int[2];
        // anchorY is the root view's top edge in screen coordinates, and it drives where the menu
        // is placed further below.
        root.getLocationOnScreen(location);
        anchorY = location[1];
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_chat_pop, (ViewGroup) root, false);
        LinearLayout ll_chat_report_copy = contentView.findViewById(R.id.ll_chat_report_copy);
        // The label list is rebuilt on every call, and its order is the order the buttons appear
        // in.
        actionLabels = new ArrayList<>();

        // 根据消息类型构建操作列表
        if (messageBean.getKindId() != 1
                && messageBean.getKindId() != 2
                && messageBean.getKindId() != 15
                && messageBean.getKindId() != 6) {
            if (showIndex) {
                // Copy is offered only when showCopy is set and the host is neither of these two
                // activities. Stick and context labels appear only when the host is
                // TopicCircleActivity.
                if (showCopy && !(context instanceof PrivateWorkChatActivity) && !(context instanceof MessageTwoSearchActivity)) {
                    actionLabels.add("复制文字");
                }
                if (hideSearch && context instanceof TopicCircleActivity) {
                    actionLabels.add(getStickLabel(stickList, messageBean));
                }
                if (showDiscuss && context instanceof TopicCircleActivity) {
                    actionLabels.add("查看上下文");
                }
                // With showIndex set, this branch always adds recall, whoever sent the message.
                actionLabels.add("撤回");
            } else {
                if (showCopy && !(context instanceof PrivateWorkChatActivity) && !(context instanceof MessageTwoSearchActivity)) {
                    actionLabels.add("复制文字");
                }
                if (hideSearch && context instanceof TopicCircleActivity) {
                    actionLabels.add(getStickLabel(stickList, messageBean));
                }
                if (showDiscuss && context instanceof TopicCircleActivity) {
                    actionLabels.add("查看上下文");
                }
            }
            // Report is offered only for messages the current user did not send.
            if (!myself) {
                actionLabels.add("投诉");
            }

            if (messageBean.getKindId() == 12) {
                // For kind 12 the text is the first media's name and URL joined by #. It reads
                // index 0 without checking the size, so the media list must not be empty.
                copyContent = messageBean.getMedias().get(0).getMediaName() + "#" + messageBean.getMedias().get(0).getMediaUrl();
            } else if (messageBean.getKindId() ==7 ){
                // Kind 7 joins every media URL with # through joinMediaUrls.
                copyContent = joinMediaUrls(messageBean.getMedias());
            }else {
                copyContent = messageBean.getTitle();
            }
        } else {
            // Both paths below start by adding quote, so the label list is never empty in this
            // branch.
            if (myself) {
                // 自己发的消息
                if (showIndex) {
                    actionLabels.add("引用");
                    if (showCopy && !(context instanceof PrivateWorkChatActivity) && !(context instanceof MessageTwoSearchActivity)) {
                        actionLabels.add("复制文字");
                    }
                    actionLabels.add("撤回");
                    if (hideSearch && context instanceof TopicCircleActivity) {
                        actionLabels.add(getStickLabel(stickList, messageBean));
                    }
                    if (showDiscuss && context instanceof TopicCircleActivity) {
                        actionLabels.add("查看上下文");
                    }
                } else {
                    actionLabels.add("引用");
                    if (showCopy && !(context instanceof PrivateWorkChatActivity)&& !(context instanceof MessageTwoSearchActivity)) {
                        actionLabels.add("复制文字");
                    }
                    if (hideSearch && context instanceof TopicCircleActivity) {
                        actionLabels.add(getStickLabel(stickList, messageBean));
                    }
                    if (showDiscuss && context instanceof TopicCircleActivity) {
                        actionLabels.add("查看上下文");
                    }
                }
                // For the user's own messages copyContent is set only for kind 6 with card info,
                // as biz followed by ] and the title. Other kinds here keep the previous value.
                if (messageBean.getKindId() == 6 && !CollectionUtils.isEmpty(messageBean.getCardInfo())){
                    copyContent = "" + messageBean.getCardInfo().getBiz() + "]" + messageBean.getCardInfo().getTitle();
                }
            } else {
                // 别人发的消息
                if (showIndex) {
                    actionLabels.add("引用");
                    if (showCopy && !(context instanceof PrivateWorkChatActivity)&& !(context instanceof MessageTwoSearchActivity)) {
                        actionLabels.add("复制文字");
                    }
                    if (hideSearch && context instanceof TopicCircleActivity) {
                        actionLabels.add(getStickLabel(stickList, messageBean));
                    }
                    if (showDiscuss && context instanceof TopicCircleActivity) {
                        actionLabels.add("查看上下文");
                    }
                    // With showIndex set, messages from others get both recall and report.
                    actionLabels.add("撤回");
                    actionLabels.add("投诉");

                } else {
                    actionLabels.add("引用");
                    if (showCopy && !(context instanceof PrivateWorkChatActivity)&& !(context instanceof MessageTwoSearchActivity)) {
                        actionLabels.add("复制文字");
                    }
                    if (hideSearch && context instanceof TopicCircleActivity) {
                        actionLabels.add(getStickLabel(stickList, messageBean));
                    }
                    if (showDiscuss && context instanceof TopicCircleActivity) {
                        actionLabels.add("查看上下文");
                    }
                    actionLabels.add("投诉");
                }
                // Kind 15 joins the content, the first media's name and its URL with #. Kind 2
                // joins the content with all media URLs. Kind 6 with card info uses biz, ] and the
                // title. Any other kind uses the content alone.
                if (messageBean.getKindId() == 15) {
                    copyContent = messageBean.getContent() + "#" + messageBean.getMedias().get(0).getMediaName() + "#" + messageBean.getMedias().get(0).getMediaUrl();
                } else if (messageBean.getKindId() == 2) {
                    copyContent = messageBean.getContent() + "#" + joinMediaUrls(messageBean.getMedias());
                }else if (messageBean.getKindId() == 6 && !CollectionUtils.isEmpty(messageBean.getCardInfo())){
                    copyContent = "" + messageBean.getCardInfo().getBiz() + "]" + messageBean.getCardInfo().getTitle();
                } else {
                    copyContent = messageBean.getContent();
                }
            }
        }

        // 动态创建操作按钮
        if (CollectionUtils.isEmpty(actionLabels)) return;
        
        for (int i = 0; i < actionLabels.size(); i++) {
            String label = actionLabels.get(i);
            // The index is copied into a final local so that each item's lambda captures its own
            // value.
            final int labelIndex = i;
            TextView textView = new TextView(context);
            textView.setText(label);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            // Runs the action, closes the menu and then reports the click to
            // SensorsDataAutoTrackHelper, in that order.
            textView.setOnClickListener(v -> {
                onActionClicked(v, label, labelIndex, copyContent, messageBean, context);
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            ll_chat_report_copy.addView(textView);

            // 添加分隔线
            if (i < actionLabels.size() - 1) {
                View divider = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(1), ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(DensityUtils.dp2px(8), DensityUtils.dp2px(4), DensityUtils.dp2px(8), DensityUtils.dp2px(4));
                divider.setLayoutParams(params);
                divider.setBackgroundColor(context.getResources().getColor(R.color.color_line_20));
                ll_chat_report_copy.addView(divider);
            }
        }
        // measure(0, 0) passes UNSPECIFIED specs, so the sizes are the menu's natural wrap size.
        // They are needed to center the menu before it is shown.
        contentView.measure(0, 0);
        int measuredWidth = contentView.getMeasuredWidth();
        int measuredHeight2 = contentView.getMeasuredHeight();
        popupWindow.setContentView(contentView);
        // A non-null background together with focusable and outside-touchable lets a tap outside
        // or the back key close the menu.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // 显示弹窗
        int measuredHeight1 = anchorY + measuredHeight - targetViewMeasuredHeight;
        // showUp requires anchorY below zero, which is also below popupMaxHeight, so whenever
        // showUp holds, showDown holds as well.
        boolean showUp = measuredHeight1 > 0 && anchorY < 0 && anchorY < popupMaxHeight;
        boolean showDown = anchorY < popupMaxHeight && measuredHeight1 > 0;

        // Example at 3x density, where popupMaxHeight is 390 px: root top at 100, root 600 tall
        // and target 500 tall give 200 > 0. The menu then drops from the target, centered on the
        // root and lowered by half the target's height. With the root top at 500 instead, the next
        // branch applies.
        if (measuredHeight >= targetViewMeasuredHeight && (showUp || showDown)) {
            popupWindow.showAsDropDown(targetView, root.getLeft() + root.getMeasuredWidth() / 2 - measuredWidth / 2, targetViewMeasuredHeight / 2, Gravity.START);
        } else if (anchorY >= popupMaxHeight) {
            // An offset of minus the root height minus the menu height moves the menu from below
            // the root's bottom to just above its top.
            popupWindow.showAsDropDown(root, (root.getMeasuredWidth() - measuredWidth) / 2, -(measuredHeight + measuredHeight2), Gravity.START);
        } else {
            // When neither earlier branch applies, the menu drops just below the root. The top
            // arrow image is shown and the bottom one hidden to match that side.
            contentView.findViewById(R.id.top_img_copy).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.bottom_img_copy).setVisibility(View.GONE);
            popupWindow.showAsDropDown(root, (root.getMeasuredWidth() - measuredWidth) / 2, 0, Gravity.START);
        }

        // 设置背景变化
        if (time_view != null) {
            // The original background is captured before the pressed one is set, so the dismiss
            // listener can put it back.
            final Drawable finalTimeBg = time_view.getBackground();
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    time_view.setBackground(finalTimeBg);
                }
            });

            if (myself) {
                // 自己的消息区分是否私聊
                if (context instanceof PrivateWorkChatActivity) {
                    if (messageBean.getKindId() == 1
                            || messageBean.getKindId() == 15
                            || messageBean.getKindId() == 2) {
                        time_view.setBackground(context.getResources().getDrawable(R.mipmap.private_chat_right_pressed));
                    } else {
                        time_view.setBackground(context.getResources().getDrawable(R.mipmap.chat_right_white_bg_pressed));
                    }
                } else {
                    time_view.setBackground(context.getResources().getDrawable(R.mipmap.chat_right_white_bg_pressed));
                }
            } else {
                time_view.setBackground(context.getResources().getDrawable(R.mipmap.chat_left_white_bg_pressed));
            }
        }
    }

    /**
     * 操作点击处理
     */
    private void onActionClicked(View v, String action, int actionIndex, String copyContent, MessageBean messageBean, Context context) {
        // 根据标签文字判断操作类型
        switch (action) {
            case "复制文字":
                // 复制文字
                if (listener != null) {
                    // Copy sends text built from the message by ValueUtil.convertAtContent, not
                    // copyContent.
                    listener.onWindowCopyClick(ValueUtil.convertAtContent(messageBean), v);
                }
                break;

            case "撤回":
                // 撤回
                if (listener != null) {
                    listener.onWindowWithdrawClick(messageBean, v);
                }
                break;

            case "引用":
                //引用
                if (listener != null) {
                    listener.onWindowQuoteClick(messageBean, v);
                }
                break;

            case "置顶":
            case "取消置顶":
                // 置顶/取消置顶
                if (listener != null) {
                    // isSticky holds the value set by the last getStickLabel call, which is the
                    // one that built this menu's label.
                    listener.onWindowStickClick(messageBean, isSticky, v);
                }
                break;

            case "投诉":
                if (listener != null) {
                    // Report passes the message id turned into a string, along with copyContent.
                    listener.onWindowReportClick(messageBean.getId() + "", copyContent, v);
                }
                break;

            case "查看上下文":
                // 查看上下文
                if (listener != null) {
                    listener.onWindowContextClick(messageBean, v);
                }
                break;
        }
    }

    /**
     * 根据stickList判断置顶是展示置顶还是取消置顶
     */
    public String getStickLabel(List<TopMessageBean> stickList, MessageBean messageBean) {
        if (CollectionUtils.isEmpty(stickList)) {
            isSticky = true;
            return AppContextHolder.getContext().getString(R.string.str_chat_stick);
        }
        for (int i = 0; i < stickList.size(); i++) {
            if (messageBean.getId() == stickList.get(i).getId()) {
                isSticky = false;
                return AppContextHolder.getContext().getString(R.string.str_chat_unstick);
            }
        }
        isSticky = true;
        return AppContextHolder.getContext().getString(R.string.str_chat_stick);
    }

    /**
     * 关闭菜单
     */
    public void dismissMenu() {
        // Checks popupWindow with CollectionUtils.isEmpty before using it, then dismisses only a
        // window that is showing, so repeated calls do nothing.
        if (CollectionUtils.isEmpty(popupWindow)) return;
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 拼接图片地址
     */
    private String joinMediaUrls(List<MediaBean> medias) {
        if (CollectionUtils.isEmpty(medias)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < medias.size(); i++) {
            if (i == medias.size() - 1) {
                stringBuilder.append(medias.get(i).getMediaUrl());
            } else {
                stringBuilder.append(medias.get(i).getMediaUrl());
                stringBuilder.append("#");
            }
        }
        return stringBuilder.toString();
    }
}
