/*
 * Fills the grid cells of one discovery group. Each cell shows a FindBean's background, circular
 * icon, name, description and button text. getView reuses convertView, keeping a holder in its
 * tag, so the views are looked up once per inflated cell. A button click sets the static source
 * fields of BaseTracker, tracks an extra view click for one button label, and then navigates
 * through JumpRouter.jumpFromFind.
 */
package com.telrerel.yxg.view.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.module.bean.FindBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

class FindItemAdapter extends BaseAdapter {
    private List<FindBean> beans;
    /**
     * This must be an Activity, because the click handler casts it before navigating.
     */
    private Context context;
    private LayoutInflater inflater;
    private GeneralDetailsController clickListener;

    public FindItemAdapter(Context context, List<FindBean> beans, GeneralDetailsController clickListener) {
        this.beans = beans;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindItemViewHolder itemViewHolder = null;
        // A new cell is inflated and its holder stored in the tag only when no recycled view is
        // given; otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rc_find_item, parent, false);
            itemViewHolder = new FindItemViewHolder(convertView);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (FindItemAdapter.FindItemViewHolder) convertView.getTag();
        }

        FindBean bean = beans.get(position);
        bindView(itemViewHolder, bean);

        return convertView;
    }

    private void bindView(FindItemViewHolder itemViewHolder, FindBean bean) {
        // The bean supplies resource ids for the background drawable and the text colour, and
        // these are resolved against the context here.
        itemViewHolder.root.setBackground(context.getDrawable(bean.getBackGroundDrawable()));
        GlideUtils.loadCircleImage(context, bean.getIcon_url(), itemViewHolder.icon,R.mipmap.ic_error_img_round);
        itemViewHolder.bottomText.setText(bean.getBtn_text());
        itemViewHolder.title.setText(bean.getName());
        itemViewHolder.bottomText.setTextColor(context.getResources().getColor(bean.getTextColor()));
        itemViewHolder.description.setText(bean.getDescription());
        // A new listener is set on each bind, replacing the old one, so a recycled cell always
        // acts on its current bean.
        itemViewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseTracker.sourcePage = "发现";
                // Joins the name and the button text with a hyphen. For example, a name of "X" and
                // button text of "Y" give "X-Y".
                BaseTracker.sourceEntrance= bean.getName()+"-"+bean.getBtn_text();
                // The extra screen-tagged click is tracked only when the button text equals "去开户"
                // exactly.
                if(bean.getBtn_text().equals("去开户"))
                    ViewClickTracker.getInstance().trackViewClickWithScreen(v,bean.getName(),bean.getBtn_text(),"发现");
                // Navigation receives the bean and the controller that was passed down from
                // FindGroupAdapter.
                JumpRouter.jumpFromFind((Activity) context, bean, clickListener);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Caches the cell's views. An instance is stored as the convertView tag and read back when the
     * cell is reused.
     */
    public class FindItemViewHolder {
        ConstraintLayout root;
        ImageView icon;
        TextView bottomText, title, description;
        FrameLayout button;

        public FindItemViewHolder(View view) {
            this.root = view.findViewById(R.id.cl_find_root);
            this.icon = view.findViewById(R.id.iv_find_item);
            this.title = view.findViewById(R.id.tv_find_title);
            this.description = view.findViewById(R.id.tv_find_description);
            this.button = view.findViewById(R.id.bt_find);
            this.bottomText = view.findViewById(R.id.tv_bottom_text);
        }
    }
}
