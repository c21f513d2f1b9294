/*
 * Binds the caller's FindBean list into cards whose background image and bottom-text colour cycle
 * through four fixed pairs by position. Each card shows an icon, title, description and button
 * text, and a button click passes the bean and the shared GeneralDetailsModel to
 * ContentDetailsJump. The list is used as given, so later changes to it only show after a notify
 * call.
 */
package com.telrerel.yxg.view.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.RcFindItemBinding;
import com.telrerel.yxg.module.bean.FindBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.jump.ContentDetailsJump;
import com.telrerel.yxg.viewmodel.video.GeneralDetailsModel;

import java.util.ArrayList;

/**
 * 客户端：
 *      显示逻辑——
 *      版块背景图片固定
 *      版块序号：1,2,3,4 上下左右 开环循环
 *      版块文字结尾颜色要按 1,2,3,4 对应好
 */
public class FindAdapter extends RecyclerView.Adapter<FindAdapter.FindViewHolder> {

    private ArrayList<FindBean> beanList;
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    private GeneralDetailsModel generalDetailsModel;
    //根据上下左右的位置信息设置背景图片和描述颜色
    private final int[] bgList =
            {R.mipmap.find_red_bg, R.mipmap.find_blue_bg
            , R.mipmap.find_purple_bg, R.mipmap.find_yellow_bg};
    private final int[] textColorList = {R.color.find_red_color, R.color.find_blue_clor, R.color.find_purple_color, R.color.find_yellow_color};

    public FindAdapter(Context context, ArrayList<FindBean> list, GeneralDetailsModel generalDetailsModel) {
        beanList = list;
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        mContext = (Activity) context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.generalDetailsModel=generalDetailsModel;
    }

    @NonNull
    @Override
    public FindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RcFindItemBinding binding = RcFindItemBinding.inflate(mLayoutInflater, parent, false);
        return new FindViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FindViewHolder holder, int position) {
        FindBean findBean = beanList.get(position);
        // Position picks the slot modulo 4; position 5 gives index 1, the find_blue_bg background
        // and find_blue_clor text colour, and position 8 wraps back to index 0.
        int index = position % 4;

        holder.binding.clFindRoot.setBackground(mContext.getDrawable(bgList[index]));
        GlideUtils.loadCircleImage(mContext,
                findBean.getIcon_url(),holder.binding.ivFindItem);
        holder.binding.tvBottomText.setText(findBean.getBtn_text());
        holder.binding.tvFindTitle.setText(findBean.getName());
        holder.binding.tvBottomText.setTextColor(mContext.getResources().getColor(textColorList[index]));
        holder.binding.tvFindDescription.setText(findBean.getDescription());

        holder.binding.btFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // findBean is the bean captured at bind time, so the click opens that entry even if
              // the list changes before the click.
              ContentDetailsJump.getJumpGeneralDetailsStart(mContext,findBean,generalDetailsModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        // beanList must be non-null, since its size is read directly.
        return beanList.size();
    }

    static class FindViewHolder extends RecyclerView.ViewHolder {
       RcFindItemBinding binding;

        public FindViewHolder(@NonNull View itemView, RcFindItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }

    }

}
