/*
 * Renders a two-level expandable list of groups (ArticlesBean, view type 0) and videos
 * (GroupArticlesBean, view type 1) in one flat items list. Expanding a group inserts its children
 * right after the group's row; collapsing removes the same number of rows from that spot. Both
 * find the group's row by group id. Checking a video updates the bean and tells checkListener. A
 * tap on the row toggles its box unless the activity already counts 9 selections and that box is
 * unchecked. In mode 2, each group's id is replaced by its category key on load.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.callback.BeanTypeProvider;
import com.telrerel.yxg.module.bean.ArticlesBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.topiccircle.SelectCourseVideoActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds group rows and the children of expanded groups in display order. Each entry's
     * getBeanType picks its view type.
     */
    private List<BeanTypeProvider> items = new ArrayList<>();

    private Context context;
    /**
     * Called without a null check on every check change, so a non-null listener must be passed to
     * the constructor.
     */
    private OnChildCheckedListener checkListener;
    private LayoutInflater inflater;

    /**
     * Compared only against 2, in applyCategoryKeys.
     */
    private int mode;

    public VideoSelectAdapter(Context context, OnChildCheckedListener listener, int mode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.checkListener = listener;
        this.mode = mode;
    }

    /**
     * Replaces all rows with the given groups only. Children appear later, and only through
     * expand.
     */
    public void setItems(List<ArticlesBean> list) {
        items.clear();
        items.addAll(list);
        // An empty list skips the mode-2 rewrite, which would have nothing to touch.
        if (StringUtils.isEmpty(items)) {
            notifyDataSetChanged();
            return;
        }
        applyCategoryKeys();
        notifyDataSetChanged();
    }

    /**
     * mode 为 2 时，设置 group_id = category_key
     */
    void applyCategoryKeys() {
        // Other modes keep group ids as delivered.
        if (this.mode != 2) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // Every item is a group here, because this runs right after setItems fills the list
            // with ArticlesBean entries.
            ArticlesBean group = (ArticlesBean) items.get(i);
            group.setGroup_id(group.getCategory_key());
        }
    }


    /**
     * inflate Item layout
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //根据不同的 itemViewType 加载不同布局
        switch (viewType) {
            // Type 0 gets the group layout. Type 1, and any other type, gets the child layout.
            case 0:
                View view = inflater.inflate(R.layout.layout_item_select_video_parent, parent, false);
                return new ParentViewHolder(view);
            case 1:
                View view2 = inflater.inflate(R.layout.layout_item_select_video_child, parent, false);
                return new ChildViewHolder(view2);
            default:
                View view3 = inflater.inflate(R.layout.layout_item_select_video_child, parent, false);
                return new ChildViewHolder(view3);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //调用不同的 bindView

        final BeanTypeProvider beanTypeProvider = items.get(position);
        // A row is left unbound when its holder class does not match its type, and any type other
        // than 0 or 1 is not bound at all.
        int node_type = getItemViewType(position);
        switch (node_type) {
            case 0:
                if (!(holder instanceof ParentViewHolder)) {
                    return;
                }
                ArticlesBean group = (ArticlesBean) beanTypeProvider;
                ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
                bindGroup(parentViewHolder, group);
                break;

            case 1:
                if (!(holder instanceof ChildViewHolder)) {
                    return;
                }
                ArticlesBean.GroupArticlesBean child = (ArticlesBean.GroupArticlesBean) beanTypeProvider;
                ChildViewHolder childViewHolder = (ChildViewHolder) holder;
                bindChild(childViewHolder, child);
                break;
        }
    }

    private void bindGroup(ParentViewHolder holder, final ArticlesBean bean) {
        // The title falls back from the group name to the category name, then to an empty string,
        // so a recycled row never keeps an old title.
        if (!StringUtils2.isEmpty(bean.getGroup_name())) {
            holder.titleView.setText(bean.getGroup_name());
        }else if (!StringUtils2.isEmpty(bean.getCategory_name())) {
            holder.titleView.setText(bean.getCategory_name());
        } else {
            holder.titleView.setText("");
        }
        // The arrow points up while the group is expanded and down while it is collapsed.
        if (bean.isExpand()) {
            holder.arrowView.setImageResource(R.mipmap.arrow_up_course);
        } else {
            holder.arrowView.setImageResource(R.mipmap.arrow_down_course);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandListener != null) {
                    // The listener runs before the flag flips. notifyDataSetChanged inside insert
                    // or remove only schedules a rebind, so this row's arrow is redrawn after the
                    // flag has changed.
                    if (bean.isExpand()) {
                        expandListener.onGroupCollapse(bean);
                        bean.setExpand(false);
                    } else {
                        expandListener.onGroupExpand(bean);
                        bean.setExpand(true);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void bindChild(final ChildViewHolder holder, final ArticlesBean.GroupArticlesBean bean) {
        // The listener is cleared before setChecked, so restoring a recycled row's state does not
        // fire onChildItemChecked with the new bean.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (bean.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        if (!StringUtils2.isEmpty(bean.getTitle())) {
            holder.titleView.setText(bean.getTitle());
        } else {
            holder.titleView.setText("");
        }
        if (!StringUtils2.isEmpty(bean.getAdd_time())) {
            // Only non-empty times are formatted; otherwise the text is cleared so a recycled row
            // shows no stale date.
            holder.timeView.setText(DateFormatter.formatDate(bean.getAdd_time()));
        } else {
            holder.timeView.setText("");
        }
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bean is updated first so later rebinds restore the same state.
                bean.setChecked(isChecked);
                checkListener.onChildItemChecked(bean, isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context must be a SelectCourseVideoActivity. With 9 already selected, tapping an
                // unchecked row shows a toast and changes nothing, while tapping a checked row
                // still unchecks it.
                if (((SelectCourseVideoActivity) context).getSelectNum() >= 9 && !holder.checkBox.isChecked()) {
                    ToastUtils.show("您最多可选9个视频");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Toggling the box fires the checked-change listener above, which updates the bean
                // and notifies checkListener.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * One shared handler serves every group row; it finds the tapped group's row by id each time.
     */
    private OnGroupExpandListener expandListener = new OnGroupExpandListener() {
        @Override
        public void onGroupExpand(ArticlesBean group) {
            // The index of the group's row, matched by group id without regard to case.
            int positionStart = findGroupPosition(group.getGroup_id());
            List<ArticlesBean.GroupArticlesBean> children = group.getGroup_articles();
            if (StringUtils.isEmpty(children)) {
                return;
            }

            // Each child receives the group's id, name and category name, so findGroupPosition and
            // checkListener can tie a child back to its group.
            for (int i = 0; i < children.size(); i++) {
                children.get(i).setGroup_id(group.getGroup_id());
                children.get(i).setGroup_name(group.getGroup_name());
                children.get(i).setCategory_name(group.getCategory_name());
            }
            // Children go right after the group row. For example, a group at 3 with 4 children
            // puts them at rows 4 to 7.
            insertChildren(children, positionStart + 1);
            if (positionListener != null) {
                // On expand, the listener gets the first child's index; on collapse, it gets the
                // group's own index.
                positionListener.onPositionChanged(positionStart + 1);
            }
        }

        @Override
        public void onGroupCollapse(ArticlesBean group) {
            int positionStart = findGroupPosition(group.getGroup_id());
            List<ArticlesBean.GroupArticlesBean> children = group.getGroup_articles();
            if (StringUtils.isEmpty(children)) {
                return;
            }
            for (int i = 0; i < children.size(); i++) {
                children.get(i).setGroup_id(group.getGroup_id());
                children.get(i).setGroup_name(group.getGroup_name());
                children.get(i).setCategory_name(group.getCategory_name());
            }
            // Removes as many rows as the group has children, starting just after the group. The
            // children list must therefore still have the size it had when the group was expanded.
            removeChildren(positionStart + 1, children);
            if (positionListener != null) {
                positionListener.onPositionChanged(positionStart);
            }
        }
    };


    public interface OnGroupExpandListener {
        void onGroupExpand(ArticlesBean bean);

        void onGroupCollapse(ArticlesBean bean);
    }

    public interface OnChildCheckedListener {
        void onChildItemChecked(ArticlesBean.GroupArticlesBean bean, boolean checked);
    }

    private OnGroupPositionListener positionListener;

    public interface OnGroupPositionListener {
        void onPositionChanged(int position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 根据 bean 的 type 来指定对应的 itemViewType
     */
    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the bean: 0 for a group and 1 for a child, as
        // onCreateViewHolder expects.
        return items.get(position).getBeanType();
    }




    public static class ParentViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView arrowView;
        LinearLayout container;

        public ParentViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_parent_title);
            arrowView = itemView.findViewById(R.id.iv_parent_arrow);
            container = itemView.findViewById(R.id.ll_parent);
        }
    }


    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView titleView;
        TextView timeView;
        LinearLayout container;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_child);
            titleView = itemView.findViewById(R.id.tv_child_name);
            timeView = itemView.findViewById(R.id.tv_child_time);
            container = itemView.findViewById(R.id.ll_child_container);
        }
    }


    public void insertChildren(List<ArticlesBean.GroupArticlesBean> children, int position) {
        for (int i = 0; i < children.size(); i++) {
            // Inserting at position + i keeps the children in their list order.
            items.add(position + i, children.get(i));
        }
        notifyDataSetChanged();
    }

    public void removeChildren(int position, List<ArticlesBean.GroupArticlesBean> children) {
        for (int i = 0; i < children.size(); i++) {
            // Each removal shifts later rows down, so removing at the same index n times drops the
            // n rows starting there. For example, position 4 with 3 children removes what were
            // rows 4, 5 and 6.
            items.remove(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Scans from the front and returns the first group or child row whose group id matches, or -1
     * if none does. A group's row comes before its inserted children, so the group itself is found
     * first. group_id must be non-null, since equalsIgnoreCase is called on it.
     */
    protected int findGroupPosition(String group_id) {
        for (int i = 0; i < items.size(); i++) {
            BeanTypeProvider beanTypeProvider = items.get(i);
            if (beanTypeProvider instanceof ArticlesBean) {
                if (group_id.equalsIgnoreCase(((ArticlesBean) items.get(i)).getGroup_id())) {
                    return i;
                }
            } else if (beanTypeProvider instanceof ArticlesBean.GroupArticlesBean) {
                if (group_id.equalsIgnoreCase(((ArticlesBean.GroupArticlesBean) items.get(i)).getGroup_id())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
