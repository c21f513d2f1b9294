/*
 * Switches one FrameLayout between a loading indicator, several empty or error pages, and
 * caller-supplied content, and implements the ViewStateCallback methods through numeric state
 * codes. Each status page comes from a ViewStub in widge_status_view. Its first show inflates the
 * stub, which removes the stub from the tree, and later shows find no stub and make the kept view
 * visible again. Each show method makes its page visible, stops the loading animation if it is
 * running, and sets the other pages to GONE. showState posts its switch to AppContextHolder's
 * handler, so the change happens later on that handler's thread, not inside the call. Retry
 * buttons call the listener and then switch back to loading.
 */
package com.telrerel.yxg.view.widget.statusview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_network.api.ViewStateCallback;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class StatusView extends FrameLayout implements ViewStateCallback{

    /** 加载中的布局 **/
    private View loadingView;

    /** 网络异常 **/
    private View netErrorView;

    /** 空文件 **/
    private View noFileView;

    /** 空任务 **/
    private View noTaskView;

    /** 空消息 **/
    private View noMsgView;

    /** 无内容布局 */
    private View noDataView;

    /** 关联失败 */
    private View noRelatedView;

    /** 加载成功的布局 **/
    private View successView;

    /** 无网络的布局 **/
    private View noNetView;

    /**无权限**/
    private View noAuthorityView;

    /** 空页面提示 **/
    private TextView emptyCueText;

    /** 无内容和无权限的父布局 **/
    private LinearLayout noPermissionLayout;

    /** 用于设置自定义布局的frameList布局 **/
    private FrameLayout rootLayout;

    /**
     * Taken from the loading image's background on first inflation. It stays null until the
     * loading page has been shown once, and every stop check allows for that.
     */
    private AnimationDrawable loadingAnimation;

    private ImageView loadingImage;

    /** 失败重试的监听 **/
    private StatusRetryListener retryListener;

    public StatusView(Context context) {
        super(context, null);
        inflateRoot(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateRoot(context);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateRoot(context);
    }

    // 初始化布局
    private void inflateRoot(Context context) {
        // With this view as root, inflate attaches the layout's content to this view and returns
        // this view, so rootLayout is the StatusView itself.
        rootLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.widge_status_view, this);
    }

    /**
     * 设置加载成功后的布局
     *
     * @param layoutId 布局id
     */
    public void setSuccessView(int layoutId) {
        // Only the first call has any effect. Later layout ids are ignored while a success view
        // exists.
        if (successView == null) {
            // The view is inflated without a parent, so explicit MATCH_PARENT parameters are
            // supplied when adding it.
            successView = LayoutInflater.from(getContext()).inflate(layoutId, null);
            LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Index 0 places the content beneath the status pages, which draw over it while
            // visible.
            rootLayout.addView(successView, 0, params);

            //停止加载动画
            if (loadingAnimation != null && loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
        }
    }

    /**
     * 显示不同的layout
     *
     * @param state 状态
     */
    public void showState(final int state) {
        // Every branch runs inside this posted Runnable, never inline in the caller.
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case 1:
                        showLoadingView();
                        break;
                    case 2:
                        showNetErrorView();
                        break;
                    case 3:
                        showNoDataView(getContext().getString(R.string.str_teacher_empty_hind));
                        break;
                    case 4:
                        showContent();
                        break;
                    case 9:
                        showNoNetView();
                        break;
                    case 16:
                        showNoAuthorityView();
                        break;
                    case 17:
                        showNoRelatedView();
                        break;
                    case 6:
                        showNoFileView();
                        break;
                    case 7:
                        showNoTaskView();
                        break;
                    case 8:
                        showNoMsgView();
                        break;
                    // Unlisted codes such as 5 or 10 call showSuccess, which posts showState(4).
                    // Those codes therefore show the content one handler message later.
                    default:
                        showSuccess();
                        return;
                }
            }
        });
    }

    /**
     * 显示加载
     */
    private void showLoadingView() {
        // The stub is found only until its first inflate replaces it in the hierarchy. After that
        // the else branch reuses loadingView, which must already hold the inflated page.
        ViewStub viewStub = rootLayout.findViewById(R.id.status_loading);
        if(viewStub!=null){
            loadingView = viewStub.inflate();
            loadingImage = loadingView.findViewById(R.id.load_iv);
            loadingImage.setBackgroundResource(R.drawable.animation_load);
            // The cast requires animation_load to be an animation-list drawable.
            loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        }else{
            loadingView.setVisibility(VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
            // Starts the animation only when it is not already running, so repeated loading calls
            // do not restart the frames.
            if (loadingAnimation != null && !loadingAnimation.isRunning()) {
                loadingAnimation.start();
            }
        }
        LogUtils.infoWithTag("statusView", "loading");
        hideNoDataView();
        hideNetErrorView();
        hideNoNetView();
        hideSuccessView();
        hideNoAuthorityView();
        hideNoMsgView();
        hideNoTaskView();
        hideNoFileView();
        hideNoRelatedView();
    }

    /**
     * 设置提示text
     * @param text 提示文字
     */
    public void setEmptyCue(String text) {
        // Has an effect only when emptyCueText holds a view. Otherwise the text is dropped
        // silently.
        if (emptyCueText != null) {
            emptyCueText.setText(text);
        }
    }

    /** 设置页面view的位置高度 **/
    private void setStatusViewHeight(final View targetView) {
        // Runs 50 ms later on the root's message queue. A page hidden again within that time still
        // gets the padding, and its container is still made visible.
        rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (targetView != null) {
                    // Looks up the shared container id inside the given page. If the page lacks
                    // it, nothing changes.
                    noPermissionLayout = targetView.findViewById(R.id.no_permission_linearLayout);
                    if(noPermissionLayout != null){
                        // A 120 dp top padding pushes the page content down. The container becomes
                        // visible only here, after the padding is applied.
                        noPermissionLayout.setPadding(0, DensityUtils.dp2px(120.0F),0,0);
                        noPermissionLayout.setVisibility(VISIBLE);
                    }
                }
            }
        },50);
    }

    public void setOnRetryGetDataListener(StatusRetryListener listener) {
        // A null listener is ignored, so a listener that was set cannot be removed through this
        // method.
        if (listener != null) {
            this.retryListener = listener;
        }
    }

    /**
     * 显示无数据页面
     */
    private void showNoDataView(String hint) {
        ViewStub viewStub = rootLayout.findViewById(R.id.stub_no_data);
        if(viewStub!=null){
            noDataView = viewStub.inflate();
            // The container starts INVISIBLE and setStatusViewHeight makes it visible after
            // padding it, so it is not drawn at the unpadded position.
            noDataView.findViewById(R.id.no_permission_linearLayout).setVisibility(INVISIBLE);
        }else{
            noDataView.setVisibility(VISIBLE);
        }
        TextView textView = noDataView.findViewById(R.id.text_no);
        // An empty hint, as judged by CollectionUtils.isEmpty, keeps whatever text the layout
        // already has.
        if(!CollectionUtils.isEmpty(hint)){
            textView.setText(hint);
        }
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        hideLoadingView();
        hideNetErrorView();
        hideNoNetView();
        hideSuccessView();
        hideNoAuthorityView();
        hideNoMsgView();
        hideNoTaskView();
        hideNoFileView();
        hideNoRelatedView();
        setStatusViewHeight(noDataView);
    }

    /**
     * 显示关联失败页面
     */
    private void showNoRelatedView() {
        ViewStub viewStub = rootLayout.findViewById(R.id.stub_no_related);
        if(viewStub!=null){
            noRelatedView = viewStub.inflate();
            noRelatedView.findViewById(R.id.no_permission_linearLayout).setVisibility(INVISIBLE);
        }else{
            noRelatedView.setVisibility(VISIBLE);
        }

        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        hideLoadingView();
        hideNetErrorView();
        hideNoNetView();
        hideSuccessView();
        hideNoAuthorityView();
        hideNoMsgView();
        hideNoTaskView();
        hideNoFileView();
        hideNoDataView();
        setStatusViewHeight(noRelatedView);
    }

    /**
     * 显示网络异常页面
     */
    private void showNetErrorView() {
        ViewStub viewStub = rootLayout.findViewById(R.id.stub_net_error);
        if(viewStub!=null){
            netErrorView = viewStub.inflate();
            // The retry button is wired only on first inflation. Later shows reuse the same view
            // and its listener.
            TextView refresh = findViewById(R.id.btn_refresh);
            refresh.setOnClickListener(retryClickListener);
        }else{
            netErrorView.setVisibility(VISIBLE);
        }

        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        hideNoDataView();
        hideLoadingView();
        hideNoFileView();
        hideSuccessView();
        hideNoNetView();
        hideNoAuthorityView();
        hideNoTaskView();
        hideNoMsgView();
        hideNoRelatedView();
        setStatusViewHeight(netErrorView);
    }

    /**
     * 显示内容，隐藏其他状态页面
     */
    private void showContent() {
        // Hides the status layouts, stops the animation and makes successView visible if it was set.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        if (successView != null) {
            successView.setVisibility(VISIBLE);
        }
        hideNoDataView();
        hideLoadingView();
        hideNetErrorView();
        hideNoFileView();
        hideNoNetView();
        hideNoAuthorityView();
        hideNoTaskView();
        hideNoMsgView();
        hideNoRelatedView();
    }

    /**
     * 显示无网络异常页面
     */
    private void showNoNetView() {
        // Reached through showNoNet as code 9. Its refresh button shares retryClickListener with
        // the other pages that have one.
        ViewStub viewStub = rootLayout.findViewById(R.id.stub_no_net);
        if(viewStub!=null){
            noNetView = viewStub.inflate();
            TextView refresh = noNetView.findViewById(R.id.btn_refresh);
            refresh.setOnClickListener(retryClickListener);
        }else{
            noNetView.setVisibility(VISIBLE);
        }

        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        hideNoDataView();
        hideLoadingView();
        hideSuccessView();
        hideNoFileView();
        hideNetErrorView();
        hideNoAuthorityView();
        hideNoTaskView();
        hideNoMsgView();
        hideNoRelatedView();
        setStatusViewHeight(noNetView);
    }

    /**
     * 显示无权限页面
     */
    private void showNoAuthorityView() {
        // Reached only through state code 16. No callback method in this class maps to it.
        ViewStub viewStub = rootLayout.findViewById(R.id.stub_no_authority);
        if(viewStub!=null){
            noAuthorityView = viewStub.inflate();
            TextView refresh = noAuthorityView.findViewById(R.id.btn_refresh);
            refresh.setOnClickListener(retryClickListener);
        }else{
            noAuthorityView.setVisibility(VISIBLE);
        }

        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        hideNoDataView();
        hideLoadingView();
        hideSuccessView();
        hideNoFileView();
        hideNetErrorView();
        hideNoNetView();
        hideNoTaskView();
        hideNoMsgView();
        hideNoRelatedView();
        setStatusViewHeight(noAuthorityView);
    }

    /**
     * 显示空文件异常页面
     *
     */
    private void showNoFileView() {
        // The no-file, no-task and no-message pages are reached only through codes 6, 7 and 8
        // passed to showState.
        ViewStub viewStub = rootLayout.findViewById(R.id.stub_no_file);
        if(viewStub!=null){
            noFileView = viewStub.inflate();
            TextView refresh = noFileView.findViewById(R.id.btn_refresh);
            refresh.setOnClickListener(retryClickListener);
        }else{
            noFileView.setVisibility(VISIBLE);
        }

        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        hideNoDataView();
        hideLoadingView();
        hideSuccessView();
        hideNoNetView();
        hideNetErrorView();
        hideNoAuthorityView();
        hideNoTaskView();
        hideNoMsgView();
        hideNoRelatedView();
        setStatusViewHeight(noFileView);
    }

    /**
     * 显示空任务异常页面
     *
     */
    private void showNoTaskView() {
        ViewStub viewStub = rootLayout.findViewById(R.id.stub_no_task);
        if(viewStub!=null){
            noTaskView = viewStub.inflate();
            TextView refresh = noTaskView.findViewById(R.id.btn_refresh);
            refresh.setOnClickListener(retryClickListener);
        }else{
            noTaskView.setVisibility(VISIBLE);
        }

        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        hideNoDataView();
        hideLoadingView();
        hideSuccessView();
        hideNoNetView();
        hideNetErrorView();
        hideNoAuthorityView();
        hideNoMsgView();
        hideNoFileView();
        hideNoRelatedView();
        setStatusViewHeight(noTaskView);
    }

    /**
     * 显示空消息异常页面
     *
     */
    private void showNoMsgView() {
        ViewStub viewStub = rootLayout.findViewById(R.id.stub_no_msg);
        if(viewStub!=null){
            noMsgView = viewStub.inflate();
            TextView refresh = noMsgView.findViewById(R.id.btn_refresh);
            refresh.setOnClickListener(retryClickListener);
        }else{
            noMsgView.setVisibility(VISIBLE);
        }

        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        hideNoDataView();
        hideLoadingView();
        hideSuccessView();
        hideNoNetView();
        hideNetErrorView();
        hideNoRelatedView();
        hideNoFileView();
        hideNoAuthorityView();
        hideNoTaskView();
        setStatusViewHeight(noMsgView);
    }

    /**
     * 隐藏加载
     */
    private void hideLoadingView() {
        // Each hide method acts only on a page that is already inflated and visible. It uses GONE
        // rather than INVISIBLE, so the page no longer takes layout space.
        if (loadingView != null && loadingView.getVisibility() == VISIBLE) {
            loadingView.setVisibility(GONE);
            LogUtils.infoWithTag("statusView","dismissloading");
        }
    }

    /**
     * 隐藏没有内容布局
     */
    private void hideNoDataView() {
        if (noDataView != null && noDataView.getVisibility() == VISIBLE) {
            noDataView.setVisibility(GONE);
        }
    }
    /**
     * 隐藏关联失败布局
     */
    private void hideNoRelatedView() {
        if (noRelatedView != null && noRelatedView.getVisibility() == VISIBLE) {
            noRelatedView.setVisibility(GONE);
        }
    }
    /**
     * 隐藏网络异常布局
     */
    private void hideNetErrorView() {
        if (netErrorView != null && netErrorView.getVisibility() == VISIBLE) {
            netErrorView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏加载成功的布局
     */
    private void hideSuccessView() {
        // Hides caller content while a status page shows. showContent makes it visible again.
        if (successView != null && successView.getVisibility() == VISIBLE) {
            successView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏空文件内容布局
     */
    private void hideNoFileView() {
        if (noFileView != null && noFileView.getVisibility() == VISIBLE) {
            noFileView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏空任务内容布局
     */
    private void hideNoTaskView() {
        if (noTaskView != null && noTaskView.getVisibility() == VISIBLE) {
            noTaskView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏空消息内容布局
     */
    private void hideNoMsgView() {
        if (noMsgView != null && noMsgView.getVisibility() == VISIBLE) {
            noMsgView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏无网络的布局
     */
    private void hideNoNetView() {
        if (noNetView != null && noNetView.getVisibility() == VISIBLE) {
            noNetView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏无权限的布局
     */
    private void hideNoAuthorityView() {
        if (noAuthorityView != null && noAuthorityView.getVisibility() == VISIBLE) {
            noAuthorityView.setVisibility(GONE);
        }
    }

    /**
     * Shared by the refresh buttons of all the status pages. Only a click on a view with the
     * btn_refresh id does anything besides tracking.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_refresh:
                    // Without a listener the click does nothing beyond the tracking call. With
                    // one, refresh runs first and then loading is shown through a posted state
                    // change.
                    if (retryListener != null) {
                        retryListener.refresh();
                        showState(1);
                    }
                    break;
            }
            // Records every click with the Sensors Data auto-track helper, whichever branch ran.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public void showLoading() {
        // Each callback method maps to a state code and goes through showState's posted switch.
        showState(1);
    }

    public void showNoData() {
        // Code 3 shows the no-data page with the str_teacher_empty_hind string as its hint.
        showState(3);
    }

    /**
     * 空数据：同 showNoData
     */
    public void showEmpty() {
        showNoData();
    }

    /**
     * Server errors, timeouts, data errors and API exceptions all use code 2, so they share the
     * network error page.
     */
    @Override
    public void showNetError() {
        // 请求后台错误
        showState(2);
    }

    @Override
    public void showRequestOverTime() {
        // 请求超时
        showState(2);
    }

    @Override
    public void showNoNet() {
        // 没有网络
        showState(9);
    }

    /**
     * Code 4 shows successView if one was set. Without it, the status pages are only hidden.
     */
    @Override
    public void showSuccess() {
        // 请求成功后
        showState(4);
    }

    @Override
    public void showNetDataError() {
        // 获取数据错误
        showState(2);
    }

    @Override
    public void showApiExceptionView() {
        // 访问API时遇到的异常
        showState(2);
    }

    /**
     * Code 17 shows the related-failure page.
     */
    public void showNoRelated() {
        // 没有关联内容
        showState(17);
    }

    public void showNoData(String hint) {
        // Calls showNoDataView directly instead of through showState, so the change runs
        // immediately on the caller's thread. Like any direct view change, it therefore needs the
        // UI thread.
        showNoDataView(hint);
    }
}
