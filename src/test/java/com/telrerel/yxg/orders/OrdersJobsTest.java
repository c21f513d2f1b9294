package com.telrerel.yxg.orders;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.view.activities.buy.BuyKitWebViewActivity;
import com.telrerel.yxg.view.activities.order.ASQResultActivity;
import com.telrerel.yxg.view.activities.order.AllPayActivity;
import com.telrerel.yxg.view.activities.order.CheckAccountRecordActivity;
import com.telrerel.yxg.view.activities.order.CheckBankAccountActivity;
import com.telrerel.yxg.view.activities.order.CompanyAccountActivity;
import com.telrerel.yxg.view.activities.order.ConfirmOrderActivity;
import com.telrerel.yxg.view.activities.order.MyASQListActivity;
import com.telrerel.yxg.view.activities.order.NewASQActivity;
import com.telrerel.yxg.view.activities.order.OrderPayActivity;
import com.telrerel.yxg.view.activities.order.OrderStepActivity;
import com.telrerel.yxg.view.activities.order.SplitPayActivity;
import com.telrerel.yxg.view.activities.order.SubmitOrderActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.telrerel.yxg.orders.OrdersApp.click;
import static com.telrerel.yxg.orders.OrdersApp.inDialog;
import static com.telrerel.yxg.orders.OrdersApp.list;
import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.orders.OrdersApp.row;
import static com.telrerel.yxg.orders.OrdersApp.shown;
import static com.telrerel.yxg.orders.OrdersApp.toast;
import static com.telrerel.yxg.orders.OrdersApp.type;
import static com.telrerel.yxg.orders.OrdersApp.weChatPayResult;
import static com.telrerel.yxg.MainApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders and payment for a user signed in from the app's start against the replacement
 * server: from a teacher's kit to the buy page, the order, its payment (which the payment SDK never
 * completes), the offline transfer proof, the staff's check, the risk questionnaire and WeChat's pay result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrdersJobsTest {

    @Before
    public void setUp() throws Exception {
        OrdersApp.signedIn();
    }

    /** A teacher's home (as a teacher link opens it), its kits tab, and the buy page of a kit not bought. */
    static BuyKitWebViewActivity buyPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TeacherHomeActivity.startActivitys(caller, "t1");
        TeacherHomeActivity home = next(TeacherHomeActivity.class);
        ViewPager pager = home.findViewById(R.id.viewpager);
        waitFor("", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        pager.setCurrentItem(5);
        waitFor("", () -> list(home, "投顾服务基础版") != null);
        click(row(list(home, "投顾服务基础版"), 0).findViewById(R.id.parent_rl));
        BuyKitWebViewActivity buy = next(BuyKitWebViewActivity.class);
        waitFor("", () -> buy.findViewById(R.id.buy_bar).isEnabled());
        return buy;
    }

    static SubmitOrderActivity submitPage() {
        BuyKitWebViewActivity buy = buyPage();
        click(buy.findViewById(R.id.buy_bar));
        SubmitOrderActivity submit = next(SubmitOrderActivity.class);
        waitFor("", () -> shown(submit).contains("¥1980.00"));
        return submit;
    }

    static ConfirmOrderActivity newOrder() {
        SubmitOrderActivity submit = submitPage();
        click(submit.findViewById(R.id.buy_now_tv));
        waitFor("", () -> shadowOf(submit).peekNextStartedActivity() != null);
        assertTrue(submit.isFinishing());
        return next(ConfirmOrderActivity.class);
    }

    static OrderPayActivity confirmed() {
        ConfirmOrderActivity confirm = newOrder();
        click(confirm.findViewById(R.id.buy_now_tv));
        waitFor("", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        OrderPayActivity pay = next(OrderPayActivity.class);
        waitFor("", () -> shown(pay).contains("¥1980.00"));
        return pay;
    }

    static AllPayActivity payInFull() {
        OrderPayActivity pay = confirmed();
        click(pay.findViewById(R.id.all_pay_tv));
        AllPayActivity all = next(AllPayActivity.class);
        waitFor("", () -> shown(all).contains("对公转账"));
        return all;
    }

    /** Pay in full by offline transfer: the company's accounts, the bank one, its proof form saved. */
    static CheckAccountRecordActivity transferred(String amount) {
        AllPayActivity all = payInFull();
        click(all.findViewById(R.id.transfer_layout));
        click(inDialog(R.id.check_info_tv));
        CompanyAccountActivity accounts = next(CompanyAccountActivity.class);
        waitFor("", () -> list(accounts, "示例银行") != null);
        click(row(list(accounts, "示例银行"), 0).findViewById(R.id.tv_check));
        CheckBankAccountActivity form = next(CheckBankAccountActivity.class);
        type(form.findViewById(R.id.et_bank_name), "招商银行");
        type(form.findViewById(R.id.et_account_name), "张三");
        type(form.findViewById(R.id.et_amount), amount);
        type(form.findViewById(R.id.tv_paid_time), "2024-05-10 10:30");
        click(form.findViewById(R.id.tv_save));
        waitFor("", () -> shadowOf(form).peekNextStartedActivity() != null);
        CheckAccountRecordActivity record = next(CheckAccountRecordActivity.class);
        waitFor("", () -> list(record, "招商银行") != null);
        return record;
    }

    /** A kit not bought opens its buy page; buying shows the kit's package with its price. */
    @Test
    public void packagePage() {
        SubmitOrderActivity submit = submitPage();
        assertEquals(1, list(submit, "投顾服务基础版").getAdapter().getItemCount());
        assertTrue(shown(submit).contains("¥1980.00"));
    }

    /** Submitting creates the order on the server and opens its next step, the confirmation. */
    @Test
    public void submitOrder() {
        ConfirmOrderActivity confirm = newOrder();
        String shown = shown(confirm);
        assertTrue(shown, shown.contains("投顾服务基础版") && shown.contains("¥1980.00") && shown.contains("服务周期：12个月"));
    }

    /** An open order turns the buy button into "continue", which opens the screen of the order's state. */
    @Test
    public void routeOrderState() {
        newOrder();
        BuyKitWebViewActivity buy = buyPage();
        assertEquals("继续订单", ((TextView) buy.findViewById(R.id.buy_tv)).getText().toString());
        click(buy.findViewById(R.id.buy_bar));
        waitFor("", () -> shadowOf(buy).peekNextStartedActivity() != null);
        next(ConfirmOrderActivity.class);
    }

    /** Confirming moves the order on to payment; the pay page loads the order by its number. */
    @Test
    public void confirmOrder() {
        OrderPayActivity pay = confirmed();
        assertTrue(shown(pay).contains("投顾服务基础版"));
    }

    /** Paying a typed part, or in full, by WeChat hands the order to the payment SDK, which does not pay: the order stays. */
    @Test
    public void payInPartOrFullStaysUnpaid() {
        OrderPayActivity pay = confirmed();
        click(pay.findViewById(R.id.split_pay_tv));
        SplitPayActivity split = next(SplitPayActivity.class);
        waitFor("", () -> shown(split).contains("微信支付"));
        type(split.findViewById(R.id.pay_amount_edit), "500");
        assertTrue(shown(split), shown(split).contains("¥500.00") && shown(split).contains("¥1480.00"));
        click(split.findViewById(R.id.go_pay_tv));
        // the amount went to the server, whose payment parameters went on to WeChat's SDK
        waitFor("", () -> "您还未安装微信".equals(toast()));
        assertFalse(split.isFinishing());
        click(pay.findViewById(R.id.all_pay_tv));
        AllPayActivity all = next(AllPayActivity.class);
        waitFor("", () -> shown(all).contains("对公转账"));
        assertTrue(shown(all).contains("微信支付"));
        click(all.findViewById(R.id.buy_now_tv));
        waitFor("", () -> "您还未安装微信".equals(toast()));
        assertFalse(all.isFinishing());
        assertNull(shadowOf(all).getNextStartedActivity());
    }

    /** An offline transfer's proof is listed with the amounts transferred and still to pay. */
    @Test
    public void transferProof() {
        CheckAccountRecordActivity record = transferred("1000");
        String shown = shown(record);
        assertTrue(shown, shown.contains("1000.00元") && shown.contains("¥980.00") && shown.contains("¥1000.00") && shown.contains("待查账"));
    }

    /** Once the staff checked the transfer, submitting it leads to the after-payment steps and the questionnaire. */
    @Test
    public void afterPayment() {
        CheckAccountRecordActivity record = transferred("1980");
        StubServer.get().confirmTransfers(orderNo(record));
        click(record.findViewById(R.id.continue_transfer_tv));
        click(inDialog(R.id.confirm_tv));
        waitFor("", () -> shadowOf(record).peekNextStartedActivity() != null);
        OrderStepActivity step = next(OrderStepActivity.class);
        assertTrue(shown(step).contains("去填写"));
        click(step.findViewById(R.id.asq_layout));
        waitFor("", () -> shadowOf(step).peekNextStartedActivity() != null);
        next(NewASQActivity.class);
    }

    /** The questionnaire refuses an unanswered question, scores the answers, and the result is tied to the order. */
    @Test
    public void riskQuestionnaire() {
        CheckAccountRecordActivity record = transferred("1980");
        String no = orderNo(record);
        StubServer.get().confirmTransfers(no);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NewASQActivity.start(caller, false, no, "1");
        NewASQActivity asq = next(NewASQActivity.class);
        waitFor("", () -> shown(asq).contains("您的投资经验"));
        click(asq.findViewById(R.id.next_tv));
        assertEquals("您还没有选择！", toast());
        click(row(list(asq, "1-3年"), 1));
        click(asq.findViewById(R.id.next_tv));
        waitFor("", () -> shown(asq).contains("可承受的最大亏损"));
        click(row(list(asq, "20%以上"), 2));
        click(asq.findViewById(R.id.next_tv));
        waitFor("", () -> shadowOf(asq).peekNextStartedActivity() != null);
        ASQResultActivity result = next(ASQResultActivity.class);
        assertTrue(shown(result), shown(result).contains("测评得分：80") && shown(result).contains("积极型"));
        click(result.findViewById(R.id.confirm_tv));
        waitFor("", () -> shadowOf(result).peekNextStartedActivity() != null);
        OrderStepActivity step = next(OrderStepActivity.class);
        assertTrue(shown(step).contains("已填写"));
    }

    /** WeChat's pay result reaches the generated WXPayEntryActivity; the payment being on the server, the pay page moves on to the after-payment steps. */
    @Test
    public void weChatPayCallback() {
        AllPayActivity all = payInFull();
        StubServer.get().weChatPaid(orderNo(all));
        assertTrue(weChatPayResult(0).isFinishing());
        waitFor("order polled", () -> shadowOf(all).peekNextStartedActivity() != null);
        next(OrderStepActivity.class);
    }

    /** The order an order screen shows (OrderNavigator hands it on under "serializable"). */
    static String orderNo(Activity screen) {
        return ((com.telrerel.yxg.module.bean.OrderInfoBean) screen.getIntent().getSerializableExtra("serializable")).getOrder_no();
    }

    /** Paying in full by Alipay, whose pay body the server leaves empty, starts no payment and leaves no loading dialog over the page. */
    @Test
    public void payByAlipayWithoutPayBody() {
        AllPayActivity all = payInFull();
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(all.findViewById(R.id.ali_pay_layout));
        click(all.findViewById(R.id.buy_now_tv));
        waitFor("pay parameters", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != before);
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** On a slow answer: "next" tapped before the questions have arrived does nothing, and the questions then show. */
    @Test
    public void questionnaireNextBeforeTheQuestions() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NewASQActivity.start(caller, true, null, null);
        NewASQActivity asq = next(NewASQActivity.class);
        asq.findViewById(R.id.next_tv).performClick();
        waitFor("", () -> shown(asq).contains("您的投资经验"));
    }
}
