/*
 * Sends a complaint, tagged with the current xueguan code, as a POST body to the client complaint
 * endpoint. The outcome reaches observers through a single LiveData. Both a server response and an
 * error arrive as a ComplaintBean, so the observer tells them apart by the bean's contents.
 */
package com.telrerel.yxg.account.viewmodel;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.ComplaintBean;
import com.telrerel.yxg.user.UserConfig;

import java.util.HashMap;

/**
 * <pre>
 * 投诉的ViewModel
 * </pre>
 */
public class ComplaintViewModel extends ViewModel {

    /**
     * Receives one ComplaintBean per submit: either the server's bean, or a bean built locally
     * with only msg set when the request fails.
     */
    private final MutableLiveData<ComplaintBean> complaintLiveData = new MutableLiveData<>();

    public LiveData<ComplaintBean> getComplaintLiveData() {
        return complaintLiveData;
    }

    // 提交投诉：类型、内容，以及被投诉内容的来源、id 和原文
    public void submitComplaint(Context context, LifecycleOwner lifecycleOwner, String type, String content,
                                String source, String sourceId, String sourceContent) {
        // All seven keys are put whatever their values, so the body's key set is the same on every
        // call.
        HashMap<String, Object> body = new HashMap<>();
        body.put("xueguan_code", UserConfig.getInstance().getXueGuanCode());
        body.put("type", type);
        body.put("content", content);
        body.put("source", source);
        body.put("source_id", sourceId);
        body.put("source_content", sourceContent);
        HttpRequest.builder()
                .url("/api/v2/yxg/client/complaint")
                .body(body)
                .lifecycle(lifecycleOwner)
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        // The error is wrapped in a bean carrying only msg so observers handle one
                        // type. errorCode is not passed on.
                        ComplaintBean bean = new ComplaintBean();
                        bean.setMsg(msg);
                        complaintLiveData.setValue(bean);
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback<ComplaintBean>() {
                    @Override
                    public void success(ComplaintBean bean) {
                        complaintLiveData.setValue(bean);
                    }
                });
    }
}
