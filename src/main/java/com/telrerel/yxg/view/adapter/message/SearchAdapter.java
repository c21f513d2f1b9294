/*
 * Shows room search results in a RecyclerView, one layout per row, and highlights the search
 * keyword in either the room title or the matched message depending on the search type. setData
 * replaces the rows, keyword and type together and redraws every row. bindItem then fills each
 * row: it chooses the avatar source, hides optional lines, adjusts the title margin and styles the
 * last row. Clicks reach the OnSearchItemClickListener through a 500 ms debounce shared by all
 * rows.
 */
package com.telrerel.yxg.view.adapter.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.SearchRoomBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.CacheConfig;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TextHighlightUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {

    private List<SearchRoomBean> rooms = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private String keyword;
    /**
     * Compared with literal strings in bindItem, so it must be set through setData before any row
     * binds.
     */
    private String searchType;
    private SearchAdapter.OnSearchItemClickListener listener;
    /**
     * Time of the most recent tap on any row, in milliseconds; one value serves the whole list.
     */
    private long lastClickTime = 0;

    public SearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list itself rather than a copy.
     */
    public void setData(List<SearchRoomBean> rooms, String keyword, String searchType) {
        this.rooms = rooms;
        this.keyword = keyword;
        this.searchType = searchType;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((SearchAdapter.SearchViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindItemPayload((SearchAdapter.SearchViewHolder) holder, position, payloads);
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    public SearchViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchViewHolder(inflater.inflate(R.layout.item_message_search, parent, false));
    }

    public void bindItem(SearchViewHolder holder, int position) {
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap counts only if more than 500 ms have passed since the previous tap,
                // whether or not that tap counted. Taps at 0, 300 and 700 ms fire only at 0,
                // because each tap resets the clock. The analytics hook runs for every tap, and
                // the bean is read at click time using the position captured at bind.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime;
                    if (listener != null) {
                        SearchRoomBean bean = rooms.get(position);
                        listener.onItemClick(bean, position, v);
                    }
                    com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } else {
                    lastClickTime = currentTime;
                    com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }
        });
        SearchRoomBean room = rooms.get(position);
        // The title is highlighted only for the 房间名称 type; an empty title sets the text to an
        // empty string.
        if (!CollectionUtils.isEmpty(room.getTitle())){
            if (searchType.equals("房间名称")){
                int highlightColor = ContextCompat.getColor(context, R.color.color_main_theme);
                holder.title.setText(TextHighlightUtil.highlightKeyword(room.getTitle(), keyword, highlightColor));
            }else {
                holder.title.setText(room.getTitle());
            }
        } else {
            holder.title.setText("");
        }
        // The matched-message line shows only when it is non-empty, and it is highlighted only for
        // the 聊天记录 type.
        if (!CollectionUtils.isEmpty(room.getSearchMsgContent())) {
            holder.summary.setVisibility(View.VISIBLE);
            if (searchType.equals("聊天记录")){
                int highlightColor = ContextCompat.getColor(context, R.color.color_main_theme);
                holder.summary.setText(TextHighlightUtil.highlightKeyword(room.getSearchMsgContent(), keyword, highlightColor));
            }else {
                holder.summary.setText(room.getSearchMsgContent());
            }
        } else {
            holder.summary.setVisibility(View.GONE);
        }
        // Avatar order: a non-empty icon URL loads remotely; otherwise a non-null icon name is
        // looked up in CacheConfig.cacheCounts and the result is used as a drawable resource id;
        // otherwise the default user image is drawn as a circle.
        if (!CollectionUtils.isEmpty(room.getIconUrl())) {
            GlideUtils.loadImageView(context, room.getIconUrl(), holder.avatar, true);
        } else if (room.getIconName() != null) {
            Drawable drawable = ContextCompat.getDrawable(context, CacheConfig.cacheCounts.get(room.getIconName()));
            holder.avatar.setImageDrawable(drawable);
        } else {
            GlideUtils.loadCircleImageView(context, R.mipmap.icon_user_default, holder.avatar, 0, 0);
        }
        if (!CollectionUtils.isEmpty(room.getYxgInfo()) &&
                !CollectionUtils.isEmpty(room.getYxgInfo().getXueguanName())) {
            holder.xueguanName.setVisibility(View.VISIBLE);
            holder.xueguanName.setText(String.format(context.getString(R.string.str_xueguang_name), room.getYxgInfo().getXueguanName()));
        } else {
            holder.xueguanName.setVisibility(View.GONE);
        }
        // When both the name line and the summary line are gone, the title gets a 10dp top margin;
        // otherwise it gets 0.
        if(holder.xueguanName.getVisibility() == View.GONE &&
                holder.summary.getVisibility() == View.GONE) {
            setTitleTopMargin(holder, DensityUtils.dp2px(10));
        } else {
            setTitleTopMargin(holder, DensityUtils.dp2px(0));
        }
        // The last row hides its divider. When there are two or more rows, it also shows the
        // bottom spacer, the bg_white_bottom_radius_4dp content background and the color_f6f7fa
        // outer background. Every other row resets both backgrounds to transparent and has no
        // spacer.
        if (position == rooms.size() - 1) {
            holder.line.setVisibility(View.INVISIBLE);
            if (rooms.size() > 1) {
                holder.bottomMargin.setVisibility(View.VISIBLE);
                holder.contentLayout.setBackgroundResource(R.drawable.bg_white_bottom_radius_4dp);
                holder.rootView.setBackgroundResource(R.color.color_f6f7fa);
            }
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.bottomMargin.setVisibility(View.GONE);
            holder.rootView.setBackgroundResource(R.color.transparent);
            holder.contentLayout.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * Casts the title's layout params to LinearLayout.LayoutParams, so the title must sit directly
     * inside a LinearLayout; the left, right and bottom margins are set to 0.
     */
    private void setTitleTopMargin(SearchViewHolder holder, int margin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.title.getLayoutParams();
        layoutParams.setMargins(0, margin, 0, 0);
        holder.title.setLayoutParams(layoutParams);
    }

    /**
     * With no payloads, the row gets a full bindItem.
     */
    public void bindItemPayload(SearchViewHolder holder, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            int itemCount = (int) payloads.get(0);
        } else {
            bindItem(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    /**
     * contentLayout takes clicks and the card background, rootView holds the outer background,
     * line is the divider and bottomMargin is the spacer under the last row.
     */
    static class SearchViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView title;
        TextView summary;
        LinearLayout contentLayout;

        View line;

        TextView xueguanName;
        LinearLayout rootView;

        View bottomMargin;

        public SearchViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar_img);
            title = itemView.findViewById(R.id.title_tv);
            summary = itemView.findViewById(R.id.summary_tv);
            contentLayout = itemView.findViewById(R.id.root_rl);

            line = itemView.findViewById(R.id.line);

            rootView = itemView.findViewById(R.id.rootview);

            bottomMargin = itemView.findViewById(R.id.bottom_magin);
            xueguanName = itemView.findViewById(R.id.tv_xueguan_name);
        }
    }

    public void setOnItemClickListener(SearchAdapter.OnSearchItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the bean, its position as of the bind and the clicked view.
     */
    public interface OnSearchItemClickListener {
        void onItemClick(SearchRoomBean bean, int pos, View view);
    }
}
