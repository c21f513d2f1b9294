/*
 * Lists teachers by member name and highlights the one whose user id equals selectedId. Tapping a
 * name sets selectedId to that teacher's id, rebinds every row so the old highlight clears, and
 * then reports the teacher to the optional listener. setSelectedId lets the host move the
 * highlight from outside, with the same full refresh.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.databinding.ItemDialogSpeedBinding;
import com.telrerel.yxg.module.bean.ChatRoomUserResponse;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.TeacherViewHolder> {
    OnTeacherSelectListener listener;
    /**
     * Compared with each teacher's getUserId using ==. A value that matches no teacher leaves
     * every row unhighlighted.
     */
    private int selectedId;

    /**
     * Held by reference and sized directly in getItemCount, so it must be non-null.
     */
    private List<ChatRoomUserResponse.TeacherBean> teachers;

    private Context context;

    public TeacherAdapter(Context context, List<ChatRoomUserResponse.TeacherBean> teachers, int selectedId) {
        this.teachers = teachers;
        this.context = context;
        this.selectedId = selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_dialog_speed through data binding; only its tvName view is used.
        ItemDialogSpeedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dialog_speed, parent, false);
        return new TeacherViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder holder, int position) {
        holder.binding.tvName.setText(teachers.get(position).getMember().getName());
        // The selected row gets a light theme background and theme-coloured text; every other row
        // gets white with the title text colour. Both branches set both colours, so a recycled row
        // never keeps an old highlight.
        if (this.selectedId == teachers.get(position).getUserId()) {
            holder.binding.tvName.setBackgroundColor(context.getResources().getColor(R.color.color_main_theme_10));
            holder.binding.tvName.setTextColor(context.getResources().getColor(R.color.color_main_theme));
        } else {
            holder.binding.tvName.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.binding.tvName.setTextColor(context.getResources().getColor(R.color.color_title_text));
        }
        holder.binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when this row was bound. The full refresh after
                // each change rebinds rows and captures fresh indexes.
                if (position != RecyclerView.NO_POSITION) {
                    selectedId = teachers.get(position).getUserId();
                    // A full refresh is used because both the old and new selected rows must be
                    // redrawn, and the old row's index is not tracked.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onTeacherClick(v, teachers.get(position));
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    public void setListener(OnTeacherSelectListener listener) {
        this.listener = listener;
    }

    public class TeacherViewHolder extends RecyclerView.ViewHolder {
        ItemDialogSpeedBinding binding;

        public TeacherViewHolder(ItemDialogSpeedBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    public interface OnTeacherSelectListener {
        /**
         * Despite the parameter name, the whole teacher bean is passed, not only its id.
         */
        void onTeacherClick(View v, ChatRoomUserResponse.TeacherBean teacherId);
    }
}
