/*
 * Lists vendors, each row showing a logo, a name, a summary and a remarks text, with an open
 * button. The logo is loaded from the vendor's icon URL through GlideUtils when there is one;
 * otherwise a bundled image is picked by the vendor code. Taps on the open button go to the
 * VendorClickListener set with setOnVendorClickListener.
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

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class VendorAdapter extends RecyclerView.Adapter<VendorAdapter.VendorViewHolder> {
    private LayoutInflater mInflater;
    private List<TradeAddressbBean> mVendors = new ArrayList<>();
    private VendorClickListener mClickListener;
    private Context context;
    public VendorAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setVendors(List<TradeAddressbBean> vendors) {
        // The passed list is held as is, not copied, so the caller's later changes to it reach the
        // adapter; a null list gives zero rows through getItemCount.
        mVendors = vendors;
        notifyDataSetChanged();
    }

    @Override
    public VendorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VendorViewHolder(mInflater.inflate(R.layout.item_more_vendors, parent, false));
    }

    @Override
    public void onBindViewHolder(VendorViewHolder holder, int position) {
        // get throws if the position is past the list; RecyclerView only asks for positions below
        // getItemCount.
        final TradeAddressbBean vendor = mVendors.get(position);
        // A non-empty icon URL takes precedence; the vendor code is only consulted when the URL is
        // empty.
        if (!TextUtils.isEmpty(vendor.getIcon_url())) {
            GlideUtils.loadImageView(context,vendor.getIcon_url(),holder.logoView,R.drawable.vendor_logo_img_defail,R.drawable.vendor_logo_img_defail);
        } else {
            // Each listed code selects its own bundled logo. An unknown or empty code shows the
            // default logo, so a recycled row never keeps another vendor's image.
            if(!CollectionUtils.isEmpty(vendor.getCode())){
                 if(vendor.getCode().equals("xsd")){
                     holder.logoView.setImageResource(R.mipmap.deal_logo_xsd);
                 }else if(vendor.getCode().equals("dgzq")){
                     holder.logoView.setImageResource(R.mipmap.deal_logo_dgzq);
                 }else if(vendor.getCode().equals("dycy")){
                     holder.logoView.setImageResource(R.mipmap.deal_logo_dycy);
                 }else if(vendor.getCode().equals("jzzq")){
                     holder.logoView.setImageResource(R.mipmap.deal_logo_jzzq);
                 }else if(vendor.getCode().equals("rfzq")){
                     holder.logoView.setImageResource(R.mipmap.deal_logo_rfzq);
                 }else if(vendor.getCode().equals("cczq")){
                     holder.logoView.setImageResource(R.mipmap.cczq_ic_trade);
                 } else {
                     holder.logoView.setImageResource(R.mipmap.vendor_logo_img_defail);
                 }
            }else {
                holder.logoView.setImageResource(R.mipmap.vendor_logo_img_defail);
            }

        }
        // Name and summary are set only when they are non-empty. An empty value clears the
        // recycled view's previous text.
        if(!CollectionUtils.isEmpty(vendor.getName())){
            holder.nameView.setText(vendor.getName());
        } else {
            holder.nameView.setText("");
        }

        if(!CollectionUtils.isEmpty(vendor.getOpen_summary())){
            holder.tipView.setText(vendor.getOpen_summary());

        } else {
            holder.tipView.setText("");
        }

        // The listener is replaced on each bind and captures this vendor, so a tap reports the
        // vendor currently shown; with no listener the tap is only tracked.
        holder.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null)
                    mClickListener.onVendorClick(vendor);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Like name and summary, the remarks text is always overwritten.
        holder.remarksView.setText(vendor.getPro_name());
    }

    @Override
    public int getItemCount() {
        // Null-safe, since setVendors can store a null list.
        return mVendors == null ? 0 : mVendors.size();
    }

    public void setOnVendorClickListener(VendorClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Looks up the row's views once, when the holder is created.
     */
    static class VendorViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView nameView, tipView, remarksView;
        FrameLayout openButton;

        public VendorViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.vendor_logo_img);
            nameView = itemView.findViewById(R.id.more_vendor_name_tv);
            tipView = itemView.findViewById(R.id.more_vendor_tip_tv);
            remarksView = itemView.findViewById(R.id.vendor_remarks);
            openButton = itemView.findViewById(R.id.open_account_bt);
        }
    }

    /**
     * Receives the vendor of the row whose open button was tapped.
     */
    public interface VendorClickListener {
        void onVendorClick(TradeAddressbBean vendor);
    }
}
