/*
 * Shows a chat as a dialog whose content area is 70% of the real screen height. When the app code
 * is 31 it hosts a private work chat fragment; otherwise it hosts a topic circle fragment. Callers
 * launch it through start, which stores box id, room id, app code and the optional title and trace
 * id under snake-case keys that initData reads back. The expand button passes the same identifiers
 * to the full-screen PrivateWorkChatActivity or TopicCircleActivity and then runs back handling.
 * Back, close and taps outside the dialog all go to the hosted fragment's own onBackPressed rather
 * than the superclass.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.databinding.ChatDialogBinding;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.YxgInfo;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.view.fragment.topiccircle.PrivateWorkChatFragment;
import com.telrerel.yxg.view.fragment.topiccircle.TopicCircleFragment;

public class ChatDialogActivity extends PermissionCheckerActivity<ChatDialogBinding> {
    public static final String InBoxId = "roomId";
    public static final String RoomId = "roomId";
    public static final String AppCode = "appCode";
    public static final String OpenId = "toOpenId";
    public static final String QyUserId = "toQyUserId";
    public static final String ZiYuanId = "toZiYuanId";
    private static final String NEED_BUY = "9000";

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private int appcode;
    private int inboxId;
    private String roomCode;
    private PrivateWorkChatFragment privateWorkChatFragment;
    private TopicCircleFragment topicCircleFragment;
    private String toQyUserId;
    private String toOpenId;
    private String toZiYuanId;
    /**
     * Set once in initData from the app code. It decides which fragment is created and which
     * full-screen activity the expand button opens.
     */
    private boolean isPrivateChat = false;
    private String titleName;
    /**
     * Starts as the trace id passed in. Each expand in topic mode replaces it with the top
     * message's trace id.
     */
    private String messageTraceId;

    /**
     * Returns silently on a null context. The bean, title and trace id are added only when
     * present, so an absent title or trace id reads back as null in initData.
     */
    public static void start(Context context, int inboxId, String roomCode, int appCode, YxgInfo yxgBean, String titleName, String messageTraceId) {
        if (context == null) return;
        Intent intent = new Intent(context, ChatDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("box_id", inboxId);
        bundle.putString("room_id", roomCode);
        bundle.putInt("app_code", appCode);
        if (yxgBean != null) {
            bundle.putSerializable("xg_bean", yxgBean);
        }
        if (!StringUtils2.isEmpty(titleName)) {
            bundle.putString("title_name", titleName);
        }
        if (!StringUtils2.isEmpty(messageTraceId)) {
            bundle.putString("ROOM_TRACEID", messageTraceId);
        }

        context.startActivity(intent.putExtras(bundle));
    }


    @Override
    protected void initView(ChatDialogBinding mBind) {
        ViewGroup.LayoutParams layoutParams = mbind.dialogLayout.getLayoutParams();
        // The multiply runs before the integer divide. For example, a real height of 2000 px gives
        // 2000 * 7 / 10 = 1400 px.
        layoutParams.height = ScreenUtils.getRealHeight() * 7 / 10;
        mbind.dialogLayout.setLayoutParams(layoutParams);
        // Fields and the hosted fragment are set up first. The listeners read those fields only
        // when clicked.
        initData();
        initListener();
    }

    private void initData() {
        // These keys match the ones start writes. A missing int falls back to 0 and a missing
        // string to null.
        appcode = getIntent().getIntExtra("app_code", 0);
        roomCode = getIntent().getStringExtra("room_id");
        titleName = getIntent().getStringExtra("title_name");
        inboxId = getIntent().getIntExtra("box_id", 0);
        // The peer identifiers use the public constant keys, which start does not write, so they
        // stay null unless the launching intent adds them.
        toQyUserId = getIntent().getStringExtra(QyUserId);
        toOpenId = getIntent().getStringExtra(OpenId);
        toZiYuanId = getIntent().getStringExtra(ZiYuanId);
        messageTraceId = getIntent().getStringExtra("ROOM_TRACEID");

        mbind.titleText.setText(titleName);
        // App code 31 selects the private work chat. Any other value, including the default 0,
        // selects the topic circle.
        isPrivateChat = appcode == 31;
        // 跳转进来的类型
        int appcode = getIntent().getIntExtra(AppCode, 63);
        int roomId = getIntent().getIntExtra(RoomId, -1);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        if (isPrivateChat) {
            // this.appcode is the field filled from "app_code". The trailing false, -1 and false
            // arguments are fixed for the dialog.
            privateWorkChatFragment = PrivateWorkChatFragment.getInstance(toQyUserId, toOpenId, toZiYuanId, roomCode, this.appcode, inboxId,false,-1,false);
            fragmentTransaction.add(R.id.lyContent, privateWorkChatFragment);
        } else {
            topicCircleFragment = TopicCircleFragment.getInstance(this.appcode, roomCode, titleName,null,false,messageTraceId,-1,false);
            fragmentTransaction.add(R.id.lyContent, topicCircleFragment);
        }
        // commitAllowingStateLoss lets the add run even after state has been saved. The cost is
        // that the transaction may be lost if state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    private void initListener() {
        mbind.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mbind.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identifiers are forwarded unchanged. In topic mode the trace id is refreshed
                // first, so the full screen receives the current top message's id.
                if (isPrivateChat) {
                    jumpPrivateChat(ChatDialogActivity.this, toQyUserId, toOpenId, toZiYuanId, appcode, inboxId, roomCode);
                } else {
                    messageTraceId = getTopMessageTraId();
                    jumpTopicChat(ChatDialogActivity.this, inboxId, roomCode, appcode, titleName, messageTraceId);
                }
                // Back handling runs after the full-screen activity is launched, so the dialog's
                // fragment gets its back event once the hand-off is done.
                onBackPressed();
            }
        });

        mbind.outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    //获取置顶消息的traceId
    private String getTopMessageTraId() {
        // Falls back to the trace id received at launch when there is no topic fragment or the
        // fragment reports no top message.
        if (topicCircleFragment == null)
            return messageTraceId;

        MessageBean topMessage = topicCircleFragment.getTopMessage();
        if (!CollectionUtils.isEmpty(topMessage)){
            return topMessage.getTraceId();
        }
        return messageTraceId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Both fragments are checked, but initData creates only one of them, so only that one
        // receives the event. super.onBackPressed is not called, so any closing is left to the
        // fragment's handler.
        if (privateWorkChatFragment != null) {
            privateWorkChatFragment.onBackPressed();
        }
        if (topicCircleFragment != null) {
            topicCircleFragment.onBackPressed();
        }
    }

    /**
     * Marks the tracker source as the in-app popup, then launches the full-screen private chat
     * with SINGLE_TOP. If that activity is already on top, it gets onNewIntent instead of a new
     * copy. The inbox id goes under PrivateWorkChatActivity.InBoxId, which is the key that
     * activity reads, and the bottom slide-in animation is applied.
     */
    public void jumpPrivateChat(Activity context, String toQyUserId, String toOpenId, String toZiYuanId, int appcode, int inboxId, String roomCode) {
        BaseTracker.sourcePage = "应用内弹窗";
        BaseTracker.sourceEntrance = "应用内弹窗";
        Intent intent = new Intent(context, PrivateWorkChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundleData = new Bundle();
        bundleData.putString(QyUserId, toQyUserId);
        bundleData.putString(OpenId, toOpenId);
        bundleData.putString(ZiYuanId, toZiYuanId);
        bundleData.putInt(AppCode, appcode);
        bundleData.putInt(PrivateWorkChatActivity.InBoxId, inboxId);
        bundleData.putString(RoomId, roomCode);
        bundleData.putInt(AppCode, appcode);
        context.startActivity(intent.putExtras(bundleData));
        overridePendingTransition(R.anim.in_bottom, 0);
    }

    /**
     * Uses the same snake-case keys as start, so TopicCircleActivity receives the dialog's launch
     * data. Title and trace id are added only when present, and the tracker source is set to the
     * in-app popup first.
     */
    public void jumpTopicChat(Context context, int inboxId, String roomCode, int appcode, String titleName, String messageTraceId) {
        BaseTracker.sourcePage = "应用内弹窗";
        BaseTracker.sourceEntrance = "应用内弹窗";
        Intent intent = new Intent(context, TopicCircleActivity.class);
        Bundle bundleData = new Bundle();
        bundleData.putInt("box_id", inboxId);
        bundleData.putString("room_id", roomCode);
        bundleData.putInt("app_code", appcode);
        if (!StringUtils2.isEmpty(titleName)) {
            bundleData.putString("title_name", titleName);
        }
        if (!CollectionUtils.isEmpty(messageTraceId)) {
            bundleData.putString("ROOM_TRACEID", messageTraceId);
        }
        context.startActivity(intent.putExtras(bundleData));
        overridePendingTransition(R.anim.in_bottom, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_chat_dialog;
    }
}
