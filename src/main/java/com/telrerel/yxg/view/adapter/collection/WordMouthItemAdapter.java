/*
 * Fills recycler cells from a list of course entries, each cell showing a rounded thumbnail and a
 * title. The cells are inflated from the two-column vertical word-of-mouth layout. The adapter
 * reads the caller's list directly for both the count and each bind. A tap on a cell's
 * relative-layout container hands that cell's entry to whichever listener setOnItemClickListener
 * last stored. While no listener is stored, taps are ignored.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.CourseListBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.image.RadiuImageView;

import java.util.List;

/**
 * @Desc:别人都在说条目的适配器
 */
public class WordMouthItemAdapter extends RecyclerView.Adapter<WordMouthItemAdapter.ViewHolder> {
    /**
     * Null until setOnItemClickListener runs; each click checks it again, so a listener set after
     * binding still receives taps.
     */
    private OnItemClickListener mItemListener;
    /**
     * The same list object the caller passed in, not a copy; its current size decides how many
     * cells exist.
     */
    private List<CourseListBean.ListBean> mDataList;
    private Context context;

    public WordMouthItemAdapter(List<CourseListBean.ListBean> dataList, Context context) {
        this.mDataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Attach is false because RecyclerView inserts the cell; the parent is passed only so the
        // layout params are computed.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_tow_vertical_item_word_mouth, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseListBean.ListBean listBean = mDataList.get(position);
        // An image is set on both paths, so a reused holder drops the earlier cell's thumbnail. A
        // present URL goes to GlideUtils with the error image as fallback; otherwise the
        // placeholder is shown at once.
        if (!StringUtils.isEmpty(listBean.getThumb_cdn_url())) {
            GlideUtils.loadImageView(context, listBean.getThumb_cdn_url(), holder.imageAvatar, R.mipmap.ic_error_img);
        } else {
            holder.imageAvatar.setImageResource(R.mipmap.ic_image_placeholder);  //暂无图片
        }

        if (!StringUtils.isEmpty(listBean.getTitle())) {
            holder.word_mouth_title.setText(listBean.getTitle());
        } else {
            // An empty title is written explicitly, so a recycled cell cannot keep the text of the
            // entry it showed before.
            holder.word_mouth_title.setText("");
        }

        // Rebinding replaces the previous click handler. The new one holds this position's entry,
        // so a holder rebound from position 0 to 5 reports the entry at index 5 when tapped.
        holder.linear_word_itme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onItemClickListener(listBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 设置Item的点击监听器
     *
     * @param mItemListener
     */
    public void setOnItemClickListener(OnItemClickListener mItemListener) {
        this.mItemListener = mItemListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(CourseListBean.ListBean dataList);
    }

    /**
     * Looks up the image, title and container once when the cell is created; binding only updates
     * these cached views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RadiuImageView imageAvatar;
        TextView word_mouth_title;
        RelativeLayout linear_word_itme;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageAvatar = itemView.findViewById(R.id.word_mouth_image);
            word_mouth_title = itemView.findViewById(R.id.word_mouth_title);
            linear_word_itme = itemView.findViewById(R.id.linear_word_itme);
        }
    }
}
