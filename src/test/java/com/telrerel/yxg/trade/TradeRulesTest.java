/*
 * Checks what the trade screens and the gateway refuse. Each test after setUp builds the screen it
 * needs straight from an intent (most of them after a demo broker login), types into its fields,
 * clicks submit, and reads the latest toast. Refusals made by the app are compared at once with
 * string resources, while refusals from the gateway are awaited with waitToast and their literal
 * text. Two tests need no server reply: the day count across a new year and the IPO margin
 * detail's totals.
 */
package com.telrerel.yxg.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.cyvivio.app.main.trade.activity.IPOSubscriptionDetail;
import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.view.trade.activity.RiskDisclosureActivity;
import com.telrerel.yxg.view.trade.activity.TMoneyTransferActivity;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.activity.TradeModifyPasswordActivity;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.telrerel.yxg.view.trade.presenter.entity.IPOPurchaseInfo;
import com.telrerel.yxg.web.RfWebActivity;
import com.telrerel.yxg.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.MainApp.waitFor;
import static com.telrerel.yxg.trade.TradeApp.text;
import static com.telrerel.yxg.trade.TradeApp.toast;
import static com.telrerel.yxg.trade.TradeApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trade rules: what the app and the gateway refuse. */
@RunWith(RobolectricTestRunner.class)
public class TradeRulesTest {

    /**
     * One application context, used both for building intents and for reading the expected string
     * resources.
     */
    private final android.content.Context app = RuntimeEnvironment.getApplication();

    /**
     * JUnit runs this before every test, so each test starts after MainApp.agreed() and then
     * TradeApp.phone().
     */
    @Before
    public void setUp() throws Exception {
        MainApp.agreed();
        TradeApp.phone();
    }

    /**
     * A fresh login intent on each call, so every login builds its own screen.
     */
    private Intent loginScreen() {
        return new Intent(app, TradeLoginActivity.class);
    }

    /**
     * Passes the stock under "object" and the side ("B" or "S" in these tests) under "arg", then
     * waits until the stock name shows before any field is typed into.
     */
    private TradeOrderActivity orderScreen(String code, String side) {
        Bundle b = new Bundle();
        b.putSerializable("object", BaseStock.create("", code, 2002, 3, Double.NaN, Double.NaN));
        b.putString("arg", side);
        TradeOrderActivity screen = Robolectric.buildActivity(TradeOrderActivity.class,
                new Intent(app, TradeOrderActivity.class).putExtras(b)).setup().get();
        waitFor("stock", () -> text(screen, R.id.tv_stock_name).length() > 0);
        return screen;
    }

    /**
     * With confirm false the app is expected to refuse before any dialog appears; with true the
     * confirm dialog is accepted so that the order reaches the gateway.
     */
    private static void submit(TradeOrderActivity screen, String price, String amount, boolean confirm) {
        type(screen.findViewById(R.id.et_price), price);
        type(screen.findViewById(R.id.et_amount), amount);
        click(screen.findViewById(R.id.btn_submit));
        if (confirm) TradeApp.confirmDialog();
    }

    /** Empty fields are the app's refusal; lot size, money and sellable amount the gateway's. */
    @Test
    public void orderChecksInputThenGatewayRules() {
        TradeApp.loginDemo(loginScreen(), StubServer.DEMO_BROKER_PASSWORD);
        TradeOrderActivity screen = orderScreen("00700", "B");
        // Price without amount gives the amount tip; the next call, amount without price, gives
        // the price tip.
        submit(screen, "400", "", false);
        assertEquals(app.getString(R.string.trade_input_amount_tip), toast());
        submit(screen, "", "100", false);
        assertEquals(app.getString(R.string.trade_input_price_tip), toast());
        // 50 shares is not a whole lot, so the gateway refuses it.
        submit(screen, "400", "50", true);
        TradeApp.waitToast("委托数量须为每手股数");
        // 1,000,000 shares at 400 would cost 400,000,000, more than the account's available money.
        submit(screen, "400", "1000000", true);
        TradeApp.waitToast("可用资金不足");
        // A sell of 03690 on a new order screen, with 100 shares more than the account can sell.
        submit(orderScreen("03690", "S"), "1", "100", true);
        TradeApp.waitToast("可卖数量不足");
    }

    @Test
    public void loginRefusesEmptyAndWrongPassword() {
        // An empty password is refused by the app, so the toast is read at once.
        TradeApp.login(loginScreen(), StubServer.DEMO_BROKER_ACCOUNT, "");
        assertEquals(app.getString(R.string.trade_input_pwd_hint), toast());
        // The gateway refuses the wrong password; the session flag stays off and the login screen
        // stays open.
        TradeLoginActivity login = TradeApp.login(loginScreen(), StubServer.DEMO_BROKER_ACCOUNT, "000000");
        TradeApp.waitToast("账号或密码错误");
        assertFalse(AccountCache.isTradeFlag());
        assertFalse(login.isFinishing());
    }

    /** Moving money: the same account on both sides and more than is available are the app's refusal. */
    @Test
    public void transferRefusesSameAccountAndTooMuch() {
        TradeApp.loginDemo(loginScreen(), StubServer.DEMO_BROKER_PASSWORD);
        TMoneyTransferActivity screen = Robolectric.buildActivity(TMoneyTransferActivity.class,
                new Intent(app, TMoneyTransferActivity.class)).setup().get();
        // The balance counts as loaded once its text holds a digit.
        waitFor("balance", () -> text(screen, R.id.enable_transfer_money).matches(".*\\d.*"));
        // Child 0 of the popup is the same account as the source, so the app refuses; child 1 is
        // the other account, where 99999999 is too much.
        transfer(screen, 0, "1000");
        assertEquals(app.getString(R.string.trade_in_out_account_same), toast());
        transfer(screen, 1, "99999999");
        assertEquals(app.getString(R.string.trade_enable_money_not_enough), toast());
    }

    /** Moving money: one cent more than a balance of about a million is more than is available. */
    @Test
    public void transferRefusesOneCentTooMuch() {
        TradeApp.loginDemo(loginScreen(), StubServer.DEMO_BROKER_PASSWORD);
        TMoneyTransferActivity screen = Robolectric.buildActivity(TMoneyTransferActivity.class,
                new Intent(app, TMoneyTransferActivity.class)).setup().get();
        waitFor("balance", () -> text(screen, R.id.enable_transfer_money).matches(".*\\d.*"));
        // Commas are stripped so that BigDecimal can parse the text, e.g. "1,000,000.00" becomes
        // 1000000.00, and adding 0.01 gives 1000000.01.
        String balance = text(screen, R.id.enable_transfer_money).replace(",", "");
        transfer(screen, 1, new BigDecimal(balance).add(new BigDecimal("0.01")).toPlainString());
        assertEquals(app.getString(R.string.trade_enable_money_not_enough), toast());
    }

    /**
     * Opens the in-account popup, picks the child at inAccount, types the amount and submits; no
     * dialog is confirmed, because the refusals checked here come before one.
     */
    private static void transfer(TMoneyTransferActivity screen, int inAccount, String amount) {
        click(screen.findViewById(R.id.transfer_in_id));
        click(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_content_id)).getChildAt(inAccount));
        type(screen.findViewById(R.id.transfer_money_id), amount);
        click(screen.findViewById(R.id.submit_btn));
    }

    /** A new trade password: too short is the app's refusal, a wrong old one the gateway's. */
    @Test
    public void passwordChangeRefusesShortAndWrongOld() {
        TradeApp.loginDemo(loginScreen(), StubServer.DEMO_BROKER_PASSWORD);
        // The NORMAL_MODE flag is passed under "flag" as the extra for this screen.
        TradeModifyPasswordActivity screen = Robolectric.buildActivity(TradeModifyPasswordActivity.class,
                new Intent(app, TradeModifyPasswordActivity.class).putExtra("flag", TradeModifyPasswordActivity.NORMAL_MODE)).setup().get();
        // "12345" has five characters, which the app refuses as too short.
        changePassword(screen, StubServer.DEMO_BROKER_PASSWORD, "12345");
        assertEquals(app.getString(R.string.trade_password_length_hint1), toast());
        // The gateway refuses the wrong old password, and the trade session stays signed in.
        changePassword(screen, "000000", "654321");
        TradeApp.waitToast("原密码错误");
        assertTrue(AccountCache.isTradeFlag());
    }

    /**
     * Unlike the job test's helper, this one neither waits for the screen to finish nor reads the
     * toast; each caller checks the outcome.
     */
    private static void changePassword(TradeModifyPasswordActivity screen, String old, String password) {
        type(screen.findViewById(R.id.trade_old_pwd_edit_id), old);
        type(screen.findViewById(R.id.trade_modify_pwd_edit1_id), password);
        type(screen.findViewById(R.id.trade_modify_pwd_edit2_id), password);
        click(screen.findViewById(R.id.trade_modify_pwd_submit_id));
    }

    /** An IPO's financing days count both ends, across the new year too: 30 Dec to 2 Jan is 4 days. */
    @Test
    public void ipoFinancingDaysAcrossNewYear() {
        // 30 and 31 Dec plus 1 and 2 Jan: both ends are counted, giving 4.
        assertEquals(4, DateTimeUtils.getIntervalDays("20261230", "20270102", "yyyyMMdd"));
    }

    /** The risk disclosure left by its back icon without agreeing is shown again at the next trade login. */
    @Test
    public void riskDisclosureLeftUnagreedShowsAgain() {
        // With the box unchecked, submit only shows the read-and-agree tip.
        RiskDisclosureActivity risk = TradeApp.risk(loginScreen(), StubServer.DEMO_BROKER_PASSWORD);
        ((CheckBox) risk.findViewById(R.id.trade_risk_switch_id)).setChecked(false);
        click(risk.findViewById(R.id.btn_submit_id));
        assertEquals(app.getString(R.string.trade_risk_read_and_agree_tip), toast());
        // The back icon finishes the screen without agreeing.
        click(risk.findViewById(R.id.back_icon_layout_id));
        assertTrue(risk.isFinishing());
        // A second login with the same password is driven to the disclosure again.
        TradeApp.risk(loginScreen(), StubServer.DEMO_BROKER_PASSWORD);
    }

    /** The in-app broker's trade page opens as the broker's own web page, once its token is fetched for the signed-in account. */
    @Test
    public void rfzqTradePageOpensBrokerWeb() {
        TradeApp.loginDemo(loginScreen(), StubServer.DEMO_BROKER_PASSWORD);
        // Earlier starts from the login are cleared so that the wait below sees only the start
        // made by startTraderWeb.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A bare Activity is enough as the caller.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.startTraderWeb(caller, "rfzq", 1, WebUrls.accessLoginUrl(), "示例证券", "", WebUrls.accessLoginUrl());
        // The token request answers later, so the test waits for the started activity, then checks
        // that it is RfWebActivity.
        waitFor("page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(RfWebActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A margin application's detail (as 我的认购 opens it): the prepaid and occupied parts make up the amount
     * applied for, the financed amount among them, so the total is that amount plus the charge.
     */
    @Test
    public void ipoMarginDetailTotal() {
        // Worked numbers: 10000 × 0.9 gives the 9000 financed, and 10000 applied for plus the 100
        // charge gives 10100.
        IPOPurchaseInfo info = new IPOPurchaseInfo();
        info.type = "1";
        info.stockCode = "02100";
        info.stockName = "示例科技";
        info.entrustAmount = 1000;
        info.totalEntrustDeposit = 10000;
        info.depositRate = 0.9;
        info.financingAmount = 9000;
        info.charge = 100;
        info.initDate = 20261228;
        info.finBeginDate = 20261230;
        info.finEndDate = 20270102;
        info.finalDetailAmount = "0";
        info.finalStatus = "未公布";
        // The detail screen reads the purchase info from the "object" extra.
        IPOSubscriptionDetail detail = Robolectric.buildActivity(IPOSubscriptionDetail.class,
                new Intent(app, IPOSubscriptionDetail.class).putExtra("object", info)).setup().get();
        assertEquals("9000.00", text(detail, R.id.financing_amount_text));
        assertEquals("10100.00", text(detail, R.id.total_amount_text));
    }
}
