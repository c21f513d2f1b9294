/*
 * Lists ArticleListBean entries with the same item layout as TeacherAllAdapter's general rows, and
 * shows a single no-data row when there is nothing to list. getItemCount and getItemViewType both
 * treat a null or empty list as one row of EMPTY_LAYOUT. onCreateViewHolder inflates either the
 * article layout or the no-data layout, and onBindViewHolder fills only article holders. Taps on a
 * row are reported through an optional OnItemClickListener.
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
import com.telrerel.yxg.databinding.LayoutItmeTeacherVideoBinding;
import com.telrerel.yxg.databinding.NoDataColumnBinding;
import com.telrerel.yxg.module.bean.ArticleListBean;
import com.telrerel.yxg.utils.GlideUtils;

import java.util.List;

public class TeacherArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Null until setData is called. getItemCount and getItemViewType treat null like an empty
     * list, but addData appends to it directly, so setData has to come first.
     */
    private List<ArticleListBean> dataList;
    /**
     * View type codes: 1 selects the no-data row and 2 selects an article row.
     */
    private int EMPTY_LAYOUT=1;
    private int LIST_LAYOUT=2;
    public TeacherArticleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list object, not a copy, and redraws all rows. Passing an empty list
     * switches the adapter to its single no-data row.
     */
    public void setData(List<ArticleListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    public void addData(List<ArticleListBean> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }
    public List<ArticleListBean> getDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==LIST_LAYOUT) {
            LayoutItmeTeacherVideoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_itme_teacher_video, parent, false);
            return new ArticleViewHolder(binding);
        }else if(viewType==EMPTY_LAYOUT) {
            NoDataColumnBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.no_data_column, parent, false);
            return new EmptyCommentViewHolder(binding);
        }else{
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The no-data holder needs no binding, so only article holders are filled.
        if (holder instanceof ArticleViewHolder) {
            setListData((ArticleViewHolder) holder, position);
        }
    }

    private void setListData(ArticleViewHolder holder, int position) {
        final ArticleListBean bean = dataList.get(position);
        holder.binding.imagePlay.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(bean.getTitle())) {
            holder.binding.titleTv.setVisibility(View.VISIBLE);
            holder.binding.titleTv.setText(bean.getTitle());
        } else {
            holder.binding.titleTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(bean.getSummary())) {
            holder.binding.summaryTv.setVisibility(View.VISIBLE);
            holder.binding.summaryTv.setText(bean.getSummary());
        } else {
            holder.binding.summaryTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(bean.getCover_url())) {
            holder.binding.thumbImg.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(mContext, bean.getCover_url(), holder.binding.thumbImg,R.mipmap.ic_error_img);
        } else {
            holder.binding.thumbImg.setVisibility(View.GONE);
        }
        // Holders are recycled, so an empty date or category clears that view's previous text.
        if (!StringUtils.isEmpty(bean.getCreated_at())) {
            holder.binding.timeTv.setText(TimeHandleUtils.getProcessedWithoutSecondTime(bean.getCreated_at()));
        } else {
            holder.binding.timeTv.setText("");
        }
        if (!StringUtils.isEmpty(bean.getCategory_name())) {
            holder.binding.sourceTv.setText(bean.getCategory_name());
        } else {
            holder.binding.sourceTv.setText("");
        }
        // Unlike TeacherAllAdapter's general rows, classesVideoRl is shown for every item with
        // access, even when there is no cover URL. In that case thumbImg itself was already hidden
        // above.
        if (bean.getAccess_deny() == 1) {
            holder.binding.noPermissionTipLinear.noPermissionTipLinear.setVisibility(View.VISIBLE);
            holder.binding.classesVideoRl.setVisibility(View.GONE);
        } else {
            holder.binding.noPermissionTipLinear.noPermissionTipLinear.setVisibility(View.GONE);
            holder.binding.classesVideoRl.setVisibility(View.VISIBLE);
        }

        // Set again on each bind, so a tap reports the bean now shown in this row.
        holder.binding.rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean);
                }
            }
        });
    }
    static class ArticleViewHolder extends RecyclerView.ViewHolder {
        LayoutItmeTeacherVideoBinding binding;
        public ArticleViewHolder(LayoutItmeTeacherVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    static class EmptyCommentViewHolder extends RecyclerView.ViewHolder {
        NoDataColumnBinding emptybind;

        public EmptyCommentViewHolder(NoDataColumnBinding emptybind) {
            super(emptybind.getRoot());
            this.emptybind = emptybind;
        }

    }
    @Override
    public int getItemCount() {
        // Example: a null or empty list gives 1, the single no-data row, and a list of 5 gives 5.
        return ObjectUtils.isEmpty(dataList)||dataList==null ? 1 : dataList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // The result depends only on whether the list is empty, not on the position, so a
        // non-empty list never produces the no-data row.
        if (ObjectUtils.isEmpty(dataList)||dataList==null||dataList.size() == 0) {
            return EMPTY_LAYOUT;
        } else {
            return LIST_LAYOUT;
        }
    }
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(ArticleListBean bean);
    }
}
