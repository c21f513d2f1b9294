/*
 * Shows an array of phone number strings as a RecyclerView list of data-bound rows and reports
 * taps on a row's text to one registered listener. setPhoneNumbers swaps the whole array and
 * triggers a full rebind, and getItemCount treats a null array as an empty list. Each row's click
 * handler reads the number at its bound position from whatever array the adapter holds when the
 * tap happens, then records the click with the Sensors Data auto-track helper.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.databinding.ItemDialogPhoneBinding;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PhoneListAdapter extends RecyclerView.Adapter<PhoneListAdapter.PhoneViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private PhoneItemClickListener itemClickListener;
    private String[] phoneNumbers;

    public PhoneListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given array reference as is and redraws every row; passing null empties the list.
     */
    public void setPhoneNumbers(String[] phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
        notifyDataSetChanged();
    }


    @Override
    public PhoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // DataBindingUtil gives the holder typed access to the row's views; false leaves attaching
        // the row to RecyclerView.
        ItemDialogPhoneBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_dialog_phone,
                parent,
                false
        );
        return new PhoneViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(PhoneViewHolder holder, int position) {
        // A position outside the array leaves the recycled row with the text and listener it
        // showed before.
        if (position >= 0 && position < phoneNumbers.length) {
            bindPhoneItem(holder, position);
        }
    }

   void bindPhoneItem(PhoneViewHolder holder, int position) {
        // Appending an empty string turns a null entry into the text "null" instead of passing
        // null to setText.
        holder.binding.textPhone.setText(phoneNumbers[position] + "");
       holder.binding.textPhone.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (itemClickListener != null) {
                   itemClickListener.onItemClick(phoneNumbers[position], position, v);
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(v);
           }
       });
    }


    @Override
    public int getItemCount() {
        return phoneNumbers == null ? 0 : phoneNumbers.length;
    }

    static class PhoneViewHolder extends RecyclerView.ViewHolder {
        ItemDialogPhoneBinding binding;

        public PhoneViewHolder(ItemDialogPhoneBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface PhoneItemClickListener {
        void onItemClick(String phoneNumber, int position, View view);
    }

    /**
     * Only one listener is held: a later call replaces it, and null stops forwarding while click
     * tracking still runs.
     */
    public void setOnItemClickListener(PhoneItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
