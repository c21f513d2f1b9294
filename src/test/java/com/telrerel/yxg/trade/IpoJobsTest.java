package com.telrerel.yxg.trade;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivio.app.main.trade.activity.IPOActivity;
import com.cyvivio.app.main.trade.activity.IPOSubscribeActivity;
import com.cyvivio.app.main.trade.activity.IPOSubscriptionDetail;
import com.cyvivio.app.main.trade.activity.MySubscriptionActivity;
import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.activities.market.VendorChooseActivity;
import com.telrerel.yxg.view.fragment.market.quotation.StockIndexDetailsFragment;
import com.telrerel.yxg.view.trade.activity.RiskDisclosureActivity;
import com.telrerel.yxg.view.trade.activity.TAllActivity;
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.fa2.DeviceDetailActivity;
import com.telrerel.yxg.view.trade.fa2.DeviceListActivity;
import com.telrerel.yxg.view.trade.fa2.VerificationActivity;
import com.telrerel.yxg.view.trade.api.bean.IpoRecord;
import com.telrerel.yxg.view.trade.manager.AccountCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.waitFor;
import static com.telrerel.yxg.MainApp.waitShown;
import static com.telrerel.yxg.MainApp.withText;
import static com.telrerel.yxg.trade.TradeApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IPO jobs and the trade side screens, each from the main screen through the
 * screens the app opens, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class IpoJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test is a new process: no trade session left from the last one. */
    @Before
    public void newProcess() {
        AccountCache.clearAccount();
    }

    /** Market › 行情 › 港股's 新股 menu opens the IPO centre; its to-be-listed and recently listed lists. */
    @Test
    public void ipoCentreFromHkMenu() throws Exception {
        MainActivity main = MainApp.mainScreen();
        ((AppBottomBar) main.findViewById(R.id.nav_view)).selectTab(1);
        MainApp.idle();
        click(main.getSupportFragmentManager().findFragmentByTag("main/tabs/market").getView().findViewById(R.id.market_tab));
        clickText(main, "港股");
        clickText(main, "新股");
        IPOActivity ipo = next(IPOActivity.class);
        waitShown(ipo, "可认购|", "待上市|", "次新股|", "示例科技", "示例医药", "示例能源");
        // 我的认购 before trade login leads to the trade login
        click(ipo.findViewById(R.id.btn_right));
        next(TradeLoginActivity.class);
    }

    /**
     * A stock's buy opens the broker choice; the in-app broker asks for the trade login, whose risk
     * disclosure must be ticked; agreeing opens the order screen for the stock.
     */
    @Test
    public void brokerForStockAndRiskDisclosure() throws Exception {
        MainActivity main = MainApp.mainScreen();
        TradeApp.phone();
        StockIndexActivity.startStockDetail(main, "600519.SH");
        StockIndexActivity detail = next(StockIndexActivity.class);
        waitFor("detail", () -> fragment(detail) != null && fragment(detail).getView() != null);
        click(fragment(detail).getView().findViewById(R.id.buy_in_tv));
        VendorChooseActivity vendors = next(VendorChooseActivity.class);
        waitShown(vendors, "示例证券");
        click(row(vendors.findViewById(R.id.vendor_choose_recycler), 0).findViewById(R.id.vendor_choose_root));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(TradeLoginActivity.class.getName(), login.getComponent().getClassName());
        RiskDisclosureActivity risk = TradeApp.risk(login, StubServer.DEMO_BROKER_PASSWORD);
        ((CheckBox) risk.findViewById(R.id.trade_risk_switch_id)).setChecked(false);
        click(risk.findViewById(R.id.btn_submit_id));
        assertEquals(app.getString(R.string.trade_risk_read_and_agree_tip), TradeApp.toast());
        assertFalse(risk.isFinishing());
        ((CheckBox) risk.findViewById(R.id.trade_risk_switch_id)).setChecked(true);
        click(risk.findViewById(R.id.btn_submit_id));
        assertTrue(risk.isFinishing() && vendors.isFinishing());
        TradeOrderActivity order = next(TradeOrderActivity.class);
        waitFor("stock", () -> TradeApp.text(order, R.id.tv_stock_name).length() > 0);
    }

    /**
     * The hub's IPO entry; the shares open for subscription (T505), the risk statement ticked,
     * a cash application of the first amount (T507, T303), a second one refused; 我的认购 lists it (T506) and
     * opens its detail.
     */
    @Test
    public void subscribeAndMySubscriptions() throws Exception {
        click(TradeApp.hub().findViewById(R.id.ipo_subscribe_id));
        IPOActivity ipo = next(IPOActivity.class);
        waitShown(ipo, "示例科技", "示例医药");
        assertTrue(apply(ipo).contains("认购申请已提交"));
        // the same share again: the gateway refuses a second application
        assertTrue(apply(ipo).contains("该新股已申请认购"));

        click(ipo.findViewById(R.id.btn_right));
        MySubscriptionActivity mine = next(MySubscriptionActivity.class);
        View first = row(mine.findViewById(R.id.rv_my_subscription), 0);
        assertEquals("示例科技", ((TextView) first.findViewById(R.id.tv_stock_name)).getText().toString());
        click(first);
        IPOSubscriptionDetail detail = next(IPOSubscriptionDetail.class);
        waitShown(detail, "示例科技", "1000|", "现金认购|");
    }

    /**
     * Applies in cash for the first amount of the first share the IPO centre lists (the risk statement's
     * confirm waits for its tick); returns the result dialog's text.
     */
    private String apply(IPOActivity ipo) {
        click(row(ipo.findViewById(R.id.rv_ipo_purchase), 0).findViewById(R.id.btn_purchase));
        View hint = shadowOf(app).getLatestPopupWindow().getContentView();
        assertFalse(hint.findViewById(R.id.btn_risk_confirm).isEnabled());
        ((CheckBox) hint.findViewById(R.id.cb_ipo_hint)).setChecked(true);
        click(hint.findViewById(R.id.btn_risk_confirm));
        IPOSubscribeActivity subscribe = next(IPOSubscribeActivity.class);
        waitFor("amounts", () -> "1000".equals(TradeApp.text(subscribe, R.id.tv_new_share_subs_number)));
        click(subscribe.findViewById(R.id.btn_subscribe));
        waitFor("result", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String result = MainApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        TradeApp.confirmDialog();
        return result;
    }

    /** A margin application of the first share shows the interest on the financed amount over the financing days. */
    @Test
    public void marginSubscriptionShowsInterest() throws Exception {
        click(TradeApp.hub().findViewById(R.id.ipo_subscribe_id));
        IPOActivity ipo = next(IPOActivity.class);
        waitShown(ipo, "示例科技");
        click(row(ipo.findViewById(R.id.rv_ipo_purchase), 0).findViewById(R.id.btn_purchase));
        View hint = shadowOf(app).getLatestPopupWindow().getContentView();
        ((CheckBox) hint.findViewById(R.id.cb_ipo_hint)).setChecked(true);
        click(hint.findViewById(R.id.btn_risk_confirm));
        IPOSubscribeActivity subscribe = next(IPOSubscribeActivity.class);
        waitFor("amounts", () -> "1000".equals(TradeApp.text(subscribe, R.id.tv_new_share_subs_number)));
        // the funds come after the financing rates: the user picks margin once the page has filled
        waitFor("funds", () -> TradeApp.text(subscribe, R.id.tvFunds).length() > 0);
        subscribe.findViewById(R.id.rb_subs_margin).performClick();
        MainApp.idle();
        waitFor("interest", () -> TradeApp.text(subscribe, R.id.tv_deposit_ratio_number).matches("[0-9,.]+")
                && Double.parseDouble(TradeApp.text(subscribe, R.id.tv_deposit_ratio_number).replace(",", "")) > 0);
    }

    /**
     * The hub's device entry lists the bound 2FA devices; a device's detail; unbinding it asks for the
     * code and the list then drops it. Before that, a second trade login on the bound phone (2FA code 200)
     * signs in without a code (the disclosure agreed once).
     */
    @Test
    public void devices() throws Exception {
        TAllActivity hub = TradeApp.hub();
        AccountCache.clearAccount();
        TradeApp.login(new Intent(app, TradeLoginActivity.class), StubServer.DEMO_BROKER_ACCOUNT, StubServer.DEMO_BROKER_PASSWORD);
        waitFor("trade login", AccountCache::isTradeFlag);
        assertNull(shadowOf(app).getNextStartedActivity());

        click(hub.findViewById(R.id.trade_exit_id));
        DeviceListActivity devices = next(DeviceListActivity.class);
        RecyclerView list = devices.findViewById(R.id.recycle_view_id);
        row(list, 0);
        int bound = list.getAdapter().getItemCount();
        click(row(list, bound - 1).findViewById(R.id.layout_content));
        DeviceDetailActivity detail = next(DeviceDetailActivity.class);
        assertEquals(((TextView) row(list, bound - 1).findViewById(R.id.title_id)).getText().toString(),
                TradeApp.text(detail, R.id.trade_2fa_device_name_id));
        assertTrue(TradeApp.text(detail, R.id.trade_2fa_device_token_id).length() > 0);
        assertEquals(app.getString(R.string.trade_2fa_success), TradeApp.text(detail, R.id.trade_2fa_device_status_id));

        click(row(list, bound - 1).findViewById(R.id.delete_id));
        TradeApp.confirmDialog();
        VerificationActivity verify = next(VerificationActivity.class);
        click(verify.findViewById(R.id.trade_2fa_verify_send_code_id));
        waitFor("code", () -> StubServer.get().tradeVerificationCode() != null);
        TradeApp.type(verify.findViewById(R.id.trade_2fa_verify_input_auth_code_id), StubServer.get().tradeVerificationCode());
        click(verify.findViewById(R.id.trade_2fa_verify_submit_id));
        TradeApp.waitToast(app.getString(R.string.trade_2fa_unbind_success));
        waitFor("list reloaded", () -> list.getAdapter().getItemCount() == bound - 1);
    }

    /** An unbinding the gateway refuses (a wrong code, none sent) leaves the device list as it was. */
    @Test
    public void refusedUnbindKeepsDevices() throws Exception {
        TAllActivity hub = TradeApp.hub();
        click(hub.findViewById(R.id.trade_exit_id));
        DeviceListActivity devices = next(DeviceListActivity.class);
        RecyclerView list = devices.findViewById(R.id.recycle_view_id);
        row(list, 0);
        int bound = list.getAdapter().getItemCount();
        click(row(list, 0).findViewById(R.id.delete_id));
        TradeApp.confirmDialog();
        VerificationActivity verify = next(VerificationActivity.class);
        TradeApp.type(verify.findViewById(R.id.trade_2fa_verify_input_auth_code_id), "000000");
        click(verify.findViewById(R.id.trade_2fa_verify_submit_id));
        TradeApp.waitToast("验证码错误");
        assertEquals(bound, list.getAdapter().getItemCount());
    }

    /** The amount list opened on the subscription screen marks the chosen amount's row, both its columns. */
    @Test
    public void amountListMarksChosenAmount() throws Exception {
        click(TradeApp.hub().findViewById(R.id.ipo_subscribe_id));
        IPOActivity ipo = next(IPOActivity.class);
        waitShown(ipo, "示例科技");
        click(row(ipo.findViewById(R.id.rv_ipo_purchase), 0).findViewById(R.id.btn_purchase));
        View hint = shadowOf(app).getLatestPopupWindow().getContentView();
        ((CheckBox) hint.findViewById(R.id.cb_ipo_hint)).setChecked(true);
        click(hint.findViewById(R.id.btn_risk_confirm));
        IPOSubscribeActivity subscribe = next(IPOSubscribeActivity.class);
        waitFor("amounts", () -> "1000".equals(TradeApp.text(subscribe, R.id.tv_new_share_subs_number)));
        click(subscribe.findViewById(R.id.tv_new_share_subs_number));
        ViewGroup chosen = (ViewGroup) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_content_id)).getChildAt(0);
        assertEquals("1000", ((TextView) chosen.getChildAt(0)).getText().toString());
        int theme = ContextCompat.getColor(app, R.color.color_main_theme);
        assertEquals(theme, ((TextView) chosen.getChildAt(0)).getCurrentTextColor());
        assertEquals(theme, ((TextView) chosen.getChildAt(1)).getCurrentTextColor());
    }

    /** Modifying an application (its record: 3000 shares in cash) opens with that amount, not the list's first. */
    @Test
    public void modifyingAnApplicationShowsItsAmount() throws Exception {
        IpoRecord record = new IpoRecord();
        record.stockCode = "09901";
        record.stockName = "示例科技";
        record.type = "0";
        record.entrustAmount = 3000;
        record.fundAccount = StubServer.DEMO_BROKER_ACCOUNT;
        TradeBaseActivity.start(TradeApp.hub(), record, "", 0, IPOSubscribeActivity.class);
        IPOSubscribeActivity subscribe = next(IPOSubscribeActivity.class);
        waitFor("deposit", () -> TradeApp.text(subscribe, R.id.tvNewShareSubDeposit).length() > 0);
        MainApp.idle();
        assertEquals("3000", TradeApp.text(subscribe, R.id.tv_new_share_subs_number));
        assertEquals("36362.77", TradeApp.text(subscribe, R.id.tvNewShareSubDeposit));
    }

    private static StockIndexDetailsFragment fragment(StockIndexActivity a) {
        return TradeApp.child(a.getSupportFragmentManager(), StockIndexDetailsFragment.class);
    }

    /** Clicks the first clickable view holding exactly this text, once shown. */
    static void clickText(Activity a, String text) {
        waitFor(text, () -> MainApp.texts(a.getWindow().getDecorView()) != null && withText(a.getWindow().getDecorView(), text) != null);
        View v = withText(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
    }

    /** The IPO centre, opened from the market tab's 港股 menu (新股). */
    private org.robolectric.android.controller.ActivityController<IPOActivity> ipoCentre() throws Exception {
        MainActivity main = MainApp.mainScreen();
        ((AppBottomBar) main.findViewById(R.id.nav_view)).selectTab(1);
        MainApp.idle();
        click(main.getSupportFragmentManager().findFragmentByTag("main/tabs/market").getView().findViewById(R.id.market_tab));
        clickText(main, "港股");
        clickText(main, "新股");
        return org.robolectric.Robolectric.buildActivity(IPOActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** The IPO centre recreated (e.g. after a rotation) shows its lists again, the recently listed one too. */
    @Test
    public void ipoCentreRecreatedShowsItsLists() throws Exception {
        org.robolectric.android.controller.ActivityController<IPOActivity> ipo = ipoCentre();
        waitShown(ipo.get(), "次新股|", "示例能源");
        ipo.recreate();
        waitShown(ipo.get(), "次新股|", "示例能源");
    }

    /** The IPO centre left at once (back before its first tab is selected, 300 ms on) closes without a crash. */
    @Test
    public void ipoCentreLeftAtOnce() throws Exception {
        org.robolectric.android.controller.ActivityController<IPOActivity> ipo = ipoCentre();
        click(ipo.get().findViewById(R.id.btn_back));
        assertTrue(ipo.get().isFinishing());
        ipo.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

}
