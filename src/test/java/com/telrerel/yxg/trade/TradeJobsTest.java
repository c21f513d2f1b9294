package com.telrerel.yxg.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivio.app.main.trade.activity.IPOActivity;
import com.cyvivio.app.main.trade.activity.IPOSubscribeActivity;
import com.cyvivio.app.main.trade.activity.IPOSubscriptionDetail;
import com.cyvivio.app.main.trade.activity.MySubscriptionActivity;
import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.view.activities.market.VendorChooseActivity;
import com.telrerel.yxg.view.trade.activity.OrderDetailActivity;
import com.telrerel.yxg.view.trade.activity.RiskDisclosureActivity;
import com.telrerel.yxg.view.trade.activity.TAllActivity;
import com.telrerel.yxg.view.trade.activity.TMoneyActivity;
import com.telrerel.yxg.view.trade.activity.TMoneyTransferActivity;
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.activity.TradeModifyPasswordActivity;
import com.telrerel.yxg.view.trade.activity.TradeQueryActivity;
import com.telrerel.yxg.view.trade.activity.TradeService;
import com.telrerel.yxg.view.trade.fa2.DeviceListActivity;
import com.telrerel.yxg.view.trade.fa2.VerificationActivity;
import com.telrerel.yxg.view.trade.fragment.TradeMainFragment;
import com.telrerel.yxg.view.trade.fragment.TradeNotLoginFragment;
import com.telrerel.yxg.view.trade.manager.AccountCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static com.telrerel.yxg.trade.TradeApp.click;
import static com.telrerel.yxg.trade.TradeApp.next;
import static com.telrerel.yxg.trade.TradeApp.text;
import static com.telrerel.yxg.trade.TradeApp.type;
import static com.telrerel.yxg.trade.TradeApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test a job of the trading (G) and IPO (H) areas, each as a user does it against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TradeApp.start();
    }

    private static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Fragment host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TradeApp.idle();
        return fragment;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static Bundle order(String code, int market, String side, int type) {
        Bundle b = new Bundle();
        b.putSerializable("object", BaseStock.create("", code, market, 3, Double.NaN, Double.NaN));
        b.putString("arg", side);
        b.putInt("type", type);
        return b;
    }

    /** Places a limit order from the order screen and confirms it; returns the screen. */
    private TradeOrderActivity placeOrder(String code, String side, String price, String amount) {
        TradeOrderActivity screen = open(TradeOrderActivity.class, order(code, 2002, side, 0));
        waitFor(() -> text(screen, R.id.tv_stock_name).length() > 0);
        type(screen.findViewById(R.id.et_price), price);
        type(screen.findViewById(R.id.et_amount), amount);
        click(screen.findViewById(R.id.btn_submit));
        TradeApp.confirmDialog();
        return screen;
    }

    @Test
    public void g01_brokersBeforeLogin() {
        TradeNotLoginFragment page = (TradeNotLoginFragment) host(new TradeNotLoginFragment());
        RecyclerView vendors = page.getView().findViewById(R.id.recycler_view);
        waitFor(() -> vendors.getAdapter() != null && vendors.getAdapter().getItemCount() > 0);
        laidOut(vendors).getLayoutManager().findViewByPosition(0).findViewById(R.id.vendor_choose_root).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TradeLoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void g02_tradeLoginWith2faAndRiskDisclosure() {
        TradeApp.loginDemo();
        assertTrue(AccountCache.isTradeFlag());
        assertEquals(2, AccountCache.getAccountList().size());
        assertEquals(StubServer.DEMO_BROKER_ACCOUNT, AccountCache.getSelectedAccount().fundAccount);
    }

    @Test
    public void g03_tradeHome() {
        TradeApp.loginDemo();
        TradeMainFragment home = (TradeMainFragment) host(new TradeMainFragment());
        waitFor(() -> ((TextView) home.getView().findViewById(R.id.tv_total_asset)).length() > 0);
        assertTrue(((TextView) home.getView().findViewById(R.id.tv_total_asset)).getText().toString().contains(","));
        click(home.getView().findViewById(R.id.tv_trade_all));
        assertEquals(TAllActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void g04_allFunctionsHub() {
        TradeApp.loginDemo();
        TAllActivity hub = open(TAllActivity.class, null);
        click(hub.findViewById(R.id.entrust_today_id));
        TradeQueryActivity query = next(hub, TradeQueryActivity.class);
        assertEquals(TradeQueryActivity.ENTRUST_TODAY, query.fragmentFlag);
    }

    @Test
    public void g05_placeOrderBecomesEntrustAndHolding() {
        TradeApp.loginDemo();
        int before = server.tradeCalls(301);
        placeOrder("00700", "B", "999", "100");
        waitFor(() -> TradeApp.toast() != null && TradeApp.toast().contains("委托"));
        assertEquals(before + 1, server.tradeCalls(301));
        TradeQueryActivity hold = open(TradeQueryActivity.class, flag(TradeQueryActivity.HOLD));
        ListView rows = ((com.telrerel.yxg.view.trade.widget.HVScrollView) hold.findViewById(R.id.hv_scrollview)).getListView();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
    }

    private static Bundle flag(int flag) {
        Bundle b = new Bundle();
        b.putInt("fragmentFlag", flag);
        return b;
    }

    @Test
    public void g06_tradeQueriesListTodaysEntrusts() {
        TradeApp.loginDemo();
        placeOrder("00388", "B", "1", "100");
        TradeQueryActivity query = open(TradeQueryActivity.class, flag(TradeQueryActivity.ENTRUST_TODAY));
        ListView rows = ((com.telrerel.yxg.view.trade.widget.HVScrollView) query.findViewById(R.id.hv_scrollview)).getListView();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("00388 HK", ((TextView) row.findViewById(R.id.stock_code)).getText().toString());
        assertEquals("已报", ((TextView) row.findViewById(R.id.stock_state)).getText().toString());
    }

    @Test
    public void g07_fundDetails() {
        TradeApp.loginDemo();
        TMoneyActivity money = open(TMoneyActivity.class, null);
        RecyclerView list = money.findViewById(R.id.rv_money_info);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View hkd = laidOut(list).getLayoutManager().findViewByPosition(0);
        assertTrue(((TextView) hkd.findViewById(R.id.asset_value_id)).getText().length() > 0);
    }

    @Test
    public void g08_moveMoneyBetweenAccounts() {
        TradeApp.loginDemo();
        TMoneyTransferActivity transfer = open(TMoneyTransferActivity.class, null);
        waitFor(() -> !"--".equals(text(transfer, R.id.enable_transfer_money)) && text(transfer, R.id.enable_transfer_money).length() > 0);
        click(transfer.findViewById(R.id.transfer_in_id));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.view.ViewGroup) popup.getContentView().findViewById(R.id.pop_content_id)).getChildAt(1).performClick();
        TradeApp.idle();
        type(transfer.findViewById(R.id.transfer_money_id), "5000");
        click(transfer.findViewById(R.id.submit_btn));
        TradeApp.confirmDialog();
        waitFor(() -> "资金调拨成功".equals(TradeApp.toast()));
    }

    @Test
    public void g09_tradePassword() {
        TradeApp.loginDemo();
        TradeModifyPasswordActivity screen = open(TradeModifyPasswordActivity.class, flag("flag", 0));
        changePassword(screen, StubServer.DEMO_BROKER_PASSWORD, "654321");
        waitFor(() -> "密码修改成功".equals(TradeApp.toast()));
        TradeApp.loginDemo("654321");
        changePassword(open(TradeModifyPasswordActivity.class, flag("flag", 0)), "654321", StubServer.DEMO_BROKER_PASSWORD);
        waitFor(() -> "密码修改成功".equals(TradeApp.toast()));
    }

    private static Bundle flag(String key, int value) {
        Bundle b = new Bundle();
        b.putInt(key, value);
        return b;
    }

    static void changePassword(Activity screen, String old, String fresh) {
        type(screen.findViewById(R.id.trade_old_pwd_edit_id), old);
        type(screen.findViewById(R.id.trade_modify_pwd_edit1_id), fresh);
        type(screen.findViewById(R.id.trade_modify_pwd_edit2_id), fresh);
        click(screen.findViewById(R.id.trade_modify_pwd_submit_id));
    }

    @Test
    public void g10_entrustDetail() {
        TradeApp.loginDemo();
        placeOrder("09988", "B", "1", "100");
        TradeQueryActivity query = open(TradeQueryActivity.class, flag(TradeQueryActivity.WITHDRAWABLE));
        ListView rows = ((com.telrerel.yxg.view.trade.widget.HVScrollView) query.findViewById(R.id.hv_scrollview)).getListView();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        TradeApp.idle();
        androidx.appcompat.app.AlertDialog menu = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 0, 0);
        OrderDetailActivity detail = next(query, OrderDetailActivity.class);
        assertTrue(text(detail, R.id.stock_name).contains("09988"));
        assertEquals("已报", text(detail, R.id.stock_state));
    }

    @Test
    public void g11_riskDisclosureMustBeAgreed() {
        Bundle b = new Bundle();
        RiskDisclosureActivity risk = open(RiskDisclosureActivity.class, b);
        ((android.widget.CheckBox) risk.findViewById(R.id.trade_risk_switch_id)).setChecked(false);
        click(risk.findViewById(R.id.btn_submit_id));
        assertFalse(risk.isFinishing());
        ((android.widget.CheckBox) risk.findViewById(R.id.trade_risk_switch_id)).setChecked(true);
        click(risk.findViewById(R.id.btn_submit_id));
        assertTrue(risk.isFinishing());
    }

    @Test
    public void g12_twoFactorDevices() {
        TradeApp.loginDemo();
        DeviceListActivity devices = open(DeviceListActivity.class, null);
        RecyclerView list = devices.findViewById(R.id.recycle_view_id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        laidOut(list).getLayoutManager().findViewByPosition(0).findViewById(R.id.delete_id).performClick();
        TradeApp.idle();
        TradeApp.confirmDialog();
        VerificationActivity verify = next(devices, VerificationActivity.class);
        click(verify.findViewById(R.id.trade_2fa_verify_send_code_id));
        waitFor(() -> server.tradeVerificationCode() != null);
        type(verify.findViewById(R.id.trade_2fa_verify_input_auth_code_id), server.tradeVerificationCode());
        click(verify.findViewById(R.id.trade_2fa_verify_submit_id));
        waitFor(() -> verify.isFinishing());
    }

    @Test
    public void g13_pickBrokerForStock() {
        TradeApp.loginDemo();
        AppCompatActivity detail = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VendorChooseActivity.start(detail, 1, BaseStock.create("腾讯控股", "00700", 2002, 3, Double.NaN, Double.NaN), "00700");
        VendorChooseActivity choose = next(detail, VendorChooseActivity.class);
        RecyclerView vendors = choose.findViewById(R.id.vendor_choose_recycler);
        waitFor(() -> vendors.getAdapter() != null && vendors.getAdapter().getItemCount() > 0);
        laidOut(vendors).getLayoutManager().findViewByPosition(0).findViewById(R.id.vendor_choose_root).performClick();
        Intent started = shadowOf(choose).getNextStartedActivity();
        assertEquals(TradeOrderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("B", started.getStringExtra("arg"));
    }

    @Test
    public void g14_openBrokerAccount() {
        com.telrerel.yxg.view.activities.market.MoreVendorsActivity vendors = open(com.telrerel.yxg.view.activities.market.MoreVendorsActivity.class, null);
        RecyclerView list = vendors.findViewById(R.id.more_vendors_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        laidOut(list).getLayoutManager().findViewByPosition(0).findViewById(R.id.open_account_bt).performClick();
        Intent web = shadowOf(vendors).getNextStartedActivity();
        assertEquals(com.telrerel.yxg.web.WebActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void g15_keepTradeSession() {
        TradeApp.loginDemo();
        int before = server.tradeCalls(402);
        ServiceController<TradeService> service = Robolectric.buildService(TradeService.class).create();
        waitFor(() -> server.tradeCalls(402) > before);
        service.destroy();
    }

    @Test
    public void h01_ipoCentre() {
        TradeApp.loginDemo();
        IPOActivity centre = open(IPOActivity.class, null);
        waitFor(() -> {
            RecyclerView list = centre.findViewById(R.id.rv_ipo_purchase);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        click(centre.findViewById(R.id.btn_right));
        next(centre, MySubscriptionActivity.class);
    }

    @Test
    public void h02_ipoListsSecondNewShares() {
        Fragment list = host(new com.cyvivio.app.main.trade.fragment.IPOListFragment().getInstance(2));
        RecyclerView rows = list.getView().findViewById(R.id.rv_ipo_common_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        View first = laidOut(rows).getLayoutManager().findViewByPosition(0);
        assertTrue(((TextView) first.findViewById(R.id.tv_item_list_code)).getText().toString().startsWith("0990"));
    }

    @Test
    public void h03_subscribeAndH04_mySubscriptions() {
        TradeApp.loginDemo();
        com.telrerel.yxg.module.bean.IPOSharesInfo info = new com.telrerel.yxg.module.bean.IPOSharesInfo();
        info.stockCode = "09901";
        info.stockName = "示例科技";
        info.charge = 50;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IPOSubscribeActivity.class);
        intent.putExtra("object", BaseStock.create("示例科技", "09901", 0, 3, 0.0, 0.0));
        intent.putExtra("object2", info);
        IPOSubscribeActivity subscribe = Robolectric.buildActivity(IPOSubscribeActivity.class, intent).setup().get();
        waitFor(() -> text(subscribe, R.id.tv_new_share_subs_number).equals("1000"));
        click(subscribe.findViewById(R.id.btn_subscribe));
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        MySubscriptionActivity mine = open(MySubscriptionActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.rv_my_subscription);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        laidOut(list).getLayoutManager().findViewByPosition(0).performClick();
        IPOSubscriptionDetail detail = next(mine, IPOSubscriptionDetail.class);
        assertEquals("示例科技", text(detail, R.id.stock_name_text));
    }
}
