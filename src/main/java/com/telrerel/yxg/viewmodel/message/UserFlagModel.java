/*
 * Reports that a message, feed item, box or inbox was read, then stores the badge counts the
 * server returns in the logged-in user's session. Each sendReadFlag overload fills an
 * InboxReadForm from a different source and passes it to postReadFlag. postReadFlag posts the
 * form, and on success cacheBadge copies the returned counts into the LoginSessionBean and saves
 * it through UserManager.
 */
package com.telrerel.yxg.viewmodel.message;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.HomeEliteBean;
import com.telrerel.yxg.module.bean.InboxBean;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.module.bean.InboxReadRespBean;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.form.InboxReadForm;

/**
 * 用户状态：如是否点击过某个信息标识；
 */
public class UserFlagModel extends ViewModel {

    public UserFlagModel() {
        super();
    }
    /**
     * 发送已读标识——收件箱消息
     */
    public void sendReadFlag(InboxMessageBean data) {
        // Without user info no flag is sent for an inbox message; the HomeEliteBean and String
        // overloads have no such check.
        if (UserManager.get().getUserInfo() == null) {
            return;
        }
        InboxReadForm readForm = new InboxReadForm();
        readForm.setInboxId(data.getInboxId());
        readForm.setLastMessageId(data.getMsgId());
        postReadFlag(readForm);
    }
    /**
     * 发送已读标识——ELITE
     */
    public void sendReadFlag(HomeEliteBean data) {
        // A feed item is identified by its category key as the box code and its feed id as the
        // trace id, with the cursor reset to 0.
        InboxReadForm readForm = new InboxReadForm();
        readForm.setBoxCode(data.getCategory_key());
        readForm.setTraceId(data.getFeed_id()); //Feed消息ID
        readForm.setLastCursorId(0L);
        postReadFlag(readForm);

    }
    /**
     * Marks the box named by articleType as read with the cursor at 0; no inbox id or trace id is
     * set.
     */
    public void sendReadFlag(String articleType) {
        InboxReadForm readForm = new InboxReadForm();
        readForm.setBoxCode(articleType);
        readForm.setLastCursorId(0L);
        postReadFlag(readForm);

    }
    /**
     * 发送已读标识——收件箱
     */
    public void sendReadFlag(InboxBean data) {
        if (UserManager.get().getUserInfo() == null || data == null) {
            return;
        }
        InboxReadForm readForm = new InboxReadForm();
        // Only non-empty fields are copied, so the form leaves out whatever the bean lacks.
        if (!ObjectUtils.isEmpty(data.getInboxId())) {
            readForm.setInboxId(data.getInboxId());
        }
        if (!ObjectUtils.isEmpty(data.getBoxCode())) {
            readForm.setBoxCode(data.getBoxCode());
        }

        if (!ObjectUtils.isEmpty(data.getTraceId())) {
            //有 ELITE内容id的时候，用boxcode+traceId
            readForm.setTraceId(data.getTraceId());
        }
        readForm.setLastCursorId(0L);
        postReadFlag(readForm);
    }

    public void postReadFlag(InboxReadForm from) {
        ZyLogger.i("push", "红点发送");
        HttpClient.Builder().url("/api/v2/uc/inbox/read")
                .requestBody(from)
                .build().post()
                .request(new ISuccess<Result<InboxReadRespBean>>() {
                    @Override
                    public void success(Result<InboxReadRespBean> result) {
                        // result.getData() may be null; cacheBadge returns early in that case.
                        cacheBadge(result.getData());
                    }
                });
    }


    private void cacheBadge(InboxReadRespBean bean) {
        if (bean == null) {
            return;
        }
        // Badges are cached only for a logged-in user. badge and badgeLearn are always
        // overwritten, while badgeDiscovery and badgeHome keep their old values when the response
        // leaves them empty.
        if (UserManager.get().isLogin()) {
            LoginSessionBean loginSessionBean = UserManager.get().getAccountInfo();
            loginSessionBean.setBadge(bean.getBadge());
            if (!ObjectUtils.isEmpty(bean.getBadgeDiscovery())) {
                loginSessionBean.setBadgeDiscovery(bean.getBadgeDiscovery());
            }
            if (!ObjectUtils.isEmpty(bean.getBadgeHome())) {
                loginSessionBean.setBadgeHome(bean.getBadgeHome());
            }
            loginSessionBean.setBadgeLearn(bean.getBadgeLearn());
            UserManager.get().saveAccountInfo(loginSessionBean);
        }
    }
}
