/*
 * Shows one news item, announcement or report, picking the branch by the `where` extra (1, 2 or 3)
 * and by `pageType`. `initView` finds the views, builds the `StatusViewManager` around the scroll
 * view, and then `initData` reads the intent extras and creates a `StockNewsLoader` with this
 * activity as its callback. `getNoticeDetails()` either fills the text straight from the extras or
 * asks the loader for the detail. Results come back through `getNoticeDetails(bean)` and
 * `getJuDetails(bean)`. The download button asks the loader for a file type, and `getFileType`
 * then opens `FileBrowserActivity` with the URL saved at the click.
 */
package com.telrerel.yxg.view.activities.market;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.NewsReportCallback;
import com.telrerel.yxg.stock.detail.StockNewsLoader;
import com.telrerel.yxg.module.bean.JuBean;
import com.telrerel.yxg.module.bean.ReportsBean;
import com.telrerel.yxg.module.bean.stock.BlocksBean;
import com.telrerel.yxg.module.bean.stock.NewsBean;
import com.telrerel.yxg.module.bean.stock.NoticeDetailBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * @description: Detail page for news, announcements and reports
 */
public class NoticeDetailActivity extends BaseActivity implements NewsReportCallback {

    /**
     * Intent extra keys read in initData. A caller must use the string values, which do not always
     * match the constant names: BUNDLE_NOTICE_TITLE is "notice_title".
     */
    public static final String BUNDLE_DETAIL_ID = "BUNDLE_DETAIL_ID"      ;
    public static final String BUNDLE_WHERE = "BUNDLE_WHERE";
    public static final String BUNDLE_NOTICE_TITLE = "notice_title"      ;
    public static final String BUNDLE_TITLE = "BUNDLE_TITLE";
    public static final String BUNDLE_NOTICE_URL = "BUNDLE_NOTICE_URL";
    public static final String BUNDLE_DATE = "BUNDLE_DATE";
    public static final String BUNDLE_CONTENT = "BUNDLE_CONTENT";
    public static final String BUNDLE_MEDIA = "BUNDLE_MEDIA";
    public static final String BUNDLE_PAGE_TYPE = "BUNDLE_PAGE_TYPE";

    /**
     * Views are assigned in findView, so any method that touches them must run after it.
     */
    FrameLayout back_iv;
    TextView title_tv;//Title name
    TextView notice_title_tv;//Article title
    TextView time_tv;//time
    TextView download_pdf_tv;//Download pdf
    TextView content_tv;//contents


    private String detailId;
    private int where;
    private String title;
    private String notice_title;
    private String notice_url;
    private String notice_date;
    private String newContent;
    /**
     * Saved at the download click because getFileType only receives the file type and needs the
     * URL to open the browser.
     */
    private String downUrl;
    private String media;//Media name
    private StatusViewManager statusViewManager;
    private RelativeLayout titleBar;
    /**
     * Only set by getNoticeDetails(bean) with a non-null bean. The download click reads its URL
     * whenever where is not 2, so that path expects a detail to have loaded already.
     */
    private NoticeDetailBean noticeDetailBean;
    private StockNewsLoader newsNoticePresenter;
    /**
     * Defaults to 1. A value of 2 sends every where value through loadJuDetail instead of the
     * notice or report loaders.
     */
    private int pageType = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initView(ViewDataBinding viewDataBinding) {
        // findView must run first, and the StatusViewManager must exist before initData, because
        // getNoticeDetails uses both the views and the manager straight away.
        findView();
        statusViewManager = new StatusViewManager(this, findViewById(R.id.scroll_view));
        initData();
    }

    public void initData() {
        detailId = getIntent().getStringExtra(BUNDLE_DETAIL_ID);
        where = getIntent().getIntExtra(BUNDLE_WHERE, 0);//0. Default 1. News 2. Announcement 3. Report
        title = getIntent().getStringExtra(BUNDLE_TITLE);
        notice_title = getIntent().getStringExtra(BUNDLE_NOTICE_TITLE);
        notice_url = getIntent().getStringExtra(BUNDLE_NOTICE_URL);
        notice_date = getIntent().getStringExtra(BUNDLE_DATE);
        newContent = getIntent().getStringExtra(BUNDLE_CONTENT);
        media = getIntent().getStringExtra(BUNDLE_MEDIA);
        // Missing extras give pageType 1 and where 0. With those values no branch in
        // getNoticeDetails matches, so nothing is loaded or shown.
        pageType = getIntent().getIntExtra(BUNDLE_PAGE_TYPE,1);
        // The loader gets the application context and this activity as its callback, and its
        // results arrive through the overridden callback methods below.
        newsNoticePresenter = new StockNewsLoader(getApplicationContext(), this);
       getNoticeDetails();
    }


    /**
     * Chooses how the page is filled. For example, pageType 2 with where 3 calls
     * loadJuDetail(detailId, 3, ...), while pageType 1 with where 3 calls loadReportDetail.
     */
    private void getNoticeDetails(){
        if (pageType == 2){
            // The retry listener calls this same method again, so a retry repeats the same branch
            // with the unchanged fields.
            statusViewManager.setRefreshListener(() -> getNoticeDetails());
            newsNoticePresenter.loadJuDetail(detailId,where,statusViewManager,this);
        }else{
            // For news outside pageType 2 there is no request: the header, title and body come
            // from the extras, time_tv is left untouched, and empty extras keep the layout's
            // defaults.
            if (where==1){
                if (!CollectionUtils.isEmpty(media)) {
                    title_tv.setText(media);
                }

                if (!CollectionUtils.isEmpty(title)) {
                    notice_title_tv.setText(title);
                }

                if (!CollectionUtils.isEmpty(newContent)) {
                    content_tv.setText(newContent);
                }
            }else if (where == 2){
                statusViewManager.setRefreshListener(() -> getNoticeDetails());
                newsNoticePresenter.loadNoticeDetail(detailId, statusViewManager, this);
            }else if (where == 3){
                statusViewManager.setRefreshListener(() -> getNoticeDetails());
                newsNoticePresenter.loadReportDetail(detailId, statusViewManager,this);
            }
        }
    }

    private void findView() {
        back_iv = findViewById(R.id.back_iv);
        back_iv.setOnClickListener(v -> {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        );
        title_tv = findViewById(R.id.title_tv);
        notice_title_tv = findViewById(R.id.notice_title_tv);
        RelativeLayout titleLayout = findViewById(R.id.common_head);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        // Pushes the header below the status bar by a top margin equal to its height. The cast
        // requires the header's parent to be a LinearLayout.
        linearParams.setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        time_tv = findViewById(R.id.time_tv);
        download_pdf_tv = findViewById(R.id.download_pdf_tv);
        titleBar = findViewById(R.id.common_head);
        download_pdf_tv.setOnClickListener(v -> {
            String url;
            // Announcements take the URL passed in the intent, while every other type takes the
            // URL from the loaded NoticeDetailBean.
            if (where==2){
                url =notice_url ;
            }else {
                url =noticeDetailBean.getUrl();
            }
                downUrl = url;
                newsNoticePresenter.loadFileType(url,statusViewManager,this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        );
        content_tv = findViewById(R.id.content_tv);
    }

    @Override
    public void getReportData(List<ReportsBean> reports, boolean isRefresh) {

    }

    @Override
    public void getNoticeDetails(NoticeDetailBean bean) {
        // A null result is ignored, which keeps the current texts and the previous
        // noticeDetailBean.
        if (bean == null) {
            return;
        }
        this.noticeDetailBean = bean;
        // The generic date goes first. For reports it is replaced below by publ_date when that
        // value is non-empty.
        if (!CollectionUtils.isEmpty(bean.getDate())) {
            time_tv.setText(bean.getDate());
        }
        if (where == 1){

        }else if (where == 3){
            if (!CollectionUtils.isEmpty(bean.getOrg_name())) {
                title_tv.setText(bean.getOrg_name());
            }
            if (!CollectionUtils.isEmpty(bean.getTitle())) {
                notice_title_tv.setText(bean.getTitle());
            }
            if (!CollectionUtils.isEmpty(bean.getConclusion())) {
                content_tv.setText(bean.getConclusion());
            }
            if (!CollectionUtils.isEmpty(bean.getPubl_date())) {
                time_tv.setText(bean.getPubl_date());
            }
            // The download button is shown only when the report carries a URL, which matches the
            // source the click handler uses for non-announcements.
            if (!CollectionUtils.isEmpty(bean.getUrl())){
                download_pdf_tv.setVisibility(View.VISIBLE);
            }else {
                download_pdf_tv.setVisibility(View.GONE);
            }

        }else if (where == 2){
            // The announcement header comes from the intent extras and is set even when they are
            // null. Button visibility follows notice_url because that is the URL the click sends
            // for where 2.
            title_tv.setText(title);
            notice_title_tv.setText(notice_title);
            time_tv.setText(notice_date);
            if (!CollectionUtils.isEmpty(notice_url)){
                download_pdf_tv.setVisibility(View.VISIBLE);
            }else {
                download_pdf_tv.setVisibility(View.GONE);
            }
            if (!CollectionUtils.isEmpty(bean.getContent())){
                content_tv.setText(bean.getContent());
            }
        }
    }

    /**
     * Fills the page from the loaded JuBean detail.
     */
    @Override
    public void getJuDetails(JuBean bean) {
        // An empty bean shows the toast "This content has been deleted." and closes the page. The
        // return stops any view from being updated.
        if (CollectionUtils.isEmpty(bean)) {
            ToastUtils.showToast("该内容已被删除。");
            finish();
            return;
        }
        // The publish time is formatted by TimeHandleUtils without seconds, and this only happens
        // when the value is non-empty.
        if (!CollectionUtils.isEmpty(bean.getPubDataTime())){
            time_tv.setText(TimeHandleUtils.getProcessedWithoutSecondTime(bean.getPubDataTime()));
        }

        if (where == 1) {
            if (!CollectionUtils.isEmpty(bean.getTitle())){
                notice_title_tv.setText(bean.getTitle());
            }

            if (!CollectionUtils.isEmpty(media)) {
                title_tv.setText(media);
            }

            if (!CollectionUtils.isEmpty(bean.getContent())) {
                content_tv.setText(bean.getContent());
            }
        } else if (where == 3) {

            if (!CollectionUtils.isEmpty(media)) {
                title_tv.setText(media);
            }

            if (!CollectionUtils.isEmpty(bean.getTitle())) {
                notice_title_tv.setText(bean.getTitle());
            }

            if (!CollectionUtils.isEmpty(bean.getContent())) {
                content_tv.setText(bean.getContent());
            }
            if (!CollectionUtils.isEmpty(bean.getPubDataTime())){
                time_tv.setText(TimeHandleUtils.getProcessedWithoutSecondTime(bean.getPubDataTime()));
            }
        }  else if (where == 2){
            // The where 2 branch sets the header, title and time without any emptiness checks,
            // unlike the other branches.
            title_tv.setText(media);
            notice_title_tv.setText(bean.getTitle());
            time_tv.setText(TimeHandleUtils.getProcessedWithoutSecondTime(bean.getPubDataTime()));
            if (!CollectionUtils.isEmpty(bean.getContent())){
                content_tv.setText(bean.getContent());
            }
        }
    }
    @Override
    public void faild(boolean isRefresh) {

    }

    @Override
    public void getFileType(String type) {
        // The saved file name is notice_title plus the extension, so "Q3 notice" with "pdf" gives
        // "Q3 notice.pdf". A null title becomes "null.pdf" through Java string concatenation.
        String mName = notice_title + "." + type;
        FileBrowserActivity.start(this,downUrl,mName);
    }

    public void getBlocksBeanReportData(List<BlocksBean> data, boolean isRefresh) {

    }

    @Override
    public void getNewsNoticeReportData(List<NewsBean> data, boolean isRefresh) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status manager after the base class has cleaned up.
        statusViewManager.onDestroy();
    }
}
