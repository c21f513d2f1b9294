/*
 * Shows a two-level, expandable list for picking videos: header rows from setData, each of which
 * can open to insert its child articles right below it, and child rows with a check box. All rows
 * live in one flat dataList, and expanding or collapsing a header splices its children into or out
 * of that list by position. The splice point is found through a group_id that each header shares
 * with its children. Checking a child writes the flag onto the child bean and reports it to
 * OnItemClickListener, while the host activity's selected count stops new checks at 9.
 * OnScrollListener, when set, is told which row to scroll to after each splice.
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

import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.Data;
import com.telrerel.yxg.module.bean.ArticlesBean;
import com.telrerel.yxg.view.activities.topiccircle.SelectCourseVideoActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values for the type passed to the constructor; only the value 2 changes behavior, in
     * fillGroup_id.
     */
    public static final int COURSE_TYPE = 1;
    public static final int VIDEO_TYPE = 2;
    private Context context;
    private LayoutInflater mlayoutInflater;
    /**
     * Flat list of headers (ArticlesBean) followed, for each expanded header, by its children
     * (GroupArticlesBean); adapter positions are indexes into this list.
     */
    private List<Data> dataList = new ArrayList<>();
    private OnScrollListener mOnScrollListener;
    private OnItemClickListener mOnItemClickListener;
    private int type; //1:searchByCourse 2:searchByVideo

    public interface OnScrollListener {
        void scrollTo(int position);
    }

    public interface OnItemClickListener {
        void onChildItemChecked(ArticlesBean.GroupArticlesBean item, boolean isChecked);
    }

    public SelectVideoAdapter(Context context, OnItemClickListener listener, int type) {
        this.context = context;
        mlayoutInflater = LayoutInflater.from(context);
        this.mOnItemClickListener = listener;
        this.type = type;
    }

    /**
     * Copies the beans into the adapter's own list rather than keeping the caller's, so later
     * splices leave the caller's list alone. An empty list still notifies, so old rows vanish, and
     * returns before group ids are filled.
     */
    public void setData(List<ArticlesBean> list) {
        dataList.clear();
        dataList.addAll(list);
        if (ObjectUtils.isEmpty(dataList)) {
            notifyDataSetChanged();
            return;
        }
        fillGroup_id();
        notifyDataSetChanged();
    }

    /**
     * Only the top-level beans are touched here; children get their group_id later, when their
     * header is expanded.
     */
    void fillGroup_id() {
        if (type != 2) {
            return;
        }
        //按视频筛选的title是平级的,所以需要填充group_id属性,按照课程筛选是直接返回的group_id,不用处理
        for (int i = 0; i < dataList.size(); i++) {
            ArticlesBean article = ((ArticlesBean) dataList.get(i));
            article.setGroup_id(article.getCategory_key());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //根据类型返回不同的ViewHolder
        switch (viewType) {
            // View type 0 gets a header row, and 1 or any other value gets a child row; the value
            // comes from each bean's getBeanType through getItemViewType.
            case 0:
                View parentView = mlayoutInflater.inflate(R.layout.layout_item_select_video_parent, parent, false);
                return new ParentViewHolder(parentView);
            case 1:
                View childView1 = mlayoutInflater.inflate(R.layout.layout_item_select_video_child, parent, false);
                return new ChildViewHolder(childView1);
            default:
                View childView2 = mlayoutInflater.inflate(R.layout.layout_item_select_video_child, parent, false);
                return new ChildViewHolder(childView2);
        }
    }

    public interface ItemClickListener {
        void onExpandChildren(ArticlesBean department);

        void onHideChildren(ArticlesBean department);
    }

    /**
     * Does the splicing behind header clicks. Both callbacks run before setParentView flips the
     * expand flag, so they see the old state.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {

        @Override
        public void onExpandChildren(ArticlesBean bean) {
            int i;
            // The header's row is looked up on each click because earlier expansions shift
            // positions. The header is found before its own children, since they sit after it.
            int position = getCurrentPosition(bean.getGroup_id());
            List<ArticlesBean.GroupArticlesBean> list = bean.getGroup_articles();
            if (ObjectUtils.isEmpty(list)) {
                return;
            }
            //给子节点设置和父节点一致的group_id
            for (i = 0; i < list.size(); i++) {
                list.get(i).setGroup_id(bean.getGroup_id());
            }
            // Children go right after the header; for example, a header at row 2 with three
            // children puts them at rows 3, 4 and 5.
            add(list, position + 1);
            if (mOnScrollListener != null) {
                // Scrolls to the first inserted child so the opened group comes into view.
                mOnScrollListener.scrollTo(position + 1);
            }
        }

        @Override
        public void onHideChildren(ArticlesBean bean) {
            int i;
            // 收起要收起所拥有的 position+1 到 所有child
            int position = getCurrentPosition(bean.getGroup_id());
            List<ArticlesBean.GroupArticlesBean> list = bean.getGroup_articles();
            if (ObjectUtils.isEmpty(list)) {
                return;
            }
            //给子节点设置和父节点一致的group_id
            for (i = 0; i < list.size(); i++) {
                list.get(i).setGroup_id(bean.getGroup_id());
            }
            // Removes list.size() rows starting just after the header, relying on those rows being
            // the children inserted on expand.
            remove(position + 1, list);
            if (mOnScrollListener != null) {
                // Scrolls back to the header itself, since its children are gone.
                mOnScrollListener.scrollTo(position);
            }
        }
    };

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //适配数据
        Data bean = dataList.get(position);
        // Binds only types 0 and 1, and the instanceof checks skip binding when the holder's class
        // does not match the bean's type.
        switch (getItemViewType(position)) {
            case 0:
                if (holder instanceof ParentViewHolder) {
                    setParentView((ParentViewHolder) holder, (ArticlesBean) bean);
                }
                break;
            case 1:
                if (holder instanceof ChildViewHolder) {
                    setChildView((ChildViewHolder) holder, (ArticlesBean.GroupArticlesBean) bean);
                }
                break;
        }
    }

    /**
     * 设置parentView数据
     */
    private void setParentView(ParentViewHolder holder, ArticlesBean bean) {
        // The title falls back from group_name to category_name to empty text, so a recycled row
        // never keeps an older title.
        if (!StringUtils.isEmpty(bean.getGroup_name())) {
            holder.tv_parent_title.setText(bean.getGroup_name());
        } else if (!StringUtils.isEmpty(bean.getCategory_name())) {
            holder.tv_parent_title.setText(bean.getCategory_name());
        } else {
            holder.tv_parent_title.setText("");
        }
        // The arrow points up while the group is open.
        if (bean.isExpand()) {
            holder.iv_parent_arrow.setImageResource(R.mipmap.arrow_up_course);
        } else {
            holder.iv_parent_arrow.setImageResource(R.mipmap.arrow_down_course);
        }
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The flag is flipped after the splice. The rebind requested by
                    // notifyDataSetChanged runs after this handler returns, so the arrow shows the
                    // new state.
                    if (bean.isExpand()) {
                        // 已经展开
                        itemClickListener.onHideChildren(bean);
                        bean.setExpand(false);
                    } else {
                        // 已经收起
                        itemClickListener.onExpandChildren(bean);
                        bean.setExpand(true);
                    }
                }
            }
        });
    }

    /**
     * 设置childView的数据
     */
    private void setChildView(ChildViewHolder holder, ArticlesBean.GroupArticlesBean bean) {
        // 复用的ViewHolder可能还带着上一项的监听,先清掉再设置选中状态
        holder.cb_child.setOnCheckedChangeListener(null);
        if (bean.isChecked()) {
            holder.cb_child.setChecked(true);
        } else {
            holder.cb_child.setChecked(false);
        }
        if (!StringUtils.isEmpty(bean.getTitle())) {
            holder.tv_child_name.setText(bean.getTitle());
        } else {
            holder.tv_child_name.setText("");
        }
        // The add time is reformatted by TimeHandleUtils.getYMDTime; empty text otherwise clears
        // any recycled value.
        if (!StringUtils.isEmpty(bean.getAdd_time())) {
            holder.tv_child_time.setText(TimeHandleUtils.getYMDTime(bean.getAdd_time()));
        } else {
            holder.tv_child_time.setText("");
        }

        // Set after the checked state above, so only later changes, including toggles from the
        // container click below, update the bean and notify the listener.
        holder.cb_child.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setChecked(isChecked);
                // mOnItemClickListener must be set, through the constructor or
                // setOnItemClickListener, because it is called here without a null check.
                mOnItemClickListener.onChildItemChecked(bean, isChecked);
            }
        });

        holder.ll_child_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a SelectCourseVideoActivity. A new check is refused once its
                // count is 9 or more: a count of 9 with the box unchecked shows the toast, while
                // unchecking is always allowed and goes through the checked-change listener above.
                if (((SelectCourseVideoActivity) context).getSelectNum() >= 9 && !holder.cb_child.isChecked()) {
                    ToastUtil.showToast("您最多可选9个视频");
                } else {
                    holder.cb_child.setChecked(!holder.cb_child.isChecked());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each bean decides its own row type, which is what lets headers and children share one
        // list.
        return dataList.get(position).getBeanType();
    }

    /**
     * 插入子节点数据
     *
     * @param pos  插入到第pos个位置
     */
    public void add(List<ArticlesBean.GroupArticlesBean> articlesBeans, int pos) {
        int i;
        for (i = 0; i < articlesBeans.size(); i++) {
            dataList.add(pos + i, articlesBeans.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * 从pos开始删除list.size()个子节点数据
     */
    public void remove(int pos, List<ArticlesBean.GroupArticlesBean> list) {
        int i;
        for (i = 0; i < list.size(); i++) {
            dataList.remove(pos);
        }
        notifyDataSetChanged();
    }

    /**
     * 根据group_id找到adapter数据的处于的position
     */
    protected int getCurrentPosition(String group_id) {
        int i;
        for (i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof ArticlesBean) {
                if (group_id.equalsIgnoreCase(((ArticlesBean) dataList.get(i)).getGroup_id())) {
                    return i;
                }
            } else if (dataList.get(i) instanceof ArticlesBean.GroupArticlesBean) {
                if (group_id.equalsIgnoreCase(((ArticlesBean.GroupArticlesBean) dataList.get(i)).getGroup_id())) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * 设置滚动监听
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Holds the header row's title, arrow and clickable container, looked up once per inflated
     * view.
     */
    public static class ParentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_parent_title;
        ImageView iv_parent_arrow;
        LinearLayout ll_parent;

        public ParentViewHolder(View itemView) {
            super(itemView);
            tv_parent_title = itemView.findViewById(R.id.tv_parent_title);
            iv_parent_arrow = itemView.findViewById(R.id.iv_parent_arrow);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }

    /**
     * Holds the child row's check box, name, time and clickable container, looked up once per
     * inflated view.
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb_child;
        TextView tv_child_name;
        TextView tv_child_time;
        LinearLayout ll_child_container;

        public ChildViewHolder(View itemView) {
            super(itemView);
            cb_child = itemView.findViewById(R.id.cb_child);
            tv_child_name = itemView.findViewById(R.id.tv_child_name);
            tv_child_time = itemView.findViewById(R.id.tv_child_time);
            ll_child_container = itemView.findViewById(R.id.ll_child_container);
        }
    }

}
