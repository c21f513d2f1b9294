/*
 * Shows a string array as clickable text rows, using a data-bound item layout. Until setData
 * supplies an array, the count is zero and no row is bound. setData swaps the array and refreshes
 * the whole list. Each bound row's text view reports its string and index to the listener
 * registered through setOnItemClickListener.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ItemDialogPhoneBinding;

public class ShowListDialogAdapter extends RecyclerView.Adapter<ShowListDialogAdapter.ViewHolder> {
    private Context context;
    private String[] dataList;
    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    private LayoutInflater mLayoutInflater;


    public ShowListDialogAdapter(Context context) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the array reference and redraws every row; passing null empties the list through
     * getItemCount.
     */
    public void setData(String[] data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShowListDialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemDialogPhoneBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_dialog_phone, viewGroup, false);
        return new ViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(@NonNull ShowListDialogAdapter.ViewHolder holder, int position) {
        // A position outside the array is skipped and leaves the holder untouched, so only indices
        // 0 to length-1 are ever read.
        if (position >= 0 && position < dataList.length) {
            setData(holder, position);
        }
    }

    void setData(ShowListDialogAdapter.ViewHolder holder, final int position) {
        // Concatenating with an empty string turns a null element into the text "null" instead of
        // passing null to setText.
        holder.binding.tv.setText("" + dataList[position]);
        holder.binding.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The index is the one captured at bind time, so the third row reports
                    // position 2 together with dataList[2].
                    onItemClickListener.onItemClick(dataList[position], position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows, which keeps onBindViewHolder from running before
        // setData.
        return dataList == null ? 0 : dataList.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemDialogPhoneBinding binding;

        public ViewHolder(ItemDialogPhoneBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String data, int position);

    }
}
