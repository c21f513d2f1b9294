/*
 * A RecyclerView adapter that lists device names in rows that slide sideways to show a delete
 * button. At most one row is open at a time, and mMenu holds it: the slide view reports itself
 * when it opens, and a touch on another row, or a tap on the open row's content, closes it first.
 * Taps on a row's content and on its delete button are passed, with the row's current position, to
 * the hosting Context as an OnSlidingViewClickListener. replaceAll swaps in a whole new list, and
 * removeData takes out a single row.
 */
package com.telrerel.yxg.view.trade.fa2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.trade.fa2.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceListViewHolder> implements LeftSlideView.OnSlidingButtonListener {

    private final Context mContext;
    /**
     * The row whose menu is open, or null when none is; menuIsOpen only tests this for null.
     */
    private LeftSlideView mMenu = null;
    private final List<DeviceInfo> mDatas;   //创建数据源

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public DeviceListAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>(10);
        try {
            // If the context does not implement OnSlidingViewClickListener, the cast throws, and
            // the catch leaves the listener null.
            mDeleteBtnClickListener = (OnSlidingViewClickListener) mContext;
        } catch (Exception e) {
            mDeleteBtnClickListener = null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceListViewHolder holder, int position) {
        DeviceInfo deviceInfo = mDatas.get(position);
        String name = deviceInfo.name;
        if (TextUtils.isEmpty(name)) {
            name = "--";
        }
        //绑定数据
        holder.mTitleView.setText(name);
        // The content part is set to the full display width, so the row's other children can only
        // be seen once the row slides.
        holder.mContentLayout.getLayoutParams().width = mContext.getResources().getDisplayMetrics().widthPixels;
        holder.mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果有个已经打开的时候，就先关闭，等待在次点击
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it is still right after earlier rows have been removed and the rest have
                    // shifted.
                    int position = holder.getLayoutPosition();
                    mDeleteBtnClickListener.onItemClick(v, position);
                }
            }
        });
        holder.mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                mDeleteBtnClickListener.onDeleteBtnClick(v, position);
            }
        });
    }

    @NonNull
    @Override
    public DeviceListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.trade_activity_2fa_device_list_item, parent, false);
        return new DeviceListViewHolder(rootView);
    }

    public void removeData(int position) {
        //position正常是删除所选item的位置
        mDatas.remove(position);
        // The position must be in range, or List.remove throws before the RecyclerView is told
        // anything.
        notifyItemRemoved(position);
    }

    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (LeftSlideView) view;
    }

    @Override
    public void onDownOrMove(LeftSlideView slideView) {
        if (menuIsOpen()) {
            // A touch that starts on a different row closes the open one. A touch on the open row
            // itself leaves it open.
            if (mMenu != slideView) {
                closeMenu();
            }
        }
    }

    class DeviceListViewHolder extends RecyclerView.ViewHolder {
        TextView mDeleteView;
        TextView mTitleView;
        ViewGroup mContentLayout;

        DeviceListViewHolder(View itemView) {
            super(itemView);
            mDeleteView = itemView.findViewById(R.id.delete_id);
            mTitleView = itemView.findViewById(com.telrerel.yxg.prod.R.id.title_id);
            mContentLayout = itemView.findViewById(R.id.layout_content);
            //将创建的View注册滑动监听
            ((LeftSlideView) itemView).setOnSlidingButtonListener(DeviceListAdapter.this);
        }
    }

    public void closeMenu() {
        //关闭菜单
        if (mMenu != null) {
            mMenu.closeMenu();
        }
        mMenu = null;
    }

    private Boolean menuIsOpen() {
        return mMenu != null;
    }

    public interface OnSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnClick(View view, int position);
    }

    private OnSlidingViewClickListener mDeleteBtnClickListener;

    public DeviceInfo getItem(int position) {
        // Any position outside 0..size-1 returns null instead of throwing.
        if (position >= 0 && position < getItemCount()) {
            return mDatas.get(position);
        }
        return null;
    }

    public void replaceAll(List<DeviceInfo> infos) {
        // A null list changes nothing, while an empty list clears every row.
        if (infos != null) {
            mDatas.clear();
            mDatas.addAll(infos);
            notifyDataSetChanged();
        }
    }

}
