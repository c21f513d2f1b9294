package com.telrerel.yxg.view.adapter.emoji;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;

import java.util.List;

/**
 * 表情列表适配器
 * 用于在表情面板的 GridView 中展示表情文本与删除图标
 *
 */
public class EmojiAdapter extends BaseAdapter {

    private Context context;

    private List<String> emojis;

    private int itemSize;

    /**
     * 获取指定位置的表情
     *
     * @param position 列表位置
     * @return 表情文本
     */
    @Override
    public Object getItem(int position) {
        return getEmojiAt(position);
    }

    /**
     * 构造表情适配器
     *
     * @param context 上下文对象
     * @param emojis 表情文本集合
     * @param itemSize 单个条目尺寸（像素）
     */
    public EmojiAdapter(Context context, List<String> emojis, int itemSize) {
        this.context = context;
        this.emojis = emojis;
        this.itemSize = itemSize;
    }

    /**
     * 获取条目数量
     *
     * @return 表情数量加上删除按钮占位
     */
    @Override
    public int getCount() {
        // The last slot is reserved for the delete icon, so an empty list still reports one item.
        return emojis.size() + 1;
    }

    /**
     * 获取指定位置的表情文本
     *
     * @param position 列表位置
     * @return 表情文本
     */
    public String getEmojiAt(int position) {
        return emojis.get(position);
    }

    /**
     * 获取条目视图
     *
     * @param position 列表位置
     * @param convertView 复用视图
     * @param parent 父容器
     * @return 对应位置的视图（文本或删除图标）
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The last position is the delete icon. Every other position maps one-to-one onto the
        // emoji list. A new view is built on each call and convertView is not reused.
        if (position == getCount() - 1) {
            ImageView deleteIcon = new ImageView(context);
            // Each side gets an eighth of the item size as padding. With itemSize 96 px the inset
            // is 12 px, leaving 72 px for the image.
            deleteIcon.setPadding(itemSize / 8, itemSize / 8, itemSize / 8, itemSize / 8);
            deleteIcon.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
            deleteIcon.setImageResource(R.mipmap.sanchu);
            return deleteIcon;
        }
        TextView emojiTextView = new TextView(context);
        String emoji = emojis.get(position);
        emojiTextView.setTextColor(Color.WHITE);
        emojiTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        emojiTextView.setVisibility(View.VISIBLE);
        // The list holds escaped text, which is decoded through EmojiHelper only at display time.
        emojiTextView.setText(EmojiHelper.decodeUnicodeEscape(emoji));
        return emojiTextView;
    }

    /**
     * 获取条目 ID
     *
     * @param position 列表位置
     * @return 条目 ID
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
