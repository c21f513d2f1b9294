/*
 * Binds a list of course entries to recycler rows that show a rounded thumbnail and a title. The
 * rows are inflated from the horizontal recommend layout. The list given to the constructor is
 * kept by reference, so the row count and each bind read whatever it holds at that moment. Tapping
 * a row's container passes that row's entry to the listener set through setOnItemClickListener.
 * The listener can be set before or after binding, because the click handler reads the field only
 * when the tap happens.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * @Desc:新版推荐栏目条目的适配器
 */
public class NewRecommendItemAdapter extends RecyclerView.Adapter<NewRecommendItemAdapter.ViewHolder> {
    /**
     * This field is read at click time, not at bind time; while it is null, taps on rows do
     * nothing.
     */
    private OnItemClickListener mItemListener;
    /**
     * Kept as the caller's own list rather than a copy, so changes the caller makes to it appear
     * on the next bind or count.
     */
    private List<CourseListBean.ListBean> mDataList;
    private Context context;

    public NewRecommendItemAdapter(List<CourseListBean.ListBean> dataList, Context context) {
        this.mDataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the parent so the layout params resolve, but not attached (false), because
        // RecyclerView adds the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_horizontal_itme_recommend, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseListBean.ListBean listBean = mDataList.get(position);
        // Both branches set an image, so a recycled holder never keeps the previous row's picture.
        // A present URL is loaded with the error image as the fallback, and a missing one shows
        // the placeholder directly.
        if (!StringUtils.isEmpty(listBean.getThumb_cdn_url())) {
            GlideUtils.loadImageView(context, listBean.getThumb_cdn_url(), holder.imageAvatar, R.mipmap.ic_error_img);
        } else {
            holder.imageAvatar.setImageResource(R.mipmap.ic_image_placeholder);  //暂无图片
        }

        if (!StringUtils.isEmpty(listBean.getTitle())) {
            holder.itme_title.setText(listBean.getTitle());
        } else {
            // Clearing the text in the same way stops a reused row from showing an earlier entry's
            // title.
            holder.itme_title.setText("");
        }

        // A fresh listener replaces the one from the holder's previous row on each bind. It
        // captures this position's entry, so binding position 3 makes a tap report the object that
        // mDataList.get(3) returned at bind time.
        holder.linear_itme.setOnClickListener(new View.OnClickListener() {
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
     * Finds the image, title and click container once per inflated row, so later binds reuse the
     * same references.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RadiuImageView imageAvatar;
        TextView itme_title;
        LinearLayout linear_itme;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageAvatar = itemView.findViewById(R.id.itme_image);
            itme_title = itemView.findViewById(R.id.itme_title);
            linear_itme = itemView.findViewById(R.id.linear_itme);
        }
    }
}
