package com.telrerel.yxg.trade;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.view.activities.market.MoreVendorsActivity;
import com.telrerel.yxg.view.trade.activity.TAllActivity;
import com.telrerel.yxg.view.trade.activity.TMoneyActivity;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.activity.TradeService;
import com.telrerel.yxg.view.trade.fragment.TradeMainFragment;
import com.telrerel.yxg.view.trade.fragment.TradeNotLoginFragment;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.telrerel.yxg.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.waitFor;
import static com.telrerel.yxg.trade.TradeApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trading jobs, each from the main screen's Market › 交易 through the screens the app opens, against
 * the replacement server. A run may sign in to the broker at most 3 times (its 2FA device limit).
 */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {

    /** G1: before trade login the trade switch lists brokers; picking one opens the trade login. */
    @Test
    public void g01_brokersBeforeLogin() throws Exception {
        Intent login = TradeApp.loginIntent(TradeApp.brokers());
        assertEquals(TradeLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /**
     * G2, G11, G3: the trade login (2FA binding, risk disclosure agreed) caches both fund accounts and
     * starts the session service; the trade home switches its hold and entrust tabs.
     */
    @Test
    public void g02_g03_tradeLoginAndHome() throws Exception {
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

    /** G4, G7: the trade home's 全部 opens the hub; its 资金明细 lists the money of each currency. */
    @Test
    public void g04_g07_hubAndFundDetails() throws Exception {
        TAllActivity hub = TradeApp.hub();
        click(hub.findViewById(R.id.money_detail_id));
        TMoneyActivity money = next(TMoneyActivity.class);
        RecyclerView list = money.findViewById(R.id.rv_money_info);
        waitFor("currencies", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertTrue(((TextView) row(list, 0).findViewById(R.id.asset_value_id)).getText().length() > 0);
    }

    /** G14: 开户 lists the brokers; one's open-account button opens its page. */
    @Test
    public void g14_openBrokerAccount() throws Exception {
        TradeNotLoginFragment brokers = TradeApp.brokers();
        click(brokers.getView().findViewById(R.id.btn_open_account));
        MoreVendorsActivity vendors = next(MoreVendorsActivity.class);
        click(row(vendors.findViewById(R.id.more_vendors_recycler), 0).findViewById(R.id.open_account_bt));
        waitFor("page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(WebActivity.class);
    }
}
