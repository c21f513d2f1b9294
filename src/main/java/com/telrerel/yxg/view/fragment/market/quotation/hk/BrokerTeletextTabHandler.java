/*
 * Shows a broker queue for a quote through an anonymous BusinessBrokerHelper that defines how rows
 * look. The helper's layout is the tab layout, and initView then binds the helper to that view and
 * loads its initial data. updateSymbol requests broker data once, for the first non-null symbol,
 * and after that only merges pushed fields into it. Broker pushes go straight to the helper.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.IUpdateBrokerPushView;
import com.telrerel.yxg.module.bean.Broker;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.BusinessBrokerHelper;

public class BrokerTeletextTabHandler extends AbsTeletextTabHandler<Broker> implements IUpdateBrokerPushView {

    /**
     * Must not get a field initializer: it would run after the super constructor and overwrite the
     * helper built in getTabResourceId.
     */
    private BusinessBrokerHelper mBrokerHelper;
    private Symbol mSymbol;

    public BrokerTeletextTabHandler(Context context) {
        super(context);
    }

    @Override
    int getTabResourceId() {
        // Called from the super constructor, so the helper is created here before initView
        mBrokerHelper = new BusinessBrokerHelper(mContext) {
            @Override
            protected int getItemWidth() {
                // Each item is half the display width, split one third for the code cell and two
                // thirds for the name cell.
                return BrokerTeletextTabHandler.this.mContext.getResources().getDisplayMetrics().widthPixels / 2;
            }

            @Override
            protected View createItemView(Object data, boolean isMinus) {
                LinearLayout layout = createColumnLayout();
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setTag(data);
                TextView column0 = createItemView(getItemWidth() / 3, getItemHeight());
                TextView column1 = createItemView(getItemWidth() * 2 / 3, getItemHeight());
                if (data instanceof Broker) {
                    Broker broker = (Broker)data;
                    column0.setText(String.valueOf(broker.code));
                    column1.setText((!TextUtils.isEmpty(broker.name)) ? broker.name : String.valueOf(broker.code));
                    column1.setPadding(BUtils.dp2px(10), 0, 0, 0);
                    column0.setTextColor(Color.parseColor("#141E33"));
                    column1.setTextColor(Color.parseColor("#141E33"));
                    int r = Color.parseColor("#00FFFFFF");
                    column0.setBackgroundColor(r);
                    column1.setBackgroundColor(r);
                } else if (data instanceof Integer) {
                    Integer t = (Integer)data;
                    if (isMinus) {
                        column0.setText("-" + t + "s");
                        column0.setTextColor(Color.parseColor("#3264FF"));
                        int r = Color.parseColor("#4D3264FF");
                        column0.setBackgroundColor(r);
                        column1.setBackgroundColor(r);
                    } else {
                        column0.setText("+" + t + "s");
                        column0.setTextColor(Color.parseColor("#FF9128"));
                        int r = Color.parseColor("#4DFF9128");
                        column0.setBackgroundColor(r);
                        column1.setBackgroundColor(r);
                    }
                }
                layout.addView(column0);
                layout.addView(column1);
                return layout;
            }

            @Override
            protected int getMaxRow(int count) {
                // Row count is fixed at 10 whatever count is passed.
                return 10;
            }

            @Override
            protected void handlerItemView(LinearLayout layout, int minsType) {
            }
        };

        return mBrokerHelper.getLayoutResource();
    }

    @Override
    void initView(View view) {
        mBrokerHelper.initLayout(view);
        mBrokerHelper.initData();

        mNoDataView =  view.findViewById(R.id.stats_no_data_id);
    }

    @Override
    public void updateSymbol(Symbol mStock) {
        // A null first call leaves mSymbol unset, so the next call can still trigger the single
        // data request.
        if (mSymbol == null) {
            mSymbol = mStock;
            if (mSymbol != null) {
                mBrokerHelper.requestBrokerData(new SimpleStock(mSymbol.market, mSymbol.code));
            }
        } else {
            mSymbol.copyPush(mStock);
        }
    }

    @Override
    public void updateBrokerPush(BrokerSet brokerSet) {
        // Guards pushes that might arrive before the helper exists.
        if (mBrokerHelper != null) {
            mBrokerHelper.updateBrokerPush(brokerSet);
        }
    }
}
