/*
 * Fills the hot-stock sections of a market screen from data keyed by section type. Each section is
 * a HotSectionLayout holding a full-width StockHotLayout; updateContentView looks up the section
 * for each key, passes it that key's stock list, and routes item taps back to the handler's
 * listener together with the whole list.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telrerel.yxg.callback.ItemSelectCallback;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.utils.market.AbstractHandler;

import java.util.List;

public class HotStockHandler extends AbstractHandler<HotStock> {
    public HotStockHandler(ViewGroup container) {
        super(container);
    }

    @Override
    protected SectionLayout createSectionLayout(Context context) {
        HotSectionLayout layout = new HotSectionLayout(context);
        // The content view is full width and as tall as its content.
        layout.addContentView(new StockHotLayout(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public void updateContentView(final SparseArray<List<HotStock>> multiData) {
        // A null or empty map leaves every section as it was.
        if (multiData == null || multiData.size() <= 0) {
            return;
        }
        int[] keys = keys(multiData);
        for (int type : keys) {
            // Keys without a matching section, or with a null list, are skipped.
            HotSectionLayout layout = (HotSectionLayout) findSectionLayoutByType(type);
            final List<HotStock> stocks = multiData.get(type);
            if (layout != null && stocks != null) {
                // The listener holds on to this key's stocks list, so a tap reports the list the
                // row belongs to, not the list of another key.
                layout.setOnItemSelectedListener(new ItemSelectCallback() {
                    @Override
                    public void onItemSelected(View v, Object item, int position) {
                        notifyItemSelected(v, (HotStock)item, position);
                    }

                    public void notifyItemSelected(View v, HotStock stock, int position) {
                        // mOnItemSelectedListener is read when the tap happens, so a listener set
                        // after this update still receives taps.
                        if (mOnItemSelectedListener != null) {
                            mOnItemSelectedListener.onItemSelected(stocks, v, stock, position);
                        }
                    }
                });
                layout.setHotStocks(stocks);
            }
        }
    }
}
