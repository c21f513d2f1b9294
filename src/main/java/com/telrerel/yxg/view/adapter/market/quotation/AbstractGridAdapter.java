/*
 * Grid adapter base that builds each cell from a content view supplied by a subclass and sizes it
 * from an optional callback. The constructor fixes the cell size once. createItemView inflates the
 * view, sizes it and links it to its ContentViewHolder. bindItemView lets the subclass fill the
 * cell first and falls back to the callback. Subclasses supply only createContentView and
 * bindCustomItem, because the holder and view hooks are final.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.callback.TableAdapterCallback;

/**
 * Description :
 * 可扩展操作区的列表Gradeview适配器
 */
public abstract class AbstractGridAdapter<K> extends BaseGridAdapter<K> {

    /**
     * Optional. When it is null, cells take the default size and only bindCustomItem fills them.
     */
    private TableAdapterCallback<K> dataSource;

    /**
     * Instantiates a new Abstract grid adapter.
     *
     * @param context    the context
     * @param dataSource the data source
     */
    public AbstractGridAdapter(Context context, TableAdapterCallback<K> dataSource) {
        super(context);
        this.dataSource = dataSource;
        setTextColor(ContextCompat.getColor(this.context, R.color.color_title_text));
        // The callback's first-column width and item height become the size of every cell created
        // afterwards.
        if (dataSource != null) {
            setItemSize(dataSource.getFirstColumnWidth(), dataSource.getItemHeight());
        } else {
            setItemSize(getDefaultItemWidth(), getDefaultItemHeight());
        }
    }

    /**
     * This is final so the holders later passed to createItemView and bindItemView are
     * ContentViewHolders, which keeps their casts valid.
     */
    @Override
    protected final GridViewHolder createViewHolder() {
        return new ContentViewHolder();
    }

    @Override
    protected final View createItemView(GridViewHolder holder, K t) {

        int w = getItemWidth();
        int h = getItemHeight();

        View contentView = createContentView(LayoutInflater.from(this.context));

        if (contentView != null) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A size of zero leaves that side at MATCH_PARENT. For example, width 0 and height 120
            // gives a full-width cell 120 pixels tall.
            if (w != 0) {
                params.width = w;
            }
            if (h != 0) {
                params.height = h;
            }
            contentView.setLayoutParams(params);
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            viewHolder.contentView = contentView;
            // The holder is stored as the view's tag so a reused view can give it back. If
            // createContentView returns null, nothing is linked and null is returned.
            contentView.setTag(holder);
        }
        return contentView;
    }

    @Override
    protected final void bindItemView(GridViewHolder holder, K t) {
        ContentViewHolder viewHolder = (ContentViewHolder) holder;

        // The subclass binds first, and returning true skips the callback. With no callback, a
        // false return leaves the cell unbound.
        if (!this.bindCustomItem(viewHolder, t) && dataSource != null) {
            this.dataSource.handleConvertItemView(viewHolder.contentView, 0, t, "", false);
        }
    }

    /**
     * Create content view view.
     *
     * @param inflater the inflater
     * @return the view
     */
    protected abstract View createContentView(LayoutInflater inflater);

    /**
     * Bind custom item boolean.
     *
     * @param holder the holder
     * @param t      the t
     * @return the boolean
     */
    protected abstract boolean bindCustomItem(ContentViewHolder holder, K t);

    /**
     * The type Content view holder.
     */
    public static class ContentViewHolder extends BaseGridAdapter.GridViewHolder {
        /**
         * The Content view.
         */
        public View contentView;
    }
}
