/*
 * Builds the personal-center screen. initView creates the view models, registers avatar-pick and
 * scan callbacks in ObjectRegistry, and subscribes to LiveData and LiveBus channels. Those
 * channels drive the message badge, the function-module rows, the upgrade dialog, the avatar
 * upload and the study-history strip. onResume, and becoming visible inside MainActivity, refresh
 * user info, cache size and medal. An avatar change flows from a picked image through the registry
 * callback, an upload-token request, compression and a QNManager upload, then saves the new icon
 * URL locally and on the server. Logout clears local history databases and then routes to the
 * biometric or login screen.
 */
package com.telrerel.yxg.view.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.ui.media.VideoCapture;
import com.telrerel.lib_common.ui.recycler.MultipleFields;
import com.telrerel.lib_common.ui.recycler.MultipleItem;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.registry.ObjectCallback;
import com.telrerel.lib_common.util.registry.ObjectRegistry;
import com.telrerel.lib_common.util.file.FileUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.lib_network.api.ViewStateCallback;
import com.telrerel.yxg.FeatureFlags;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.TwoStateCallback;
import com.telrerel.yxg.databinding.FragmentMyBindingBase;
import com.telrerel.yxg.db.biomitric.BiometricDbManager;
import com.telrerel.yxg.db.recently.RecentlyViewedDbManager;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDbManager;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDigest;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentDbManager;
import com.telrerel.yxg.account.viewmodel.UserCenterViewModel;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.download.UpgradeViewModel;
import com.telrerel.yxg.inbox.viewmodel.InboxViewModel;
import com.telrerel.yxg.wxlogin.WxLoginViewModel;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.MedalBean;
import com.telrerel.yxg.module.bean.ModelBean;
import com.telrerel.yxg.module.bean.UpgradeEntity;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.module.bean.stock.QiniuToken;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.FeaturePermissions;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.ClearDialog;
import com.telrerel.yxg.utils.ClearUtil;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.GlideCacheUtil;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.UpdateUtil;
import com.telrerel.yxg.utils.manager.QNManager;
import com.telrerel.yxg.utils.mob.SecVerifyUtils;
import com.telrerel.yxg.view.activities.login.BiometricActivity;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import com.telrerel.yxg.view.activities.message.MessageCenterActivity;
import com.telrerel.yxg.view.activities.person.ChangeNameActivity;
import com.telrerel.yxg.view.activities.person.DanmuDetailsActivity;
import com.telrerel.yxg.view.activities.person.DomainSwitchActivity;
import com.telrerel.yxg.view.activities.person.InviteXueGuanActivity;
import com.telrerel.yxg.view.activities.person.MyCollectionActivity;
import com.telrerel.yxg.view.activities.person.MyCommentsActivity;
import com.telrerel.yxg.view.activities.person.MyGuessActivity;
import com.telrerel.yxg.view.activities.person.MyMedalsActivity;
import com.telrerel.yxg.view.activities.person.MySendActivity;
import com.telrerel.yxg.view.activities.person.PersonCenterActivity;
import com.telrerel.yxg.view.activities.person.QrCodeResultActivity;
import com.telrerel.yxg.view.activities.person.RecentlyViewedActivity;
import com.telrerel.yxg.view.activities.person.SettingActivity;
import com.telrerel.yxg.view.activities.person.StudyHistoryActivity;
import com.telrerel.yxg.view.activities.person.SwitchXueGuanActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.view.adapter.video.MyStudyHistoryAdapter;
import com.telrerel.yxg.view.adapter.video.StudyHistoryAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.ele.uetool.UETool;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the title-bar icons and GeneralDetailsCallback so
 * GeneralDetailsController can hand loaded details back. The public methods taking a View are the
 * screen's click handlers; initView gives this fragment to the binding as its click handler.
 */
@SensorsDataFragmentTitle(title = "")
@SensorsDataIgnoreTrackAppClick
public class MyFragment extends BaseFragment<FragmentMyBindingBase> implements View.OnClickListener, GeneralDetailsCallback {

    /**
     * Supplies function models, the upload token, study history, profile updates and logout, each
     * observed or called from initLiveData and the click handlers.
     */
    private UserCenterViewModel personViewModel;
    /**
     * Path of the most recently picked avatar image; written by the image callback and parsed back
     * into a Uri for compression once the upload token arrives.
     */
    private String photoPath;
    /**
     * Creation time in milliseconds is prefixed, so fragment instances created at different
     * moments register different keys. The key is handed to VideoCapture.showMediaDialog so the
     * picker's result reaches this instance's callback.
     */
    public String imageCallBackKey = System.currentTimeMillis() + "MyFragment-update-avatar";
    /**
     * Same scheme as imageCallBackKey; passed both to the scan screen and to QrCodeResultActivity.
     */
    private String scanCallBackKey = System.currentTimeMillis() + "MyFragment-scan";
    /**
     * Set by handleMenuOptions and read right after in initView to choose which set of label
     * resources the interaction row shows.
     */
    private boolean isShowSpeakView = false;
    public static final String images = "images";
    /**
     * Scene value sent with the upload-token request for the avatar.
     */
    public static final String scene = "uicon";

    /**
     * Cache folders whose sizes are added to Glide's photo cache for the cache-size label; created
     * lazily in initView and reused afterwards.
     */
    private File PDFfile;
    private File pictureFile;
    private File webFile;

    /**
     * Built on first use and kept, so repeated clicks reuse one dialog; the delayed runnable in
     * clearLoading also reads it.
     */
    private ClearDialog clearDialog;
    /**
     * Replaced by setData and initStudyHistory on every history load; clickStudyHistory reads its
     * item count.
     */
    private MyStudyHistoryAdapter historyAdapter;
    private UpgradeViewModel updateViewModel;
    private ArrayList<XueGuanBean.XueguanListBean.Tab> tabs;
    private WxLoginViewModel wxViewModel;
    /**
     * The merged, at most ten-entry list shown in the study-history strip.
     */
    private List<StudyHistoryDigest> mLocalData;
    private InboxViewModel pushModel;
    /**
     * Loads course details when a history item is tapped and reports back through
     * onGeneralDetailsResut.
     */
    private GeneralDetailsController generalDetailsModel;
    /**
     * Static, so the switch state survives view recreation and new fragment instances for the life
     * of the process.
     */
    private static boolean isOpenUETool;

    /**
     * Order matters here: the view models must exist before initLiveData subscribes to them and
     * triggers the first loads, and initTitleBar runs before the debug block so that block's
     * hiding wins.
     */
    @Override
    protected void initView(FragmentMyBindingBase binding) {
        // Clears tracking source fields so navigation from this screen does not inherit a previous
        // page's source.
        BaseTracker.sourcePage = "";
        BaseTracker.sourceEntrance = "";
        mbind.setClickHandler(this);
        initTitleBar();
        // With the debug flag on, these sections are hidden even though initTitleBar may have just
        // shown loginOnlyLayout; initItemLayout may later show modelContainer again.
        if (FeatureFlags.debugEnabled) {
            mbind.modelContainer.setVisibility(View.GONE);
            mbind.medalLayout.setVisibility(View.GONE);
            mbind.loginOnlyLayout.setVisibility(View.GONE);
        }
        // Each view model is obtained with this fragment as owner, so it is shared across
        // recreations of this fragment's view.
        wxViewModel = new ViewModelProvider((this)).get(WxLoginViewModel.class);
        updateViewModel = new ViewModelProvider((this)).get(UpgradeViewModel.class);
        personViewModel = new ViewModelProvider((this)).get(UserCenterViewModel.class);
        generalDetailsModel = new GeneralDetailsController(this);
        pushModel = new ViewModelProvider((this)).get(InboxViewModel.class);
        // The null checks keep existing File objects if initView runs again on the same instance.
        if (PDFfile == null) {
            PDFfile = new File(FileUtils.PDF_PATH);
        }
        if (pictureFile == null) {
            pictureFile = new File(FileUtils.PICTURE_PATH);
        }
        if (webFile == null) {
            webFile = new File(FileUtils.WEB_PATH);
        }
        // Only when XueGuan info is present are the menu options read and the interaction row
        // considered; the row starts hidden and shows only when center-bet permission is enabled.
        if (!CollectionUtils.isEmpty(UserConfig.getInstance().getXueGuanInfo())) {
            handleMenuOptions();
            mbind.interactionLayout.setVisibility(View.GONE);
            if (FeaturePermissions.isCenterBetEnabled()) {
                mbind.interactionLayout.setVisibility(View.VISIBLE);
                // isShowSpeakView was just set by handleMenuOptions, so the label set follows
                // whether the customer_speak menu entry exists.
                if (isShowSpeakView) {
                    mbind.tvCollect.setText(R.string.collect);
                    mbind.tvComment.setText(R.string.comment);
                    mbind.tvSend.setText(R.string.send);
                    mbind.tvBrowse.setText(R.string.liulan);
                    mbind.tvGuess.setText(R.string.guess);
                } else {
                    mbind.tvCollect.setText(R.string.str_person_center_my_collect);
                    mbind.tvComment.setText(R.string.str_person_center_my_comment);
                    mbind.tvSend.setText(R.string.my_send);
                    mbind.tvBrowse.setText(R.string.str_person_center_my_liulan);
                    mbind.tvGuess.setText(R.string.my_guess);
                }
            }
        }
        initUeTool();

        // Must follow view model creation above, since it observes them and fires
        // loadFunctionModels and loadStudyHistory.
        initLiveData();
        initCallback();

    }

    /**
     * 根据菜单配置决定是否显示“我的发言”模块
     */
    private void handleMenuOptions() {
        // The flag and the speak layout are reset first, so a non-customer role or a menu lacking
        // the entry leaves both off.
        isShowSpeakView = false;
        //是否显示“我的发言”模块
        mbind.speakLayout.setVisibility(View.GONE);
        if (!UserConfig.getInstance().isCustomerRole()) {
            return;
        }
        // The caller has already checked that XueGuan info is non-empty before this runs.
        List<XueGuanBean.XueguanListBean.Tab> list = UserConfig.getInstance().getXueGuanInfo().getMenu_option();
        if (!CollectionUtils.isEmpty(list)) {
            // The first entry whose code is customer_speak turns the module on, and the loop stops
            // there.
            for (XueGuanBean.XueguanListBean.Tab menu : list) {
                //“我的发言”模块显示
                if (menu.getCode().equals("customer_speak")) {
                    isShowSpeakView = true;
                    mbind.speakLayout.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    private void initUeTool() {
        // The saved state is applied before the listener is attached, so restoring it does not
        // fire the listener or toggle the menu again.
        mbind.switchUeTool.setChecked(isOpenUETool);
        mbind.switchUeTool.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Records the choice in the static flag so a recreated view restores the same
                // switch state.
                isOpenUETool = isChecked;
                if (isChecked) {
                    UETool.showUETMenu();
                } else {
                    UETool.dismissUETMenu();
                }
                // Click tracking is reported manually after the menu is toggled.
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    /**
     * 初始化观看历史控件
     */
    private void initStudyHistory() {
        // Creates a fresh adapter on each call, replacing the one setData just made, and lays the
        // strip out horizontally.
        historyAdapter = new MyStudyHistoryAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mbind.rvStudyHistory.setLayoutManager(manager);
        mbind.rvStudyHistory.setAdapter(historyAdapter);
        // 查看详情
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are MultipleItem wrappers produced by StudyHistoryAdapter.convert in
                // setData, with the digest stored under OBJECT_DATA.
                StudyHistoryDigest bean = (StudyHistoryDigest) ((MultipleItem) adapter.getItem(position))
                        .getField(MultipleFields.OBJECT_DATA);
                BaseTracker.sourcePage = "";
                // The item title is recorded as the tracking entrance before the details request
                // starts.
                BaseTracker.sourceEntrance = bean.getTitle();
                // Requests details using the current XueGuan code, the item's category key and its
                // article id; the result arrives in onGeneralDetailsResut.
                generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(),
                        bean.getCategory_key(), null, bean.getArticle_id());
            }
        });
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        // Hands the loaded bean to JumpRouter, which opens the matching detail screen from the
        // host activity.
        JumpRouter.jumpFromFileDetails(getActivity(), generalDetailsBean);
    }

    /**
     * Both callbacks are stored under this instance's keys and removed again in onDestroyView.
     */
    private void initCallback() {
        // 注册相册选取图片回调
        ObjectRegistry.getInstance().put(imageCallBackKey, new ObjectCallback() {
            @Override
            public void executeCallback(Object value) {
                // The picker delivers a Uri; its path is kept because compression happens later,
                // after the token request completes.
                Uri uri = (Uri) value;
                photoPath = uri.getPath();
                // Shows the picked image right away, before any upload has happened.
                GlideUtils.loadPeopleCircleImage(getContext(),
                        uri.getPath(), mbind.ivAvatar, 2);
                // Asks for an upload token with the avatar scene; the getQiniuToken observer in
                // initLiveData receives it and performs the upload.
                personViewModel.fetchQiniuUpToken(true, scene, getContext());
            }
        });
        //注册扫码结果回调
        ObjectRegistry.getInstance().put(scanCallBackKey, new ObjectCallback() {
            @Override
            public void executeCallback(Object value) {
                String result = (String) value;
                // 扫码结果处理
                QrCodeResultActivity.start(getActivity(), result, scanCallBackKey);
            }
        });
    }

    private void initLiveData() {
        // Observers in this method use the fragment itself as lifecycle owner. The badge here
        // follows the login-session count: a positive count shows it, and zero or below hides it.
        pushModel.getLoginSessionLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                updateBadge((LoginSessionBean) o);
            }

            private void updateBadge(LoginSessionBean bean) {
                if (bean.getBadgeHome() > 0) {
                    mbind.titleBar.msgBadge.setVisibility(View.VISIBLE);
                } else {
                    mbind.titleBar.msgBadge.setVisibility(View.GONE);
                }
            }
        });
        // The load can start before the observer below is attached, because LiveData delivers its
        // latest value once an observer becomes active.
        personViewModel.loadFunctionModels();
        // Any new-message event shows the badge, whatever the message holds; only a later
        // login-session value of zero or less hides it again.
        LiveBus.getInstance().getChannel("new_message_event").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                showBadge((InboxMessageBean) o);
            }

            private void showBadge(InboxMessageBean bean) {
                mbind.titleBar.msgBadge.setVisibility(View.VISIBLE);
            }

        });
        //功能模块列表
        personViewModel.getFunctionModels().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Each emitted list is passed to initItemLayout, which appends rows to
                // modelContainer.
                renderItems((List<ModelBean>) o);
            }

            private void renderItems(List<ModelBean> list) {
                initItemLayout(list);
            }
        });
        updateViewModel.getUpgradeData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleUpgrade((UpgradeEntity) o);
            }

            private void handleUpgrade(UpgradeEntity entity) {
                // A null data field means there is no newer version, so a toast replaces the
                // dialog.
                if (entity.getData() == null) {
                    ToastUtils.showToast("已是最新版本");
                    return;
                }
                // The dialog's action casts the host to PermissionCheckerActivity and asks it to
                // check the update permission.
                UpdateUtil.showUpdateDialog(getContext(), entity.getData(), new Runnable() {
                    @Override
                    public void run() {
                        ((PermissionCheckerActivity) getActivity()).checkUpdatePermission();
                    }
                });
            }
        });
        personViewModel.getQiniuToken().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                uploadAvatar((QiniuToken) o);
            }

            private void uploadAvatar(QiniuToken token) {
                // The listener is set on the shared QNManager before the upload starts so its
                // result reaches this fragment; onDestroyView removes it.
                QNManager.getInstance().setOnResultListener(new QNManager.OnResultListener() {
                    @Override
                    public void succeed(String info, File fileComplete) {
                        // On success the returned info becomes the icon URL in the cached user, is
                        // saved locally, and is then sent to the server with a null name argument.
                        LoadingDialog.dismiss();
                        LogUtils.debug("" + info);
                        UserBean userInfo = UserConfig.getInstance().getUser();
                        userInfo.setIconUrl(info + "");
                        UserConfig.getInstance().saveUser(userInfo);
                        ToastUtils.showToast(getResources().getString(R.string.str_change_head_success));
                        personViewModel.updatePersonInfo(null, info + "",
                                (AppCompatActivity) getActivity());
                    }

                    @Override
                    public void failed() {
                        LoadingDialog.dismiss();
                    }
                });
                // If any token field is empty, no upload happens and the listener stays set.
                if (CollectionUtils.isEmpty(token.getUptoken()) ||
                        CollectionUtils.isEmpty(token.getKey()) || CollectionUtils.isEmpty(token.getAccessUrl())) {
                    return;
                }
                ((PermissionCheckerActivity) getActivity()).compress(Uri.parse(photoPath),
                        new PermissionCheckerActivity.CompressResultCallback() {
                            @Override
                            public void onSuccess(File file) {
                                QNManager.getInstance().upLoad(file.getPath(), token.getUptoken(),
                                        token.getKey(), token.getAccessUrl(), getContext());
                            }

                            @Override
                            public void onFailure(File file) {
                                QNManager.getInstance().upLoad(file.getPath(), token.getUptoken(),
                                        token.getKey(), token.getAccessUrl(), getContext());
                            }
                        });
            }
        });
        personViewModel.getStudyHistory().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The result is cast and its data list, possibly null or empty, goes to setData.
                handleStudyHistory((Result<List<StudyHistoryDigest>>) o);
            }

            private void handleStudyHistory(Result<List<StudyHistoryDigest>> result) {
                setData(result.getData());
            }
        });

        // 新学习记录更新事件
        LiveBus.getInstance().getChannel("new_study_event").observe(this, new Observer() {
            @Override
            public void onChanged(Object valueStudy) {
                // A new study record reloads history with the same arguments as the initial load
                // below.
                personViewModel.loadStudyHistory(0, 10,
                        (ViewStateCallback) null, (SmartRefreshLayout) null);
            }
        });
        LiveBus.getInstance().getChannel("h5_open_qrcode").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Web pages can ask for scanning through this channel; it uses the same path as
                // the scan icon.
                gotoScan();
            }
        });
        // Initial history load; the observer above renders the result.
        personViewModel.loadStudyHistory(0, 10,
                (ViewStateCallback) null, (SmartRefreshLayout) null);
        // Title-bar icons are routed to onClick, which switches on the view id.
        mbind.titleBar.ivTitleBarLeft.setOnClickListener(this);
        mbind.titleBar.ivCustom.setOnClickListener(this);
        mbind.titleBar.ivMsg.setOnClickListener(this);
        mbind.titleBar.ivScan.setOnClickListener(this);
    }

    /**
     * Merges network history with the local database. For example, with 3 network records and 2
     * local rows left after cleanup, where one network record's course code is already stored, the
     * list becomes the 2 local rows plus 2 network records, 4 in all.
     */
    private void setData(List<StudyHistoryDigest> totalHistories) {
        // A new adapter is made on every call; on the non-empty path initStudyHistory replaces it
        // again before data is set.
        historyAdapter = new MyStudyHistoryAdapter();
        // 从本地读取数据
        mLocalData = StudyHistoryDbManager.getAllStudyHistories();
        if (!CollectionUtils.isEmpty(totalHistories)) {
            // 按网络数据中首条记录的时间清理本地数据
            StudyHistoryDbManager.deleteList(totalHistories.get(0).getLast_show_at());
            // The assignment inside the condition reloads local rows after deleteList, so the
            // merge works on what remains.
            if (CollectionUtils.isEmpty(mLocalData = StudyHistoryDbManager.getAllStudyHistories())) {
                // 无本地数据则直接展示网络数据
                mLocalData = totalHistories;
            } else {
                // 本地已有数据则追加本地没有的记录
                for (StudyHistoryDigest bean : totalHistories) {
                    // Duplicates are judged by course code against the database only, not against
                    // network records already appended.
                    if (CollectionUtils.isEmpty(StudyHistoryDbManager
                            .getDataByCourseCode(bean.getCourse_code()))) {
                        mLocalData.add(bean);
                    }
                }
            }
        }

        // A non-empty list builds the strip and shows the more entry; an empty one shows the empty
        // hint instead.
        if (!StringUtils.isEmpty(mLocalData)) {
            initStudyHistory();
            mbind.rvStudyHistory.setVisibility(View.VISIBLE);
            mbind.tvStudyHistoryEmpty.setVisibility(View.GONE);
            mbind.studyHistoryMore.setVisibility(View.VISIBLE);
        } else {
            mbind.rvStudyHistory.setVisibility(View.GONE);
            mbind.tvStudyHistoryEmpty.setVisibility(View.VISIBLE);
            mbind.studyHistoryMore.setVisibility(View.GONE);
        }
        // Caps the strip at ten entries: a merged list of 14 keeps its first 10 through a subList
        // view.
        if (mLocalData.size() > 10) {
            mLocalData = mLocalData.subList(0, 10);
        }
        // StudyHistoryAdapter(false).convert wraps each digest as a MultipleItem, which the click
        // listener in initStudyHistory unwraps.
        historyAdapter.setNewData(new StudyHistoryAdapter(false).convert(mLocalData).toList());
    }

    /**
     * Models lacking a URL or a code are skipped entirely. Each row is inflated with the root only
     * for layout parameters, not attached, then added to modelContainer by hand.
     */
    private void initItemLayout(List<ModelBean> modelBeans) {
        for (int i = 0; i < modelBeans.size(); i++) {
            ModelBean model = modelBeans.get(i);
            if (TextUtils.isEmpty(model.getUrl())
                    || TextUtils.isEmpty(model.getCode())) {
                continue;
            }
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.person_h5_item_layout,
                    (ViewGroup) mbind.getRoot(), false);
            ImageView iconView = view.findViewById(R.id.person_certification_icon);
            TextView nameView = view.findViewById(R.id.model_description);
            // Loads the icon with a round placeholder and a default model icon as the two fallback
            // resources.
            GlideUtils.loadImageView(getContext(), model.getIcon(), iconView,
                    R.mipmap.ic_image_placeholder_round, R.mipmap.iv_personal_model_icon);
            nameView.setText(model.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the common_web jump type opens a page; taps on other types are just
                    // tracked.
                    if ("common_web".equals(model.getJump_type())) {
                        WebActivity.start((Activity) getContext(), model.getUrl(), model.getName(), "",
                                true, false);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mbind.modelContainer.addView(view);
        }
        UserBean person = UserConfig.getInstance().getUser();
        // The container is hidden only when the debug flag is on, a user exists, the role is not
        // ROLE_TG and no models came back; in every other case it is made visible.
        if (FeatureFlags.debugEnabled && !CollectionUtils.isEmpty(person) &&
                !person.getRoleCode().equals("ROLE_TG") && modelBeans.size() == 0) {
            mbind.modelContainer.setVisibility(View.GONE);
        } else {
            mbind.modelContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        setMedalUi();
    }

    @Override
    public void lazyload() {

    }

    /**
     * Refreshes cache size, badges and profile labels; called from onResume and from
     * onHiddenChanged.
     */
    private void initData() {
        // 显示缓存大小
        try {
            // Adds Glide's photo cache to the three cache folders and formats the total; any
            // exception leaves the old label text in place.
            long cacheSizes = FileUtils.getFileSize(Glide.getPhotoCacheDir(getContext()));
            mbind.tvCacheSize.setText(GlideCacheUtil.getInstance().getFormatSize(cacheSizes + FileUtils.getFileSize(PDFfile) +
                    FileUtils.getFileSize(pictureFile) + FileUtils.getFileSize(webFile)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Badges are refreshed before the user check, so this happens even when no user is stored.
        pushModel.refreshBadges();
        UserBean userInfo = UserConfig.getInstance().getUser();
        // With no stored user this navigates to login and returns, leaving avatar, names and
        // version untouched.
        if (userInfo == null) {
            UserConfig.getInstance().navigateToLogin(getActivity());
            return;
        }
        // Without an icon URL, the default logo replaces whatever image was shown before.
        if (!StringUtils.isEmpty(userInfo.getIconUrl())) {
            GlideUtils.loadPeopleCircleImage(getContext(), userInfo.getIconUrl(), mbind.ivAvatar,
                    2);
        } else {
            mbind.ivAvatar.setImageResource(R.mipmap.ic_default_user_logo);
        }
        if (!CollectionUtils.isEmpty(UserConfig.getInstance().getXueGuanInfo())) {
            // The label combines the prefix resource with the name; the name also appears on its
            // own below.
            mbind.tvXueGuanLabel.setText(getString(R.string.str_person_center_xueguan_name_prefix) +
                    UserConfig.getInstance().getXueGuanInfo().getName());
            mbind.tvXueGuanName.setText(UserConfig.getInstance().getXueGuanInfo().getName());
        }
        // An empty nickname clears the title and shows the no-name text instead.
        if (!StringUtils.isEmpty(userInfo.getNickName())) {
            mbind.titleBar.tvTitle.setText(userInfo.getNickName());
            mbind.tvNickName.setText(userInfo.getNickName());
        } else {
            mbind.titleBar.tvTitle.setText("");
            mbind.tvNickName.setText(getResources().getString(R.string.str_no_name));
        }
        if (!StringUtils.isEmpty(userInfo.getMobile())) {
            // The number is masked through StringUtils2.maskString before display; an empty number
            // leaves the label unchanged.
            mbind.tvMobile.setText(StringUtils2.maskString(userInfo.getMobile(), 3,
                    4));
        }
        //更新检测
        mbind.tvVersion.setText(String.format("", "1.20.19"));
        // The listener is replaced on every refresh. Each tap asks updateViewModel to check, and
        // the getUpgradeData observer shows the outcome.
        mbind.checkUpdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateViewModel.checkUpgrade(251120019, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置勋章UI
     */
    private void setMedalUi() {
        // With no medal stored, the current medal UI stays as it is.
        MedalBean medalBean = UserConfig.getInstance().getMedal();
        if (CollectionUtils.isEmpty(medalBean)) {
            return;
        }
        // Three cases apply. Worn with a positive count loads the medal image, using the default
        // as fallback. Not worn with a positive count shows the default image and the count. A
        // count of zero or less shows the default image and the hint text, e.g. ifWearing 1 with
        // count 0 falls to the last case.
        int medalCount = medalBean.getMedalCount();
        boolean isWear = medalBean.getIfWearing() == 1;
        if (isWear && medalCount > 0) {
            GlideUtils.loadImageView(getActivity(), medalBean.getMedalImg(), mbind.ivMedal,
                    R.mipmap.img_medal_defalut);
            mbind.tvMedalCount.setText("" + medalCount);
        } else if (!isWear && medalCount > 0) {
            mbind.ivMedal.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.img_medal_defalut));
            mbind.tvMedalCount.setText("" + medalCount);
        } else {
            mbind.ivMedal.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.img_medal_defalut));
            mbind.tvMedalCount.setText(getString(R.string.str_medal_hit));
        }
    }

    // 进入扫码界面
    public void gotoScan() {
        ((PermissionCheckerActivity) getActivity()).startScanWithCheckPermissions(
                (PermissionCheckerActivity) getActivity(), scanCallBackKey);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the QNManager listener and both registry entries so late upload, picker or scan
        // results do not reach a destroyed view.
        QNManager.getInstance().removeResultListener();
        ObjectRegistry.getInstance().remove(imageCallBackKey);
        ObjectRegistry.getInstance().remove(scanCallBackKey);
    }

    /**
     * 设置titlebar
     */
    private void initTitleBar() {
        // Sizes the placeholder view to the status-bar height so the title bar sits below the
        // system bar.
        RelativeLayout.LayoutParams linearParams =
                (RelativeLayout.LayoutParams) mbind.statusBarView.getLayoutParams(); //创建当前View的LayoutParams
        linearParams.height = ScreenUtils.getStatusBarHeight(getContext());//设置高度
        mbind.statusBarView.setLayoutParams(linearParams);//将LayoutParams设置回状态栏占位View
        //初始化标题字体和背景颜色，避免从有标题可滚动页面切换到未滚动页面标题栏颜色为透明的
        mbind.titleBar.tvTitle.setTextColor(Color.argb(0, 20, 30, 51));
        // 初始化标题栏icon
        UserBean person = UserConfig.getInstance().getUser();
        // Role ROLE_TG hides the regular-user layout and entry; a missing user or role leaves
        // their layout visibility unchanged.
        if (!CollectionUtils.isEmpty(person) && !CollectionUtils.isEmpty(person.getRoleCode())) {
            mbind.regularUserLayout.setVisibility(person.getRoleCode().equals("ROLE_TG") ?
                    View.GONE : View.VISIBLE);
            mbind.regularUserEntry.setVisibility(person.getRoleCode().equals("ROLE_TG") ?
                    View.GONE : View.VISIBLE);
        }
        //登录后才显示
        mbind.scanLayout.setVisibility(UserConfig.getInstance().isLoginFlag() ? View.VISIBLE : View.GONE);
        // Scan and login-only sections depend on the login flag read at view creation; initView
        // may hide the latter again under the debug flag.
        mbind.loginOnlyLayout.setVisibility(UserConfig.getInstance().isLoginFlag() ? View.VISIBLE : View.GONE);
        mbind.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // 根据纵向滚动距离渐变标题栏背景和文字颜色
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade spans one and a half times the title's bottom. With a bottom of 100 px,
                // maxHeight is 150, and scrollY 75 gives alpha 0.5, or 127 of 255, for background,
                // status bar and title. Before layout the bottom is 0, so scrollY 0 gives 0/0,
                // NaN, which casts to 0, while any positive scroll goes straight to solid white.
                float maxHeight = mbind.titleBar.tvTitle.getBottom() * 1.5f;
                float alpha;
                if (scrollY <= maxHeight) {
                    alpha = ((float) scrollY) / maxHeight;
                    mbind.titleBar.rlTitleBar.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
                    mbind.statusBarView.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
                    mbind.titleBar.tvTitle.setTextColor(Color.argb((int) (alpha * 255), 20, 30, 51));
                } else {
                    //过渡动画完成
                    mbind.titleBar.rlTitleBar.setBackgroundColor(Color.WHITE);
                    mbind.statusBarView.setBackgroundColor(Color.WHITE);
                    mbind.titleBar.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_title_text));
                }
            }
        });
        // The back arrow appears only when hosted by PersonCenterActivity; its click finishes the
        // host in onClick.
        if (getActivity() instanceof PersonCenterActivity) {
            mbind.titleBar.ivTitleBarLeft.setVisibility(View.VISIBLE);
        } else {
            mbind.titleBar.ivTitleBarLeft.setVisibility(View.GONE);
        }
    }

    /**
     * 退出登录
     */
    public void clickExitLogin(View view) {
        // Confirming closes the video screens, wipes recently-viewed, study-history and
        // topic-circle databases, then calls exit; cancelling does nothing.
        DialogUtils.showDefaultDialog(getContext(), getString(R.string.str_logout_tips),
                new TwoStateCallback() {
                    @Override
                    public void onOpen() {
                        ActivityStack.finishActivity(ProgramVideoActivity.class);
                        ActivityStack.finishActivity(TeacherVideoActivity.class);
                        //清空浏览历史、学习历史
                        RecentlyViewedDbManager.deleteAll();
                        StudyHistoryDbManager.deleteAll();
                        //清空话题圈最近浏览
                        TopicCircleRecentDbManager.deleteAll();
                        exit();
                    }

                    @Override
                    public void onClose() {

                    }
                });
    }

    private void exit() {
        // Registers a provider the analytics SDK calls to supply dynamic properties. Each call
        // also sets MainActivity to be ignored by auto-tracking, and an exception yields null.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(
                new SensorsDataDynamicSuperProperties() {
                    @Override
                    public JSONObject getDynamicSuperProperties() {
                        try {
                            SensorsDataAPI.sharedInstance().ignoreAutoTrackActivity(MainActivity.class);
                            JSONObject properties = new JSONObject();
                            properties.put("xgCode", "yxg_basic");
                            properties.put("", "");
                            return properties;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                });
        // The logout result is not inspected: any emitted value clears the local session and
        // routes onward.
        personViewModel.logout().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleLogout((Result) o);
            }

            private void handleLogout(Result result) {
                // The local session is cleared before the next screen is chosen.
                UserConfig.getInstance().logout();
                ToastUtils.showToast(getString(R.string.str_logout_success));
                //有生物识别记录时进入生物识别页
                if (showBiometricActivity()) {
                    Bundle bundles = new Bundle();
                    Intent intent = new Intent(AppContextHolder.getContext().getApplicationContext(),
                            BiometricActivity.class);
                    intent.putExtras(bundles);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContextHolder.getContext().getApplicationContext().startActivity(intent);
                    ActivityStack.finishActivity(PersonCenterActivity.class);
                } else {
                    try {
                        // Otherwise the top activity decides: an AppCompatActivity goes through
                        // SecVerifyUtils.loginOut, anything else through navigateToLogin.
                        // Exceptions are only printed.
                        Activity currentActivity = ActivityStack.getTopActivity();
                        if (currentActivity instanceof AppCompatActivity) {
                            SecVerifyUtils.getInstance().loginOut((AppCompatActivity) ActivityStack.getTopActivity());
                        } else {
                            UserConfig.getInstance().navigateToLogin(currentActivity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 点击清理缓存
     */
    @SensorsDataTrackViewOnClick
    public void clickCleanCache(View view) {
        // The dialog is reused, but its click listener is set again on every tap.
        if (clearDialog == null) {
            clearDialog = new ClearDialog(getContext());
        }
        clearDialog.show();
        clearDialog.setOnItemClickListener(new ClearDialog.OnItemClickListener() {
            @Override
            public void onRegularClick(View view) {
                // Regular clearing completes immediately: clear, reset the label, close the
                // dialog.
                ClearUtil.getInstance().clearRegular(getActivity());
                mbind.tvCacheSize.setText("");
                ToastUtils.showToast("");
                clearDialog.dismiss();
            }

            @Override
            public void onDeepClick(View view) {
                // Deep clearing shows a loading state and hands off to the timed close-and-exit in
                // clearLoading.
                ClearUtil.getInstance().clearDeepCache(getActivity());
                clearDialog.showClearLoading();
                clearLoading();
            }
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 深度清理后延时关闭弹窗，随后退出应用
    private void clearLoading() {
        // Both delays count from the same moment: the dialog closes after 2.5 s and the app exits
        // 2 s later, at 4.5 s. These posts go to the shared main handler and are not tied to this
        // fragment's lifecycle.
        AppContextHolder.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (clearDialog != null) {
                    clearDialog.dismiss();
                }
                mbind.tvCacheSize.setText("");
                ToastUtils.showCenterToast("");
            }
        }, 2500L);
        AppContextHolder.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityStack.exitApp();
            }
        }, 4500L);
    }

    /**
     * 点击勋章
     */
    @SensorsDataTrackViewOnClick
    public void clickMedal(View view) {
        Intent intent = new Intent(getContext(), MyMedalsActivity.class);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataTrackViewOnClick
    public void clickSetting(View view) {
        startActivity(new Intent(getActivity(), SettingActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 修改昵称
     */
    @SensorsDataTrackViewOnClick
    public void clickUpdataName(View view) {
        // Role ROLE_TG cannot rename; the tap is tracked either way.
        if (!UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG")) {
            Intent intent = new Intent(getContext(), ChangeNameActivity.class);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 更换头像
     */
    @SensorsDataTrackViewOnClick
    public void clickChangeAvatar(View view) {
        // Opens the media picker with imageCallBackKey so the chosen image reaches the callback
        // from initCallback; role ROLE_TG is excluded.
        if (!UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG")) {
            VideoCapture.showMediaDialog((PermissionCheckerActivity) getActivity(), imageCallBackKey);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataTrackViewOnClick
    public void clickStudyHistory(View view) {
        // The full history opens only after setData has filled the strip; the adapter is null
        // before the first load.
        if (historyAdapter != null && historyAdapter.getItemCount() != 0) {
            Intent intent = new Intent(getContext(), StudyHistoryActivity.class);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 切换域名
     */
    @SensorsDataTrackViewOnClick
    public void clickDomainSwitch(View view) {
        startActivity(new Intent(getContext(), DomainSwitchActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 我的弹幕
     */
    @SensorsDataTrackViewOnClick
    public void onClickMyBarrage(View view) {
        DanmuDetailsActivity.startDanmuDetailsActivity(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 我的评论点击
     */
    @SensorsDataTrackViewOnClick
    public void onClickMyComment(View view) {
        MyCommentsActivity.startMyCommentsActivity(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 我的发言
     */
    @SensorsDataTrackViewOnClick
    public void onClickMySend(View view) {
        startActivity(new Intent(getActivity(), MySendActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 我的竞猜
     */
    @SensorsDataTrackViewOnClick
    public void onClickMyGuess(View view) {
        startActivity(new Intent(getActivity(), MyGuessActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 我的收藏
     */
    @SensorsDataTrackViewOnClick
    public void onClickMyCollection(View v) {
        startActivity(new Intent(getContext(), MyCollectionActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 跳转最近浏览
     */
    @SensorsDataTrackViewOnClick
    public void onClickMySee(View view) {
        Intent intent = new Intent(getContext(), RecentlyViewedActivity.class);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击切换学管
     */
    @SensorsDataTrackViewOnClick
    public void onClickSwitchXueGuan(View view) {
        SwitchXueGuanActivity.start(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击邀请学管
     */
    @SensorsDataTrackViewOnClick
    public void onClickInviteXueGuan(View view) {
        InviteXueGuanActivity.start(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs in MainActivity hides and shows fragments without calling onResume, so
        // becoming visible refreshes data here.
        if (getActivity() instanceof MainActivity && !hidden) {
            // 切换到我模块刷新数据
            initData();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_custom:
                //客服中心
                if (UserConfig.getInstance().isLoggedIn()) {
                    // A logged-in user opens the private work chat; anyone else is sent to
                    // LoginActivity.
                    PrivateWorkChatActivity.startPrivateWorkChat(getActivity(), -1, null, 10);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.iv_scan:
                gotoScan();
                break;
            case R.id.iv_msg:
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                break;
            case R.id.iv_titleBar_left:
                getActivity().finish();
                break;
            default:
                break;
        }
        // Tracking runs after the switch for every id, including unmatched ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 是否有生物识别记录
     */
    private boolean showBiometricActivity() {
        // Returns false until the session check has run; after that, true when the newest
        // biometric record is non-empty.
        if (!UserConfig.sessionChecked) {
            return false;
        }
        return !CollectionUtils.isEmpty(BiometricDbManager.getNewEstBiometricDb());
    }

    @Override
    protected int getLayoutId() {
        // The inflated layout is fragment_person_center, which backs the FragmentMyBindingBase
        // binding.
        return R.layout.fragment_person_center;
    }
}
