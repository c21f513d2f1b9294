/*
 * Shows a teacher's profile page: a collapsing header with avatar, name, certificate number and an
 * expandable description, above a tab strip and a pager of content fragments. Callers launch it
 * through startActivitys, which puts the teacher id and an optional xueguan code into the intent;
 * initView reads them, creates three view models, and asks TeacherHomeViewModel to load the page.
 * When the loaded data holds a teacher, initTeacherInfo fills the header and builds matching lists
 * of tab titles and fragments from the tab codes, then sets up the pager before the indicator.
 * When there is no teacher but there is a xueguan entry, a dialog offers to switch xueguan or
 * leave the page. An app-bar offset listener switches the toolbar between a transparent style over
 * the header and an opaque style once the page is scrolled past a threshold.
 */
package com.telrerel.yxg.view.activities.teacher;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.databinding.ActivityTeacherHomeBinding;
import com.telrerel.yxg.inbox.InboxReadViewModel;
import com.telrerel.yxg.inbox.viewmodel.InboxViewModel;
import com.telrerel.yxg.teacher.TeacherHomeViewModel;
import com.telrerel.yxg.module.bean.InboxBean;
import com.telrerel.yxg.module.bean.TeachHomeBean;
import com.telrerel.yxg.module.bean.TeacherBean;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.activities.person.PersonCenterActivity;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.adapter.teacher.TeacherHomePagerAdapter;
import com.telrerel.yxg.view.adapter.teacher.TeacherTabAdapter;
import com.telrerel.yxg.view.fragment.collection.ShortVideoFragment;
import com.telrerel.yxg.view.fragment.teacher.TeacherAllContentFragment;
import com.telrerel.yxg.view.fragment.teacher.TeacherArticleFragment;
import com.telrerel.yxg.view.fragment.teacher.TeacherCourseVideoFragment;
import com.telrerel.yxg.view.fragment.teacher.TeacherDayVideoFragment;
import com.telrerel.yxg.view.fragment.teacher.TeacherKitsFragment;
import com.telrerel.yxg.view.fragment.teacher.TeacherTopicCircleFragment;
import com.telrerel.yxg.view.widget.video.DrawableSpan;
import com.telrerel.yxg.view.widget.watermark.Watermark;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 描述：老师主页
 */
@SensorsDataIgnoreTrackAppViewScreen
@SensorsDataIgnoreTrackAppClick
public class TeacherHomeActivity extends BaseActivity<ActivityTeacherHomeBinding> implements View.OnClickListener {

    /**
     * Intent extra key for the teacher id; changeXg also uses it as a key in the bundle it passes
     * on.
     */
    public static final String TEACHER_USERID = "teacher_userid";
    /**
     * Intent extra key for the target xueguan code; the extra is only present when the caller gave
     * a non-empty code.
     */
    public static final String TARGET_XUEGUAN_CODE = "target_xueguan_code";

    /**
     * Read from the intent in initView. It is sent to the loader and compared with the signed-in
     * user's qyUserId to decide whether this is the user's own page.
     */
    public String teacherId;

    //外部进入，可能不传学管code
    private String xgCode;
    private List<String> tabList = new ArrayList<>();
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private TeacherHomePagerAdapter<BaseFragment> teacherHomePagerAdapter;
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener;
    private CommonNavigator commonNavigator;
    /**
     * Full description followed by a coloured two-character label and an icon. Built after layout,
     * and only when the text needs more than two lines.
     */
    private SpannableString notElipseString;
    /**
     * Description cut to about two lines, followed by an ellipsis, a label and an icon. Shown
     * first, and swapped with notElipseString on each click.
     */
    private SpannableString elipseString;

    private TeacherHomeViewModel teacherHomeModel;
    public TeacherBean teacherInfoBean;
    private XueGuanBean.XueguanListBean xueguanListBean;
    private InboxReadViewModel userFlagModel;
    private InboxViewModel pushModel;
    /**
     * Latest value from pushModel's inbox LiveData. It stays null until that LiveData emits, and
     * it is passed as is to markInboxBeanRead.
     */
    private InboxBean inboxBean;

    /**
     * 进入老师主页
     *
     * @param context
     * @param teacherId
     */
    public static void startActivitys(Context context, String teacherId) {
        // Delegates with a null code, so TARGET_XUEGUAN_CODE is left out of the intent.
        startActivitys(context, teacherId, null);
    }

    /**
     * 进入老师主页
     *
     * @param context
     * @param teacherId
     * @param xgCode
     */
    public static void startActivitys(Context context, String teacherId, String xgCode) {
        Intent intent = new Intent(context, TeacherHomeActivity.class);
        intent.putExtra(TEACHER_USERID, teacherId);
        // The code extra is skipped when empty, so in initView xgCode is null rather than an empty
        // string.
        if (!StringUtils.isEmpty(xgCode))
            intent.putExtra(TARGET_XUEGUAN_CODE, xgCode);
        context.startActivity(intent);
    }

    @Override
    protected void initView(ActivityTeacherHomeBinding binding) {
        // Both extras must be read before getTeacherInfo, because loadTeacherHome receives
        // teacherId and xgCode.
        teacherId = getIntent().getStringExtra(TEACHER_USERID);
        xgCode = getIntent().getStringExtra(TARGET_XUEGUAN_CODE);
        teacherHomeModel = new ViewModelProvider(this).get(TeacherHomeViewModel.class);
        userFlagModel = new ViewModelProvider(this).get(InboxReadViewModel.class);
        pushModel = new ViewModelProvider(this).get(InboxViewModel.class);

        // The watermark shows the user id and is only attached when a user is signed in.
        if (UserConfig.getInstance().getUser() != null) {
            Watermark.getInstance()
                    .setText("ID:" + UserConfig.getInstance().getUser().getUserId())
                    .setColor(0x10000000)
                    .setTextSize(12f)
                    .attachToActivity(this);
        }
        // initAppBar registers the scroll listener and toolbar clicks before any data arrives, so
        // the header reacts to scrolling even while loading.
        initAppBar();
        getTeacherInfo();
        // When the logout LiveData emits any value, this screen closes.
        UserConfig.getInstance().getLogoutObservable().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                finish();
            }
        });

        initObserver();
    }

    private void initObserver() {
        // Only caches the latest inbox value; onClickPrivateChat reads it later.
        pushModel.getInboxLiveData().observe(this, new Observer<InboxBean>() {
            @Override
            public void onChanged(InboxBean inboxBean) {
                TeacherHomeActivity.this.inboxBean = inboxBean;
            }
        });
    }

    private void getTeacherInfo() {
        // The observer is registered before loadTeacherHome is called. Each emission is
        // dereferenced directly, so the emitted bean must be non-null.
        teacherHomeModel.getTeacherHome().observe(this, new Observer<TeachHomeBean>() {
            @Override
            public void onChanged(TeachHomeBean teachHomeBean) {
                // Teacher data takes priority. A xueguan entry is used only when no teacher is
                // present, and if both are null nothing on the screen changes.
                if (teachHomeBean.getTeacher() != null) {
                    initTeacherInfo(teachHomeBean.getTeacher());
                } else if (teachHomeBean.getTeacher() == null && teachHomeBean.getXueguanListBean() != null) {
                    xueguanListBean = teachHomeBean.getXueguanListBean();
                    showChangeXgDialog();
                }
            }
        });
        // Sends the signed-in user's current xueguan code together with the optional target code
        // from the intent.
        teacherHomeModel.loadTeacherHome(teacherId, UserConfig.getInstance().getXueGuanCode(), xgCode);
    }

    private void initAppBar() {


        //透明状态栏
        int statusBarHeight = ScreenUtils.getStatusBarHeight(TeacherHomeActivity.this);
        // Makes the toolbar taller by the status-bar height and pads its top by the same amount,
        // so toolbar content sits below the transparent status bar. This is skipped when the
        // height is reported as zero or less.
        if (statusBarHeight > 0) {
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mbind.toolBarLayout.toolbar.getLayoutParams();
            layoutParams.height += statusBarHeight;
            mbind.toolBarLayout.toolbar.setPadding(0, statusBarHeight, 0, 0);
            mbind.toolBarLayout.toolbar.setLayoutParams(layoutParams);
        }
        onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //teacherHeaderLayout：老师详情信息栏的高度
                if (Math.abs(verticalOffset) >= (mbind.headLayout.getRoot().getHeight() - DensityUtils.dpToPx(44.0F)) / 2) {
                    //背景颜色
                    mbind.toolBarLayout.toolbar.getBackground().mutate().setAlpha(255);
                    changeColor(R.mipmap.icon_person_back, R.color.black, mbind.toolBarLayout.ivBack);
                    mbind.toolBarLayout.tvTitle.setVisibility(View.VISIBLE);
                    mbind.toolBarLayout.tvPersonCenter.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_teacher_title));
                    // Dark status-bar icons go with the opaque toolbar; the else branch switches
                    // back to light icons over the header image.
                    ImmersionBar.with(TeacherHomeActivity.this)
                            .statusBarDarkFont(true)
                            .statusBarColorTransform(R.color.black)
                            .init();
                } else {
                    // Below the threshold the toolbar is fully transparent, the back icon is
                    // tinted white, and the title is hidden so the header's own name is the
                    // visible one.
                    mbind.toolBarLayout.toolbar.getBackground().mutate().setAlpha(0);
                    changeColor(R.mipmap.icon_person_back, R.color.white, mbind.toolBarLayout.ivBack);
                    mbind.toolBarLayout.tvTitle.setVisibility(View.GONE);
                    mbind.toolBarLayout.tvPersonCenter.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    ImmersionBar.with(TeacherHomeActivity.this)
                            .statusBarDarkFont(false)
                            .init();

                }
            }
        };
        mbind.appBar.addOnOffsetChangedListener(onOffsetChangedListener);
        // The app bar has a white background by default.
        mbind.appBar.setBackgroundResource(R.color.white);//默认使用白色背景
        mbind.toolBarLayout.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 跳转个人中心
        mbind.toolBarLayout.tvPersonCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TeacherHomeActivity.this, PersonCenterActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // Sets the starting status bar to dark text on white. The offset listener changes it again
        // once the app bar moves.
        super.initStatusBar();
        //老师详情默认状态栏  黑色字、白色底
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColorTransform(R.color.white)
                .init();
    }

    /**
     * 修改ImageView颜色
     *
     * @param d     原图
     * @param color 修改颜色
     * @param iv    要修改得View
     */
    public void changeColor(int d, int color, ImageView iv) {
        // Loads the resource again and tints a wrapped drawable. The scroll listener calls this on
        // each offset change with white or black.
        Drawable back = ContextCompat.getDrawable(this.getApplicationContext(), d);
        Drawable wrapDrawable = DrawableCompat.wrap(back);
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(this.getApplicationContext(), color));
        iv.setImageDrawable(wrapDrawable);
    }

    /**
     * 显示切换学管弹框
     */
    private void showChangeXgDialog() {
        // The dialog cannot be dismissed by touching outside it. Cancel closes both the dialog and
        // this screen; confirm calls changeXg.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_change_xg, false)
                .show();
        dialog.setCanceledOnTouchOutside(Boolean.FALSE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = dialog.getCustomView();
        TextView tvContent = (TextView) view.findViewById(R.id.tv_dialog_content);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_dialog_cancel);
        TextView btnConfirm = (TextView) view.findViewById(R.id.btn_dialog_confirm);
        // Fills the tip text with the name of the xueguan that owns this teacher; it relies on
        // xueguanListBean being set just before this method is called.
        tvContent.setText(String.format(getString(R.string.str_change_xg_tips), xueguanListBean.getName()));
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btnConfirm.setOnClickListener(v -> {
            //切换当前学管
            changeXg();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 切换学管
     */
    private void changeXg() {
        Bundle bundle = new Bundle();
        // The teacher id goes in the bundle under TEACHER_USERID, next to the xueguan bean given
        // to UserConfig.enterMainWithExtras. The success toast is shown right after that call
        // returns.
        bundle.putString(TEACHER_USERID, teacherId);
        UserConfig.getInstance().enterMainWithExtras(this, xueguanListBean, bundle);
        ToastUtils.showCenterToast(getString(R.string.str_swith_success));
    }


    void initTeacherInfo(TeacherBean teacherInfoBean) {
        // The fragment list is emptied on every call. The title list is only cleared when a new
        // tab list is present.
        fragmentList.clear();

        if (!StringUtils2.isBlank(teacherInfoBean.getName())) {
            setTitle(teacherInfoBean.getName());
        }
        // Must be assigned before the tab loop, because teacherFragmentFactory reads
        // teacherInfoBean.getQyUserId() for the short-video tab.
        this.teacherInfoBean = teacherInfoBean;
        if (!StringUtils.isEmpty(teacherInfoBean.getTab_list())) {
            tabList.clear();
            for (TeacherBean.TabListBean tabListBean : this.teacherInfoBean.getTab_list()) {
                // Tab codes with no matching fragment add neither a title nor a fragment.
                BaseFragment baseFragment = teacherFragmentFactory(tabListBean.getCode());
                if (baseFragment != null) {
                    tabList.add(tabListBean.getName());
                    fragmentList.add(baseFragment);
                }
            }
        }

        //加载老师头像
        if (!StringUtils2.isBlank(this.teacherInfoBean.getIcon_url())) {
            GlideUtils.loadImageViewWithBorder(this, this.teacherInfoBean.getIcon_url(), mbind.headLayout.ivAvatar, R.color.white);
        } else {
            mbind.headLayout.ivAvatar.setImageResource(R.mipmap.icon_user_default);
        }

        if (!StringUtils2.isBlank(this.teacherInfoBean.getName())) {
            mbind.headLayout.tvName.setText(this.teacherInfoBean.getName());
            mbind.toolBarLayout.tvTitle.setText(this.teacherInfoBean.getName());
        }

        if (!StringUtils2.isBlank(this.teacherInfoBean.getCert_no())) {
            mbind.headLayout.tvCertNo.setText(this.teacherInfoBean.getCert_no());
        }

        if (!StringUtils2.isBlank(this.teacherInfoBean.getDescription())) {
            String description = this.teacherInfoBean.getDescription();
            mbind.headLayout.spnnerText.setText(description);
            // Runs after layout so getWidth() gives the real text width. Measuring earlier could
            // return 0 and give a wrong line count.
            mbind.headLayout.spnnerText.post(new Runnable() {
                @Override
                public void run() {
                    int tvDescriptionWidth = mbind.headLayout.spnnerText.getWidth();
                    TextPaint tvDescriptionPaint = mbind.headLayout.spnnerText.getPaint();
                    StaticLayout tvDescriptionLayout = new StaticLayout(description, tvDescriptionPaint, tvDescriptionWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                    // Only text that needs more than two lines at this width gets the expandable
                    // spans and the click listener.
                    if (tvDescriptionLayout.getLineCount() > 2) {
                        String spanText = description + " 收起  ";
                        notElipseString = new SpannableString(spanText);
                        // spanText ends with a space, two label characters and two spaces.
                        // Example: a 10-character description gives length 15; the colour and size
                        // spans cover 11 to 13, and the icon replaces the two trailing spaces at
                        // 13 to 15.
                        notElipseString.setSpan(new ForegroundColorSpan(getColorRes(R.color.color_main_theme)), spanText.length() - 4, spanText.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        notElipseString.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(13.0F)), spanText.length() - 4, spanText.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Drawable drawable = AppContextHolder.get().getResources().getDrawable(R.mipmap.icon_teacher_up);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        DrawableSpan span2 = new DrawableSpan(drawable);
                        notElipseString.setSpan(span2, spanText.length() - 2, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Offset of the first character on the third line, which equals the number
                        // of characters in the first two lines.
                        int startLine = tvDescriptionLayout.getLineStart(2);
                        // Drops the last four characters of those two lines to make room for the
                        // 8-character suffix. Example: if the first two lines hold 40 characters,
                        // 36 are kept, the total is 44, the label spans 40 to 42 and the icon 42
                        // to 44. max(0, ...) prevents a negative index.
                        String spanText2 = description.substring(0, Math.max(0, startLine - 4)) + "... 全部  ";
                        elipseString = new SpannableString(spanText2);
                        elipseString.setSpan(new ForegroundColorSpan(getColorRes(R.color.color_main_theme)), spanText2.length() - 4, spanText2.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        elipseString.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(13.0F)), spanText2.length() - 4, spanText2.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Drawable drawable2 = AppContextHolder.get().getResources().getDrawable(R.mipmap.icon_teacher_down);
                        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                        DrawableSpan span1 = new DrawableSpan(drawable2);
                        elipseString.setSpan(span1, spanText2.length() - 2, spanText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mbind.headLayout.spnnerText.setText(elipseString);
                        mbind.headLayout.spnnerText.setOnClickListener(TeacherHomeActivity.this);
                        // Selected means the truncated form is showing; onClick uses this flag to
                        // choose which string to show next.
                        mbind.headLayout.spnnerText.setSelected(true);
                    } else {
                        mbind.headLayout.spnnerText.setText(description);
                        // Short descriptions get no click listener, so clicking them never swaps
                        // the text.
                        mbind.headLayout.spnnerText.setOnClickListener(null);
                    }
                }
            });
        }

        // On the signed-in user's own page, private chat is hidden and the personal-center link is
        // shown. On anyone else's page, private chat is shown only when is_private_talk is 1.
        if (UserConfig.getInstance().getUser() != null
                && !CollectionUtils.isEmpty(UserConfig.getInstance().getUser().getQyUserId())
                && UserConfig.getInstance().getUser().getQyUserId().equals(teacherId)) {
            mbind.headLayout.privateChatLayout.setVisibility(View.GONE);
            mbind.toolBarLayout.tvPersonCenter.setVisibility(View.VISIBLE);//个人抬头显示个人中心
        } else {
            if (!CollectionUtils.isEmpty(this.teacherInfoBean) && this.teacherInfoBean.getIs_private_talk() == 1) {//判断是否开启私信
                mbind.headLayout.privateChatLayout.setVisibility(View.VISIBLE);
            } else {
                mbind.headLayout.privateChatLayout.setVisibility(View.GONE);
            }

            mbind.toolBarLayout.tvPersonCenter.setVisibility(View.GONE);
        }

        // The pager gets its adapter before the indicator is bound to it. tabList and fragmentList
        // line up by index, because the loop adds to both only when a fragment exists.
        initViewPager();
        initIndicator(teacherInfoBean.getName());
    }

    private void initIndicator(String teacherName) {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        // The adapter receives the same tabList instance that the loop above filled, along with
        // the pager and the teacher name.
        TeacherTabAdapter commonNavigatorAdapter = new TeacherTabAdapter(tabList, mbind.viewpager, teacherName);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mbind.indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mbind.indicator, mbind.viewpager);
        // Calls the page listener for the first tab, because ViewPager does not call
        // onPageSelected for the page it starts on.
        if (!CollectionUtils.isEmpty(tabList)) {
            pageChangeListener.onPageSelected(0);
        }
    }

    private void initViewPager() {
        teacherHomePagerAdapter = new TeacherHomePagerAdapter<>(getSupportFragmentManager(), fragmentList);
        mbind.viewpager.setAdapter(teacherHomePagerAdapter);
        // Keeps every other page loaded. With one fragment this gives 0, and ViewPager raises any
        // value below 1 to its minimum of 1.
        mbind.viewpager.setOffscreenPageLimit(fragmentList.size() - 1);
        mbind.viewpager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Registered on the pager and called directly for page 0 from initIndicator; none of its
     * callbacks do anything.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * 发起私信
     */
    @SensorsDataTrackViewOnClick
    public void onClickPrivateChat(View view) {
        // Sets the static tracking source fields before the chat opens, so any events recorded
        // there can read them.
        com.telrerel.yxg.tracking.BaseTracker.sourcePage = "老师主页";
        com.telrerel.yxg.tracking.BaseTracker.sourceEntrance = "发消息";
        // Opens chat only when the teacher has a qyUserId, and marks the cached inbox value read
        // first. The click is tracked either way. Depends on teacherInfoBean having been loaded.
        if (!CollectionUtils.isEmpty(teacherInfoBean.getQyUserId())) {
            userFlagModel.markInboxBeanRead(inboxBean);
            PrivateWorkChatActivity.startPrivateWorkChat(this, teacherInfoBean.getQyUserId() + "", "", "", 31);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spnner_text:
                // Selected means truncated text is showing, so a click shows notElipseString and
                // clears the flag; the next click shows the truncated text again.
                if (v.isSelected()) {
                    mbind.headLayout.spnnerText.setText(notElipseString);
                    mbind.headLayout.spnnerText.setSelected(false);
                } else {
                    mbind.headLayout.spnnerText.setText(elipseString);
                    mbind.headLayout.spnnerText.setSelected(true);
                }

                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Maps a backend tab code to a new fragment, or returns null for an unknown code so the caller
     * skips that tab. A null code would throw a NullPointerException in the string switch.
     */
    private BaseFragment teacherFragmentFactory(String code) {
        BaseFragment baseFragment = null;
        switch (code) {
            case "yxg_all":
                baseFragment = new TeacherAllContentFragment();
                break;
            case "yxg_shortvideo":
                // The only tab that takes an argument; it uses the qyUserId of the teacher
                // assigned in initTeacherInfo.
                baseFragment = new ShortVideoFragment(teacherInfoBean.getQyUserId());
                break;
            case "yxg_talkshow":
                baseFragment = new TeacherDayVideoFragment();
                break;
            case "yxg_course":
                baseFragment = new TeacherCourseVideoFragment();
                break;
            case "yxg_article":
                baseFragment = new TeacherArticleFragment();
                break;
            case "yxg_twitter":
                baseFragment = new TeacherTopicCircleFragment();
                break;
            case "yxg_kits":
                baseFragment = new TeacherKitsFragment();
                break;
            default:
                break;
        }
        return baseFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_home;
    }
}
