/*
 * Binds a list of selectable items with a name, an icon and a check icon that reflects each
 * entry's select flag. Every data entry must be an XueGuanBean.XueguanListBean, because convert
 * and selectPosition cast to it. selectPosition marks the entry at one position, clears the rest
 * and rebinds all rows, and binding restyles each row from its flag.
 */
package com.telrerel.yxg.view.adapter.person;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;

public class SwitchXueGuanAdapter extends BaseQuickAdapter {
    public SwitchXueGuanAdapter() {
        super(R.layout.item_switch_xueguan);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Needed so the cast to MultipleViewHolder in convert succeeds.
        return MultipleViewHolder.create(view);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        MultipleViewHolder holder = (MultipleViewHolder) baseViewHolder;
        XueGuanBean.XueguanListBean item = (XueGuanBean.XueguanListBean) o;
        bindXueGuan(holder, item);
    }

    protected void bindXueGuan(MultipleViewHolder holder, XueGuanBean.XueguanListBean item) {
        View view = holder.getView(R.id.ll_viewroot);
        // Background, name colour and check icon all follow isSelect, so each rebind restores the
        // row's look from the flag alone.
        view.setBackgroundResource(item.isSelect() ? R.mipmap.ic_select_xueguan_bg_select : R.mipmap.ic_select_xueguan_bg);
        holder.setTextColor(R.id.tv_xueguan_name, ContextCompat.getColor(mContext, item.isSelect() ? R.color.white : R.color.color_title_text));
        ((ImageView) holder.getView(R.id.iv_select)).setImageResource(
                item.isSelect() ? R.mipmap.ic_select_xueguan_logo : R.mipmap.ic_unselect_xueguan_logo);
        holder.setText(R.id.tv_xueguan_name, item.getName());
        GlideUtils.loadImageView(mContext, item.getIcon_url(),
                (ImageView) holder.getView(R.id.iv_xueguan_image),
                R.mipmap.ic_image_placeholder_round,
                R.mipmap.ic_error_img_round);
    }


    public void selectPosition(int position) {
        // An out-of-range position clears every entry, leaving no row selected.
        for (int i = 0; i < getData().size(); i++) {
            ((XueGuanBean.XueguanListBean) getData().get(i)).setSelect(i == position);
        }
        notifyDataSetChanged();
    }
}
