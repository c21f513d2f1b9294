/*
 * A FlowLayout whose children come from a TagAdapter. setAdapter links the adapter back to this
 * layout and builds the tags. Each later notifyDataChanged calls onChanged, which removes all
 * children and adds one fresh view per item, in order.
 */
package com.telrerel.yxg.view.widget.video.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：标签由 TagAdapter 生成，按 FlowLayout 排列。
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> mTagAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        // The adapter must not be null; it is attached first so it can request rebuilds later.
        adapter.attach(this);
        onChanged();
    }

    void onChanged() {
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            addView(getTagView(mTagAdapter, i));
        }
    }

    /**
     * Binds the wildcard adapter's item type so getItem's result can be passed to getView.
     */
    private <T> View getTagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }
}
