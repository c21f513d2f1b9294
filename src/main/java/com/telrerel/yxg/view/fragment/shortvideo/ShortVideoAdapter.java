/*
 * Binds a list of ShortVideoBean items into RecyclerView rows that show a title, a vote count, a
 * thumbnail, a lock or trial badge and a highlighted background for one row. setItems supplies the
 * list and asks for a full rebind. onBindViewHolder fills each row and installs a click handler
 * that records the clicked position, calls the registered listener and rebinds every row so the
 * highlight moves. Before any click, the highlight goes to rows whose source id matches the
 * sourceId given to the constructor. After a click with a listener set, only the clicked position
 * is highlighted.
 */
package com.telrerel.yxg.view.fragment.shortvideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.databinding.ShortVideoCollectionItemBinding;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoAdapter extends RecyclerView.Adapter {

    /**
     * Null until setOnItemClickListener is called; while it is null, a click neither calls back
     * nor changes selectedPosition.
     */
    private ShortVideoAdapter.OnItemClickListener2 listener;
    private Context context;
    private List<ShortVideoBean> beans = new ArrayList<>();
    /**
     * Compared as a string against String.valueOf(bean.getSource_id()), so an id of 42 matches a
     * sourceId of "42".
     */
    private String sourceId;
    /**
     * -1 means no row has been clicked yet, so the sourceId match decides the highlight; any other
     * value is the position recorded by the last click.
     */
    private int selectedPosition = -1;

    public ShortVideoAdapter(Context context, String sourceId) {
        this.context = context;
        this.sourceId = sourceId;
    }

    public class ShortVideoViewHolder extends RecyclerView.ViewHolder {

        ShortVideoCollectionItemBinding binding;

        public ShortVideoViewHolder(ShortVideoCollectionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ShortVideoAdapter.ShortVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        ShortVideoCollectionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.layout_itme_short_video_collection, parent, false);
        return new ShortVideoAdapter.ShortVideoViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ShortVideoViewHolder instances.
        ShortVideoViewHolder shortVideoViewHolder = (ShortVideoViewHolder) holder;
        ShortVideoBean bean = beans.get(position);
        // The empty case still sets "", because a recycled holder would otherwise keep the
        // previous row's title.
        if (!StringUtils2.isEmpty(bean.getTitle())) {
            shortVideoViewHolder.binding.tvTitle.setText(bean.getTitle());
        } else {
            shortVideoViewHolder.binding.tvTitle.setText("");
        }
        // From 10000 up the count is divided by 10000.0 and given a "w" suffix: 25000 becomes 2.5
        // passed to NumberUtils.format2 with 1 as its second argument, and 9999 shows as "9999".
        if (bean.getVote_cnt() >= 10000) {
            shortVideoViewHolder.binding.tvVoteCount.setText(NumberUtils.format2(bean.getVote_cnt() / 10000.0, 1, false) + "w");
        } else {
            shortVideoViewHolder.binding.tvVoteCount.setText(String.valueOf(bean.getVote_cnt()));
        }
        GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), shortVideoViewHolder.binding.ivThumb);
        // Both badges are set in every branch so recycled rows don't keep stale icons: access_deny
        // 1 with exist_demo_url 1 shows the trial badge, access_deny 1 without it shows the lock,
        // and anything else shows neither.
        if (bean.getAccess_deny() == 1) {
            //主要作用是区分 为什么显示锁按钮
            if (bean.getExist_demo_url() == 1) {
                //有免费的内容
                shortVideoViewHolder.binding.ivLock.setVisibility(View.GONE);
                shortVideoViewHolder.binding.ivTrial.setVisibility(View.VISIBLE);
            } else {
                //没有免费的内容
                shortVideoViewHolder.binding.ivLock.setVisibility(View.VISIBLE);
                shortVideoViewHolder.binding.ivTrial.setVisibility(View.GONE);
            }
        } else {
            //没有锁
            shortVideoViewHolder.binding.ivLock.setVisibility(View.GONE);
            shortVideoViewHolder.binding.ivTrial.setVisibility(View.GONE);
        }

        // The whole data set is rebound after the callback so the old and new highlighted rows
        // both redraw.
        shortVideoViewHolder.binding.itemLayout.setOnClickListener(v -> {
            if (listener != null) {
                selectedPosition = position;
                listener.onItemClick(bean, position);
                ShortVideoAdapter.this.notifyDataSetChanged();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // With selectedPosition at -1, a row is highlighted when its source id equals sourceId;
        // once a row is clicked, only that row's position is, e.g. clicking position 3 leaves only
        // row 3 in color_f6f7fa.
        if ((selectedPosition == -1 && String.valueOf(bean.getSource_id()).equals(sourceId)) || (selectedPosition == position)) {
            shortVideoViewHolder.binding.itemLayout.setBackgroundColor(shortVideoViewHolder.binding.itemLayout.getResources().getColor(R.color.color_f6f7fa));
        } else {
            shortVideoViewHolder.binding.itemLayout.setBackgroundColor(shortVideoViewHolder.binding.itemLayout.getResources().getColor(R.color.white));
        }
    }

    /**
     * 获取内容个数
     */
    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * 设置内容
     */
    public void setItems(List<ShortVideoBean> list) {
        // The caller's list is kept as is, so later changes by the caller show up here.
        beans = list;
        notifyDataSetChanged();
    }


    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(ShortVideoBean bean, int pos);
    }

}
