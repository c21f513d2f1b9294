/*
 * Base for ContentAdapter subclasses that show one column of fixed-size item views keyed by K.
 * Item size comes from an IConvert's first-column width and item height, or from the defaults when
 * no IConvert is given. Subclasses inflate and bind each row. When their binding returns false,
 * the IConvert binds the row instead.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.telrerel.yxg.listener.IConvert;

public abstract class LeftAdapter<K> extends ContentAdapter<K>
{
    private IConvert<K> mIConvert;

    public LeftAdapter(Context context, IConvert<K> convert)
    {
        super(context);

        mIConvert = convert;
        setDefaultItemColor(Color.parseColor("#141E33"));

        // Size is set once here; createConvertView reads it back for every new row.
        if (mIConvert != null) {
            setItemSize(mIConvert.getFirstColumnWidth(),
                    mIConvert.getItemHeight());
        } else { // 缺省
            setItemSize(getDefaultItemWidth(), getDefaultItemHeight());
        }
    }

    @Override
    protected final ViewHold createViewHold() {
        return new LeftViewHold();
    }

    @Override
    protected final View createConvertView(ViewHold vh, K key)
    {
        int width = getItemWidth();
        int height = getItemHeight();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemView = createConvertItemView(inflater);
        if (itemView != null) {
            AbsListView.LayoutParams params =
                    new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            // A width or height of 0 leaves that dimension at MATCH_PARENT.
            if (width != 0) {
                params.width = width;
            }
            if (height != 0) {
                params.height = height;
            }
            itemView.setLayoutParams(params);

            // The cast expects a holder made by createViewHold, which is final here and returns a
            // LeftViewHold.
            LeftViewHold viewHold = (LeftViewHold)vh;
            viewHold.itemView = itemView;
            // The holder is kept as the view's tag and holds a reference back to the view.
            itemView.setTag(viewHold);
        }
        return itemView;
    }

    @Override
    protected final void handleConvertView(ViewHold vh, K key)
    {
        LeftViewHold viewHold = (LeftViewHold)vh;
        // true means the subclass bound the row. false hands it to the IConvert with column 0, an
        // empty string and false. With no IConvert the row is left unchanged.
        if (!handleConvertItemView(viewHold, key)) {
            if (mIConvert != null) {
                mIConvert.handleConvertItemView(viewHold.itemView,
                        0, key, "", false);
            }
        }
    }

    protected abstract View createConvertItemView(LayoutInflater inflater);
    protected abstract boolean handleConvertItemView(LeftViewHold viewHold, K key);

    public static class LeftViewHold extends ViewHold
    {
        public View itemView;
    }
}
