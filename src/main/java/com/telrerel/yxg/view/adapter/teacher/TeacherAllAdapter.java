/*
 * Shows a mixed feed of FeedsBean items in a RecyclerView, each drawn with one of three item
 * layouts. getItemViewType maps an item's media_type string to a view type, onCreateViewHolder
 * inflates the matching data-binding layout into a holder, and onBindViewHolder passes the holder
 * and item to a per-layout binder. The binders set text, visibility and thumbnails from the item
 * and attach click listeners that report through one OnItemClickListener. That listener can be set
 * at any time, because each click reads the field when it fires. The list is held by reference:
 * setData swaps it and addData appends to whichever list is current, and both then refresh every
 * row.
 */
package com.telrerel.yxg.view.adapter.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.LayoutItmeTeacherReferBinding;
import com.telrerel.yxg.databinding.LayoutItmeTeacherVideoBinding;
import com.telrerel.yxg.databinding.LayoutItmeTitleImageBinding;
import com.telrerel.yxg.module.bean.FeedsBean;
import com.telrerel.yxg.module.bean.ReferBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mlayoutInflater;
    /**
     * Starts as an empty list, so addData and getItemCount work before setData is called. After
     * setData this field holds the caller's own list object, and addData appends into that list.
     */
    private List<FeedsBean> dataList=new ArrayList<>();
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder. Quote items use 0, mixed items use 1, and every other media type uses 2.
     */
    public static final int ITEM_TYPE_MIXED_IMAGE_TEXT = 1;
    public static final int ITEM_TYPE_GENERAL_IMAGE_TEXT = 2;
    public static final int ITEM_TYPE_QUOTE_IMAGE_TEXT = 0;
    public TeacherAllAdapter(Context mContext) {
        this.mContext = mContext;
        this.mlayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the given list reference without copying it and redraws every row, so the adapter and
     * the caller share one list from here on.
     */
    public void setData(List<FeedsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, so that list must accept addAll. All rows are redrawn, not only
     * the inserted range.
     */
    public void addData(List<FeedsBean> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, not a copy, so a caller's edits change what is shown at the next
     * refresh.
     */
    public List<FeedsBean> getDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each value getItemViewType can return has a branch here, so the final null branch is
        // reached only for view types this adapter never produces.
        if(viewType==ITEM_TYPE_MIXED_IMAGE_TEXT){
            LayoutItmeTitleImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_itme_title_image, parent, false);
            return new WithTitleImageViewHolder(binding);
        }else if(viewType==ITEM_TYPE_QUOTE_IMAGE_TEXT){
            LayoutItmeTeacherReferBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_itme_teacher_refer, parent, false);
            return new WithBigPictureViewHolder(binding);
        }else if(viewType==ITEM_TYPE_GENERAL_IMAGE_TEXT){
            LayoutItmeTeacherVideoBinding bindingGeneralImageText = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_itme_teacher_video, parent, false);
            return new WithSmallPictureViewHolder(bindingGeneralImageText);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the item rather than read from the holder. The
        // instanceof checks below run each binder only on a holder of its own class, so a holder
        // is filled by the binder for the layout it was created with.
        int type= getItemViewType(position);
        switch (type){
            case ITEM_TYPE_MIXED_IMAGE_TEXT:
                if (holder instanceof WithTitleImageViewHolder) {
                    setTitleImageView((WithTitleImageViewHolder) holder, dataList.get(position));
                }
                break;
            case ITEM_TYPE_QUOTE_IMAGE_TEXT:
                if (holder instanceof WithBigPictureViewHolder) {
                    setWithBigPictureView((WithBigPictureViewHolder) holder, dataList.get(position));
                }
            case ITEM_TYPE_GENERAL_IMAGE_TEXT:
                if (holder instanceof WithSmallPictureViewHolder) {
                    setWithSmallPictureView((WithSmallPictureViewHolder) holder, dataList.get(position));
                }
        }

    }

    /**
     * Binds a mixed image-text item. The thumbnail and its container show only when a thumbnail
     * URL exists and access_deny is 0. The no-permission tip shows only when access_deny is 1. For
     * any other value, say 2, both the thumbnail and the tip are hidden.
     */
    private void setTitleImageView(WithTitleImageViewHolder holder, final FeedsBean item) {
        if (!ObjectUtils.isEmpty(item.getThumb_cdn_url()) &&item.getAccess_deny()== 0) {
            holder.binding.thumbImg.setVisibility(View.VISIBLE);
            holder.binding.imageLiner.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(mContext, item.getThumb_cdn_url(), holder.binding.thumbImg);
        } else {
            holder.binding.thumbImg.setVisibility(View.GONE);
            holder.binding.imageLiner.setVisibility(View.GONE);
        }
        if (item.getAccess_deny() == 1) {
            holder.binding.noPermission.noPermissionTipLinear.setVisibility(View.VISIBLE);
        } else {
            holder.binding.noPermission.noPermissionTipLinear.setVisibility(View.GONE);
        }
        // Holders are recycled, so an empty feed time clears timeTv to drop the text from the
        // previous binding.
        if (!StringUtils.isEmpty(item.getFeed_time())) {
            holder.binding.timeTv.setText(TimeHandleUtils.getProcessedWithoutSecondTime(item.getFeed_time()));
        } else {
            holder.binding.timeTv.setText("");
        }
        // A category equal to str_zan_zhuan, a teacher-review category or an empty one hides
        // sourceTv. Any other name is shown as the source text.
        if (!StringUtils.isEmpty(item.getCategory_name())) {
            if (mContext.getResources().getString(R.string.str_zan_zhuan).equals(item.getCategory_name())) {
                holder.binding.sourceTv.setVisibility(View.GONE);
            } else if (mContext.getResources().getString(R.string.str_teacher_review).equals(item.getCategory_name())) {
                holder.binding.sourceTv.setVisibility(View.GONE);
            } else {
                holder.binding.sourceTv.setVisibility(View.VISIBLE);
                holder.binding.sourceTv.setText(item.getCategory_name());
            }
        } else {
            holder.binding.sourceTv.setVisibility(View.GONE);
        }
 // The summary goes through EmojiUtils together with the target TextView, so emotion markup in it
 // is rendered for that view. An empty summary hides titleTv entirely.
 if (!ObjectUtils.isEmpty(item.getSummary())) {
            holder.binding.titleTv.setVisibility(View.VISIBLE);
            holder.binding.titleTv.setText(EmojiUtils.getEmotionContent(mContext, holder.binding.titleTv, item.getSummary()));
        } else {
            holder.binding.titleTv.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so a recycled row reports the item it now shows,
        // not the one it was first bound to.
        holder.binding.rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * Binds a quote item: the item's own summary as plain text, the quoted refer's title and
     * optional rounded thumbnail, the time and the category. Each text view is set or cleared on
     * every path, so recycled rows keep nothing from earlier items.
     */
    private void setWithBigPictureView(WithBigPictureViewHolder holder, final FeedsBean item) {
        if (!ObjectUtils.isEmpty(item.getSummary())) {
            holder.binding.titleTv.setText(item.getSummary());
        } else {
            holder.binding.titleTv.setText("");
        }
       // With no refer, the refer title is cleared and the refer image hidden.
       if(item.getRefer()!=null){
            // A null ref_title becomes empty text.
            holder.binding.tvReferTitle.setText(EmojiUtils.getEmotionContent(mContext, holder.binding.tvReferTitle, item.getRefer().getRef_title()==null ? "" : item.getRefer().getRef_title()));
            if(!ObjectUtils.isEmpty(item.getRefer().getRef_thumb())){
                holder.binding.ivReferImg.setVisibility(View.VISIBLE);
                // Loads the image with rounded corners and uses ic_error_rect as the error image
                // if the load fails.
                GlideUtils.loadRoundedImage(mContext,item.getRefer().getRef_thumb(),holder.binding.ivReferImg, 4, R.mipmap.ic_error_rect);
            }else{
                holder.binding.ivReferImg.setVisibility(View.GONE);
            }

        }else{
            holder.binding.tvReferTitle.setText("");
            holder.binding.ivReferImg.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(item.getFeed_time())) {
            holder.binding.timeTv.setText(TimeHandleUtils.getProcessedWithoutSecondTime(item.getFeed_time()));
        } else {
            holder.binding.timeTv.setText("");
        }
        // Same category rule as setTitleImageView: the two named categories and an empty name hide
        // sourceTv.
        if (!StringUtils.isEmpty(item.getCategory_name())) {
            if (mContext.getResources().getString(R.string.str_zan_zhuan).equals(item.getCategory_name())) {
                holder.binding.sourceTv.setVisibility(View.GONE);
            } else if (mContext.getResources().getString(R.string.str_teacher_review).equals(item.getCategory_name())) {
                holder.binding.sourceTv.setVisibility(View.GONE);
            } else {
                holder.binding.sourceTv.setVisibility(View.VISIBLE);
                holder.binding.sourceTv.setText(item.getCategory_name());
            }
        } else {
            holder.binding.sourceTv.setVisibility(View.GONE);
        }
        holder.binding.rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
        // Taps on the quote block pass the refer object itself. For an item with no refer the
        // listener receives null, so onItemReferClick has to accept null.
        holder.binding.itemReferContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemReferClick(item.getRefer());
                }
            }
        });
    }



    /**
     * Binds the general layout, which serves every media type other than mixed and quote. The play
     * icon is always hidden here. The title is shown as plain text, while the summary gets emoji
     * rendering.
     */
    private void setWithSmallPictureView(WithSmallPictureViewHolder holder, FeedsBean bean) {
        holder.binding.imagePlay.setVisibility(View.GONE);
        // When a URL exists, shows the thumbnail container and loads the image with ic_error_img
        // as the error fallback. The access check further down may hide the container again.
        if (!StringUtils.isEmpty(bean.getThumb_cdn_url())) {
            holder.binding.classesVideoRl.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(bean.getThumb_cdn_url())) {
                GlideUtils.loadImageView(mContext, bean.getThumb_cdn_url(), holder.binding.thumbImg,R.mipmap.ic_error_img);
            } else {
                holder.binding.thumbImg.setImageResource(R.mipmap.ic_image_placeholder);
            }
        } else {
            holder.binding.classesVideoRl.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(bean.getTitle())) {
            holder.binding.titleTv.setText(bean.getTitle());
            holder.binding.titleTv.setVisibility(View.VISIBLE);
        } else {
            holder.binding.titleTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(bean.getSummary())) {
            holder.binding.summaryTv.setVisibility(View.VISIBLE);
            holder.binding.summaryTv.setText(EmojiUtils.getEmotionContent(mContext, holder.binding.summaryTv, bean.getSummary()));
        } else {
            holder.binding.summaryTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(bean.getFeed_time())) {
            holder.binding.timeTv.setText(TimeHandleUtils.getProcessedWithoutSecondTime(bean.getFeed_time()));
        } else {
            holder.binding.timeTv.setText("");
        }
        // Only the text changes here, never the visibility, so an empty value leaves sourceTv in
        // place with nothing in it.
        if (!StringUtils.isEmpty(bean.getCategory_name())) {
            // This check compares against a string literal rather than the string resource. A
            // matching name clears sourceTv.
            if ("\u8d5e\u8bc4\u8f6c".equals(bean.getCategory_name())) {
                holder.binding.sourceTv.setText("");
            } else {
                holder.binding.sourceTv.setText(bean.getCategory_name());
            }
        } else {
            holder.binding.sourceTv.setText("");
        }
        // Runs after the thumbnail block and overrides its visibility. When access is not denied,
        // classesVideoRl is shown only if there is a thumbnail URL.
        if (bean.getAccess_deny() == 1) {
            holder.binding.classesVideoRl.setVisibility(View.GONE);
            holder.binding.noPermissionTipLinear.noPermissionTipLinear.setVisibility(View.VISIBLE);
        } else {
            holder.binding.classesVideoRl.setVisibility(StringUtils.isEmpty(bean.getThumb_cdn_url()) ? View.GONE : View.VISIBLE);
            holder.binding.noPermissionTipLinear.noPermissionTipLinear.setVisibility(View.GONE);
        }

        holder.binding.rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    /**
     * Each holder keeps its generated binding, so the binders reach the layout's views by field
     * name.
     */
    static class WithTitleImageViewHolder extends RecyclerView.ViewHolder {
        LayoutItmeTitleImageBinding binding;

        public WithTitleImageViewHolder(LayoutItmeTitleImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public class WithBigPictureViewHolder extends RecyclerView.ViewHolder {
        LayoutItmeTeacherReferBinding binding;
        public WithBigPictureViewHolder(LayoutItmeTeacherReferBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class WithSmallPictureViewHolder extends RecyclerView.ViewHolder {
        LayoutItmeTeacherVideoBinding binding;
        public WithSmallPictureViewHolder(LayoutItmeTeacherVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        // Counts zero rows when setData was given null, so the list simply shows nothing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: media_type "quote_image_text" gives 0 and "mixed_image_text" gives 1. Any other
        // string, including an empty one, gives 2, the general layout. A null media_type reaches
        // equals with no branch of its own, so items need a non-null value.
        if (dataList.get(position).getMedia_type().equals("mixed_image_text")) {
            return ITEM_TYPE_MIXED_IMAGE_TEXT;
        } else if (dataList.get(position).getMedia_type().equals("quote_image_text")) {
            return ITEM_TYPE_QUOTE_IMAGE_TEXT;
        } else {
            return ITEM_TYPE_GENERAL_IMAGE_TEXT;
        }
    }

    /**
     * Optional. The binders check it for null at click time, so taps made before it is set do
     * nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * onItemClick serves whole-row taps from all three layouts, and onItemReferClick serves the
     * quote block in the quote layout.
     */
    public interface OnItemClickListener {
        void onItemClick(FeedsBean bean);
        void onImageClick(String imageUrls);
        void onItemReferClick(ReferBean vo);
    }
}
