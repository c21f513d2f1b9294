package com.telrerel.yxg.orders;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.PaymentRoutesBean;
import com.telrerel.yxg.view.activities.order.AllPayActivity;
import com.telrerel.yxg.view.activities.order.CheckAccountRecordActivity;
import com.telrerel.yxg.view.activities.order.CompanyAccountActivity;
import com.telrerel.yxg.view.activities.order.OrderPayActivity;
import com.telrerel.yxg.view.activities.order.SplitPayActivity;
import com.telrerel.yxg.viewmodel.PaymentRoutesViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.telrerel.yxg.orders.OrdersApp.click;
import static com.telrerel.yxg.orders.OrdersApp.inDialog;
import static com.telrerel.yxg.orders.OrdersApp.list;
import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.orders.OrdersApp.row;
import static com.telrerel.yxg.orders.OrdersApp.shown;
import static com.telrerel.yxg.orders.OrdersApp.toast;
import static com.telrerel.yxg.orders.OrdersApp.weChatPayResult;
import static com.telrerel.yxg.MainApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the order jobs rest on: split amounts, unchecked transfers, changing the transfer proofs, WeChat's unpaid results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrdersRulesTest {

    @Before
    public void setUp() throws Exception {
        OrdersApp.signedIn();
    }

    /** A split payment moves in the order's steps, needs an amount above 0, and the SDK leaves it unpaid. */
    @Test
    public void splitPayment() {
        OrderPayActivity pay = OrdersJobsTest.confirmed();
        click(pay.findViewById(R.id.split_pay_tv));
        SplitPayActivity split = next(SplitPayActivity.class);
        waitFor("", () -> shown(split).contains("微信支付"));
        click(split.findViewById(R.id.minus_tv));
        click(split.findViewById(R.id.go_pay_tv));
        assertEquals("支付金额需大于0", toast());
        click(split.findViewById(R.id.add_tv));
        assertTrue(shown(split), shown(split).contains("¥100.00") && shown(split).contains("¥1880.00"));
        click(split.findViewById(R.id.go_pay_tv));
        waitFor("", () -> "您还未安装微信".equals(toast()));
        assertFalse(split.isFinishing());
    }

    /** Pay tapped before the payment ways have loaded does nothing; once they show, it goes on to WeChat. */
    @Test
    public void payBeforePaymentWaysLoad() {
        OrderPayActivity pay = OrdersJobsTest.confirmed();
        click(pay.findViewById(R.id.split_pay_tv));
        SplitPayActivity split = next(SplitPayActivity.class);
        OrdersApp.type(split.findViewById(R.id.pay_amount_edit), "100");
        assertFalse(shown(split).contains("微信支付"));
        click(split.findViewById(R.id.go_pay_tv));
        assertFalse(split.isFinishing());
        waitFor("", () -> shown(split).contains("微信支付"));
        click(split.findViewById(R.id.go_pay_tv));
        waitFor("", () -> "您还未安装微信".equals(toast()));
    }

    /** Routes answered with the transfer selected leave Alipay unticked on the split pay page. */
    @Test
    public void selectedTransferTicksNoAlipay() {
        OrderPayActivity pay = OrdersJobsTest.confirmed();
        click(pay.findViewById(R.id.split_pay_tv));
        SplitPayActivity split = next(SplitPayActivity.class);
        waitFor("", () -> shown(split).contains("对公转账"));
        java.util.List<PaymentRoutesBean> routes = new com.google.gson.Gson().fromJson("[{\"routeCode\":\"wx\",\"name\":\"weixin-app\",\"title\":\"微信支付\"},"
                + "{\"routeCode\":\"ali\",\"name\":\"alipay-app\",\"title\":\"支付宝支付\"},{\"routeCode\":\"trans\",\"name\":\"trans\",\"title\":\"对公转账\",\"selected\":true}]",
                new com.google.gson.reflect.TypeToken<java.util.List<PaymentRoutesBean>>() { }.getType());
        new androidx.lifecycle.ViewModelProvider(split).get(PaymentRoutesViewModel.class).getPaymentRoutes().setValue(routes);
        android.widget.ImageView ali = split.findViewById(R.id.ali_pay_check);
        assertEquals(R.mipmap.choose_icon_choose_default, shadowOf(ali.getDrawable()).getCreatedFromResId());
    }

    /** Routes answered with none leave the split pay page as it is; the ways answered next show. */
    @Test
    public void noPaymentRoutesKeepSplitPayOpen() {
        OrderPayActivity pay = OrdersJobsTest.confirmed();
        click(pay.findViewById(R.id.split_pay_tv));
        SplitPayActivity split = next(SplitPayActivity.class);
        androidx.lifecycle.MutableLiveData<java.util.List<PaymentRoutesBean>> routes = new androidx.lifecycle.ViewModelProvider(split).get(PaymentRoutesViewModel.class).getPaymentRoutes();
        // the order has loaded and its routes are asked for
        waitFor("", routes::hasObservers);
        routes.setValue(new java.util.ArrayList<>());
        waitFor("", () -> shown(split).contains("微信支付"));
    }

    /** Submitting transfers nobody has checked yet keeps the order unpaid: the transfer list stays, nothing opens. */
    @Test
    public void uncheckedTransferStaysUnpaid() {
        CheckAccountRecordActivity record = OrdersJobsTest.transferred("1980");
        assertEquals("继续转账", ((android.widget.TextView) record.findViewById(R.id.continue_transfer_tv)).getText().toString());
        click(record.findViewById(R.id.continue_transfer_tv));
        click(inDialog(R.id.confirm_tv));
        long end = System.currentTimeMillis() + 3000;
        waitFor("", () -> System.currentTimeMillis() > end);
        assertFalse(record.isFinishing());
        assertNull(shadowOf(record).getNextStartedActivity());
        assertTrue(shown(record).contains("¥0.00"));
    }

    /** Below the amount to pay, "continue" goes back to the company's accounts; a deleted proof no longer counts. */
    @Test
    public void partialTransferAndDelete() {
        CheckAccountRecordActivity record = OrdersJobsTest.transferred("1000");
        click(record.findViewById(R.id.continue_transfer_tv));
        next(CompanyAccountActivity.class);
        click(row(list(record, "招商银行"), 0).findViewById(R.id.edit_relative));
        click(inDialog(R.id.delete_tv));
        waitFor("", () -> list(record, "招商银行") == null);
        assertTrue(shown(record), shown(record).contains("¥1980.00") && shown(record).contains("¥0.00"));
    }

    /** WeChat's word alone pays nothing: a cancel is told and changes nothing; a success the server has not seen leads back to the order's pay page. */
    @Test
    public void weChatResultWithoutPaymentStaysUnpaid() {
        AllPayActivity all = OrdersJobsTest.payInFull();
        assertTrue(weChatPayResult(-2).isFinishing());
        assertEquals("取消支付", toast());
        assertNull(shadowOf(all).getNextStartedActivity());
        weChatPayResult(0);
        waitFor("order polled", () -> shadowOf(all).peekNextStartedActivity() != null);
        next(OrderPayActivity.class);
    }
}
