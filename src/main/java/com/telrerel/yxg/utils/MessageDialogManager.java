/*
 * Shows a short-lived in-app tip dialog for incoming inbox messages, at most one per room code
 * within a five-second window. handleMessage filters each message by login, app code, screen state
 * and whether the user is already in that room. It then records each shown dialog with its time in
 * a Hashtable keyed by room code. The dialog's dismiss listener removes that entry, and
 * clearMessageDialog dismisses and drops every entry.
 */
package com.telrerel.yxg.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;

import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.module.bean.MessageTipsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.topiccircle.ChatDialogActivity;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.view.dialog.InboxMessageTipDialog;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class MessageDialogManager {

    private Hashtable<String, MessageTipsBean> messageDialogHashMap;
    /**
     * Minimum gap in milliseconds between dialogs for the same room. A dialog shown at 0 blocks
     * another at 3000 while its entry remains. A message at 6000 shows a new dialog and replaces
     * the entry.
     */
    public static int showMessageDialogTime = 5 * 1000;

    private MessageDialogManager() {
        messageDialogHashMap = new Hashtable<>();
    }

    /**
     * The holder class creates the singleton lazily, on the first getInstance call, through JVM
     * class initialization.
     */
    static class Holder {
        public static final MessageDialogManager INSTANCE = new MessageDialogManager();
    }

    public static MessageDialogManager getInstance() {
        return MessageDialogManager.Holder.INSTANCE;
    }

    public void handleMessage(InboxMessageBean inboxMessageBean) {
        // Any exception while filtering or showing drops the message silently.
        try {
            if (CollectionUtils.isEmpty(inboxMessageBean)) return;
            final UserConfig userConfig = UserConfig.getInstance();
            if (!userConfig.isLoggedIn()) return;
            // Only app codes 30 and 31 can produce a dialog, and code 31 is skipped further below
            // when isLoginFlag is set.
            if (!(inboxMessageBean.getAppCode() == 30 || inboxMessageBean.getAppCode() == 31)) return;
            Activity top_activity = ActivityStack.getTopActivity();
            if (!isNeedShowMessageDialog() || contextUnUsable(top_activity)) return;
            String roomCode = inboxMessageBean.getBoxCode();
            if (CollectionUtils.isEmpty(roomCode)) return;

            // No tip is shown when the top screen already shows this room's chat.
            if (top_activity instanceof TopicCircleActivity && ((TopicCircleActivity) top_activity).roomCode.equals(roomCode)) return;
            if (top_activity instanceof PrivateWorkChatActivity && ((PrivateWorkChatActivity) top_activity).roomCode.equals(roomCode))
                return;

            if (userConfig.isLoginFlag()) {
                if (inboxMessageBean.getAppCode() == 31) return;
            }
            MessageTipsBean messageTipsBean = messageDialogHashMap.get(roomCode);
            // A dialog is shown when the room has no entry or its last dialog is older than
            // showMessageDialogTime. Once a dialog is dismissed, its entry is gone, so the next
            // message for that room shows at once.
            if (messageTipsBean == null || System.currentTimeMillis() - messageTipsBean.time > showMessageDialogTime) {

                InboxMessageTipDialog messageDialog = new InboxMessageTipDialog(top_activity, R.style.MessageDialog);
                messageDialog.show();
                messageDialog.bindMessage(inboxMessageBean);

                MessageTipsBean messageTipsBean1 = new MessageTipsBean();
                messageTipsBean1.time = System.currentTimeMillis();
                messageTipsBean1.messageDialog = messageDialog;
                messageDialogHashMap.put(roomCode, messageTipsBean1);

                messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (messageDialogHashMap != null) {
                            messageDialogHashMap.remove(roomCode);
                        }
                    }
                });
            }

        } catch (Exception e) {
        }
    }

    public void clearMessageDialog() {
        try {
            Iterator<Map.Entry<String, MessageTipsBean>> iterator = messageDialogHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, MessageTipsBean> entry = iterator.next();
                MessageTipsBean messageTipsBean = entry.getValue();
                if (messageTipsBean.messageDialog != null && messageTipsBean.messageDialog.isShowing()) {
                    messageTipsBean.messageDialog.dismiss();
                }
                // removing through the iterator keeps the iteration valid
                iterator.remove();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns false when there is no top activity, when the top activity is the chat dialog
     * screen, when tips are switched off in AppConfigStore, or when the screen is in landscape.
     */
    public boolean isNeedShowMessageDialog() {
        Activity topActivity = ActivityStack.getTopActivity();
        return topActivity != null && !(topActivity instanceof ChatDialogActivity) && AppConfigStore.isMessageDialogTips() && !isLandscapeMode();
    }

    public boolean isLandscapeMode() {
        Activity topActivity = ActivityStack.getTopActivity();
        // No activity counts as landscape, so callers treat that case as unable to show a dialog.
        if (topActivity == null) return true;
        int ori = topActivity.getResources().getConfiguration().orientation;
        return ori == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * An activity that is null, finishing or destroyed cannot host the dialog.
     */
    public boolean contextUnUsable(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }
}
