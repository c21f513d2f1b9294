/*
 * Opens a topic or circle room page that hosts a single TopicCircleFragment in R.id.frameLayout.
 * The static launchers pack the room code, the title and optional extras (trace id, message id,
 * serialized YxgInfo, unread flag) into the intent. initData reads these back, closes any
 * ChatDialogActivity, and adds or reuses the fragment. Later intents are passed to that same
 * fragment through onNewIntent, and back presses are handed to the fragment as well.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.databinding.TopicCircleBaseBinding;
import com.telrerel.yxg.chat.message.ChatMessageViewModel;
import com.telrerel.yxg.module.bean.YxgInfo;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.fragment.topiccircle.TopicCircleFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class TopicCircleActivity extends PermissionCheckerActivity<TopicCircleBaseBinding> {
    private static final int DANMU_DELAY = 180000;
    private static final String TAG = "TopicCircleActivity";
    /**
     * Filled from the "app_code" extra, which every launcher sets from circleOrTopicOrder. The
     * launchers' appCode argument is stored under "box_id" instead, and this class does not read
     * that key.
     */
    private int appCode;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    public String roomCode;
    private YxgInfo xgBean;

    private static String isFirstOpen = "IS_FIRST_OPEN";

    private TopicCircleFragment topicCircleFragment;

    private String titleName;
    private String messageTraceId;
    /**
     * -1 means no target message. It is the default used when "ROOM_MSGID" is absent, in both
     * initData and onNewIntent.
     */
    private int msgId = -1;
    private boolean showUnreadBtn;//展示未读按钮
    private ChatMessageViewModel topicCircleModel;

    /**
     * @param roomCode           房间号
     * @param titleName          标题
     */
    public static void start(Context context, int appCode, String roomCode, int circleOrTopicOrder, String titleName) {
        // Delegates with a null YxgInfo, so no "xg_bean" extra is written and the activity later
        // reads xgBean as null.
        start(context, appCode, roomCode, circleOrTopicOrder, null, titleName);
    }

    /**
     * @param roomCode           房间号
     * @param titleName          标题
     */
    public static void start(Context context, int appCode, String roomCode, int circleOrTopicOrder, YxgInfo xgBean, String titleName) {
        // A null context makes this launcher, like the others below, return without starting
        // anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TopicCircleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("box_id", appCode);
        bundle.putString("room_id", roomCode);
        bundle.putInt("app_code", circleOrTopicOrder);
        if (xgBean != null) {
            bundle.putSerializable("xg_bean", xgBean);
        }
        // The title is only stored when non-empty, so an empty title reaches initData as null.
        if (!StringUtils2.isEmpty(titleName)) {
            bundle.putString("title_name", titleName);
        }
        context.startActivity(intent.putExtras(bundle));
    }

    public static void startActivity(Context context, int appCode, String roomCode, int circleOrTopicOrder, String titleName, String messageTraceId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TopicCircleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("box_id", appCode);
        bundle.putString("room_id", roomCode);
        bundle.putInt("app_code", circleOrTopicOrder);
        if (!StringUtils2.isEmpty(titleName)) {
            bundle.putString("title_name", titleName);
        }

        // With "ROOM_TRACEID" set, onNewIntent calls newTraceIdIntent rather than newMsgIdIntent.
        if (!StringUtils2.isEmpty(messageTraceId)) {
            bundle.putString("ROOM_TRACEID", messageTraceId);
        }
        context.startActivity(intent.putExtras(bundle));
    }

    /**
     * 搜索来源跳转的内容页面
     */
    public static void startSearchContentActivity(Context context, String roomCode, int circleOrTopicOrder, String titleName, YxgInfo xgBean, int msgId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TopicCircleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("room_id", roomCode);
        bundle.putInt("app_code", circleOrTopicOrder);
        if (!StringUtils2.isEmpty(titleName)) {
            bundle.putString("title_name", titleName);
        }
        if (!CollectionUtils.isEmpty(msgId)) {
            // When this extra is not written, the activity reads msgId with its default of -1.
            bundle.putInt("ROOM_MSGID", msgId);
        }
        if (xgBean != null) {
            bundle.putSerializable("xg_bean", xgBean);
        }
        context.startActivity(intent.putExtras(bundle));
    }


    /**
     * 打开该页面后展示未读按钮等
     */
    public static void startActivityShowUnreadBtn(Context context, String roomCode, int circleOrTopicOrder, String titleName, YxgInfo xgBean, boolean showUnreadBtn) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TopicCircleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("room_id", roomCode);
        bundle.putInt("app_code", circleOrTopicOrder);
        if (!StringUtils2.isEmpty(titleName)) {
            bundle.putString("title_name", titleName);
        }
        if (xgBean != null) {
            bundle.putSerializable("xg_bean", xgBean);
        }
        // Unlike the other optional extras, this flag is always written. initData reads it with a
        // default of false.
        bundle.putBoolean("show_unread", showUnreadBtn);
        context.startActivity(intent.putExtras(bundle));
    }

    @Override
    protected void initView(TopicCircleBaseBinding binding) {
        initData();
    }

    private void initData() {
        // Closes any ChatDialogActivity tracked by ActivityStack before this page sets itself up.
        ActivityStack.finishActivity(ChatDialogActivity.class);
        // 30 is used when the launching intent carries no "app_code" extra.
        appCode = getIntent().getIntExtra("app_code", 30);
        roomCode = getIntent().getStringExtra("room_id");
        titleName = getIntent().getStringExtra("title_name");
        messageTraceId = getIntent().getStringExtra("ROOM_TRACEID");
        msgId = getIntent().getIntExtra("ROOM_MSGID", -1);
        showUnreadBtn = getIntent().getBooleanExtra("show_unread", false);
        setTitle(titleName);
        // Cast back from the serializable extra. It stays null when the launcher passed no
        // YxgInfo.
        xgBean = (YxgInfo) getIntent().getSerializableExtra("xg_bean");

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // The field is null on a new activity instance. After the activity is recreated, this
        // lookup picks up the fragment already restored into R.id.frameLayout, so a second copy is
        // not created.
        if (topicCircleFragment == null && fragmentManager.findFragmentById(R.id.frameLayout) instanceof TopicCircleFragment) {
            topicCircleFragment = (TopicCircleFragment) fragmentManager.findFragmentById(R.id.frameLayout);
        }
        if (topicCircleFragment == null) {
            topicCircleFragment = TopicCircleFragment.getInstance(appCode, roomCode, titleName, xgBean, true,
                    messageTraceId, msgId, showUnreadBtn);
        }
        // An add runs only when the fragment is not already attached, so a fragment restored by
        // the fragment manager is reused.
        if (!topicCircleFragment.isAdded()) {
            fragmentTransaction.add(R.id.frameLayout, topicCircleFragment);
        }
        // Unlike commit(), this does not throw if the activity's state has already been saved. In
        // that case the add can be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true).statusBarColor(R.color.white).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_circle_detail;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the room, title, trace id and message id are re-read here. appCode, xgBean and
        // showUnreadBtn keep the values taken from the first intent.
        roomCode = intent.getStringExtra("room_id");
        titleName = intent.getStringExtra("title_name");
        messageTraceId = intent.getStringExtra("ROOM_TRACEID");
        msgId = intent.getIntExtra("ROOM_MSGID", -1);
        // A trace id takes priority. msgId is re-read from the new intent. If neither is set, the
        // fragment is not told about the new intent.
        if (topicCircleFragment != null && !CollectionUtils.isEmpty(messageTraceId)) {
            topicCircleFragment.newTraceIdIntent(roomCode, titleName, messageTraceId);
        } else if (topicCircleFragment != null && msgId != -1) {
            topicCircleFragment.newMsgIdIntent(roomCode, titleName, msgId);
        }

        Log.d("测试推送", "onNewIntent "
                + " roomCode:" + roomCode
                + " titleName:" + titleName
                + " messageTraceId:" + messageTraceId);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so whether and how the page closes is left to the fragment's
        // onBackPressed.
        if (topicCircleFragment != null) {
            topicCircleFragment.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
