/*
 * Fills one page of the emoji keyboard grid. Each name in the list becomes a square cell showing
 * the image EmojiUtils maps it to, and one extra cell after them shows the delete icon.
 */
package com.telrerel.yxg.view.adapter.keyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.emoji.EmojiUtils;

import java.util.List;

/**
 * @desc   : 表情键盘的表情选择gridview的adateper
 */
public class EmojiGridViewAdapter extends BaseAdapter {

    private Context context;
    private int emotion_map_type;
    private List<String> emotionNames;
    private int itemWidth;

    public EmojiGridViewAdapter(Context context, List<String> emotionNames, int itemWidth) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        // One more than the names, for the trailing delete cell, so an empty list still shows that
        // cell.
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return emotionNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is built on every call; convertView is not reused.
        ImageView imageView = new ImageView(context);
        // Padding is an eighth of the cell width on each side, so an 80 px cell keeps a 60 px
        // image area.
        imageView.setPadding(itemWidth / 8, itemWidth / 8, itemWidth / 8, itemWidth / 8);
        imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        //如果是最后一个，设置显示删除图标
        if (position == getCount() - 1) {
            imageView.setImageResource(R.mipmap.e_sanchu);
        } else {
            imageView.setImageResource(EmojiUtils.getImgByName((emotionNames.get(position))));
        }
        return imageView;
    }
}
