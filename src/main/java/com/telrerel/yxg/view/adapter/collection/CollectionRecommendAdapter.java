/*
 * Binds three kinds of section in a recommendation list for collected content: type 0 is a single
 * daily-pick card, type 1 is a horizontal strip of new recommendations, and type 2 is a two-column
 * grid of word-of-mouth picks. Each data item is cast to CourseListBean, and convert hands it to
 * convertItem, which switches on the view type and collapses a section whose list is empty. The
 * dailyHidden flag is written while type 0 binds and read while type 1 binds, so the separator in
 * type 1 follows the daily card only when that card was bound first. Clicks go to the
 * CollectionRecommendListener given to setListener.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.module.bean.CourseListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 收藏的内容-推荐列表适配器
 */

public class CollectionRecommendAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Created on the first type 1 bind and added only to the RecyclerView of that bind. Once the
     * field is non-null, later binds skip adding it, so rebinding the same RecyclerView does not
     * stack duplicate dividers.
     */
    DividerItemDecoration newRecommendDivider = null;
    /**
     * Same lazy, create-once rule as newRecommendDivider, but used for the type 2 grid.
     */
    DividerItemDecoration wordMouthDivider = null;
    private CollectionRecommendListener listener;
    private Context context;
    /**
     * Shared between binds: it is true after the last type 0 bind found an empty list, and type 1
     * reads it to hide its top separator.
     */
    private boolean dailyHidden = false;
    /**
     * Width limit in pixels for the locked daily title. Truncation compares against half of it,
     * which is 200 pixels as measured by a fresh Paint rather than the TextView's paint.
     */
    private int maxTitleWidth =400;
    /**
     * The three callbacks match the three view types, and each receives the clicked ListBean.
     */
    public interface CollectionRecommendListener {
        void onDailyClick(CourseListBean.ListBean item);
        void onNewRecommendClick(CourseListBean.ListBean item);
        void onWordMouthClick(CourseListBean.ListBean item);
    }

    /**
     * Registers view types 0, 1 and 2 with their layouts. Every item must report one of these
     * types and must be a CourseListBean, or the cast in convertItem fails.
     */
    public CollectionRecommendAdapter(List<MultiItemEntity> data,Context c) {
        super(data);
        context = c;
        addItemType(0, R.layout.layout_daily_recommendation);//每日推荐界面
        addItemType(1, R.layout.layout_new_recommend);//新的推荐
        addItemType(2, R.layout.layout_word_mouth_recommend);//口碑推荐

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The base adapter is raw-typed, so the item arrives as Object and is narrowed here before
        // binding.
        convertItem(helper, (MultiItemEntity) item);
    }

    protected void convertItem(BaseViewHolder holder, MultiItemEntity item) {
        // All three view types read the same bean class, so this cast fails with
        // ClassCastException for any other MultiItemEntity.
        CourseListBean manageBean = (CourseListBean) item;
        switch (holder.getItemViewType()) {
            case 0:
                RelativeLayout rl_item = holder.getView(R.id.rl_item);
                // With no daily item, the card is sized 0 by 0 and set to GONE so it takes no
                // space. The early return skips all binding below.
                if (manageBean.getList().size() == 0) {
                    ViewGroup.LayoutParams params = rl_item.getLayoutParams();
                    params.width = 0;
                    params.height = 0;
                    rl_item.setLayoutParams(params);
                    rl_item.setVisibility(View.GONE);

                    dailyHidden = true;
                    return;
                }
                // A recycled holder may have been collapsed by an earlier empty bind, so the flag,
                // the visibility and the full-width params are all restored here.
                dailyHidden = false;
                rl_item.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams itemParams = rl_item.getLayoutParams();
                itemParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rl_item.setLayoutParams(itemParams);
                // Only the first entry of the list is shown; any further entries are ignored.
                CourseListBean.ListBean bean =manageBean.getList().get(0);

                ImageView imgageView = (ImageView) holder.getView(R.id.daily_recomment_image);
                // An empty thumbnail URL shows the local fallback image. Otherwise Glide loads the
                // URL, with icon_err_reecomm used if the load fails.
                if(!StringUtils2.isEmpty(bean.getThumb_cdn_url())) {
                    GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), imgageView, R.mipmap.icon_err_reecomm);
                } else {
                    imgageView.setImageResource(R.mipmap.img_recomment_bg_tow);
                }

                LinearLayout linear = (LinearLayout) holder.getView(R.id.ll_ll);

                // The summary is written only when it is non-empty, so an empty summary leaves the
                // view's current text in place.
                if (!StringUtils2.isEmpty(bean.getSummary())) {
                    holder.setText(R.id.daily_recomment_content, bean.getSummary());
                }


                // The listener field is read at click time, so a listener set after binding still
                // receives the click for this bean.
                rl_item.setOnClickListener(new View.OnClickListener() {//内容点击
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onDailyClick(bean);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                ImageView lockView = ((ImageView) holder.getView(R.id.no_permission_lock));
                ImageView vipExits=((ImageView) holder.getView(R.id.img_exist));
                // An access_deny value of 1 marks locked content. Within it, an exist_demo_url of
                // 1 shows the img_exist badge in place of the lock; any other value shows the
                // lock.
                if(bean.getAccess_deny()==1) {
                    if (bean.getExist_demo_url() == 1) {
                        lockView.setVisibility(View.GONE);
                        vipExits.setVisibility(View.VISIBLE);
                    } else {
                        lockView.setVisibility(View.VISIBLE);
                        vipExits.setVisibility(View.GONE);
                    }

                    if (!StringUtils2.isEmpty(bean.getTitle())) {
                        linear.measure(0, 0);
                        Paint pt =new Paint();
                        pt.measureText(bean.getTitle());
                        // The full title is set first, so a title that never reaches the width
                        // limit is shown whole.
                        holder.setText(R.id.daily_recomment_title, bean.getTitle());
                        // 逐字测量标题宽度，超出一半最大宽度时截断并追加省略号
                        for (int i = 1; i < bean.getTitle().length(); i++) {
                            // Measures growing prefixes for i from 1 to length minus 1. For
                            // example, at 12 pixels per character the prefix widths are 12, 24 and
                            // so on; the first prefix of 17 characters measures 204, which is at
                            // least 200, so the title becomes those 17 characters plus "...". The
                            // whole title is never measured, so only the final character can push
                            // it past the limit without it being cut.
                            int titleW=(int)pt.measureText(bean.getTitle().substring(0, i));
                            if(maxTitleWidth/2>titleW) {
                                holder.setText(R.id.daily_recomment_title, bean.getTitle());
                            }else {
                                String result=bean.getTitle().substring(i - 1, i);
                                // Every branch below sets the same text, the first i characters
                                // followed by "...".
                                if((bean.getTitle().length()-2)>=0) {
                                    if(result.equals("】")) {
                                        holder.setText(R.id.daily_recomment_title, bean.getTitle().substring(0, i ) + "...");
                                    }else {
                                        holder.setText(R.id.daily_recomment_title, bean.getTitle().substring(0, i) + "...");
                                    }
                                }else{
                                    if(result.equals("】")){
                                        holder.setText(R.id.daily_recomment_title, bean.getTitle().substring(0, i) + "...");
                                    }else{
                                        holder.setText(R.id.daily_recomment_title, bean.getTitle().substring(0, i) + "...");
                                    }

                                }
                                // Ends the bind as soon as the title has been cut; there is
                                // nothing after the switch that this skips.
                                return;
                            }
                        }
                    }
                } else {
                    // For unlocked content both badges are hidden, and truncation is left to the
                    // TextView's end ellipsis instead of manual measuring.
                    vipExits.setVisibility(View.GONE);
                    lockView.setVisibility(View.GONE);
                    TextView titleView = holder.getView(R.id.daily_recomment_title);
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                    titleView.setText(bean.getTitle());
                }

                break;
            case 1://新的推荐

                List<CourseListBean.ListBean> newList = manageBean.getList();
                LinearLayout recomment_linear = (LinearLayout) holder.getView(R.id.line_recommend);
                View view_ll = holder.getView(R.id.view_ll);
                // This depends on the daily row having been bound earlier in this pass; otherwise
                // the flag still holds the value from the previous type 0 bind.
                if(dailyHidden){
                    view_ll.setVisibility(View.GONE);
                }else{
                    view_ll.setVisibility(View.VISIBLE);
                }
                // An empty list collapses the container to 0 by 0 and hides it, in the same way as
                // the daily card.
                if(newList.size() == 0) {
                      ViewGroup.LayoutParams params = recomment_linear.getLayoutParams();
                      params.width = 0;
                      params.height = 0;
                      recomment_linear.setLayoutParams(params);
                      recomment_linear.setVisibility(View.GONE);
                    return;
                }
                // Restores visibility and size because this holder may have been collapsed on an
                // earlier empty bind.
                recomment_linear.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams params = recomment_linear.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                recomment_linear.setLayoutParams(params);
                if (!StringUtils2.isEmpty(manageBean.getName())) {//设置标题
                    holder.setText(R.id.new_recommend_title, manageBean.getName());
                }

                // Each bind builds a new horizontal LinearLayoutManager and a new
                // HorizontalRecommendAdapter, and these replace whatever the RecyclerView held
                // before.
                LinearLayoutManager manager = new LinearLayoutManager(context);//创建LinearLayoutManager对象
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);

                RecyclerView recommendRecycleView = holder.getView(R.id.new_recommend_recyclerview);

                if (newRecommendDivider == null) {//添加分割
                    newRecommendDivider = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
                    newRecommendDivider.setDrawable(context.getResources().getDrawable(R.drawable.divider_dp));
                    recommendRecycleView.addItemDecoration(newRecommendDivider);
                }
                recommendRecycleView.setLayoutManager(manager);
                HorizontalRecommendAdapter horizontalRecommendAdapter = new HorizontalRecommendAdapter(newList, context);
                recommendRecycleView.setAdapter(horizontalRecommendAdapter);

                // Passes the clicked child item up through onNewRecommendClick. The click is
                // dropped when no listener is set.
                horizontalRecommendAdapter.setOnItemClickListener(new HorizontalRecommendAdapter.OnRecommendClickListener() {
                    @Override
                    public void onRecommendClick(CourseListBean.ListBean item) {
                        if (listener != null)
                            listener.onNewRecommendClick(item);
                    }
                });
                break;
            case 2://口碑推荐
                List<CourseListBean.ListBean> wordMouthList = manageBean.getList();
                LinearLayout word_mouth_linear = (LinearLayout) holder.getView(R.id.line_word_mouth);
                // An empty list only sets the container to GONE. Its layout params are left
                // unchanged, unlike types 0 and 1.
                if(wordMouthList.size() == 0) {
                     word_mouth_linear.setVisibility(View.GONE);
                    return;
                }
                word_mouth_linear.setVisibility(View.VISIBLE);

                if (!StringUtils2.isEmpty(manageBean.getName())) {
                    holder.setText(R.id.word_mouth_title, manageBean.getName());
                }

                // A vertical grid with two columns, so items fill the grid left to right, one row
                // at a time.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                RecyclerView word_mouth_recycler = holder.getView(R.id.word_mouth_recyclerview);

                if (wordMouthDivider == null) {//添加分割
                    wordMouthDivider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                    wordMouthDivider.setDrawable(context.getResources().getDrawable(R.drawable.divider_dp));
                    word_mouth_recycler.addItemDecoration(wordMouthDivider);

                }
                word_mouth_recycler.setLayoutManager(gridLayoutManager);
                // A new WordMouthAdapter is created on each bind and wraps the bean's list
                // directly.
                WordMouthAdapter wordMouthAdapter = new WordMouthAdapter(wordMouthList, context);
                word_mouth_recycler.setAdapter(wordMouthAdapter);

                wordMouthAdapter.setOnItemClickListener(new WordMouthAdapter.WordMouthClickListener() {
                    @Override
                    public void onWordMouthClick(CourseListBean.ListBean item) {
                        if (listener != null)
                            listener.onWordMouthClick(item);
                    }
                });
                break;
        }
    }

    /**
     * May be called before or after binding, because every click handler reads the field when the
     * click happens.
     */
    public void setListener(CollectionRecommendListener listener) {
        this.listener = listener;
    }

}
