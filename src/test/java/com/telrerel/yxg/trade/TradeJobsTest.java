package com.telrerel.yxg.trade;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.view.activities.market.MoreVendorsActivity;
import com.telrerel.yxg.view.trade.activity.TAllActivity;
import com.telrerel.yxg.view.trade.activity.OrderDetailActivity;
import com.telrerel.yxg.view.trade.activity.TMoneyActivity;
import com.telrerel.yxg.view.trade.activity.TMoneyTransferActivity;
import com.telrerel.yxg.view.trade.activity.TradeModifyPasswordActivity;
import com.telrerel.yxg.view.trade.activity.TradeQueryActivity;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.activity.TradeService;
import com.telrerel.yxg.view.trade.fragment.TradeMainFragment;
import com.telrerel.yxg.view.trade.fragment.TradeNotLoginFragment;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.telrerel.yxg.view.trade.widget.HVScrollView;
import com.telrerel.yxg.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.math.RoundingMode;
import java.time.Duration;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.waitFor;
import static com.telrerel.yxg.trade.TradeApp.row;
import static com.telrerel.yxg.trade.TradeApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trading jobs, each from the main screen's Market › 交易 through the screens the app opens, against
 * the replacement server. A run signs in from one phone: its first broker login binds it (2FA), later ones pass.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {

    /** Before trade login the trade switch lists brokers; picking one opens the trade login. */
    @Test
    public void brokersBeforeLogin() throws Exception {
        Intent login = TradeApp.loginIntent(TradeApp.brokers());
        assertEquals(TradeLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /**
     * The trade login (2FA binding, risk disclosure agreed) caches both fund accounts and
     * starts the session service; the trade home switches its hold and entrust tabs.
     */
    @Test
    public void tradeLoginAndHome() throws Exception {
        TradeMainFragment home = TradeApp.home();
        assertEquals(2, AccountCache.getAccountList().size());
        assertEquals(StubServer.DEMO_BROKER_ACCOUNT, AccountCache.getSelectedAccount().fundAccount);
        assertEquals(TradeService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        ViewPager pager = home.getView().findViewById(R.id.trade_view_pager);
        click(home.getView().findViewById(R.id.tv_tab_entrust));
        assertEquals(1, pager.getCurrentItem());
        click(home.getView().findViewById(R.id.tv_tab_hold));
        assertEquals(0, pager.getCurrentItem());
    }

    /** The trade home's 全部 opens the hub; its 资金明细 lists the money of each currency. */
    @Test
    public void hubAndFundDetails() throws Exception {
        TAllActivity hub = TradeApp.hub();
        click(hub.findViewById(R.id.money_detail_id));
        TMoneyActivity money = next(TMoneyActivity.class);
        RecyclerView list = money.findViewById(R.id.rv_money_info);
        waitFor("currencies", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertTrue(((TextView) row(list, 0).findViewById(R.id.asset_value_id)).getText().length() > 0);
    }

    /**
     * 下单 from the hub buys a stock above its price; the gateway fills it, and the hub's
     * queries (holdings, today's deals, entrusts, stock changes, money flow) list it; the entrust opens its detail.
     */
    @Test
    public void orderQueriesAndDetail() throws Exception {
        TAllActivity hub = TradeApp.hub();
        click(hub.findViewById(R.id.trade_order_id));
        TradeOrderActivity order = next(TradeOrderActivity.class);
        TradeApp.type(order.findViewById(R.id.et_stock_code), "00700");
        waitFor("quote", () -> text(order, R.id.tv_stock_name).length() > 0 && text(order, R.id.et_price).length() > 0);
        String name = text(order, R.id.tv_stock_name);
        BigDecimal ask = new BigDecimal(text(order, R.id.et_price));
        TradeApp.type(order.findViewById(R.id.et_price), ask.multiply(new BigDecimal("1.1")).setScale(ask.scale(), RoundingMode.UP).toPlainString());
        TradeApp.type(order.findViewById(R.id.et_amount), "100");
        click(order.findViewById(R.id.btn_submit));
        TradeApp.confirmDialog();
        String submitted = order.getString(R.string.trade_order_submitted);
        TradeApp.waitToast(submitted);
        String entrustNo = TradeApp.toast().substring(submitted.length());
        ListView entrusts = null;
        for (int entry : new int[]{R.id.hold_detail_id, R.id.deal_today_id, R.id.stock_transfer_id, R.id.current_money_id, R.id.entrust_today_id}) {
            click(hub.findViewById(entry));
            ListView list = ((HVScrollView) next(TradeQueryActivity.class).findViewById(R.id.hv_scrollview)).getListView();
            waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
            String row = MainApp.texts(list.getAdapter().getView(0, null, list));
            assertTrue(row, row.contains(name) || row.contains("证券买入"));
            entrusts = list;
        }
        entrusts.performItemClick(null, 0, 0);
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        actions.performItemClick(null, 0, 0);
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        assertEquals(entrustNo, text(detail, R.id.stock_number));
        assertEquals("已成", text(detail, R.id.stock_state));
    }

    /** 银行转账 moves money from the main fund account to the margin one; the gateway confirms. */
    @Test
    public void moveMoney() throws Exception {
        TAllActivity hub = TradeApp.hub();
        click(hub.findViewById(R.id.money_transfer_id));
        TMoneyTransferActivity transfer = next(TMoneyTransferActivity.class);
        waitFor("balance", () -> text(transfer, R.id.enable_transfer_money).matches(".*\\d.*"));
        click(transfer.findViewById(R.id.transfer_in_id));
        ViewGroup accounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_content_id);
        click(accounts.getChildAt(1));
        TradeApp.type(transfer.findViewById(R.id.transfer_money_id), "1000");
        click(transfer.findViewById(R.id.submit_btn));
        TradeApp.confirmDialog();
        TradeApp.waitToast("资金调拨成功");
    }

    /**
     * 修改交易密码 changes the trade password; the app leaves the trade session for the login, where the
     * new password signs in (the phone is bound and the risks agreed: straight in); then it is changed back.
     */
    @Test
    public void tradePassword() throws Exception {
        TAllActivity hub = TradeApp.hub();
        click(hub.findViewById(R.id.trade_modify_password_id));
        Intent modify = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        changePassword(next(TradeModifyPasswordActivity.class), StubServer.DEMO_BROKER_PASSWORD, "654321");
        assertFalse(AccountCache.isTradeFlag());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(TradeLoginActivity.class.getName(), login.getComponent().getClassName());
        TradeApp.login(login, StubServer.DEMO_BROKER_ACCOUNT, "654321");
        waitFor("signed in", AccountCache::isTradeFlag);
        changePassword(Robolectric.buildActivity(TradeModifyPasswordActivity.class, modify).setup().get(), "654321", StubServer.DEMO_BROKER_PASSWORD);
    }

    private static void changePassword(TradeModifyPasswordActivity screen, String old, String password) {
        TradeApp.type(screen.findViewById(R.id.trade_old_pwd_edit_id), old);
        TradeApp.type(screen.findViewById(R.id.trade_modify_pwd_edit1_id), password);
        TradeApp.type(screen.findViewById(R.id.trade_modify_pwd_edit2_id), password);
        click(screen.findViewById(R.id.trade_modify_pwd_submit_id));
        waitFor("password changed", screen::isFinishing);
        assertEquals("密码修改成功", TradeApp.toast());
    }

    /**
     * The trade login starts the session service; its heartbeat asks the gateway for the money (402) at
     * once and then every 10 s of the phone's clock. A login from another phone ends this session: the next
     * beat is refused, the open trade screen says so and leads back to the trade login, and the heartbeat stops.
     */
    @Test
    @Config(shadows = PhoneSleep.class)
    public void keepSession() throws Exception {
        TAllActivity hub = TradeApp.hub();
        StubServer server = StubServer.get();
        int calls = server.tradeCalls(402);
        ServiceController<TradeService> service = Robolectric.buildService(TradeService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        waitFor("first beat", () -> server.tradeCalls(402) == calls + 1);
        beat(5);
        assertEquals(calls + 1, server.tradeCalls(402));
        beat(5);
        waitFor("second beat", () -> server.tradeCalls(402) == calls + 2);
        HttpURLConnection other = (HttpURLConnection) new URL(server.httpUrl() + "/hs/trans/Handle.aspx").openConnection();
        other.setDoOutput(true);
        other.getOutputStream().write(("{\"MF\":201,\"account\":\"" + StubServer.DEMO_BROKER_ACCOUNT + "\",\"password\":\""
                + StubServer.DEMO_BROKER_PASSWORD + "\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, other.getResponseCode());
        beat(10);
        waitFor("kicked out", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TradeApp.confirmDialog();
        assertTrue(hub.isFinishing());
        next(TradeLoginActivity.class);
        beat(10);
        assertEquals(calls + 3, server.tradeCalls(402));
        service.destroy();
    }

    /** Lets this many seconds of the phone's clock pass, and the heartbeat thread see it. */
    private static void beat(int seconds) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Thread.sleep(300);
    }

    /** SystemClock.sleep as on a phone: a thread other than the main one sleeps until the clock has moved on that far. */
    @Implements(value = SystemClock.class, isInAndroidSdk = false)
    public static class PhoneSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ShadowPausedSystemClock.sleep(millis);
                return;
            }
            long until = SystemClock.uptimeMillis() + millis;
            boolean interrupted = false;
            while (SystemClock.uptimeMillis() < until) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    interrupted = true; // like SystemClock.sleep: an interrupt does not end the sleep, and is kept
                }
            }
            if (interrupted) Thread.currentThread().interrupt();
        }
    }

    /** 开户 lists the brokers; one's open-account button opens its page. */
    @Test
    public void openBrokerAccount() throws Exception {
        TradeNotLoginFragment brokers = TradeApp.brokers();
        click(brokers.getView().findViewById(R.id.btn_open_account));
        MoreVendorsActivity vendors = next(MoreVendorsActivity.class);
        click(row(vendors.findViewById(R.id.more_vendors_recycler), 0).findViewById(R.id.open_account_bt));
        waitFor("page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(WebActivity.class);
    }
}
