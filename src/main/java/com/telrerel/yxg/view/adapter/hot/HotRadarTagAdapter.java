/*
 * Supplies the tag views for a TagFlowLayout, one TextView per TagItem, styled by the item's
 * state: 0 is disabled grey, 1 is selectable in the theme colour and 2 is already chosen in darker
 * grey. The constructor keeps its own copy of the items and preselects the first tag when that tag
 * starts out selectable. Apart from that, selectedPosition changes only when callers set it.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.video.flowlayout.FlowLayout;
import com.telrerel.yxg.view.widget.video.flowlayout.TagAdapter;
import com.telrerel.yxg.view.widget.video.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点定位器的标签流式布局
 */
public class HotRadarTagAdapter extends TagAdapter<HotRadarTagAdapter.TagItem> {

    private Context context;
    private TagFlowLayout tagFlowLayout;
    /**
     * A copy of the constructor's list, filled separately from the list passed to super;
     * getTagItems returns this list itself, not a copy.
     */
    private List<TagItem> tagItems = new ArrayList<>();

    /**
     * -1 means no tag is selected.
     */
    private int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<TagItem> getTagItems() {
        return tagItems;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public HotRadarTagAdapter(Context context, TagFlowLayout tagFlowLayout, @NonNull List<TagItem> datas) {
        super(datas);
        this.context = context;
        this.tagFlowLayout = tagFlowLayout;
        tagItems.clear();
        tagItems.addAll(datas);
        // Only the first item is checked. Example: items [(A,1),(B,0)] give selectedPosition 0,
        // while [(A,0),(B,1)] leave it at -1.
        if (!CollectionUtils.isEmpty(datas)) {
             if (datas.get(0).state == 1) {
                selectedPosition = 0;
            }
        }
    }

    @Override
    public View getView(FlowLayout parent, int position, TagItem s) {
        // Inflates against the stored tagFlowLayout rather than the parent argument, without
        // attaching the view to it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_tags_hot_radar_text, tagFlowLayout, false);
        TextView textView = itemView.findViewById(R.id.tv_tag);
        textView.setText(s.label);
        // A state outside 0–2 matches no case, so the view keeps the layout's default background
        // and text colour.
        switch (s.state) {
            case 0://不可选中状态
                textView.setBackgroundResource(R.drawable.cycle_background_not_enable);
                textView.setTextColor(Color.parseColor("#999999"));
                break;
            case 1://可选中
                textView.setBackgroundResource(R.drawable.cycle_background_true);
                textView.setTextColor(context.getResources().getColor(R.color.color_main_theme));
                break;
            case 2://选中后状态
                textView.setBackgroundResource(R.drawable.cycle_background_false);
                textView.setTextColor(Color.parseColor("#666666"));
                break;
        }
        return itemView;
    }

    /**
     * A plain mutable holder; state uses the codes handled in getView, and preselection happens
     * only when index 0 has state 1.
     */
    public static class TagItem {
        public String label;
        public int state;//0不可选中,1可选中,2选中后

        public TagItem(String label, int state) {
            this.label = label;
            this.state = state;
        }
    }
}
