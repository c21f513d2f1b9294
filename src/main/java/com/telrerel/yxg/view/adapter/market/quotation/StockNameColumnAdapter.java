/*
 * Abstract first-column grid adapter that shows a stock name and code in each row. Every cell view
 * comes from one shared ViewHelper, and whoever binds rows gets that same helper through
 * getViewHelper to set the name, code and padding on a cell.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telrerel.yxg.callback.TableAdapterCallback;

/**
 * 首列：股票名称 + 代码
 */
public abstract class StockNameColumnAdapter<T> extends AbstractGridAdapter<T> {

    /**
     * One helper per adapter; createContentView and getViewHelper hand out this same object, so
     * cells are built and filled by the same helper.
     */
    private final ViewHelper mViewHelper = new ViewHelper();

    public StockNameColumnAdapter(Context context, TableAdapterCallback<T> dataSource) {
        super(context, dataSource);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return mViewHelper.getView(inflater);
    }

    public final ViewHelper getViewHelper() {
        return mViewHelper;
    }

    public static class ViewHelper extends AbsSimpleLeftAdapter.SimpleLeftAdapterHelper {

        public void setPadding(View view, int left, int top, int right, int bottom) {
            setNameCodePadding(view, left, top, right, bottom);
        }

        /**
         * Delegates to the inherited handleItemView and returns its boolean result unchanged.
         */
        public boolean setNameAndCode(View view, String name, String code, String markCode, float size) {
            return handleItemView(view, name, code, markCode, size);
        }
    }
}
