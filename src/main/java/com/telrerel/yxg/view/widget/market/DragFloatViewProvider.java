/*
 * Supplies the floating image a drag-sort list shows while an item is dragged, by copying the
 * dragged row's on-screen drawing into a bitmap. onCreateFloatView snapshots the row into one
 * reused ImageView, onDragFloatView leaves the view as it is while it moves, and
 * onDestroyFloatView detaches and recycles the bitmap, so each create should be paired with a
 * destroy.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * 拖拽过程中，浮动视图的提供实现ListView的带背景浮动视图。
 *
 * 默认背景色是color.black。要改变背景色，请使用setBackgroundColor(int newColor)。
 */

public class DragFloatViewProvider implements DragSortListView.FloatViewManager{

    /**
     * Background color for the floating View. 背景色字段
     */
    protected int backgroundColor = Color.BLACK;
    /**
     * Created on the first drag and reused for later drags; each drag gets a new bitmap,
     * background and size.
     */
    private ImageView floatView;
    private Bitmap floatBitmap;
    private ListView listView;

    public DragFloatViewProvider(ListView listView){
        this.listView = listView;
    }

    /**
     * 设置浮动视图的背景色。
     * @param backgroundColor The background color for the floating View.
     */
    public void setBackgroundColor(int backgroundColor){
        this.backgroundColor = backgroundColor;
    }

    @Override
    public View onCreateFloatView(int position) {
        // Adapter positions include header rows, but child indexes count only visible rows, so for
        // example position 5 with 1 header and first visible position 3 maps to child index 3.
        View fromView = listView.getChildAt(position +
                listView.getHeaderViewsCount() -
                listView.getFirstVisiblePosition());
        // A row scrolled off screen has no child view, so no float view is made.
        if (fromView == null){
            return null;
        }
        fromView.setPressed(false); //避免ListView 选择器保持开启
        fromView.setDrawingCacheEnabled(true);
        // Copying the cache matters because turning the cache off on the next line frees the
        // cached bitmap the copy came from.
        floatBitmap = Bitmap.createBitmap(fromView.getDrawingCache());
        fromView.setDrawingCacheEnabled(false);

        if (floatView == null){
            floatView = new ImageView(listView.getContext());
        }
        floatView.setBackgroundColor(backgroundColor);
        floatView.setPadding(0,0,0,0);
        floatView.setImageBitmap(floatBitmap);
        // Matches the float view's size to the source row so the snapshot isn't scaled.
        floatView.setLayoutParams(new ViewGroup.LayoutParams(fromView.getWidth(), fromView.getHeight()));
        return floatView;
    }

    @Override
    public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint) {
        //Do nothing
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        //释放bitmap
        ((ImageView) floatView).setImageDrawable(null);
        // The drawable is cleared first so the ImageView never draws a recycled bitmap.
        floatBitmap.recycle();
        floatBitmap = null;
    }
}
