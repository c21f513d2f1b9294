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
        type(screen.findViewById(R.id.trade_old_pwd_edit_id), "111111");
        type(screen.findViewById(R.id.trade_modify_pwd_edit1_id), "222222");
        type(screen.findViewById(R.id.trade_modify_pwd_edit2_id), "222222");
        click(screen.findViewById(R.id.trade_modify_pwd_submit_id));
        waitFor(() -> "原密码错误".equals(toast()));
    }

}
