/*
 * Shows chat-room members in a RecyclerView, where each TeacherBean's hasAll flag picks either a
 * teacher row or an aggregate user row. Both row kinds share one edit mode: in edit mode a toggle
 * shows each row's push setting, otherwise a muted-notification icon appears on rows whose push is
 * off. Tapping the toggle flips openPush on the bean itself and redraws the list, so callers read
 * the choices back through getTeachers. Teacher rows also report taps to an optional
 * TeacherClickListener, and setUserLabel, setEditMode and setTeachers each trigger a full rebind.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.ChatRoomUserResponse;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used by bindTeacher to load avatars through GlideUtils.
     */
    private Context context;
    private final LayoutInflater inflater;

    /**
     * getItemViewType returns viewTypeUser when the bean's hasAll is true and viewTypeTeacher
     * otherwise; onCreateViewHolder treats any type other than viewTypeUser as a teacher row.
     */
    private final int viewTypeTeacher = 1;
    private final int viewTypeUser = 2;

    /**
     * Starts empty so getItemCount returns 0 before setTeachers is called; toggles change its
     * elements in place.
     */
    private List<ChatRoomUserResponse.TeacherBean> teachers = new ArrayList<>();

    /**
     * When null, taps on a teacher row are only tracked and reach no listener.
     */
    private TeacherClickListener teacherClickListener;

    private String userLabel;

    /**
     * Rebinds every row because the label only reaches the screen through bindUser.
     */
    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
        notifyDataSetChanged();
    }

    /**
     * 是否编辑模式
     */
    private boolean editMode = false;

    /**
     * Needs a full refresh because every row's toggle and icon visibility depends on this flag.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public ChatRoomUserAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference, so later toggles write into that same list.
     */
    public void setTeachers(List<ChatRoomUserResponse.TeacherBean> teachers) {
        this.teachers = teachers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a bean with hasAll true yields 2 and gets the user layout; hasAll false
        // yields 1 and the teacher layout.
        boolean hasAll = teachers.get(position).isHasAll();
        return hasAll ? viewTypeUser : viewTypeTeacher;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == viewTypeUser) {
            View view = inflater.inflate(R.layout.item_tou_gu_chat_user, parent, false);
            return new UserViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_tou_gu_chat_teacher, parent, false);
        return new TeacherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatRoomUserResponse.TeacherBean teacher = teachers.get(position);
        // Dispatches on the holder class instead of the view type; this works because
        // onCreateViewHolder always pairs each layout with its own holder class.
        if (holder instanceof TeacherViewHolder) {
            bindTeacher((TeacherViewHolder) holder, teacher);
        } else {
            bindUser((UserViewHolder) holder, teacher);
        }
    }

    private void bindTeacher(TeacherViewHolder holder, ChatRoomUserResponse.TeacherBean teacher) {
        // The click listener is attached before the member check, so a row without member info
        // still reports taps.
        holder.rootLayout.setOnClickListener(view -> {
            if (teacherClickListener != null) {
                teacherClickListener.onTeacherClick(teacher);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ChatRoomUserResponse.TeacherBean.MemberInfoBean member = teacher.getMember();
        // Returning here leaves the toggle, icon, avatar and name as an earlier bind of the
        // recycled holder left them.
        if (member == null) {
            return;
        }

        // In edit mode the toggle shows and its selected state mirrors openPush; otherwise the
        // icon shows only when push is off, e.g. openPush false with editMode false makes it
        // visible.
        if(editMode){
            holder.setLayout.setVisibility(View.VISIBLE);
            holder.notificationIcon.setVisibility(View.GONE);
            holder.setIcon.setSelected(teacher.isOpenPush());
        }else {
            holder.setLayout.setVisibility(View.GONE);
            if(teacher.isOpenPush()){
                holder.notificationIcon.setVisibility(View.GONE);
            }else {
                holder.notificationIcon.setVisibility(View.VISIBLE);
            }
        }

        holder.setLayout.setOnClickListener(view -> {
            // The new value is only stored on the bean, and the full refresh rebinds so the
            // toggle's selected state and the icon follow it.
            teacher.setOpenPush(!teacher.isOpenPush());
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        if (!StringUtils.isEmpty(member.getIconUrl())) {
            GlideUtils.loadImageViewWithBorder(context, member.getIconUrl(), holder.avatar, R.color.color_line);
        }else {
            // Setting the default image explicitly stops a recycled holder from keeping another
            // member's avatar.
            holder.avatar.setImageResource(R.mipmap.icon_user_default);
        }

        if (!StringUtils.isEmpty(member.getName())) {
            holder.name.setText(member.getName());
        } else {
            // Clearing the text keeps a recycled row from showing a previous member's name.
            holder.name.setText("");
        }
    }

    private void bindUser(UserViewHolder holder, ChatRoomUserResponse.TeacherBean teacher) {
        if (teacher == null) {
            return;
        }

        // Same visibility rules as teacher rows; user rows have no avatar load and no row click
        // listener.
        if(editMode){
            holder.setLayout.setVisibility(View.VISIBLE);
            holder.notificationIcon.setVisibility(View.GONE);
            holder.setIcon.setSelected(teacher.isOpenPush());
        }else {
            holder.setLayout.setVisibility(View.GONE);
            if(teacher.isOpenPush()){
                holder.notificationIcon.setVisibility(View.GONE);
            }else {
                holder.notificationIcon.setVisibility(View.VISIBLE);
            }
        }

        holder.setLayout.setOnClickListener(view -> {
            teacher.setOpenPush(!teacher.isOpenPush());
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // With an empty label the text is left as the layout or an earlier bind set it; otherwise
        // a fixed suffix is appended to the label.
        if (!ObjectUtils.isEmpty(userLabel)) {
            holder.roomUserText.setText(userLabel + "学友");
        }
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    /**
     * Returns the live list, including any openPush values changed by the toggles.
     */
    public List<ChatRoomUserResponse.TeacherBean> getTeachers() {
        return teachers;
    }

    static class TeacherViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        RelativeLayout rootLayout;

        private ImageView notificationIcon;//关闭通知
        private FrameLayout setLayout;//设置
        private ImageView setIcon;//设置图标

        public TeacherViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar_img);
            name = itemView.findViewById(R.id.name_tv);
            rootLayout = itemView.findViewById(R.id.root_rl);

            notificationIcon = itemView.findViewById(R.id.ivNotification);
            setIcon = itemView.findViewById(R.id.ivSet);
            setLayout = itemView.findViewById(R.id.flSet);
        }
    }

    /**
     * Holds the same toggle views as the teacher holder, plus the text view that shows the user
     * label.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView roomUserText;
        RelativeLayout rootLayout;

        ImageView notificationIcon;//关闭通知
        ImageView setIcon;//设置图标
        FrameLayout setLayout;//设置

        public UserViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar_img);
            roomUserText = itemView.findViewById(R.id.room_user);
            rootLayout = itemView.findViewById(R.id.root_rl);

            notificationIcon = itemView.findViewById(R.id.ivNotification);
            setIcon = itemView.findViewById(R.id.ivSet);
            setLayout = itemView.findViewById(R.id.flSet);

        }
    }

    public void setTeacherClickListener(TeacherClickListener teacherClickListener) {
        this.teacherClickListener = teacherClickListener;
    }

    /**
     * Receives the bean of the teacher row that was tapped.
     */
    public interface TeacherClickListener {
        void onTeacherClick(ChatRoomUserResponse.TeacherBean teacherBean);
    }

}
