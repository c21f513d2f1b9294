/*
 * Renders the choices of a poll, showing only the first four rows until expanded. Three strings
 * fixed at construction steer every row: displayMode decides when vote counts appear, themeStyle
 * "ash" renders greyed rows that cannot be tapped, and selectMode "single" makes a tap clear the
 * click mark on every other choice. A tap changes ChooseInfo.click in the shared list, redraws all
 * rows and passes the tapped choice to an optional VoteSelectListener. setEnabled sends no
 * notification, so it takes effect only as rows are next bound.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.db.chatSocket.ChooseInfo;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class VoteListAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<ChooseInfo> chooseInfos;

    /**
     * Read by getItemCount to cap the list at four rows; setting the field directly skips the
     * insert and remove notifications that setExpanded sends.
     */
    public boolean expanded = false;
    /**
     * Rows start unclickable until setEnabled(true) is followed by a rebind.
     */
    private boolean enabled = false;

    private String selectMode;

    private String displayMode;

    private String themeStyle;

    public VoteListAdapter(Context context, String selectMode, String displayMode, String themeStyle) {
        this.context = context;
        this.selectMode = selectMode;
        this.displayMode = displayMode;
        this.themeStyle = themeStyle;
    }

    /**
     * A null list makes getItemCount return 0.
     */
    public void setChooseInfos(List<ChooseInfo> chooseInfos) {
        this.chooseInfos = chooseInfos;
        notifyDataSetChanged();
    }

    public List<ChooseInfo> getChooseInfos() {
        return chooseInfos;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExpanded(boolean expanded) {
        // The flag is set before notifying, so getItemCount already reports the new size; e.g.
        // with 7 choices, expanding announces positions 4 to 6 (count 3) as inserted, and
        // collapsing announces them removed.
        this.expanded = expanded;
        if (expanded) {
            notifyItemRangeInserted(4, chooseInfos.size() - 4);
        } else {
            notifyItemRangeRemoved(4, chooseInfos.size() - 4);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createVoteViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindVoteViewHolder((VoteViewHolder) holder, position);
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    public VoteViewHolder createVoteViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote_list_layout, parent, false);
        return new VoteViewHolder(v);
    }

    public void bindVoteViewHolder(VoteViewHolder holder, int position) {
        ChooseInfo info = chooseInfos.get(position);
        // An empty entry returns early, leaving the recycled holder's previous content in place.
        if (ObjectUtils.isEmpty(info)) {
            return;
        }

        holder.contentText.setText(info.getChoiceTitle());

        // "showAll" always shows the count, "showSelected" shows it only for selected choices, and
        // any other value hides it; e.g. a selected choice with 12 votes under "showSelected"
        // shows 12 followed by a fixed suffix.
        if (!ObjectUtils.isEmpty(displayMode) && displayMode.equals("showAll")) {//全部显示
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(info.getNum() + "票");
        } else if (!ObjectUtils.isEmpty(displayMode) && displayMode.equals("showSelected")) {//已选择显示
            if (info.isSelected()) {
                holder.countText.setVisibility(View.VISIBLE);
                holder.countText.setText(info.getNum() + "票");
            } else {
                holder.countText.setVisibility(View.GONE);
            }
        } else {//不显示
            holder.countText.setVisibility(View.GONE);
        }

        // The check icon follows the selected state, which is separate from the click state used
        // for highlighting.
        if (info.isSelected()) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }

        // The enabled flag is applied first so the ash theme below can override it with false.
        holder.voteLayout.setEnabled(enabled);

        // The ash theme always uses the plain background and assist colours, whatever the click
        // state.
        if (!ObjectUtils.isEmpty(themeStyle) && themeStyle.equals("ash")) {//ash样式
            holder.voteLayout.setEnabled(false);
            holder.voteLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_f6f7fa_radius_8px));
            holder.contentText.setTextColor(context.getResources().getColor(R.color.color_assist));
            holder.countText.setTextColor(context.getResources().getColor(R.color.color_assist));
        } else {//默认样式
            // In the default theme the click state picks the highlighted background and
            // theme-coloured text.
            if (info.isClick()) {
                holder.voteLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_vote_select_radius_8px));
                holder.contentText.setTextColor(context.getResources().getColor(R.color.color_main_theme));
                holder.countText.setTextColor(context.getResources().getColor(R.color.color_main_theme));
            } else {
                holder.voteLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_f6f7fa_radius_8px));
                holder.contentText.setTextColor(context.getResources().getColor(R.color.color_title_text));
                holder.countText.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            }
        }

        holder.voteLayout.setOnClickListener(view -> {

            // In single mode the tapped choice is marked and every other choice, compared by id,
            // is cleared; e.g. tapping B while A is marked leaves only B marked, and tapping B
            // again keeps it marked. Other modes just toggle the tapped choice.
            if (!ObjectUtils.isEmpty(selectMode) && selectMode.equals("single")) {
                info.setClick(true);
                for (ChooseInfo chooseInfo : chooseInfos) {
                    if (!chooseInfo.getId().equals(info.getId())) {
                        chooseInfo.setClick(false);
                    }
                }
            } else {
                info.setClick(!info.isClick());
            }

            // A full redraw is needed because single mode can change rows other than the tapped
            // one.
            notifyDataSetChanged();

            if (voteSelectListener != null) {
                voteSelectListener.onVoteSelect(info);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    @Override
    public int getItemCount() {
        if (chooseInfos == null) {
            return 0;
        }

        // For example, 6 choices give 4 rows collapsed and 6 expanded, while 3 choices give 3 rows
        // either way.
        if (!expanded && chooseInfos.size() > 4) {
            return 4;
        }

        return chooseInfos.size();
    }

    static class VoteViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout voteLayout;

        TextView countText;
        TextView contentText;
        ImageView selectIcon;

        public VoteViewHolder(@NonNull View itemView) {
            super(itemView);

            voteLayout = itemView.findViewById(R.id.re_vote);
            countText = itemView.findViewById(R.id.count_tv);
            contentText = itemView.findViewById(R.id.content_tv);
            selectIcon = itemView.findViewById(R.id.img_select);
        }
    }

    private VoteSelectListener voteSelectListener;

    public void setOnVoteSelectListener(VoteSelectListener voteSelectListener) {
        this.voteSelectListener = voteSelectListener;
    }

    public interface VoteSelectListener {
        void onVoteSelect(ChooseInfo info);
    }

}
