/*
 * Binds VendorBean rows, each with a logo, a title, tip text, an optional remark and an
 * open-account button. The logo is loaded through GlideUtils when an icon URL exists. Otherwise a
 * bundled logo is chosen from the vendor's name code, falling back to a default image. The remark
 * comes from the "pro_name" field of the JSON held in extra. Taps on the button reach the listener
 * set by setOnItemClickListener, along with that row's bean.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.CheckUtil;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MoreVendorsAdapter extends RecyclerView.Adapter<MoreVendorsAdapter.MoreVendorsViewHolder> {
    private LayoutInflater mlayoutInflater;
    /**
     * Starts empty, so the adapter shows nothing before setData is called.
     */
    private List<VendorBean> dataList =new ArrayList<>();
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;
    public MoreVendorsAdapter(Context context){
        this.mlayoutInflater= LayoutInflater.from(context);
        this.mContext =context;
    }
    public void setData(List<VendorBean> dataList){
        // Keeps the caller's list itself rather than a copy, and null is accepted (getItemCount
        // then reports 0).
        this.dataList=dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MoreVendorsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MoreVendorsViewHolder(mlayoutInflater.inflate(R.layout.item_more_vendors,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MoreVendorsViewHolder holder, int position) {
        final  VendorBean vendorBean=dataList.get(position);
                if(!TextUtils.isEmpty(vendorBean.getIconUrl())){
            // Shows the default vendor image while loading and the error image if the load fails.
            GlideUtils.loadImageView(mContext, vendorBean.getIconUrl(),  holder.vendor_logo_img, R.mipmap.vendor_logo_img_defail, R.mipmap.ic_error_img);
        }else{
                    if(!CheckUtil.isEmpty(vendorBean.getName())){
                        // Each known name code maps to its own bundled logo. An unknown code falls
                        // through to the default image.
                        if(vendorBean.getName().equals("xsd")){
                            holder.vendor_logo_img.setImageResource(R.mipmap.deal_logo_xsd);
                        }else if(vendorBean.getName().equals("dgzq")){
                            holder.vendor_logo_img.setImageResource(R.mipmap.deal_logo_dgzq);
                        }else if(vendorBean.getName().equals("dycy")){
                            holder.vendor_logo_img.setImageResource(R.mipmap.deal_logo_dycy);
                        }else if(vendorBean.getName().equals("jzzq")){
                            holder.vendor_logo_img.setImageResource(R.mipmap.deal_logo_jzzq);
                        }else if(vendorBean.getName().equals("rfzq")){
                            holder.vendor_logo_img.setImageResource(R.mipmap.deal_logo_rfzq);
                        }else if(vendorBean.getName().equals("cczq")){
                            holder.vendor_logo_img.setImageResource(R.mipmap.cczq_ic_trade);
                        }else{
                            holder.vendor_logo_img.setImageResource(R.mipmap.vendor_logo_img_defail);
                        }

                    }else{
                        holder.vendor_logo_img.setImageResource(R.mipmap.vendor_logo_img_defail);

                    }
        }
        // Title and tips are only written when non-empty. Otherwise the view is cleared.
        if(!CheckUtil.isEmpty(vendorBean.getTitle())){
            holder.more_vendor_name_tv.setText(vendorBean.getTitle());
        }else{
            holder.more_vendor_name_tv.setText("");
        }
        if(!CheckUtil.isEmpty(vendorBean.getAdTips())){
            holder.more_vendor_tip_tv.setText(vendorBean.getAdTips());
        }else{
            holder.more_vendor_tip_tv.setText("");
        }
        // The listener is set again on every bind, so a recycled button reports the bean of the
        // row it now shows.
        holder.open_account_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after binding still receives
                // taps. With none set, a tap does nothing.
                if(mOnItemClickListener !=null){
                    mOnItemClickListener.onItemClick(vendorBean);
                }
            }
        });
        // A null extra becomes the text "null". The JSON parse then throws, and the remark is
        // hidden.
        String extra=  String.valueOf(vendorBean.getExtra());
        try {
            // A missing "pro_name" key also throws and is caught, so the remark view is hidden.
            JSONObject jsonObject = new JSONObject(extra);
            String pro_name=jsonObject.getString("pro_name");
            // An empty name hides the remark.
            if(pro_name == null || "".equals(pro_name)){
                holder.vendor_remarks.setVisibility(View.GONE);
            }else {
                // Visibility is set to visible explicitly, because a recycled row may have been
                // hidden by an earlier bind.
                holder.vendor_remarks.setVisibility(View.VISIBLE);
                holder.vendor_remarks.setText(pro_name);
            }
        } catch (Exception e) {
            holder.vendor_remarks.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // A null list from setData counts as zero rows.
        return dataList==null?0:dataList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binds do no repeated lookups.
     */
    static  class MoreVendorsViewHolder extends RecyclerView.ViewHolder{
        ImageView vendor_logo_img;
        TextView more_vendor_name_tv, more_vendor_tip_tv,vendor_remarks;
        FrameLayout open_account_bt;


        public MoreVendorsViewHolder(@NonNull View itemView) {
            super(itemView);
            vendor_logo_img =itemView.findViewById(R.id.vendor_logo_img);
            more_vendor_name_tv =itemView.findViewById(R.id.more_vendor_name_tv);
            more_vendor_tip_tv=itemView.findViewById(R.id.more_vendor_tip_tv);
            vendor_remarks=itemView.findViewById(R.id.vendor_remarks);
            open_account_bt=itemView.findViewById(R.id.open_account_bt);
        }
    }
   /**
    * Replaces any earlier listener. Null turns tap handling off.
    */
   public void  setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener =listener;
   }
    public interface OnItemClickListener {
        void onItemClick(VendorBean listBean);
    }
}
