/*
 * Binds a list of VendorBean items into rows that show a logo, a title, a remark and an optional
 * extra line, and passes row taps on to up to two listeners. setData swaps in the list and asks
 * for a full rebind. Each bind picks the logo from the icon URL if one is given, otherwise from a
 * fixed match on the vendor name, otherwise a default drawable. The extra line comes from the
 * "pro_name" key of the item's extra value read as JSON. A tap goes first to the item listener if
 * one is set, then to the vendor listener for TradeAddressbBean items only.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.CheckUtil;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VendorsChooseAdapter extends RecyclerView.Adapter<VendorsChooseAdapter.MoreVendorsViewHolder> {
    /**
     * Starts empty so getItemCount works before setData is called; setData may still store null,
     * which getItemCount counts as zero rows.
     */
    private List<? extends VendorBean> dataList = new ArrayList<>();
    private LayoutInflater mlayoutInflater;
    private Context mContext;
    /**
     * Both listeners are optional; while one is null, taps on that channel are dropped.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnVendorClickListener mOnVendorClickListener;

    public VendorsChooseAdapter(Context context) {
        this.mlayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * Keeps the given list by reference instead of copying it, then asks RecyclerView to rebind
     * every row.
     */
    public void setData(List<? extends VendorBean> itemBeans) {
        this.dataList = itemBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MoreVendorsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MoreVendorsViewHolder(mlayoutInflater.inflate(R.layout.item_vendor_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MoreVendorsViewHolder holder, int position) {

        final VendorBean vendorBean = dataList.get(position);

        // Every branch below sets an image, so a recycled row never keeps the previous vendor's
        // logo. A URL is loaded through GlideUtils with placeholder and error drawables.
        if (!TextUtils.isEmpty(vendorBean.getIconUrl())) {
            GlideUtils.loadImageView(mContext, vendorBean.getIconUrl(), holder.vendor_logo_img,
                    R.mipmap.ic_image_placeholder, R.mipmap.ic_error_img);
        } else if (!CheckUtil.isEmpty(vendorBean.getName())) {
            // Matching is exact and case-sensitive; any name not listed here falls through to the
            // default logo.
            if (vendorBean.getName().equals("xsd")) {
                holder.vendor_logo_img.setImageResource(R.mipmap.deal_logo_xsd);
            } else if (vendorBean.getName().equals("dgzq")) {
                holder.vendor_logo_img.setImageResource(R.mipmap.deal_logo_dgzq);
            } else if (vendorBean.getName().equals("dycy")) {
                holder.vendor_logo_img.setImageResource(R.mipmap.deal_logo_dycy);
            } else if (vendorBean.getName().equals("jzzq")) {
                holder.vendor_logo_img.setImageResource(R.mipmap.deal_logo_jzzq);
            } else if (vendorBean.getName().equals("rfzq")) {
                holder.vendor_logo_img.setImageResource(R.mipmap.deal_logo_rfzq);
            } else if (vendorBean.getName().equals("cczq")) {
                holder.vendor_logo_img.setImageResource(R.mipmap.cczq_ic_trade);
            } else {
                holder.vendor_logo_img.setImageResource(R.mipmap.vendor_logo_img_defail);
            }
        } else {
            holder.vendor_logo_img.setImageResource(R.mipmap.vendor_logo_img_defail);
        }

        // An empty title or remark is written as an empty string instead of being skipped, which
        // clears text left from the row's previous item.
        if (!CheckUtil.isEmpty(vendorBean.getTitle())) {
            holder.vendor_name_tv.setText(vendorBean.getTitle());
        } else {
            holder.vendor_name_tv.setText("");
        }

        if (!CheckUtil.isEmpty(vendorBean.getRemark())) {
            holder.vendor_tip_tv.setText(vendorBean.getRemark());
        } else {
            holder.vendor_tip_tv.setText("");
        }

        // The listener captures this bind's vendorBean, so a tap reports the item shown when the
        // row was last bound.
        holder.vendor_choose_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(vendorBean);
                }
                // The vendor listener needs the subtype, so plain VendorBean items reach only the
                // item listener.
                if (mOnVendorClickListener != null && vendorBean instanceof TradeAddressbBean) {
                    mOnVendorClickListener.onVendorClick((TradeAddressbBean) vendorBean);
                }
            }
        });

        // The "pro_name" entry of the extra JSON is shown as the remark; hidden when missing
        String data=String.valueOf(vendorBean.getExtra());
        // String.valueOf turns a null extra into the text "null", which JSONObject cannot read as
        // an object, so it lands in the catch. getString also throws when the key is absent.
        // Example: extra {"pro_name":"Plan A"} shows "Plan A", while {"pro_name":""} and {} both
        // hide the line.
        try {
            JSONObject jsonObject=new JSONObject(data);
            String tv_str = jsonObject.getString("pro_name");
            if (tv_str != null && !"".equals(tv_str)) {
                holder.vendor_remarks.setVisibility(View.VISIBLE);
                holder.vendor_remarks.setText(tv_str);
            } else
                    holder.vendor_remarks.setVisibility(View.GONE);

        } catch (Exception e) {
            holder.vendor_remarks.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(VendorBean vendorBean);
    }

    public void setOnVendorClickListener(OnVendorClickListener listener) {
        this.mOnVendorClickListener = listener;
    }

    /**
     * 券商交易地址的点击
     */
    public interface OnVendorClickListener {
        void onVendorClick(TradeAddressbBean bean);
    }

    /**
     * Finds the row's views once when the holder is created, so each bind only sets their content.
     */
    static class MoreVendorsViewHolder extends RecyclerView.ViewHolder {
        ImageView vendor_logo_img;
        TextView vendor_name_tv;
        TextView vendor_tip_tv;
        TextView vendor_remarks;
        ConstraintLayout vendor_choose_root;

        public MoreVendorsViewHolder(@NonNull View itemView) {
            super(itemView);

            vendor_logo_img = itemView.findViewById(R.id.vendor_logo_img);
            vendor_name_tv = itemView.findViewById(R.id.vendor_name_tv);
            vendor_tip_tv = itemView.findViewById(R.id.vendor_tip_tv);
            vendor_remarks = itemView.findViewById(R.id.vendor_remarks);
            vendor_choose_root = itemView.findViewById(R.id.vendor_choose_root);


        }
    }
}
