/*
 * Shows a two-pane course video browser: a left list of columns and a right list with the videos
 * of the selected column. initView asks VideoCollectionViewModel for the columns. setData gets
 * them and either shows the empty state or calls initview, which builds both lists, selects column
 * 0 and requests its folds from CourseVideoListViewModel. Each fold result is stored in cacheMap
 * by category key, but only a result whose key matches categroy_key is drawn by upDateList.
 * Tapping an article asks GeneralDetailsController for details, and its reply opens the detail
 * page through JumpRouter.
 */
package com.telrerel.yxg.view.fragment.collection;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.CourseVideoFoldCallback;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.VideoCollectionCallback;
import com.telrerel.yxg.databinding.CollectionCourseNewVideoBinding;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CachedData;
import com.telrerel.yxg.module.bean.ColumnsBean;
import com.telrerel.yxg.module.bean.CourseVideoListBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.module.bean.VideoCollectionBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.adapter.collection.CollectionColumnAdapter;
import com.telrerel.yxg.view.adapter.collection.CourseRightListAddAdapter;
import com.telrerel.yxg.view.adapter.collection.CollectionGroupAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.course.CourseVideoListViewModel;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.course.VideoCollectionViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新的课程视频
 */
@SensorsDataFragmentTitle(title = "课程视频")
@SensorsDataIgnoreTrackAppViewScreen
public class CollectionCourseNewVideoFragment extends BaseFragment<CollectionCourseNewVideoBinding> implements VideoCollectionCallback, CourseVideoFoldCallback, GeneralDetailsCallback {
    // 当前选中的左侧栏目位置
    private int purposition = 0;
    /**
     * Reset to 0 on every column switch and refresh; upDateList treats 0 as replace the right list
     * and any other value as append to it.
     */
    private int page_index = 0;
    private CollectionGroupAdapter rightAdapter;
    private CourseRightListAddAdapter adapter;
    private CollectionColumnAdapter myLeftAdapter;
    private GeneralDetailsController generalDetailsModel;
    private CourseVideoListViewModel courseVideoListModel;
    private VideoCollectionViewModel collectionCourseVideoModel;
    /**
     * Key of the selected column; fold results for any other key are cached but not drawn.
     */
    private String categroy_key;
    /**
     * Grouping flag of the selected column: 0 draws a flat article list, 1 a grouped list.
     */
    private int is_grouping;
    /**
     * Set in setData when the result code equals 1999999; onNetConnected then reloads the columns
     * once and clears it.
     */
    private boolean isCache = false;
    /**
     * Replaced as a whole by setData; the left adapter and all position-based lookups in the
     * listeners index into this list.
     */
    private List<ColumnsBean> columns = new ArrayList<>();
    /**
     * Last fold result per category key with its grouping flag; a later result for the same key
     * overwrites the entry.
     */
    private Map<String, CachedData> cacheMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.collection_course_new_video_fragment;
    }

    @Override
    protected void initView(CollectionCourseNewVideoBinding binding) {
        getActivity().setTitle("课程视频");
        collectionCourseVideoModel = new ViewModelProvider(this).get(VideoCollectionViewModel.class);
        // The listener is set before the load so that the column result reaches setData.
        collectionCourseVideoModel.setListener(this);
        collectionCourseVideoModel.loadVideoCollection(UserConfig.getInstance().getXueGuanCode());
        courseVideoListModel = new ViewModelProvider(this).get(CourseVideoListViewModel.class);
        courseVideoListModel.setFoldListener(this);
        generalDetailsModel = new GeneralDetailsController(this);
    }

    /**
     * Called only from setData when columns is non-empty, so the columns.get(0) calls below have
     * an element to read.
     */
    private void initview() {
        //左边栏目选择
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        //设置列表垂直显示
        llm.setOrientation(RecyclerView.VERTICAL);
        mbind.leftRecycler.setLayoutManager(llm);
        myLeftAdapter = new CollectionColumnAdapter(getContext(), columns);
        mbind.leftRecycler.setAdapter(myLeftAdapter);
        myLeftAdapter.setOnColumnSelectListener(new CollectionColumnAdapter.OnColumnSelectListener() {
            @Override
            public void onColumnSelected(int purposition) {
                // Key, grouping flag and position are updated before the cache lookup or request,
                // so the key check in getCourseVideoFoldResult matches the new column.
                categroy_key = columns.get(purposition).getCategroy_key();
                is_grouping = columns.get(purposition).getIs_grouping();
                CollectionCourseNewVideoFragment.this.purposition = purposition;
                page_index = 0;
                myLeftAdapter.setSelectedPosition(purposition);
                myLeftAdapter.setCurrentPosition(CollectionCourseNewVideoFragment.this.purposition);
                // Example: select column 2, whose reply is cached; select column 0, then column 2
                // again, and its list is drawn from cacheMap with no new request.
                CachedData data = getCachedData(categroy_key);
                if (data != null) {
                    upDateList(data.getData(), data.getIsGrouping());
                } else {
                    // A cache miss requests the first 20 items of the column, starting from index
                    // 0.
                    courseVideoListModel.loadVideoFolds(categroy_key, 0, 20, is_grouping, mbind.refreshLayout, columns.get(purposition).getCategory_name());
                }


            }
        });
        myLeftAdapter.setColumns(columns);

        LinearLayoutManager llm1 = new LinearLayoutManager(getContext());
        //设置列表垂直显示
        llm1.setOrientation(RecyclerView.VERTICAL);
        mbind.rightRecycler.setLayoutManager(llm1);
        myLeftAdapter.setLastItemExpanded(false);
        // Column 0 is the default selection, and its key and grouping flag are set before the
        // request so its reply is drawn.
        if (columns != null && columns.size() > 0) {
            purposition = 0;
            is_grouping = columns.get(purposition).getIs_grouping();
            categroy_key = columns.get(purposition).getCategroy_key();
            courseVideoListModel.loadVideoFolds(columns.get(0).getCategroy_key(), 0, 20, columns.get(0).getIs_grouping(), mbind.refreshLayout, columns.get(0).getCategory_name());

        }
        // When scrolling stops, the last item is marked expanded only if it is the last visible
        // row. Example: with 8 columns and last visible index 7, 7 equals 8 - 1, so it is set to
        // true.
        mbind.leftRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager =
                                (StaggeredGridLayoutManager) layoutManager;
                        // A staggered grid reports one last position per span, so the largest of
                        // them is taken.
                        int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findLastVisibleItemPositions(into);
                        lastVisibleItemPosition = findMax(into);
                    }
                    if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        myLeftAdapter.setLastItemExpanded(true);
                    } else {
                        myLeftAdapter.setLastItemExpanded(false);
                    }

                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


            }
        });

        //右边内容
        LinearLayoutManager llm2 = new LinearLayoutManager(getActivity());
        llm2.setOrientation(RecyclerView.VERTICAL);
        llm2.setAutoMeasureEnabled(true);
        mbind.rightRecycler.setLayoutManager(llm2);
        // Load more is off, and onLoadmore only closes the footer.
        mbind.refreshLayout.setEnableLoadmore(false);
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mbind.refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always goes to the network for the current column, even if it is
                // cached, and its reply overwrites the cache entry; it is skipped when no key is
                // set yet.
                page_index = 0;
                if (!StringUtils2.isEmpty(categroy_key))
                    courseVideoListModel.loadVideoFolds(categroy_key, page_index
                            , 20, is_grouping, mbind.refreshLayout, columns.get(purposition).getCategory_name());
            }
        });


    }

    @Override
    public void setData(Result<VideoCollectionBean> result) {
        // 1999999 is compared literally; the flag only decides whether onNetConnected reloads.
        isCache = result.getCode() == 1999999;
        if (columns.size() > 0) {
            columns.clear();
        }
        columns = result.getData().getColumns();
        // With no columns, the content area is hidden and initview is not run, so neither list is
        // built.
        if (columns == null || columns.size() == 0) {
            mbind.statusView.showEmpty();
            mbind.contentLayout.setVisibility(View.GONE);
        } else {
            mbind.statusView.showSuccess();
            mbind.contentLayout.setVisibility(View.VISIBLE);
            //初始化左右双列表
            initview();
        }

    }


    /**
     * Returns the largest value and needs at least one element; for {3, 5, 4}, pos starts at 3,
     * becomes 5, and 5 is returned.
     */
    private int findMax(int[] into) {
        int pos = into[0];
        for (int value : into) {
            if (value > pos) {
                pos = value;
            }
        }
        return pos;

    }

    @Override
    public void getCourseVideoFoldResult(List<CourseVideoListBean> data, int isGrouping, String categroyKey) {
        // Every result is cached first, even one for a column the user has already left, so
        // switching back to it needs no request.
        cacheData(categroyKey, data, isGrouping);
        // Only the currently selected column's result is drawn.
        if (TextUtils.equals(categroyKey, categroy_key))
            upDateList(data, isGrouping);
    }

    /**
     * Draws fold data for the current column, using page_index and purposition as they are at call
     * time.
     */
    private void upDateList(List<CourseVideoListBean> data, int isGrouping) {
        mbind.refreshLayout.setVisibility(View.VISIBLE);
        mbind.emptyView.setVisibility(View.GONE);
        // On page 0 a new flat adapter replaces the old one, so items of the previous column are
        // dropped; otherwise the existing adapter is reused.
        if (isGrouping == 0) {
            if (page_index == 0) {
                adapter = new CourseRightListAddAdapter(getActivity());
                mbind.rightRecycler.setAdapter(adapter);
            } else {
                if (adapter == null) {
                    adapter = new CourseRightListAddAdapter(getActivity());
                    mbind.rightRecycler.setAdapter(adapter);
                }
            }
            if (StringUtils.isEmpty(data))
                mbind.refreshLayout.setEnableLoadmore(false);
            // Only the articles of the first element are shown; an empty or missing list shows
            // emptyView, but only on page 0.
            if (data != null && data.size() > 0 && data.get(0).getGroup_articles().size() > 0) {
                if (page_index == 0) {
                    adapter.setArticles(data.get(0).getGroup_articles());
                } else {
                    adapter.appendArticles(data.get(0).getGroup_articles());
                }
            } else {
                if (page_index == 0) {
                    mbind.refreshLayout.setVisibility(View.GONE);
                    mbind.emptyView.setVisibility(View.VISIBLE);
                    // Column 0 gets a different background from all others; rightLayout below
                    // follows the same rule.
                    if (purposition == 0) {
                        mbind.emptyView.setBackgroundResource(R.drawable.shape_corner_whitadd);
                    } else {
                        mbind.emptyView.setBackgroundResource(R.drawable.shape_corner_whit);
                    }
                }
            }
        } else if (isGrouping == 1) {
            // Grouped data always gets a fresh adapter that holds all groups.
            if (data.size() > 0) {
                rightAdapter = new CollectionGroupAdapter(getActivity());
                mbind.rightRecycler.setAdapter(rightAdapter);
                rightAdapter.setGroups(data);
            } else {
                mbind.refreshLayout.setVisibility(View.GONE);
                mbind.emptyView.setVisibility(View.VISIBLE);
                if (purposition == 0) {
                    mbind.emptyView.setBackgroundResource(R.drawable.shape_corner_whitadd);
                } else {
                    mbind.emptyView.setBackgroundResource(R.drawable.shape_corner_whit);
                }

            }

        }
        // Redraws the left list so its highlight follows the new selection.
        myLeftAdapter.notifyDataSetChanged();

        //第一个特殊处理
        if (purposition == 0) {
            mbind.rightLayout.setBackgroundResource(R.drawable.shape_corner_whitadd);
        } else {
            mbind.rightLayout.setBackgroundResource(R.drawable.shape_corner_whit);
        }
        if (rightAdapter != null) {
            // Grouped articles request details with a null feed id, while flat articles below pass
            // the item's feed id.
            rightAdapter.setOnGroupArticleClickListener(new CollectionGroupAdapter.OnGroupArticleClickListener() {
                @Override
                public void onArticleClick(int position, GroupArticlesBean item) {
                    BaseTracker.sourcePage = "馆藏";
                    BaseTracker.sourceEntrance = "课程视频";
                    // The tracking source is set before the request so that it applies to the
                    // details that open.
                    generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), item.getCategory_key(), null, item.getDetail_id());
                }
            });
        }

        //完成刷新
        if (mbind.refreshLayout.isRefreshing())
            mbind.refreshLayout.finishRefresh();
        if (mbind.refreshLayout.isLoading())
            mbind.refreshLayout.finishLoadmore();
        if (adapter != null) {
            adapter.setOnArticleClickListener(new CourseRightListAddAdapter.OnAddArticleClickListener() {
                @Override
                public void onArticleClick(int position, GroupArticlesBean item) {
                    BaseTracker.sourcePage = "馆藏";
                    BaseTracker.sourceEntrance = "课程视频";
                    generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), item.getCategory_key(), item.getFeed_id(), item.getDetail_id());

                }
            });
        }
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean data) {
        // Opens the detail page for the details requested by an article tap.
        JumpRouter.jumpFromFileDetails(getActivity(), data);

    }

    @Override
    public void lazyload() {

    }

    @Override
    public void onNetConnected() {
        super.onNetConnected();
        // Reloads the columns once after reconnecting, only when the last column result carried
        // the 1999999 code.
        if (isCache && !CollectionUtils.isNull(collectionCourseVideoModel)) {
            isCache = false;
            collectionCourseVideoModel.loadVideoCollection(UserConfig.getInstance().getXueGuanCode());
        }
    }

    private CachedData getCachedData(String categroyKey) {
        // Returns null for a key that has never received a fold result.
        return cacheMap.get(categroyKey);
    }

    private void cacheData(String categroyKey, List<CourseVideoListBean> data, int isGrouping) {
        cacheMap.put(categroyKey, new CachedData(data, isGrouping));
    }
}
