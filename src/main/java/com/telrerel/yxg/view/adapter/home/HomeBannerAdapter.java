/*
 * Shows a list of home-screen banners whose layout depends on how many banners there are: one
 * banner uses a single layout, two or three use a fixed-width slide row, and four or more use a
 * grid cell. setBanners fills the list, and the view type is chosen from the total count.
 * onBindViewHolder then dispatches to one bind method per holder class, and each of those binds
 * the banner through data binding and attaches a click handler. Every click goes through
 * onBannerClick, which may store a recent topic-circle record before it hands the banner to the
 * registered listener. Each click is also reported to the Sensors Data auto-tracker.
 */
package com.telrerel.yxg.view.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.databinding.FastContentBinding;
import com.telrerel.yxg.databinding.FastLayoutBinding;
import com.telrerel.yxg.databinding.FastOneLayoutBinding;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.module.bean.MapParamsBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.LocalRecordsUtils;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter: setBanners copies the caller's items into it, while getBanners hands
     * out this same live list.
     */
    private List<BannerBean> banners = new ArrayList<>();
    /**
     * May stay null; the click handlers check it before calling onBannerClick, which then uses it
     * without a check.
     */
    private OnBannerClickListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * View type codes; typeRow rows are drawn by SlideBannerViewHolder.
     */
    private int typeRow = 1, typeGrid = 2, typeSingle = 3;

    public HomeBannerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    public List<BannerBean> getBanners() {
        return banners;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the list size, so every row shares one layout: size 1 gives
        // typeSingle, 2 or 3 give typeRow, and 4 or more give typeGrid.
        if (banners.size() == 1) {
            return typeSingle;
        } else if (banners.size() < 4) {
            return typeRow;
        }
        return typeGrid;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == typeSingle) {
            FastOneLayoutBinding binding = FastOneLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
            return new SingleBannerViewHolder(binding.getRoot(),binding);
        } else if (viewType == typeGrid) {
            FastContentBinding binding = FastContentBinding.inflate(LayoutInflater.from(context), parent, false);
            return new GridBannerViewHolder(binding.getRoot(),binding);
        } else {
            // typeRow and any other value land here.
            FastLayoutBinding binding = FastLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
            return new SlideBannerViewHolder(binding.getRoot(),binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerBean banner = banners.get(position);
        // Dispatch is by holder class, which matches the view type chosen from the list size.
        if (holder instanceof SingleBannerViewHolder) {
            bindSingleViewHolder((SingleBannerViewHolder) holder, banner);
        } else if (holder instanceof SlideBannerViewHolder) {
            bindSlideViewHolder((SlideBannerViewHolder) holder, banner, banners.size());
        } else {
            bindGridViewHolder((GridBannerViewHolder) holder, banner);
        }
    }


    private void bindGridViewHolder(GridBannerViewHolder holder, BannerBean banner) {
        GlideUtils.loadPeopleCircleImage(context, banner.getPoster_url(), holder.binding.imageView, 0);
        holder.bind(banner);
        // Both branches are needed because holders are recycled: a cell reused from a live banner
        // would otherwise keep showing animView.
        if (banner.getIs_live() == 1) {
            holder.binding.animView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.animView.setVisibility(View.GONE);
        }
        holder.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    onBannerClick(banner, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    void bindSingleViewHolder(SingleBannerViewHolder holder, BannerBean banner) {
        holder.bind(banner);
        holder.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    onBannerClick(banner, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    void bindSlideViewHolder(SlideBannerViewHolder holder, BannerBean banner, int count) {
        // Cell width comes from the screen width so that two or three cells fill the row; on a
        // 1080px-wide screen where dp2px(40) is 120, two banners get (1080 - 120) / 2 = 480px
        // each.
        int width;
        if (count == 2) {
            width = (context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(40.0F)) / 2;
        } else {
            // Reached for a count of 3, since the view type sends only counts of 2 or 3 to this
            // method.
            width = (context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(48.0F)) / 3;
        }
        holder.binding.container.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        // The left image is shown and loaded only in the two-banner layout, and it is hidden for
        // three so that a recycled cell does not keep it.
        if (count < 3) {
            holder.binding.leftImage.setVisibility(View.VISIBLE);
            GlideUtils.loadPeopleCircleImage(context, banner.getPoster_url(), holder.binding.leftImage, 0);

        } else {
            holder.binding.leftImage.setVisibility(View.GONE);
        }
        holder.bind(banner);
        holder.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    onBannerClick(banner, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    private void onBannerClick(BannerBean banner, View v) {
        // Only banners with jump params and a jump type starting with "kgs" leave a local record;
        // all others go straight to the listener.
        if (banner.jump_params != null &&
                banner.getJump_type().startsWith("kgs")) {
            // The params are round-tripped through JSON so they can be read as a MapParamsBean
            // with a room id, a category key and an access-deny value.
            String mapParamsJson = JumpRouter.toJson(banner.getJump_params());
            MapParamsBean mapParamsBean = JumpRouter.fromJson(mapParamsJson, MapParamsBean.class);
            String roomId = mapParamsBean.getRoom_id();
            String topicId = mapParamsBean.getCategory_key();
            int accessDeny = mapParamsBean.getAccess_deny();
            // The record is written only when both the room id and the category key are non-empty,
            // and it is stamped with the current time in milliseconds.
            if (!CollectionUtils.isEmpty(roomId) && !CollectionUtils.isEmpty(topicId)) {
                LocalRecordsUtils.assembleTopicCircleRecent(topicId, banner.getTitle(),
                        banner.getPoster_url(),
                        accessDeny, roomId,
                        System.currentTimeMillis()
                );
            }
        }
        // Callers check listener for null before calling here; the view passed on is null, not the
        // clicked view.
        listener.onBannerClick(banner, null);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each holder keeps its binding so that the bind methods can reach its views and set the
     * banner variable.
     */
    static class SingleBannerViewHolder extends RecyclerView.ViewHolder {
        private FastOneLayoutBinding binding;

        public SingleBannerViewHolder(@NonNull View itemView,FastOneLayoutBinding binding) {
            super(itemView);
            this.binding=binding;
        }

        public void bind(BannerBean banner) {
            binding.setBanner(banner);
        }
    }

    static class SlideBannerViewHolder extends RecyclerView.ViewHolder {
        private FastLayoutBinding binding;

        public SlideBannerViewHolder(@NonNull View itemView,FastLayoutBinding binding) {
            super(itemView);
            this.binding=binding;
        }

        public void bind(BannerBean banner) {
            binding.setBanner(banner);
        }
    }

    static class GridBannerViewHolder extends RecyclerView.ViewHolder {
        private FastContentBinding binding;

        public GridBannerViewHolder(@NonNull View itemView,FastContentBinding binding) {
            super(itemView);
            this.binding=binding;
        }

        public void bind(BannerBean banner) {
            binding.setBanner(banner);
        }
    }


    public interface OnBannerClickListener {
        void onBannerClick(BannerBean banner, View v);
    }
}
