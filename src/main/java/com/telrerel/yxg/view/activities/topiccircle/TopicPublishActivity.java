/*
 * Composes a topic-circle post of text plus up to nine picked images and sends it over the index
 * pusher of PushSocketManager. start() packs the launch extras. initView reads them, restores
 * mention highlighting, registers this activity as a socket owner and registers photo-pick
 * callbacks in ObjectRegistry. Publishing with images compresses them and hands them to
 * QiniuUploadViewModel, whose success callback calls sendTextImageMessage; publishing without
 * images sends the text directly. Both paths rewrite each "@name" into "{id}" from atList, which
 * the text watchers keep in step with the editor. Socket callbacks then close the loading dialog
 * and, on success, the screen.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.registry.ObjectCallback;
import com.telrerel.lib_common.util.registry.ObjectRegistry;
import com.telrerel.lib_common.util.registry.RegistryKey;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.databinding.BasePublishBinding;
import com.telrerel.yxg.callback.QiniuUploadCallback;
import com.telrerel.yxg.callback.ChatMessageCallback;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.db.chatSocket.RoomMemberBean;
import com.telrerel.yxg.chat.message.QiniuUploadViewModel;
import com.telrerel.yxg.module.bean.AtMsgListBean;
import com.telrerel.yxg.module.bean.AtUserBean;
import com.telrerel.yxg.module.bean.AtUserRequest;
import com.telrerel.yxg.module.bean.ChatCheckMessageResponse;
import com.telrerel.yxg.module.bean.ChatLoginResponse;
import com.telrerel.yxg.module.bean.ChatRoomMemberResponse;
import com.telrerel.yxg.module.bean.ChatRoomUserResponse;
import com.telrerel.yxg.module.bean.CheckMessageBean;
import com.telrerel.yxg.module.bean.DelMessageBean;
import com.telrerel.yxg.module.bean.EvaluateMessage;
import com.telrerel.yxg.module.bean.EvaluateMessageSend;
import com.telrerel.yxg.module.bean.HistoryMsgListBean;
import com.telrerel.yxg.module.bean.PushMsgListBean;
import com.telrerel.yxg.module.bean.QiniuTokenResponse;
import com.telrerel.yxg.module.bean.TopMessageInfo;
import com.telrerel.yxg.module.bean.TopMessageSend;
import com.telrerel.yxg.module.bean.UnreadMsgListBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.network.chat.SubscriptionRequest;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.manager.QNManager;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.adapter.topiccircle.PhotoAdapter;
import com.telrerel.yxg.view.dialog.CancelAccountDialog;
import com.telrerel.yxg.view.fragment.topiccircle.SearchUserActivity;
import com.telrerel.yxg.utils.market.GridSpacingItemDecoration;
import com.telrerel.yxg.view.widget.keyboard.AtInputFilter;
import com.telrerel.yxg.view.widget.keyboard.AtSpan;
import com.telrerel.yxg.view.widget.layoutmanager.FullyGridLayoutManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 话题圈发布页
 */

@SensorsDataIgnoreTrackAppViewScreen
public class TopicPublishActivity extends PermissionCheckerActivity<BasePublishBinding> implements TextWatcher, View.OnClickListener, QiniuUploadCallback, ChatMessageCallback {

    /**
     * Created on first use in showTipDialog, reused on later back presses, and dismissed in
     * onPause.
     */
    private CancelAccountDialog cancelDialog;

    /**
     * Uris of the picked images, filled by the camera and album registry callbacks; a non-empty
     * list enables publishing and sends startPublishing down the upload path.
     */
    private List<Uri> selectList = new ArrayList<>();

    /**
     * Extra keys shared by start() and initView; both must use the same constants or the values
     * read back fall to their defaults.
     */
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String APP_CODE = "app_code";
    public static final String ROOM_ID = "room_id";
    public static final String MARK_JIE_PAN = "markJiepan";
    public static final String AT_LIST = "at_list";
    public static final String USER_ID = "user_id";
    public static final String CUSTOMER_CHAT = "CUSTOMER_CHAT";
    /**
     * 0 means no user; in that case onTextChanged leaves room_userid out of the search extras.
     */
    private int userId;
    /**
     * Read with a default of -1 and passed both to keyboardView.setContext and to switchPanel on
     * every touch of the editor.
     */
    private int markJiepan;
    /**
     * Only when true does typing '@' open SearchUserActivity.
     */
    private boolean customerChat;
    private ArrayList<AtUserBean> atList;
    /**
     * Image cap; the album picker gets MAXNUM - selectList.size(), so with 4 images already picked
     * it may return at most 5 more.
     */
    private final int MAXNUM = 9;
    private PhotoAdapter adapter;
    //直播间号
    private String roomCode;
    /**
     * Obtained through ViewModelProvider scoped to this activity, so it follows the activity's
     * ViewModel lifecycle.
     */
    private QiniuUploadViewModel qiNiuModel;

    /**
     * Packs every argument into one Bundle, including the mention list as a parcelable ArrayList,
     * and launches from the given activity.
     */
    public static void start(Activity activity, String title, String roomId, int appCode, int isJiepan, String content, ArrayList<AtUserBean> atList, int userId, boolean customerChat){
        Intent intent = new Intent(activity, TopicPublishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putInt(APP_CODE, appCode);
        bundle.putString(ROOM_ID, roomId);
        bundle.putString(CONTENT, content);
        bundle.putInt(MARK_JIE_PAN, isJiepan);
        bundle.putInt(USER_ID, userId);
        bundle.putBoolean(CUSTOMER_CHAT, customerChat);
        bundle.putParcelableArrayList(AT_LIST, atList);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_circle_publish;
    }

    @Override
    protected void initView(BasePublishBinding bind) {
        // Missing extras fall back to -1 for the panel mark, 0 for app code and user id, and false
        // for customer chat.
        markJiepan = getIntent().getIntExtra(MARK_JIE_PAN, -1);
        int app_code = getIntent().getIntExtra(APP_CODE, 0);
        String content = getIntent().getStringExtra(CONTENT);
        roomCode = getIntent().getStringExtra(ROOM_ID);
        userId = getIntent().getIntExtra(USER_ID, 0);
        atList = getIntent().getParcelableArrayListExtra(AT_LIST);
        customerChat = getIntent().getBooleanExtra(CUSTOMER_CHAT, false);
        // Rebuilds AtSpan highlighting for prefilled text; content must be non-null whenever a
        // non-empty mention list is passed, since indexOf is called on it.
        if(!CollectionUtils.isEmpty(atList)){
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            for (AtUserBean atUserBean:atList) {
                // The trailing space is part of the match. For name "Li" and content "@Li hi @Li
                // ", "@Li " (length 4) is found at 0 and spanned 0..4, then the search resumes at
                // 4 and finds 7, spanned 7..11.
                String clickString = "@" + atUserBean.getName() + " ";
                int start = content.indexOf(clickString);
                while (start != -1) {
                    int end = start + clickString.length();
                    ssb.setSpan(new AtSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = content.indexOf(clickString, end);
                }
            }
            mbind.etContent.setText(ssb);
        }else {
            mbind.etContent.setText(content);
        }
        // Puts the cursor after the prefilled text.
        mbind.etContent.setSelection(mbind.etContent.getText().length());
        mbind.keyboardView.setContext(this, mbind.etContent, markJiepan);
        // Posting defers showing the soft keyboard until the editor's queued message runs, after
        // the current setup pass.
        mbind.etContent.post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(mbind.etContent);
            }
        });
        mbind.tvTitle.setText(getIntent().getStringExtra(TITLE));
        qiNiuModel = new ViewModelProvider(this).get(QiniuUploadViewModel.class);
        // Upload success feeds straight into sending the combined text and image message. Partial
        // failure dismisses the loading dialog and shows a toast.
        qiNiuModel.setResultCallback(new QiniuUploadCallback() {
            @Override
            public void getQiniuUploadResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> list) {
                sendTextImageMessage(list);
            }

            @Override
            public void uploadPartFailedResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> list) {
                LoadingDialog.dismiss();
                ToastUtils.showToast("上传图片失败,请重新上传");
            }
        });
        // The grid must exist before the album callback below runs, because that callback calls
        // adapter.setPhotos; refreshBtn then sets the initial enabled state.
        initRecyclerView();
        initListener();
        refreshBtn();
        // Subscribes this activity as a ChatMessageCallback for roomCode; onDestroy unregisters
        // it.
        PushSocketManager.getInstance().getIndexPusher().registerOwner(this, new SubscriptionRequest(this,roomCode,app_code));
        ObjectRegistry.getInstance().put(RegistryKey.TAKE_PHOTO, new ObjectCallback<Uri>() {
            @Override
            public void executeCallback(Uri value) {
                // Null results from the camera are ignored.
                if(value != null){
                    selectList.add(value);
                    refreshBtn();
                }
            }
        });
        ObjectRegistry.getInstance().put(RegistryKey.MATISSE_MEDIA, new ObjectCallback<List<Uri>>() {
            @Override
            public void executeCallback(List<Uri> value) {
                // New album picks are appended to the existing selection and the adapter gets the
                // whole list again.
                if(value != null){
                    selectList.addAll(value);
                    adapter.setPhotos(selectList);
                    refreshBtn();
                }
            }
        });
    }

    /**
     * 重新把输入框绑定到键盘视图
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mbind.keyboardView.updateInputFocus(mbind.etContent);
    }

    private void initListener() {
        mbind.tvCancel.setOnClickListener(this);
        mbind.llPublish.setOnClickListener(this);
        // Each touch first switches the keyboard panel; returning false lets the EditText still
        // handle the touch, for example to move the cursor.
        mbind.etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mbind.keyboardView.switchPanel(markJiepan);
                return false;
            }
        });
        mbind.etContent.addTextChangedListener(this);
    }

    void initRecyclerView(){
        // Three columns with 2dp spacing between images.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mbind.recyclerView.setLayoutManager(manager);
        mbind.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dpToPx(2.0f), false));
        adapter = new PhotoAdapter(this, new PhotoAdapter.PhotoActionListener() {
            @Override
            public void onPhotoClick(List<Uri> datas, int position) {
                // An empty list gives the viewer nothing to open; otherwise each Uri's path goes
                // to the viewer, which opens at the tapped position.
                if(StringUtils.isEmpty(datas))return;
                String[] images = new String[datas.size()];
                for(int i = 0;i<datas.size();i++){
                    images[i] = datas.get(i).getPath();
                }
                ImageViewActivity.startImageActivity(TopicPublishActivity.this, images, false, position);
            }

            @Override
            public void onAddClick() {
                KeyboardUtils.hideSoftInput3(TopicPublishActivity.this);
                // Hides the keyboard first, then asks for only as many images as remain under
                // MAXNUM.
                startPhotoAlbumPermissions(MAXNUM - selectList.size());
            }

            @Override
            public void onDeleteClick() {
                // Re-evaluates the publish button after an image is removed, since the list may
                // now be empty.
                refreshBtn();
            }
        });
        adapter.setPhotos(selectList);
        adapter.setMaxCount(MAXNUM);
        mbind.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Analytics tracking runs after the switch for every clicked view, matched or not.
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.ll_publish:
                startPublishing();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBackPressed() {
        // Unsent text or any picked image triggers a confirmation; otherwise the keyboard is
        // hidden and the screen closes at once.
        if(!CollectionUtils.isEmpty(mbind.etContent.getText().toString()) || selectList.size() > 0){
            showTipDialog();
        }else{
            KeyboardUtils.hideSoftInput3(this);
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Dismissing here keeps the dialog from staying up while the activity is not in the
        // foreground.
        super.onPause();
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
    }

    private void showTipDialog() {
        if (cancelDialog == null) {
            cancelDialog = new CancelAccountDialog(this, R.style.CancelDialog);
        }
        // Texts and both listeners are set again on every call, so a reused dialog behaves the
        // same as a new one.
        cancelDialog.setTitleText(getResources().getString(R.string.tips));
        cancelDialog.setMessageText(getResources().getString(R.string.str_push_cancel_tip));
        cancelDialog.setYesButton(getResources().getString(R.string.btn_confirm), new CancelAccountDialog.YesClickListener() {
            @Override
            public void onYesOnclick() {
                cancelDialog.dismiss();
                KeyboardUtils.hideSoftInput3(TopicPublishActivity.this);
                finish();
            }
        });
        cancelDialog.setNoButton(getResources().getString(R.string.str_cancel), new CancelAccountDialog.NoClickListener() {
            @Override
            public void onNoClick() {
                cancelDialog.dismiss();
            }
        });
        cancelDialog.show();
        cancelDialog.setNoVisibility(View.VISIBLE);
        cancelDialog.setLineVisibility(View.VISIBLE);
    }

    /**
     * The keyboard is hidden before either path starts.
     */
    private void startPublishing() {
        KeyboardUtils.hideSoftInput3(TopicPublishActivity.this);
        // With images, the text is not read here; sendTextImageMessage reads it after all uploads
        // succeed.
        if(selectList.size() > 0){
            LoadingDialog.show(this);
            compress(selectList, new CompressResultCallback() {
                @Override
                public void onBatchSuccess(List<File> fileList) {
                    qiNiuModel.addFiles(fileList);
                }
            });
        }else{
            // Text-only path: trimmed text that is empty sends nothing and shows no loading
            // dialog.
            String text = mbind.etContent.getText().toString().trim();
            if(!StringUtils.isEmpty(text)){
                LoadingDialog.show(this);
                List<AtUserRequest> userList = new ArrayList<>();
                if(!CollectionUtils.isEmpty(atList)){
                    for (AtUserBean atUserBean:atList) {
                        String nickName = atUserBean.getName();
                        String useKey = "{" + atUserBean.getId() +"}";
                        // String.replace swaps every occurrence, so "@Li hello @Li" with id 7
                        // becomes "{7} hello {7}". A teacher id is copied only when present.
                        text = text.replace( "@" + nickName, useKey);
                        AtUserRequest atUserRequest = new AtUserRequest();
                        if(!CollectionUtils.isEmpty(atUserBean.getTeacherId())){
                            atUserRequest.setTeacherId(atUserBean.getTeacherId());
                        }
                        atUserRequest.setUserId(atUserBean.getId());
                        userList.add(atUserRequest);
                    }
                }
                // The third argument is 1 while the keyboard view's choose option is selected,
                // otherwise 0.
                PushSocketManager.getInstance().getIndexPusher().sendTextMessageFull(this, text,
                        mbind.keyboardView.isChooseSelected() ? 1 : 0, 0, 0,userList);
            }
        }
    }

    @Override
    public void getLocalNewMessagesSuccess(List<MessageBean> localNewMessage, RoomMemberBean memberBean) {

    }

    @Override
    public void onSendMessageSuccessResult(MessageBean messageBean) {
        // Clearing the text and refreshing leaves the button enabled only if images remain; the
        // 500ms delay on the main handler lets the screen stay visible briefly before closing.
        mbind.etContent.setText("");
        refreshBtn();
        LoadingDialog.dismiss();
        AppContextHolder.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },500);

    }

    @Override
    public void onEvaluateMessageResult(EvaluateMessage evaluateMessage) {

    }

    @Override
    public void onEvaluateMessageMessageSuccessResult(EvaluateMessageSend evaluateMessageSend) {

    }

    @Override
    public void onSendTopMessageResult(TopMessageSend topMessageSend, String text) {

    }

    @Override
    public void getTeacherList(ChatRoomUserResponse chatRoomUserResponse) {

    }

    @Override
    public void onNoSpeak(String reason) {

    }

    @Override
    public void onDeleteMessage(DelMessageBean delMessageBean) {

    }

    @Override
    public void onHistoryMsgListResult(HistoryMsgListBean historyMsgListBean) {

    }

    @Override
    public void onAtMsgListResult(AtMsgListBean AtMsgListBean) {

    }

    @Override
    public void onUnreadMsgList(UnreadMsgListBean unreadMsgListBean) {

    }

    @Override
    public void onErrorResult(int code, String... messages) {
        // Closes the loading dialog and re-evaluates the button so the user can try again.
        LoadingDialog.dismiss();
        refreshBtn();
    }

    @Override
    public void onFrequentReminder(String time) {
        LoadingDialog.dismiss();
        refreshBtn();
        // The server-supplied wait is shown as a number of seconds, e.g. "5" produces a message
        // asking to wait 5 seconds.
        ToastUtils.showToast("发送频繁，" + time + "秒后才能继续发言");
    }

    void refreshBtn(){
        // Prefixing "" keeps the expression a String; the button is disabled only when both the
        // text and the image list are empty.
        if((""+mbind.etContent.getText().toString()).length()==0 && selectList.size() == 0){
            mbind.llPublish.setImageResource(R.mipmap.iv_publish_unable);
            mbind.llPublish.setEnabled(false);
        }else{
            mbind.llPublish.setImageResource(R.mipmap.iv_publish_enable);
            mbind.llPublish.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the upload result listener and the socket subscription so neither reports to
        // this destroyed activity.
        super.onDestroy();
        LogUtils.errorWithTag("chatsocket","publishdestroy");
        QNManager.getInstance().removeResultListener();
        PushSocketManager.getInstance().getIndexPusher().unregisterOwner(this);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Same enable rule as refreshBtn, but based on the new text length passed in.
        int length = charSequence.length();
        if (length == 0 && selectList.size() == 0) {
            mbind.llPublish.setImageResource(R.mipmap.iv_publish_unable);
            mbind.llPublish.setEnabled(false);
        } else {
            mbind.llPublish.setImageResource(R.mipmap.iv_publish_enable);
            mbind.llPublish.setEnabled(true);
        }
        // i is the change start and i2 the inserted count, so i + i2 - 1 is the last inserted
        // character. Typing '@' at position 5 gives i=5, i2=1 and checks charAt(5); deletions have
        // i2=0 and never match.
        if(length > 0 && i2 > 0 && i + i2 - 1 >= 0 && charSequence.charAt(i + i2 - 1) == '@'){
            if(!customerChat)return;
            Intent intent = new Intent(this, SearchUserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("room_code", roomCode);
            if(userId != 0){
                bundle.putInt("room_userid", userId);
            }
            // Request code 102 is matched in onActivityResult.
            startActivityForResult(intent.putExtras(bundle), 102);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Walks with an Iterator so users can be removed during the loop; a user stays only while
        // "@name" still appears somewhere in the text.
        if(atList.size() > 0){
            String s1 = s.toString();
            Iterator<AtUserBean> iterator = atList.iterator();
            while(iterator.hasNext()){
                AtUserBean nameRecord = iterator.next();
                if(!s1.contains("@" + nameRecord.getName())){
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Same hand-off as the ViewModel callback set in initView.
     */
    @Override
    public void getQiniuUploadResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> list) {
        sendTextImageMessage(list);
    }

    @Override
    public void uploadPartFailedResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> list) {
        // Unlike the ViewModel's failure callback, this one leaves the loading dialog open.
        ToastUtils.showToast("上传图片失败,请重新上传");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result so the button reflects the current text and images.
        refreshBtn();
        if(requestCode == 102 && resultCode == RESULT_OK){
            // The picked user comes back under "message_info"; a null user is ignored.
            AtUserBean atUserBean = data.getParcelableExtra("message_info");
            if(CollectionUtils.isNull(atUserBean)) return;
            setAtNickName(atUserBean);
        }
    }

    @Override
    public void onReceiveNewMessageResult(MessageBean newMessage) {

    }

    @Override
    public void onReceiveNewVoteMessageResult(VoteMessageResponse.VoteBean newVoteMessage) {

    }

    @Override
    public void onUpdateMessage(CheckMessageBean checkMessageBeans) {

    }

    @Override
    public void onCheckMessage(ChatCheckMessageResponse.DataBean dataBean) {

    }

    @Override
    public void onMsgIdLocationMsgList(PushMsgListBean pushMsgListBean) {

    }

    @Override
    public void inquirePushMsgList(PushMsgListBean pushMsgListBean) {

    }

    @Override
    public void onReceivedTopMessageResult(TopMessageInfo.TopMessageDataBean topMessageDataBean) {

    }

    @Override
    public void onLoginRoomSuccessResult(SubscriptionRequest request, ChatLoginResponse.DataBean dataBean, List<MessageBean> dataList) {

    }

    public void onCallPhone(String callPhone) {

    }

    public void onNoData(RoomMemberBean memberBean) {

    }

    public void onReceiveHistoryMessageResult(List<MessageBean> messageBean) {

    }

    public void getMemberListResult(ChatRoomMemberResponse memberResponse) {

    }

    @Override
    public void savePushSet(boolean isSave) {

    }

    @Override
    public void onSendVoteMessageSuccessResult(VoteMessageResponse.VoteBean voteBean) {

    }


    /**
     * Inserts a picked user in place of the '@' just typed, so the cursor is assumed to sit after
     * that character.
     */
    private void setAtNickName(AtUserBean content) {
        if(CollectionUtils.isNull(content)) return;
        atList.add(content);
        String clickString = "@" + content.getName() + " ";
        Editable editable = mbind.etContent.getText();
        int index = mbind.etContent.getSelectionStart();
        SpannableStringBuilder ssb = new SpannableStringBuilder(clickString);
        // Searching the string for itself always yields 0, so the span covers the whole "@name "
        // and the input filter is always installed.
        int start = clickString.indexOf(clickString);
        if (start != -1) {
            int end = start + clickString.length();
            ssb.setSpan(new AtSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mbind.etContent.setFilters(new InputFilter[]{new AtInputFilter()});
        }
        // Replaces the single character before the cursor. For "hi @" with the cursor at 4 and
        // name "Li", range 3..4 becomes "@Li ", giving "hi @Li " with the cursor set to 3 + 4 = 7.
        editable.replace(index - 1, index, ssb);
        mbind.etContent.setText(editable);
        mbind.etContent.setSelection(index - 1 + ssb.length());
    }

    private void sendTextImageMessage(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> qiNiuUrls) {
        // Reads the text untrimmed, unlike the text-only path in startPublishing.
        String text = mbind.etContent.getText().toString();

        List<AtUserRequest> userList = new ArrayList<>();
        if(!CollectionUtils.isEmpty(atList)){
            for (AtUserBean atUserBean:atList) {
                String nickName = atUserBean.getName();
                String useKey = "{" + atUserBean.getId() +"}";
                text = text.replace( "@" + nickName, useKey);
                AtUserRequest atUserRequest = new AtUserRequest();
                if(!CollectionUtils.isEmpty(atUserBean.getTeacherId())){
                    atUserRequest.setTeacherId(atUserBean.getTeacherId());
                }
                atUserRequest.setUserId(atUserBean.getId());
                userList.add(atUserRequest);
            }
        }

        // Sends the rewritten text, the upload results, the choose flag (1 or 0) and the mention
        // list in one message.
        PushSocketManager.getInstance().getIndexPusher().sendImagesMessage(this,text,qiNiuUrls,mbind.keyboardView.isChooseSelected() ? 1 : 0,userList);
    }

}
