/*
 * Sends two POST requests for phone-call data and hands the results to an OnRoamMobileListener
 * that must be set beforehand. callEmployeeMobile passes on the returned roam number, and
 * getCustomerMobileList passes on the list of customer numbers. A result is delivered only when
 * the listener is set and ObjectUtils.isEmpty does not report the data empty; otherwise the reply
 * is dropped without any call.
 */
package com.telrerel.yxg.viewmodel.topiccircle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.OnRoamMobileListener;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CallSalerInfoEntity;
import com.telrerel.yxg.module.bean.CustomerNumberBean;
import com.telrerel.yxg.utils.manager.StatusViewManager;

import java.util.List;

/**
 * 投资助理
 *
 */
public class InvestmentAssistantModel extends ViewModel {

    /**
     * This listener is optional, and when it is null the results of both requests are discarded.
     */
    private OnRoamMobileListener roamMobileListener;

    public void setRoamMobileListener(OnRoamMobileListener roamMobileListener) {
        this.roamMobileListener = roamMobileListener;
    }

    /**
     * 员工打电话
     *
     * @param qyUserId 企业微信号
     * @param owner    用来监听生命周期的对象
     */
    public void callEmployeeMobile(String qyUserId, LifecycleOwner owner) {
        // A POST whose only parameter is qy_userid, with the lifecycle owner attached to the
        // request.
        HttpClient.Builder()
                .url("/apiv3/user/call")
                .setLifecycleOwner(owner)
                .params("qy_userid", qyUserId)
                .build()
                .post()
                .request(new ISuccess<CallSalerInfoEntity>() {
                    @Override
                    public void success(CallSalerInfoEntity response) {
                        CallSalerInfoEntity.UserNumberBean data = response.getData();
                        if (!ObjectUtils.isEmpty(data) && roamMobileListener != null) {
                            // Only the roam number is passed on; the rest of the data bean is not
                            // used.
                            roamMobileListener.getRoamNumberListResult(data.getRoam_number());
                        }
                    }
                });
    }

    /**
     * 获取客户的手机号码
     *
     * @param customerCode 客户码
     * @param qyUserId     企业微信号
     * @param manager      加载动画
     * @param owner        用来监听生命周期的对象
     */
    public void getCustomerMobileList(String customerCode, Integer ziYuanId, String qyUserId,
                                      StatusViewManager manager, LifecycleOwner owner) {
        // The customer code, resource id and user id are sent as parameters, and the manager is
        // bound as the status view.
        HttpClient.Builder()
                .url("/apiv3/customer/phone")
                .bindStatusView(manager)
                .setLifecycleOwner(owner)
                .params("customer_code", customerCode)
                .params("ziyuan_id", ziYuanId)
                .params("qy_userid", qyUserId)
                .build()
                .post()
                .request(new ISuccess<Result<List<CustomerNumberBean>>>() {
                    @Override
                    public void success(final Result<List<CustomerNumberBean>> response) {
                        List<CustomerNumberBean> data = response.getData();
                        // No failure callback is set, so a failed request also produces no
                        // listener call.
                        if (!ObjectUtils.isEmpty(data) && roamMobileListener != null) {
                            roamMobileListener.getCustomerNumberListResult(data);
                        }
                    }
                });
    }
}
