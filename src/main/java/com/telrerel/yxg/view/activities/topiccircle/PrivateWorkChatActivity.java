/*
 * Shows the full-screen private work chat. On setup it closes any open ChatDialogActivity, reads
 * the peer identifiers, room code, app code, inbox id, target message id and unread-divider flag
 * from the intent, and hosts one PrivateWorkChatFragment in the frameLayout container. The static
 * start helpers fill different subsets of those extras, and some set SINGLE_TOP. With SINGLE_TOP,
 * a repeat launch reaches onNewIntent, which forwards a message id to the existing fragment. Back
 * presses go to the fragment whenever one is attached.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.databinding.PrivateWorkChatBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleChatAdapter;
import com.telrerel.yxg.view.fragment.topiccircle.PrivateWorkChatFragment;
import com.telrerel.yxg.chat.message.QiniuUploadViewModel;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.List;

@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class PrivateWorkChatActivity extends PermissionCheckerActivity<PrivateWorkChatBinding> {
    public static final String InBoxId = "inboxId";
    public static final String RoomId = "roomId";
    public static final String AppCode = "appCode";
    public static final String OpenId = "toOpenId";
    public static final String QyUserId = "toQyUserId";
    public static final String ZiYuanId = "toZiYuanId";
    private static final String NEED_BUY = "9000";
    public static final int CONTINUE_UPLOAD = 0;

    private GeneralDetailsController generalDetailsModel;
    private QiniuUploadViewModel qiNiuModel;
    private TopicCircleChatAdapter touGuChatAdapter;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private int kindId;
    private String toZiYuanId;
    private View mView;
    private LinearLayoutManager layoutManager;
    public String roomCode;
    private int inboxId;

    private PrivateWorkChatFragment privateWorkChatFragment;//私信fragment
    List<Uri> selectList = new ArrayList();

    /**
     * Public flag that is set only when the app code is 10.
     */
    public boolean isKf = false;
    /**
     * -1 means no target message. initData and onNewIntent both use it as the default when
     * "ROOM_MSGID" is absent.
     */
    private int msgId = -1;
    private boolean showUnRead;

    @Override
    protected void initView(PrivateWorkChatBinding mBind) {
        initData();
    }

    private void initData() {
        // Runs before the intent is read, so the popup form of the chat does not stay underneath
        // this full screen.
        ActivityStack.finishActivity(ChatDialogActivity.class);//关闭聊天弹窗
        msgId = getIntent().getIntExtra("ROOM_MSGID", -1);
        // 是否展示未读消息分割线
        showUnRead = getIntent().getBooleanExtra("show_unread", false);
        String toQyUserId = getIntent().getStringExtra(QyUserId);
        String toOpenId = getIntent().getStringExtra(OpenId);
        toZiYuanId = getIntent().getStringExtra(ZiYuanId);
        roomCode = getIntent().getStringExtra(RoomId);
        // A missing app code defaults to 63. Only 10 sets isKf.
        int appcode = getIntent().getIntExtra(AppCode, 63);
        if (appcode == 10) {
            isKf = true;
        }
        // When no inbox id was passed, getIntExtra returns the -1 default.
        inboxId = getIntent().getIntExtra(InBoxId, -1);
        fragmentManager = getSupportFragmentManager();
        // A fragment already in the container is reused first. A recreated activity therefore
        // keeps the restored fragment instead of adding a second one on top.
        if (privateWorkChatFragment == null)
            privateWorkChatFragment = (PrivateWorkChatFragment) fragmentManager.findFragmentById(R.id.frameLayout);
        if (privateWorkChatFragment == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            // Passes true where the dialog passes false. msgId and showUnRead come straight from
            // the intent.
            privateWorkChatFragment = PrivateWorkChatFragment.getInstance(toQyUserId, toOpenId, toZiYuanId, roomCode, appcode, inboxId,true,msgId,showUnRead);
            fragmentTransaction.add(R.id.frameLayout, privateWorkChatFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    // 再次打开时定位到指定消息
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // roomCode is overwritten on every new intent, even one that carries no message id.
        roomCode = intent.getStringExtra(RoomId);
        msgId = intent.getIntExtra("ROOM_MSGID", -1);
        // Forwards only when a fragment exists and a real message id was given. A -1 leaves the
        // current position unchanged.
        if (null != privateWorkChatFragment && msgId != -1) {
            privateWorkChatFragment.newMsgIdIntent(roomCode, null, msgId);
        }
    }

    /**
     * Launches without SINGLE_TOP, so the message id reaches a new instance through initData. No
     * inbox id is passed, so it reads as -1.
     */
    public static void startPrivateWorkChat(Activity context, String roomCode, int appcode, int msgId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PrivateWorkChatActivity.class);
        Bundle bundleData = new Bundle();
        bundleData.putString(RoomId, roomCode);
        bundleData.putInt(AppCode, appcode);
        bundleData.putInt("ROOM_MSGID", msgId);
        context.startActivity(intent.putExtras(bundleData));
    }

    /**
     * Does nothing when both the Qy user id and the open id are empty; one of them is enough to
     * launch. SINGLE_TOP routes a repeat launch to onNewIntent.
     */
    public static void startPrivateWorkChat(Activity context, String toQyUserId, String toOpenId, String toZiYuanId, int appcode) {
        if (context == null || (StringUtils.isEmpty(toQyUserId) && StringUtils.isEmpty(toOpenId))) {
            return;
        }
        Intent intent = new Intent(context, PrivateWorkChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundleData = new Bundle();
        bundleData.putString(QyUserId, toQyUserId);
        bundleData.putString(OpenId, toOpenId);
        bundleData.putString(ZiYuanId, toZiYuanId);
        bundleData.putInt(AppCode, appcode);
        context.startActivity(intent.putExtras(bundleData));
    }

    /**
     * Sends the same extras as startStandPrivate but adds SINGLE_TOP. If this activity is already
     * on top, the intent goes to onNewIntent, which acts only on a message id, and this intent
     * carries none.
     */
    public static void startPrivateWorkChat(Activity context, int inboxId, String roomCode, int appcode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PrivateWorkChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundleData = new Bundle();
        bundleData.putInt(InBoxId, inboxId);
        bundleData.putString(RoomId, roomCode);
        bundleData.putInt(AppCode, appcode);
        context.startActivity(intent.putExtras(bundleData));
    }

    /**
     * Sets no flags, so every call starts a new instance.
     */
    public static void startStandPrivate(Activity context, int inboxId, String roomCode, int appcode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PrivateWorkChatActivity.class);
        Bundle bundleData = new Bundle();
        bundleData.putInt(InBoxId, inboxId);
        bundleData.putString(RoomId, roomCode);
        bundleData.putInt(AppCode, appcode);
        context.startActivity(intent.putExtras(bundleData));
    }

    /**
     * Adds the show_unread extra, which initData passes on to the fragment. With no message id
     * passed, msgId reads as -1.
     */
    public static void startPrivateWorkChatShowUnread(Activity context, int inboxId, String roomCode, int appcode, boolean showUnRead) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PrivateWorkChatActivity.class);
        Bundle bundleData = new Bundle();
        bundleData.putInt(InBoxId, inboxId);
        bundleData.putString(RoomId, roomCode);
        bundleData.putInt(AppCode, appcode);
        bundleData.putBoolean("show_unread", showUnRead);
        context.startActivity(intent.putExtras(bundleData));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_work_chat;
    }

    /**
     * 返回事件
     */
    @Override
    public void onBackPressed() {
        // With no fragment, the default back behaviour applies.
        if (privateWorkChatFragment != null) {
            privateWorkChatFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
