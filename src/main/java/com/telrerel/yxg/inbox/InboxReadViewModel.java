/*
 * Reports inbox items as read by posting an InboxReadForm, then refreshes the stored badge
 * counters from the server's reply. Each mark method fills a different subset of form fields and
 * passes the form to sendReadForm, which posts it to the read endpoint. On success, updateBadges
 * writes the new counts into the login session held by the UserConfig singleton. It then announces
 * the change on a LiveBus channel.
 */
package com.telrerel.yxg.inbox;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.HomeEliteBean;
import com.telrerel.yxg.module.bean.InboxBean;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.module.bean.InboxReadRespBean;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.form.InboxReadForm;
import com.telrerel.yxg.user.UserConfig;

public class InboxReadViewModel extends ViewModel {

    /**
     * 消息
     *
     * @param messageBean 消息信息
     */
    public void markMessageRead(InboxMessageBean messageBean) {
        // Returns without a request when no user is stored; messageBean itself must be non-null.
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        InboxReadForm form = new InboxReadForm();
        form.setInboxId(messageBean.getInboxId());
        // Adds the message id as lastMessageId; markInboxRead builds the same form without it.
        form.setLastMessageId(messageBean.getMsgId());
        sendReadForm(form);
    }

    /**
     * 只按 inboxId 标记已读
     */
    public void markInboxRead(InboxMessageBean messageBean) {
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        InboxReadForm form = new InboxReadForm();
        form.setInboxId(messageBean.getInboxId());
        sendReadForm(form);
    }

    /**
     * 精选条目标记已读
     */
    public void markEliteRead(HomeEliteBean bean) {
        // Builds the form from the elite item's category key and feed id with lastCursorId 0, and
        // sends it without checking for a stored user.
        InboxReadForm form = new InboxReadForm();
        form.setBoxCode(bean.getCategory_key());
        form.setTraceId(bean.getFeed_id());
        form.setLastCursorId(0L);
        sendReadForm(form);
    }

    public void markBoxRead(String boxCode) {
        InboxReadForm form = new InboxReadForm();
        form.setBoxCode(boxCode);
        form.setLastCursorId(0L);
        sendReadForm(form);
    }

    public void markInboxBeanRead(InboxBean inboxBean) {
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        if (inboxBean == null) {
            return;
        }
        InboxReadForm form = new InboxReadForm();
        // Each id field is copied only when non-empty, so blank values leave that form field
        // unset.
        if (!StringUtils.isEmpty(inboxBean.getInboxId())) {
            form.setInboxId(inboxBean.getInboxId());
        }
        if (!StringUtils.isEmpty(inboxBean.getBoxCode())) {
            form.setBoxCode(inboxBean.getBoxCode());
        }
        if (!StringUtils.isEmpty(inboxBean.getTraceId())) {
            form.setTraceId(inboxBean.getTraceId());
        }
        form.setLastCursorId(0L);
        sendReadForm(form);
    }

    /**
     * Public so callers can post a prebuilt form; no lifecycle or error handler is attached, so
     * only a successful reply has any effect.
     */
    public void sendReadForm(InboxReadForm form) {
        LogUtils.log("push", "红点发送");
        HttpRequest.builder()
                .url("/api/v2/uc/inbox/read")
                .body(form)
                .build()
                .post()
                .execute(new SuccessCallback<Result<InboxReadRespBean>>() {
                    @Override
                    public void success(Result<InboxReadRespBean> resultBean) {
                        updateBadges(resultBean.getData());
                    }
                });
    }

    private void updateBadges(InboxReadRespBean respBean) {
        if (respBean == null) {
            return;
        }
        if (UserConfig.getInstance().isLoggedIn()) {
            LoginSessionBean sessionBean = UserConfig.getInstance().getLoginSession();
            // badge and badgeLearn are always overwritten, while badgeDiscovery and badgeHome keep
            // their previous values when the reply leaves them empty.
            sessionBean.setBadge(respBean.getBadge());
            if (!StringUtils.isEmpty(respBean.getBadgeDiscovery())) {
                sessionBean.setBadgeDiscovery(respBean.getBadgeDiscovery());
            }
            if (!StringUtils.isEmpty(respBean.getBadgeHome())) {
                sessionBean.setBadgeHome(respBean.getBadgeHome());
            }
            sessionBean.setBadgeLearn(respBean.getBadgeLearn());
            // Writes the edited session back so the new counts are stored, then posts a value on
            // the message_event_yd channel for observers.
            UserConfig.getInstance().setLoginSession(sessionBean);
            LiveBus.getInstance().getChannel("message_event_yd").postValue("已读");
        }
    }
}
