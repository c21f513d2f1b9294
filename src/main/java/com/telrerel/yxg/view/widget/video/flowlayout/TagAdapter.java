/*
 * Holds the tag data list and builds one view per item for the TagFlowLayout it is attached to;
 * notifyDataChanged makes that layout rebuild every tag. A null list counts as empty.
 */
package com.telrerel.yxg.view.widget.video.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据适配：每条数据由 getView 生成一个标签。
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private TagFlowLayout mFlowLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        // Unlike getCount, this needs a non-null list and an index below getCount.
        return mTagDatas.get(position);
    }

    /**
     * 数据变化后重新生成全部标签
     */
    public void notifyDataChanged() {
        if (mFlowLayout != null) {
            // Does nothing until setAdapter has attached a layout.
            mFlowLayout.onChanged();
        }
    }

    void attach(TagFlowLayout flowLayout) {
        mFlowLayout = flowLayout;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
