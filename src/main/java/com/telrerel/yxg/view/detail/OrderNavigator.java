/*
 * Moves an order to its next step by a navigation code. Most codes open an order screen that
 * carries the OrderInfoBean under the extra "serializable", while the two "Done" codes only set
 * the bean on LiveBus channels.
 */
package com.telrerel.yxg.view.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.view.activities.order.AllPayActivity;
import com.telrerel.yxg.view.activities.order.CheckAccountRecordActivity;
import com.telrerel.yxg.view.activities.order.ConfirmOrderActivity;
import com.telrerel.yxg.view.activities.order.OrderPayActivity;
import com.telrerel.yxg.view.activities.order.OrderStepActivity;
import com.telrerel.yxg.view.activities.order.SplitPayActivity;

public class OrderNavigator {

    public static void navigate(Activity activity, String NaviCode, OrderInfoBean item) {
        // Nothing happens when the item is null, the item's own navi code is empty or the passed
        // code is empty; the switch then uses the passed code, not the item's.
        if (item == null || CollectionUtils.isEmpty(item.getNavi_code()) || CollectionUtils.isEmpty(NaviCode)) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable", item);
        // Unlisted codes leave the built intent unused. "OrderConfirm" and "MobileVerify" share
        // the confirm screen.
        switch (NaviCode) {
            case "OrderConfirm":
            case "MobileVerify":
                intent.setClass(activity, ConfirmOrderActivity.class);
                activity.startActivity(intent.putExtras(bundle));
                break;
            case "OrderPay":
                intent.setClass(activity, OrderPayActivity.class);
                activity.startActivity(intent.putExtras(bundle));
                break;
            case "PaySplit":
                intent.setClass(activity, SplitPayActivity.class);
                activity.startActivity(intent.putExtras(bundle));
                break;
            case "OrderPaySuccess":
                intent.setClass(activity, OrderStepActivity.class);
                activity.startActivity(intent.putExtras(bundle));
                // After the step screen starts, the all-pay, split-pay and order-pay screens are
                // finished so they no longer sit behind it.
                ActivityStack.finishActivity(AllPayActivity.class);
                ActivityStack.finishActivity(SplitPayActivity.class);
                ActivityStack.finishActivity(OrderPayActivity.class);
                break;
            case "TransList":
                intent.setClass(activity, CheckAccountRecordActivity.class);
                activity.startActivity(intent.putExtras(bundle));
                break;
            case "OrderServiceDone":
                // No screen opens for these two codes; the item is set as the value of the
                // "order_service" or "order_purchas_service" channel.
                LiveBus.getInstance().getChannel("order_service").setValue(item);
                break;
            case "OrderPurchaseDone":
                LiveBus.getInstance().getChannel("order_purchas_service").setValue(item);
                break;
        }

    }
}
