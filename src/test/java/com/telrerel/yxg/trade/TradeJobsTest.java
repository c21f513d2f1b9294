package com.telrerel.yxg.trade;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivio.app.main.trade.activity.IPOActivity;
import com.cyvivio.app.main.trade.activity.IPOSubscribeActivity;
import com.cyvivio.app.main.trade.activity.IPOSubscriptionDetail;
import com.cyvivio.app.main.trade.activity.MySubscriptionActivity;
import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.view.activities.market.MoreVendorsActivity;
import com.telrerel.yxg.view.activities.market.VendorChooseActivity;
import com.telrerel.yxg.view.fragment.home.MarketFragment;
import com.telrerel.yxg.view.trade.activity.OrderDetailActivity;
import com.telrerel.yxg.view.trade.activity.RiskDisclosureActivity;
import com.telrerel.yxg.view.trade.activity.TAllActivity;
import com.telrerel.yxg.view.trade.activity.TMoneyActivity;
import com.telrerel.yxg.view.trade.activity.TMoneyTransferActivity;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.activity.TradeModifyPasswordActivity;
import com.telrerel.yxg.view.trade.activity.TradeQueryActivity;
import com.telrerel.yxg.view.trade.activity.TradeService;
import com.telrerel.yxg.view.trade.fa2.DeviceListActivity;
import com.telrerel.yxg.view.trade.fa2.VerificationActivity;
import com.telrerel.yxg.view.trade.fragment.TradeMainFragment;
import com.telrerel.yxg.view.trade.fragment.TradeNotLoginFragment;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.telrerel.yxg.view.trade.widget.HVScrollView;
import com.telrerel.yxg.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import static com.telrerel.yxg.trade.TradeApp.click;
import static com.telrerel.yxg.trade.TradeApp.laidOut;
import static com.telrerel.yxg.trade.TradeApp.next;
import static com.telrerel.yxg.trade.TradeApp.text;
import static com.telrerel.yxg.trade.TradeApp.toast;
import static com.telrerel.yxg.trade.TradeApp.type;
import static com.telrerel.yxg.trade.TradeApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test a job of the trading (G) and IPO (H) areas, each from the launcher (TradeApp.tradeTab: main
 * screen, Market › 交易) through the screens the app opens, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TradeApp.start();
    }

    private static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        return laidOut(list).getLayoutManager().findViewByPosition(position);
    }

    private static ListView rows(TradeQueryActivity query) {
        ListView rows = ((HVScrollView) query.findViewById(R.id.hv_scrollview)).getListView();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        return rows;
    }

    /** From the trade home's 买入: the order screen, a code typed (the app looks it up), a limit order confirmed. */
    static TradeOrderActivity buy(TradeMainFragment home, String code, String price, String amount) {
        click(home.getView().findViewById(R.id.tv_trade_buy));
        TradeOrderActivity screen = next(home.getActivity(), TradeOrderActivity.class);
        type(screen.findViewById(R.id.et_stock_code), code);
        waitFor(() -> text(screen, R.id.tv_stock_name).length() > 0);
        type(screen.findViewById(R.id.et_price), price);
        type(screen.findViewById(R.id.et_amount), amount);
        click(screen.findViewById(R.id.btn_submit));
        TradeApp.confirmDialog();
        return screen;
    }

    @Test
    public void g01_brokersBeforeLogin() {
        MarketFragment market = TradeApp.tradeTab();
        TradeNotLoginFragment page = TradeApp.child(market.getChildFragmentManager(), TradeNotLoginFragment.class);
        click(row(page.getView().findViewById(R.id.recycler_view), 0).findViewById(R.id.vendor_choose_root));
        next(page.getActivity(), TradeLoginActivity.class);
    }

    @Test
    public void g02_tradeLoginWith2faAndRiskDisclosure() {
        TradeApp.home();
        assertEquals(2, AccountCache.getAccountList().size());
        assertEquals(StubServer.DEMO_BROKER_ACCOUNT, AccountCache.getSelectedAccount().fundAccount);
        assertEquals(TradeService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void g03_tradeHomeWithHoldAndEntrustTabs() {
        TradeMainFragment home = TradeApp.home();
        waitFor(() -> text(home.getActivity(), R.id.tv_total_asset).contains(","));
        click(home.getView().findViewById(R.id.tv_tab_entrust));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) home.getView().findViewById(R.id.trade_view_pager)).getCurrentItem());
        click(home.getView().findViewById(R.id.tv_tab_hold));
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) home.getView().findViewById(R.id.trade_view_pager)).getCurrentItem());
    }

    @Test
    public void g04_allFunctionsHub() {
        TAllActivity hub = TradeApp.hub();
        click(hub.findViewById(R.id.hold_detail_id));
        assertEquals(TradeQueryActivity.HOLD, next(hub, TradeQueryActivity.class).fragmentFlag);
    }

    @Test
    public void g05_placeOrderBecomesHolding() {
        TradeMainFragment home = TradeApp.home();
        int before = server.tradeCalls(301);
        buy(home, "00700", "999", "100");
        waitFor(() -> toast() != null && toast().contains("委托"));
        assertEquals(before + 1, server.tradeCalls(301));
    }

    @Test
    public void g06_g10_queriesAndEntrustDetail() {
        TradeMainFragment home = TradeApp.home();
        buy(home, "09988", "1", "100");
        waitFor(() -> toast() != null && toast().contains("委托"));
        click(home.getView().findViewById(R.id.tv_trade_cancel));
        TradeQueryActivity query = next(home.getActivity(), TradeQueryActivity.class);
        ListView rows = rows(query);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("已报", ((TextView) row.findViewById(R.id.stock_state)).getText().toString());
        rows.performItemClick(row, 0, 0);
        TradeApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        OrderDetailActivity detail = next(query, OrderDetailActivity.class);
        assertTrue(text(detail, R.id.stock_name).contains("09988"));
        assertEquals("已报", text(detail, R.id.stock_state));
    }

    @Test
    public void g07_fundDetails() {
        TAllActivity hub = TradeApp.hub();
        click(hub.findViewById(R.id.money_detail_id));
        TMoneyActivity money = next(hub, TMoneyActivity.class);
        RecyclerView list = money.findViewById(R.id.rv_money_info);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertTrue(((TextView) row(list, 0).findViewById(R.id.asset_value_id)).getText().length() > 0);
    }

    @Test
    public void g08_moveMoneyBetweenAccounts() {
        TAllActivity hub = TradeApp.hub();
        click(hub.findViewById(R.id.money_transfer_id));
        TMoneyTransferActivity transfer = next(hub, TMoneyTransferActivity.class);
        waitFor(() -> text(transfer, R.id.enable_transfer_money).contains(","));
        click(transfer.findViewById(R.id.transfer_in_id));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView().findViewById(R.id.pop_content_id)).getChildAt(1).performClick();
        type(transfer.findViewById(R.id.transfer_money_id), "5000");
        click(transfer.findViewById(R.id.submit_btn));
        TradeApp.confirmDialog();
        waitFor(() -> "资金调拨成功".equals(toast()));
    }

    static void changePassword(Activity screen, String old, String fresh) {
        type(screen.findViewById(R.id.trade_old_pwd_edit_id), old);
        type(screen.findViewById(R.id.trade_modify_pwd_edit1_id), fresh);
        type(screen.findViewById(R.id.trade_modify_pwd_edit2_id), fresh);
        click(screen.findViewById(R.id.trade_modify_pwd_submit_id));
    }

    @Test
    public void g09_tradePassword() {
        TAllActivity hub = TradeApp.hub();
        click(hub.findViewById(R.id.trade_modify_password_id));
        changePassword(next(hub, TradeModifyPasswordActivity.class), StubServer.DEMO_BROKER_PASSWORD, "654321");
        waitFor(() -> "密码修改成功".equals(toast()));
        TradeApp.loginDemo(new Intent(RuntimeEnvironment.getApplication(), TradeLoginActivity.class), "654321");
        click(hub.findViewById(R.id.trade_modify_password_id));
        changePassword(next(hub, TradeModifyPasswordActivity.class), "654321", StubServer.DEMO_BROKER_PASSWORD);
        waitFor(() -> "密码修改成功".equals(toast()));
    }

    @Test
    public void g11_riskDisclosureMustBeAgreed() {
        MarketFragment market = TradeApp.tradeTab();
        TradeNotLoginFragment page = TradeApp.child(market.getChildFragmentManager(), TradeNotLoginFragment.class);
        click(row(page.getView().findViewById(R.id.recycler_view), 0).findViewById(R.id.vendor_choose_root));
        RiskDisclosureActivity risk = TradeApp.risk(shadowOf(page.getActivity()).getNextStartedActivity(), StubServer.DEMO_BROKER_PASSWORD);
        ((CheckBox) risk.findViewById(R.id.trade_risk_switch_id)).setChecked(false);
        click(risk.findViewById(R.id.btn_submit_id));
        assertFalse(risk.isFinishing());
        ((CheckBox) risk.findViewById(R.id.trade_risk_switch_id)).setChecked(true);
        click(risk.findViewById(R.id.btn_submit_id));
        assertTrue(risk.isFinishing());
    }

    @Test
    public void g12_twoFactorDevices() {
        TAllActivity hub = TradeApp.hub();
        click(hub.findViewById(R.id.trade_exit_id));
        DeviceListActivity devices = next(hub, DeviceListActivity.class);
        row(devices.findViewById(R.id.recycle_view_id), 0).findViewById(R.id.delete_id).performClick();
        TradeApp.idle();
        TradeApp.confirmDialog();
        VerificationActivity verify = next(devices, VerificationActivity.class);
        click(verify.findViewById(R.id.trade_2fa_verify_send_code_id));
        waitFor(() -> server.tradeVerificationCode() != null);
        type(verify.findViewById(R.id.trade_2fa_verify_input_auth_code_id), server.tradeVerificationCode());
        click(verify.findViewById(R.id.trade_2fa_verify_submit_id));
        waitFor(verify::isFinishing);
    }

    @Test
    public void g13_pickBrokerForStock() {
        TradeMainFragment home = TradeApp.home();
        VendorChooseActivity.start(home.getActivity(), 1, BaseStock.create("腾讯控股", "00700", 2002, 3, Double.NaN, Double.NaN), "00700");
        VendorChooseActivity choose = next(home.getActivity(), VendorChooseActivity.class);
        click(row(choose.findViewById(R.id.vendor_choose_recycler), 0).findViewById(R.id.vendor_choose_root));
        Intent started = shadowOf(choose).getNextStartedActivity();
        assertEquals(TradeOrderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("B", started.getStringExtra("arg"));
    }

    @Test
    public void g14_openBrokerAccount() {
        MarketFragment market = TradeApp.tradeTab();
        TradeNotLoginFragment page = TradeApp.child(market.getChildFragmentManager(), TradeNotLoginFragment.class);
        click(page.getView().findViewById(R.id.btn_open_account));
        MoreVendorsActivity vendors = next(page.getActivity(), MoreVendorsActivity.class);
        click(row(vendors.findViewById(R.id.more_vendors_recycler), 0).findViewById(R.id.open_account_bt));
        waitFor(() -> shadowOf(vendors).peekNextStartedActivity() != null);
        assertEquals(WebActivity.class.getName(), shadowOf(vendors).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void g15_keepTradeSession() {
        TradeApp.home();
        int before = server.tradeCalls(402);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<TradeService> service = Robolectric.buildService(TradeService.class, started).create();
        waitFor(() -> server.tradeCalls(402) > before);
        service.destroy();
    }

    @Test
    public void h01_h02_ipoCentreAndLists() {
        TAllActivity hub = TradeApp.hub();
        click(hub.findViewById(R.id.ipo_subscribe_id));
        IPOActivity centre = next(hub, IPOActivity.class);
        waitFor(() -> ((RecyclerView) centre.findViewById(R.id.rv_ipo_purchase)).getAdapter().getItemCount() == 2);
        ViewGroup tabs = centre.findViewById(R.id.category_container);
        click(tabs.getChildAt(2).findViewById(R.id.category_text));
        View first = row(centre.findViewById(R.id.rv_ipo_common_list), 0);
        assertTrue(((TextView) first.findViewById(R.id.tv_item_list_code)).getText().toString().startsWith("0990"));
    }

    @Test
    public void h03_h04_subscribeThenMySubscriptions() {
        TAllActivity hub = TradeApp.hub();
        click(hub.findViewById(R.id.ipo_subscribe_id));
        IPOActivity centre = next(hub, IPOActivity.class);
        View ipo = row(centre.findViewById(R.id.rv_ipo_purchase), 0);
        String name = ((TextView) ipo.findViewById(R.id.tv_stock_name)).getText().toString();
        click(ipo.findViewById(R.id.btn_purchase));
        View risk = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((CheckBox) risk.findViewById(R.id.cb_ipo_hint)).setChecked(true);
        click(risk.findViewById(R.id.btn_risk_confirm));
        IPOSubscribeActivity subscribe = next(centre, IPOSubscribeActivity.class);
        waitFor(() -> text(subscribe, R.id.tv_new_share_subs_number).length() > 0);
        click(subscribe.findViewById(R.id.btn_subscribe));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        click(centre.findViewById(R.id.btn_right));
        MySubscriptionActivity mine = next(centre, MySubscriptionActivity.class);
        click(row(mine.findViewById(R.id.rv_my_subscription), 0));
        assertEquals(name, text(next(mine, IPOSubscriptionDetail.class), R.id.stock_name_text));
    }
}
