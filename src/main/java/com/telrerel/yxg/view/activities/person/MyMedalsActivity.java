/*
 * Shows the user's earned medals in a collapsible three-column grid and each system medal group
 * below it. UserCenterViewModel LiveData feeds the two show methods, and loadMedals requests owned
 * medals, system medals and medal detail together. Tapping a medal opens MedalInfoDialog, where
 * wear or remove goes through MedalWearPresenter. The presenter's answer arrives in
 * getOnOffMedalInfo, which updates the open dialog and reloads everything.
 */
package com.telrerel.yxg.view.activities.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.account.viewmodel.MedalWearPresenter;
import com.telrerel.yxg.account.viewmodel.UserCenterViewModel;
import com.telrerel.yxg.callback.OnOffMedalCallback;
import com.telrerel.yxg.databinding.MedalsBindingBase;
import com.telrerel.yxg.module.bean.MedalBean;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.module.bean.PersonMedalsBean;
import com.telrerel.yxg.module.bean.SystemMedalsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.person.MedalAdapter;
import com.telrerel.yxg.view.adapter.person.MedalAdapter2;
import com.telrerel.yxg.view.dialog.MedalInfoDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 我的勋章：已获得的勋章墙和各组系统勋章，点击勋章查看详情并佩戴或取消佩戴
 */
public class MyMedalsActivity extends BaseActivity<MedalsBindingBase> implements OnOffMedalCallback {

    private UserCenterViewModel personViewModel;
    private MedalWearPresenter medalWearPresenter;
    private MedalAdapter personMedalAdapter;
    private TextView medalCountText;
    private TextView expandText;
    private LinearLayout systemMedalsLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medals;
    }

    @Override
    protected void initView(MedalsBindingBase binding) {
        ImmersionBar.with(this).titleBar(mbind.toolbar).statusBarDarkFont(true).init();
        mbind.titleTv.setText(R.string.my_medal);
        mbind.backFrame.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        medalCountText = findViewById(R.id.tv_medal_count);
        expandText = findViewById(R.id.tv_medal_expand);
        systemMedalsLayout = findViewById(R.id.ll_system_medals);

        personMedalAdapter = new MedalAdapter(this);
        // Earned medals open the dialog in owned mode, with wear controls and time instead of
        // progress.
        personMedalAdapter.setOnMedalClickListener((item, position) -> showMedal(item, true));
        RecyclerView personMedals = findViewById(R.id.rv_person_medals);
        personMedals.setLayoutManager(new GridLayoutManager(this, 3));
        personMedals.setAdapter(personMedalAdapter);
        expandText.setOnClickListener(v -> {
            // Flips the collapsed state, and the label then names the action the next tap will
            // take.
            personMedalAdapter.setExpanded(!personMedalAdapter.expanded);
            expandText.setText(personMedalAdapter.expanded ? R.string.str_guess_ex_list : R.string.str_guess_all_list);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        medalWearPresenter = new MedalWearPresenter(this);
        personViewModel = new ViewModelProvider(this).get(UserCenterViewModel.class);
        // Results from every load, including reloads after wearing, reach the screen only through
        // these observers.
        personViewModel.getPersonMedals().observe(this, this::showPersonMedals);
        personViewModel.getSystemMedals().observe(this, this::showSystemMedals);
        // 勋章详情写入本地，个人中心据此显示佩戴的勋章和数量
        personViewModel.getMedalDetail();
        loadMedals();
    }

    private void loadMedals() {
        personViewModel.loadPersonMedals(this);
        personViewModel.loadSystemMedals(this);
        personViewModel.loadMedalDetail(this);
    }

    private void showPersonMedals(PersonMedalsBean bean) {
        // A null bean is treated the same as an empty medal list.
        List<MedalListRespBean> medals = bean == null ? null : bean.getMedals();
        boolean empty = CollectionUtils.isEmpty(medals);
        mbind.dataEmptyLinear.setVisibility(empty ? View.VISIBLE : View.GONE);
        mbind.hindTv.setText(empty ? getString(R.string.str_medal_hit) : "");
        // The count comes from the bean's medalCount, not the list size, and shows 0 when the bean
        // is null.
        medalCountText.setText(getString(R.string.my_medal) + "（" + (bean == null ? 0 : bean.getMedalCount()) + "）");
        if (empty) {
            personMedalAdapter.setMedals(null);
            expandText.setVisibility(View.GONE);
            return;
        }
        // Each new result resets the grid to collapsed before setMedals, so a reload after wearing
        // shows the short view again.
        personMedalAdapter.expanded = false;
        personMedalAdapter.setMedals(medals);
        // 超过六枚时可展开全部
        expandText.setVisibility(medals.size() > 6 ? View.VISIBLE : View.GONE);
        expandText.setText(R.string.str_guess_all_list);
    }

    private void showSystemMedals(List<SystemMedalsBean> groups) {
        // Cleared first so a reload rebuilds the groups instead of appending duplicates.
        systemMedalsLayout.removeAllViews();
        if (CollectionUtils.isEmpty(groups)) {
            return;
        }
        for (SystemMedalsBean group : groups) {
            TextView title = new TextView(this);
            title.setText(group.getGroupName());
            // Padding values here are raw pixels, not dp.
            title.setPadding(0, 24, 0, 12);
            systemMedalsLayout.addView(title);
            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            MedalAdapter2 adapter = new MedalAdapter2(this);
            // System medals open the dialog in not-owned mode, which shows progress.
            adapter.setListener((item, position) -> showMedal(item, false));
            recyclerView.setAdapter(adapter);
            adapter.setMedals(group.getMedals());
            systemMedalsLayout.addView(recyclerView);
        }
    }

    /**
     * 勋章详情弹窗；已获得的勋章可以佩戴或取消佩戴，未获得的显示获取进度
     */
    private void showMedal(MedalListRespBean medal, boolean owned) {
        MedalInfoDialog dialog = MedalInfoDialog.create(this);
        dialog.setShowBottomBar(owned);
        dialog.setShowTime(owned);
        dialog.setShowProgress(!owned);
        dialog.setShowDesc(true);
        // The flag from the dialog goes straight to the presenter, and the dialog itself is passed
        // along so the callback can refresh it.
        dialog.show2(medal, (bean, flag) -> medalWearPresenter.wearMedal(flag, bean.getMedalId(), this, bean, dialog));
    }

    @Override
    public void getOnOffMedalInfo(MedalListRespBean medal, MedalBean medalBean, MedalInfoDialog dialog) {
        // The dialog is updated only if it is still showing, but the medal lists reload either
        // way.
        if (dialog != null && dialog.isShowing() && medal != null && medalBean != null) {
            medal.setIfWearing(medalBean.getIfWearing());
            dialog.update(medal);
        }
        loadMedals();
    }
}
