package com.telrerel.yxg.trade;

import android.content.Intent;
import android.os.Bundle;
import android.widget.PopupWindow;

import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.view.trade.activity.TMoneyTransferActivity;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.activity.TradeModifyPasswordActivity;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.api.bean.EntrustOrder2;
import com.telrerel.yxg.view.trade.api.bean.MoneyInfo;
import com.telrerel.yxg.view.trade.fa2.VerificationActivity;
import com.telrerel.yxg.view.trade.manager.AccountCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.telrerel.yxg.trade.TradeApp.click;
import static com.telrerel.yxg.trade.TradeApp.text;
import static com.telrerel.yxg.trade.TradeApp.toast;
import static com.telrerel.yxg.trade.TradeApp.type;
import static com.telrerel.yxg.trade.TradeApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The trade rules: what the app and the gateway refuse, and what an order does to money and entrusts. */
@RunWith(RobolectricTestRunner.class)
public class TradeRulesTest {

    private final android.content.Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TradeApp.start();
    }

    private TradeOrderActivity orderScreen(String code, String side) {
        Bundle b = new Bundle();
        b.putSerializable("object", BaseStock.create("", code, 2002, 3, Double.NaN, Double.NaN));
        b.putString("arg", side);
        Intent intent = new Intent(app, TradeOrderActivity.class).putExtras(b);
        TradeOrderActivity screen = Robolectric.buildActivity(TradeOrderActivity.class, intent).setup().get();
        waitFor(() -> text(screen, R.id.tv_stock_name).length() > 0);
        return screen;
    }

    private static void submit(TradeOrderActivity screen, String price, String amount, boolean confirm) {
        type(screen.findViewById(R.id.et_price), price);
        type(screen.findViewById(R.id.et_amount), amount);
        click(screen.findViewById(R.id.btn_submit));
        if (confirm) TradeApp.confirmDialog();
    }

    @Test
    public void loginRefusesEmptyAndWrongPassword() {
        TradeApp.login(StubServer.DEMO_BROKER_ACCOUNT, "");
        assertEquals(app.getString(R.string.trade_input_pwd_hint), toast());
        TradeLoginActivity login = TradeApp.login(StubServer.DEMO_BROKER_ACCOUNT, "000000");
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(AccountCache.isTradeFlag());
        assertFalse(login.isFinishing());
    }

    @Test
    public void orderChecksInputThenGatewayRules() {
        TradeApp.loginDemo();
        TradeOrderActivity screen = orderScreen("00700", "B");
        submit(screen, "400", "", false);
        assertEquals(app.getString(R.string.trade_input_amount_tip), toast());
        submit(screen, "", "100", false);
        assertEquals(app.getString(R.string.trade_input_price_tip), toast());
        submit(screen, "400", "50", true);
        waitFor(() -> toast().startsWith("委托数量须为每手股数"));
        submit(screen, "400", "1000000", true);
        waitFor(() -> "可用资金不足".equals(toast()));
        TradeOrderActivity sell = orderScreen("03690", "S");
        submit(sell, "1", "100", true);
        waitFor(() -> "可卖数量不足".equals(toast()));
    }

    @Test
    public void buyFreezesMoneyUntilCancelled() {
        TradeApp.loginDemo();
        double before = hkdEnable();
        submit(orderScreen("00388", "B"), "1", "100", true);
        waitFor(() -> toast() != null && toast().contains("委托编号"));
        assertEquals(before - 100, hkdEnable(), 0.001);
        EntrustOrder2 open = null;
        for (EntrustOrder2 e : entrusts()) if ("2".equals(e.entrustStatus) && "00388".equals(e.stockCode)) open = e;
        List<Result2> done = new ArrayList<>();
        new TradeApi().submitEntrust("0", "1", open, null, new AbstractListDataCallback<Result2>() {
            @Override
            public void onUpdateDataList(List<Result2> list, int total, String msg) {
                done.addAll(list);
            }
        });
        waitFor(() -> !done.isEmpty());
        assertEquals("撤单成功", done.get(0).message);
        assertEquals(before, hkdEnable(), 0.001);
    }

    private static double hkdEnable() {
        List<MoneyInfo> money = new ArrayList<>();
        new TradeApi().queryFundInfo(AccountCache.getPassword(), "2", "", null, new AbstractListDataCallback<MoneyInfo>() {
            @Override
            public void onUpdateDataList(List<MoneyInfo> list, int total, String msg) {
                money.addAll(list);
            }
        });
        waitFor(() -> !money.isEmpty());
        return money.get(0).enableBalance;
    }

    private static List<EntrustOrder2> entrusts() {
        List<EntrustOrder2> out = new ArrayList<>();
        boolean[] done = {false};
        new TradeApi().queryStock("", "", null, new AbstractListDataCallback<EntrustOrder2>() {
            @Override
            public void onUpdateDataList(List<EntrustOrder2> list, int total, String msg) {
                out.addAll(list);
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return out;
    }

    @Test
    public void transferChecksAccountsAndBalance() {
        TradeApp.loginDemo();
        TMoneyTransferActivity transfer = Robolectric.buildActivity(TMoneyTransferActivity.class).setup().get();
        waitFor(() -> text(transfer, R.id.enable_transfer_money).contains(","));
        click(transfer.findViewById(R.id.submit_btn));
        assertEquals(app.getString(R.string.trade_select_in_account), toast());
        pickInAccount(transfer, 0);
        type(transfer.findViewById(R.id.transfer_money_id), "100");
        click(transfer.findViewById(R.id.submit_btn));
        assertEquals(app.getString(R.string.trade_in_out_account_same), toast());
        pickInAccount(transfer, 1);
        type(transfer.findViewById(R.id.transfer_money_id), "0");
        click(transfer.findViewById(R.id.submit_btn));
        assertEquals(app.getString(R.string.trade_money_error), toast());
        type(transfer.findViewById(R.id.transfer_money_id), "99999999");
        click(transfer.findViewById(R.id.submit_btn));
        assertEquals(app.getString(R.string.trade_enable_money_not_enough), toast());
    }

    private static void pickInAccount(TMoneyTransferActivity transfer, int index) {
        click(transfer.findViewById(R.id.transfer_in_id));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.view.ViewGroup) popup.getContentView().findViewById(R.id.pop_content_id)).getChildAt(index).performClick();
        TradeApp.idle();
    }

    @Test
    public void passwordChangeNeedsTheOldOne() {
        TradeApp.loginDemo();
        Bundle b = new Bundle();
        b.putInt("flag", 0);
        TradeModifyPasswordActivity screen = Robolectric.buildActivity(TradeModifyPasswordActivity.class,
                new Intent(app, TradeModifyPasswordActivity.class).putExtras(b)).setup().get();
        TradeJobsTest.changePassword(screen, "111111", "222222");
        waitFor(() -> "原密码错误".equals(toast()));
    }

    @Test
    public void twoFactorRefusesWrongCode() {
        TradeApp.start();
        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        click(verify.findViewById(R.id.trade_2fa_verify_send_code_id));
        waitFor(() -> StubServer.get().tradeVerificationCode() != null);
        type(verify.findViewById(R.id.trade_2fa_verify_input_auth_code_id), "000000");
        click(verify.findViewById(R.id.trade_2fa_verify_submit_id));
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertFalse(verify.isFinishing());
    }
}
