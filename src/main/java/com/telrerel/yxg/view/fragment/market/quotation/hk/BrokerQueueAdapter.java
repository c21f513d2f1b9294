/*
 * Shows the broker queue for one stock by configuring a BusinessBrokerHelper. This adapter
 * supplies the item width, the row limit and how each entry is drawn, while the helper owns the
 * layout, the initial data and the broker request. The first symbol passed to updateQuote starts
 * that request, and later broker pushes are forwarded to the helper.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telrerel.yxg.callback.BrokerPushCallback;
import com.telrerel.yxg.module.bean.Broker;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.BusinessBrokerHelper;

public class BrokerQueueAdapter extends BaseItemAdapter<Broker> implements BrokerPushCallback {

    private BusinessBrokerHelper brokerHelper;

    private Symbol symbol;

    public BrokerQueueAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    int getLayoutResource() {
        // The helper is built here rather than in the constructor because the base constructor
        // calls getLayoutResource before bindViews, and bindViews needs the helper. The field has
        // no initializer, so this assignment survives the subclass constructor.
        brokerHelper = new BusinessBrokerHelper(fragment) {
            @Override
            protected int getItemWidth() {
                // Each item takes half the screen width, for example 540 px on a 1080 px screen,
                // split into 180 px for the code and 360 px for the name.
                return BrokerQueueAdapter.this.fragment.getResources().getDisplayMetrics().widthPixels / 2;
            }

            @Override
            protected View createItemView(Object obj, boolean isPositive) {
                LinearLayout layout = createColumnLayout();
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setTag(obj);

                TextView codeView = createItemView(getItemWidth() / 3, getItemHeight());
                TextView nameView = createItemView(getItemWidth() * 2 / 3, getItemHeight());

                // An entry is either a Broker, shown as code plus name with the code repeated when
                // the name is empty, or an Integer time label whose sign and tint depend on
                // isPositive. Any other object yields a row of two empty cells.
                if (obj instanceof Broker) {
                    Broker broker = (Broker) obj;
                    codeView.setText(String.valueOf(broker.code));
                    nameView.setText(!TextUtils.isEmpty(broker.name) ? broker.name : String.valueOf(broker.code));
                    nameView.setPadding(BUtils.dp2px(10), 0, 0, 0);
                    codeView.setTextColor(ContextCompat.getColor(BrokerQueueAdapter.this.fragment.getContext(), R.color.color_title_text));
                    nameView.setTextColor(ContextCompat.getColor(BrokerQueueAdapter.this.fragment.getContext(), R.color.color_title_text));
                    int backColor = Color.parseColor("#00FFFFFF");
                    codeView.setBackgroundColor(backColor);
                    nameView.setBackgroundColor(backColor);
                } else if (obj instanceof Integer) {
                    Integer time = (Integer) obj;
                    if (isPositive) {
                        // The positive side shows the time with a minus prefix, so 5 becomes
                        // "-5s", and the other side uses a plus prefix, "+5s".
                        codeView.setText("-" + time + "s");
                        codeView.setTextColor(Color.parseColor("#3264FF"));
                        int backColor = Color.parseColor("#4D3264FF");
                        codeView.setBackgroundColor(backColor);
                        nameView.setBackgroundColor(backColor);
                    } else {
                        codeView.setText("+" + time + "s");
                        codeView.setTextColor(Color.parseColor("#FF9128"));
                        int backColor = Color.parseColor("#4DFF9128");
                        codeView.setBackgroundColor(backColor);
                        nameView.setBackgroundColor(backColor);
                    }
                }
                layout.addView(codeView);
                layout.addView(nameView);
                return layout;
            }

            @Override
            protected void handlerItemView(final LinearLayout layout, int index) {
                // Nop.
            }

            @Override
            protected int getMaxRow(int count) {
                // Caps the queue at 10 rows whatever the count.
                return 10;
            }
        };
        return brokerHelper.getLayoutResource();
    }

    @Override
    void bindViews(View rootView) {
        brokerHelper.initLayout(rootView);
        brokerHelper.initData();
        noDataView = rootView.findViewById(R.id.stats_no_data_id);
    }

    @Override
    public void updateQuote(Symbol symbol) {
        // Only the first non-null symbol starts a broker request. A null first symbol leaves the
        // field null, so the next call is treated as the first again. Later symbols are merged
        // into the stored one with copyPush.
        if (this.symbol == null) {
            this.symbol = symbol;
            if (symbol != null) {
                brokerHelper.requestBrokerData(new SimpleStock(symbol.market, symbol.code));
            }
        } else {
            this.symbol.copyPush(symbol);
        }
    }

    @Override
    public void updateBrokerPush(BrokerSet brokerSet) {
        if (brokerHelper != null) {
            brokerHelper.updateBrokerPush(brokerSet);
        }
    }
}
