/*
 * Lists the xueguan entries that LoginViewModel loads into a RecyclerView and marks the one whose
 * code matches the code stored in UserConfig. Choosing another entry opens a confirm dialog, and
 * confirming switches the app to that entry. lastSelectIndex is shared between these steps: the
 * list observer sets it to the current entry's position, and the dialog's cancel paths move the
 * adapter selection back to it. Confirming registers analytics super properties that carry the
 * chosen code, then calls UserConfig.enterMain with the bean. The title bar's right action opens
 * BindXueGuanActivity instead.
 */
package com.telrerel.yxg.view.activities.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.databinding.TitleListBaseBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.view.adapter.person.SwitchXueGuanAdapter;
import com.telrerel.yxg.view.widget.statusview.StatusRetryListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;

import java.util.List;

import org.json.JSONObject;

public class SwitchXueGuanActivity extends BaseActivity<TitleListBaseBinding> {
    /**
     * Static launcher that needs only an Activity to start from; no extras are passed.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SwitchXueGuanActivity.class));
    }

    private SwitchXueGuanAdapter adapter;

    private LoginViewModel viewModel;

    private long exitTime;

    // 最后一次选中的index
    private int lastSelectIndex = -1;

    @Override
    protected void initView(TitleListBaseBinding binding) {
        setTitle("切换学馆");
        initTitleBar();
        initListView();
    }

    private void initListView() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SwitchXueGuanAdapter();
        mbind.recyclerView.setAdapter(adapter);

        // viewModel 监听
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // The observer is a raw Observer that receives an Object and casts it, so the LiveData
        // must carry a List of XueguanListBean for the cast to succeed.
        viewModel.getXueGuanList(mbind.statusView).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                List<XueGuanBean.XueguanListBean> list = (List<XueGuanBean.XueguanListBean>) o;
                showXueGuanList(list);
            }

            // Walks the list to find the entry whose code equals the stored code, flags it as
            // selected and records its position. The loop stops at the first match, so if codes
            // repeat only the first is marked. If nothing matches, lastSelectIndex keeps its
            // earlier value, which is -1 on first load. Example: if the stored code matches the
            // third entry, index reaches 2 and lastSelectIndex becomes 2.
            public void showXueGuanList(List<XueGuanBean.XueguanListBean> dataList) {
                int index = 0;
                for (XueGuanBean.XueguanListBean itemModel : dataList) {
                    if (itemModel.getXueguan_code().equals(UserConfig.getInstance().getXueGuanCode())) {
                        itemModel.setSelect(true);
                        lastSelectIndex = index;
                        break;
                    }
                    ++index;
                }
                // The list is handed over after the flag is set, so the adapter receives the
                // current entry already marked.
                adapter.setNewData(dataList);
            }
        });

        // 重试
        mbind.statusView.setOnRetryGetDataListener(new StatusRetryListener() {
            @Override
            public void refresh() {
                viewModel.getXueGuanList(mbind.statusView);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adp, View view, int position) {
                // Tapping the entry that is already active does nothing. Any other entry is
                // selected in the adapter at once, before confirmation, and lastSelectIndex lets
                // the dialog undo that selection.
                XueGuanBean.XueguanListBean bean = (XueGuanBean.XueguanListBean) adapter.getItem(position);
                if (!bean.getXueguan_code().equals(UserConfig.getInstance().getXueGuanCode())) {
                    adapter.selectPosition(position);
                    showSubmitDialog(bean);
                    ViewClickTracker.getInstance().trackViewClick(view, "切换学馆", bean.getName());
                }
            }
        });
    }


    // 显示确定对话框
    private void showSubmitDialog(final XueGuanBean.XueguanListBean xueguanBean) {
        // 对话框
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_title_content, false)
                .show();
        // 点击外部不可取消
        materialDialog.setCanceledOnTouchOutside(false);
        // Touching outside the dialog is disabled, so this restores the earlier selection when the
        // dialog is cancelled any other way, such as with the back key.
        materialDialog.setOnCancelListener(dialog -> adapter.selectPosition(lastSelectIndex));

        // 背景透明
        materialDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // All three views come from dialog_title_content, and the ids must exist in that layout or
        // findViewById returns null.
        View customView = materialDialog.getCustomView();
        TextView tvContent = customView.findViewById(R.id.tv_dialog_content);
        TextView tvCancel = customView.findViewById(R.id.btn_dialog_cancel);
        TextView tvOk = customView.findViewById(R.id.btn_dialog_confirm);
        // 内容
        tvContent.setText("是否要切换到" + xueguanBean.getName() + "？切换后则会进入该学馆页面");

        // Cancel dismisses the dialog and restores the earlier selection, the same as the cancel
        // listener does.
        tvCancel.setOnClickListener(v -> {
            materialDialog.dismiss();
            adapter.selectPosition(lastSelectIndex);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 确定
        tvOk.setOnClickListener(v -> {
            saveXueGuanInfo(xueguanBean);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Registers a callback that builds a JSON object with the chosen xgCode and a fixed bizName
     * for the analytics SDK. It also tells the SDK to skip auto-tracking of MainActivity each time
     * it runs. If building the JSON throws, the callback returns null. The callback is registered
     * before enterMain is called.
     */
    private void saveXueGuanInfo(XueGuanBean.XueguanListBean xueguanBean) {
        // 神策埋点
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                try {
                    // 忽略主页面的自动埋点
                    SensorsDataAPI.sharedInstance().ignoreAutoTrackActivity(MainActivity.class);
                    // 设置主页各种页面自动采集的事件的属性
                    JSONObject properties = new JSONObject();
                    properties.put("xgCode", xueguanBean.getXueguan_code());
                    properties.put("bizName", "yxg");
                    return properties;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        // enterMain receives this activity and the chosen bean, and the success toast is shown
        // straight after the call.
        UserConfig.getInstance().enterMain(this, xueguanBean);
        ToastUtils.showCenterToast(getString(R.string.str_swith_success));
    }

    private void initTitleBar() {
        mbind.titleBar
                .setTitle(getString(R.string.str_person_center_switch_xueguan))
                .setLeftIcon(R.mipmap.ic_back)
                .setRightText(getString(R.string.str_person_center_bind_xueguan)).setLeftClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }).setRightClickListener(view -> {
            ViewClickTracker.getInstance().trackViewClick(view, "切换学馆", "绑定学馆");
            bindXueGuan();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        setTitleBar(mbind.titleBar);
    }

    /**
     * Opens the bind screen on top of this one, which stays in the back stack.
     */
    public void bindXueGuan() {
        Intent intent = new Intent(this, BindXueGuanActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_xueguan;
    }


}
