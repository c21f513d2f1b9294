/*
 * Horizontal menu built in code. setItems replaces all children with equal-width columns, each an
 * icon above a title, and records each icon's normal and checked resources. A click marks the item
 * checked when mCanChecked allows it, then calls the listener with the view, title and index.
 * setDisplayedItem swaps icons to show the checked item, and setItems reapplies the last checked
 * index so a rebuild keeps the selection.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.callback.ItemSelectCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 图标 + 文字的横向菜单，点击回调菜单项的文字与下标
 */
public class NavigationMenu extends LinearLayout {

    private boolean mCanChecked = true;
    /**
     * Icon size used by later setItems calls; items already built keep their size.
     */
    private int mImageWidth = LayoutParams.WRAP_CONTENT;
    private int mImageHeight = LayoutParams.WRAP_CONTENT;
    /**
     * Index shown as checked; -1 means none. It is kept across setItems calls even when it falls
     * outside the new list, in which case no item matches.
     */
    private int mCheckedIndex = -1;
    private final List<ItemHolder> mItems = new ArrayList<>();
    private ItemSelectCallback<String> mListener;

    public NavigationMenu(Context context) {
        this(context, null);
    }

    public NavigationMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** 为 false 时点击只回调，不改变选中状态 */
    public void setCanChecked(boolean canChecked) {
        mCanChecked = canChecked;
    }

    public void setImageSize(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
    }

    public void setItems(String[] titles, List<Integer> icons, List<Integer> checkedIcons, boolean showDivider) {
        removeAllViews();
        mItems.clear();
        // titles sets the item count; icons must be non-null, and a missing icon entry becomes 0,
        // meaning no image.
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            final String title = titles[i];
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            TextView text = new TextView(getContext());
            text.setText(title);
            text.setTextSize(13);
            text.setTextColor(Color.parseColor("#222222"));
            text.setGravity(Gravity.CENTER);
            item.addView(icon, new LayoutParams(mImageWidth, mImageHeight));
            item.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Example: 3 titles with 2 icons give the third item icon 0, so its image is left
            // empty; a null checkedIcons list makes every checked icon 0.
            ItemHolder holder = new ItemHolder(icon,
                    i < icons.size() ? icons.get(i) : 0,
                    checkedIcons != null && i < checkedIcons.size() ? checkedIcons.get(i) : 0);
            mItems.add(holder);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With checking off, clicks only reach the listener and the icons stay as they
                    // are.
                    if (mCanChecked) {
                        setDisplayedItem(index);
                    }
                    if (mListener != null) {
                        mListener.onItemSelected(v, title, index);
                    }
                }
            });
            // Zero width with weight 1 splits the menu width equally among the items.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setDisplayedItem(mCheckedIndex);
    }

    /**
     * Array form of setItems; icons must be non-null, and a null checkedIcons becomes an empty
     * list.
     */
    public void createMenuItem(String[] titles, int[] icons, int[] checkedIcons, boolean showDivider) {
        List<Integer> iconList = new ArrayList<>();
        List<Integer> checkedList = new ArrayList<>();
        for (int icon : icons) iconList.add(icon);
        if (checkedIcons != null) for (int icon : checkedIcons) checkedList.add(icon);
        setItems(titles, iconList, checkedList, showDivider);
    }

    /** 显示为选中的菜单项，-1 表示都不选中 */
    public void setDisplayedItem(int index) {
        mCheckedIndex = index;
        for (int i = 0; i < mItems.size(); i++) {
            ItemHolder holder = mItems.get(i);
            // The checked item uses its checked icon when it has one and its normal icon
            // otherwise; a resource of 0 leaves the image unchanged.
            int res = i == index && holder.checkedIcon != 0 ? holder.checkedIcon : holder.icon;
            if (res != 0) {
                holder.iconView.setImageResource(res);
            }
        }
    }

    public int getDisplayedItem() {
        return mCheckedIndex;
    }

    public void setOnItemSelectedListener(ItemSelectCallback<String> listener) {
        mListener = listener;
    }

    private static class ItemHolder {
        final ImageView iconView;
        final int icon;
        final int checkedIcon;

        ItemHolder(ImageView iconView, int icon, int checkedIcon) {
            this.iconView = iconView;
            this.icon = icon;
            this.checkedIcon = checkedIcon;
        }
    }
}
