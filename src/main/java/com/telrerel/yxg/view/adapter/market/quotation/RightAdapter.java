/*
 * Builds list rows made of a horizontal strip of item views, one per title from getTitleList, and
 * fills them from a data bean. createConvertView creates the strip and stores each item view in a
 * RightViewHold, which handleConvertView later reads back by position. Each cell is first offered
 * to the subclass's handleConvertItemView. When that returns false, the IConvert passed to the
 * constructor, if any, fills the cell instead. The same IConvert supplies the item size and maps
 * titles to indices.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.listener.IConvert;

import java.util.ArrayList;
import java.util.List;

public abstract class RightAdapter<T> extends ContentAdapter<T> {

    private static final String TAG = "RightAdapter";

    /**
     * Optional. When null, default item sizes are used, cells the subclass declines stay
     * untouched, and getIndexByTitle returns -1.
     */
    private IConvert<T> mIConvert;

    public RightAdapter(Context context, IConvert<T> convert) {
        super(context);
        this.mIConvert = convert;
        setDefaultItemColor(Color.parseColor("#141E33"));
        if (convert != null) {
            setItemSize(convert.getItemWidth(), convert.getItemHeight());
        } else {
            setItemSize(getDefaultItemWidth(), getDefaultItemHeight());
        }
    }

    @Override
    protected final ViewHold createViewHold() {
        return new RightViewHold();
    }

    @Override
    protected final View createConvertView(ViewHold hold, T bean) {
        int itemHeight = getItemHeight();
        int itemWidth = getItemWidth();
        LayoutInflater inflater = LayoutInflater.from(mContext);

        LinearLayout root = new LinearLayout(mContext);
        // A zero height becomes MATCH_PARENT (-1), so the row takes the parent's height. Through
        // the nonzero check below, every item does too.
        if (itemHeight == 0) {
            itemHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        root.setLayoutParams(lp);
        root.setOrientation(LinearLayout.HORIZONTAL);

        List<String> titles = getTitleList();
        int size = titles.size();
        for (int i = 0; i < size; ++i) {
            View itemView = createConvertItemView(inflater);
            // Null item views are skipped, so the holder's list can end up shorter than the title
            // list.
            if (itemView != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // A zero width leaves the item at MATCH_PARENT.
                if (itemWidth != 0) {
                    params.width = itemWidth;
                }
                if (itemHeight != 0) {
                    params.height = itemHeight;
                }
                itemView.setLayoutParams(params);
                root.addView(itemView);
                ((RightViewHold) hold).itemViews.add(itemView);
            }
        }
        root.setTag(hold);
        return root;
    }

    @Override
    protected final void handleConvertView(ViewHold hold, T bean) {
        List<View> itemViews = ((RightViewHold) hold).itemViews;
        List<String> titles = getTitleList();
        int size = titles.size();
        for (int i = 0; i < size; ++i) {
            // Each cell is handled in its own try block. An exception in one cell, including an
            // index missing from itemViews, is logged and the remaining cells are still filled.
            try {
                View itemView = itemViews.get(i);
                boolean result = handleConvertItemView(itemView, i, bean, titles.get(i));
                if (!result) {
                    if (mIConvert != null) {
                        // The final true argument is passed only on this fallback path, after the
                        // subclass declined the cell.
                        mIConvert.handleConvertItemView(itemView, i, bean, titles.get(i), true);
                    }
                }
            } catch (Exception e) {
                ZyLogger.d(TAG, "设值失败。" + e.getMessage());
            }

        }
    }

    /**
     * Delegates title-to-index mapping to the converter; without one, every title maps to -1.
     */
    public final int getIndexByTitle(String title) {
        if (mIConvert != null) {
            return mIConvert.getIndexByTitle(title);
        }
        return -1;
    }

    /**
     * 创建当前行中每一个子项的视图
     *
     * @param inflater {@link LayoutInflater}
     * @return 子项视图
     */
    protected abstract View createConvertItemView(LayoutInflater inflater);

    /**
     * 处理当前行中的每一个子项视图
     *
     * @param itemView 子项视图
     * @param position 子项的位置
     * @param bean     数据对象
     * @param title    当前子项对应的标题
     * @return 是否处理了当前事务
     */
    protected abstract boolean handleConvertItemView(View itemView, int position, T bean, String title);

    /**
     * Holds one row's item views in creation order, so index i matches title i when no view was
     * skipped.
     */
    static class RightViewHold extends ViewHold {
        List<View> itemViews = new ArrayList<>();
    }
}
