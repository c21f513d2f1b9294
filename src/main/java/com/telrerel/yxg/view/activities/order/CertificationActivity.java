/*
 * Collects identity, region, address and work details for real-name verification, or shows
 * existing details read-only when launched as already verified. start packs the flags, order
 * number and optional existing info into extras, and initView reads them back, wires the view
 * models and enables submit only while the text check reports every tracked field correct.
 * Submitting builds a parameter map from the fields, the logged-in user's mobile and the region
 * picked in AreaSelectDialog, validates it and sends it through CaAuthViewModel. A result either
 * closes the screen or starts contract signing, whose URL callback opens the contract page and
 * finishes. Leaving asks for confirmation unless the user is already verified.
 */
package com.telrerel.yxg.view.activities.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.ContractUrlCallback;
import com.telrerel.yxg.callback.TwoStateCallback;
import com.telrerel.yxg.databinding.CertificationBinding;
import com.telrerel.yxg.module.bean.AreaSelectBean;
import com.telrerel.yxg.module.bean.CheckCertificationBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.AddressDataUtil;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.TextViewCheckUtil;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.telrerel.yxg.view.dialog.AreaSelectDialog;
import com.telrerel.yxg.viewmodel.AddressViewModel;
import com.telrerel.yxg.viewmodel.CaAuthViewModel;
import com.telrerel.yxg.viewmodel.ContractSignViewModel;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Implements ContractUrlCallback so that contractModel can hand the signing URL back to
 * getContractUrl.
 */
public class CertificationActivity extends BaseActivity<CertificationBinding> implements ContractUrlCallback {

    /**
     * Created lazily on the first showAreaSelect and then reused, so its select listener is
     * registered only once.
     */
    private AreaSelectDialog chooseAreaDialog;
    /**
     * Last non-empty selection from the area dialog, read by submit as province, city and district
     * at indexes 0, 1 and 2; null until a selection is made.
     */
    private List<AreaSelectBean> areaList;
    /**
     * Read from the extra with default false; when true, fields are locked, submit is hidden and
     * back leaves without confirmation.
     */
    private boolean isCertification;



    private AddressViewModel addressModel;
    private CaAuthViewModel certificationModel;

    private CheckCertificationBean.CertificationInfoBean certificationInfoBean;

    /**
     * When true, a successful submit only finishes this screen instead of going on to contract
     * signing.
     */
    private boolean isBackCenter;
    private String orderNo;     //有后续流程时不为空，为订单号


    private ContractSignViewModel contractModel;

    /**
     * The extra keys must match those read in initView; the info bean is stored only when
     * non-null, so getSerializableExtra returns null otherwise.
     */
    public static void start(Activity mContext, boolean isCertification, CheckCertificationBean.CertificationInfoBean certificationInfoBean, String orderNo, boolean isBackCenter){
        Intent intent = new Intent(mContext, CertificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCertification",isCertification);
        bundle.putBoolean("isBackCenter",isBackCenter);
        bundle.putString("orderNo",orderNo);    //有后续流程时不为空，为订单号
        if(certificationInfoBean != null){
            bundle.putSerializable("serializable", certificationInfoBean);
        }
        mContext.startActivity(intent.putExtras(bundle));
    }

    @Override
    protected void initView(CertificationBinding bind) {

        initTitleBar();

        addressModel = new AddressViewModel(null);
        certificationModel = new ViewModelProvider(CertificationActivity.this).get(CaAuthViewModel.class);
        contractModel = new ViewModelProvider(CertificationActivity.this).get(ContractSignViewModel.class);
        // Registers this activity so the contract URL from signContract arrives in getContractUrl.
        contractModel.setCallback(this);
        //展示手机号
        if (UserConfig.getInstance().getUser()!=null){
            mbind.phoneTv.setText(DataHandleUtils.replaceMask(UserConfig.getInstance().getUser().getMobile(),3,4));
        }

        isCertification = getIntent().getBooleanExtra("isCertification",false);     //是否已经实名认证
        isBackCenter = getIntent().getBooleanExtra("isBackCenter",false);//认证后是否返回个人中心
        certificationInfoBean = (CheckCertificationBean.CertificationInfoBean) getIntent().getSerializableExtra("serializable");
        orderNo = getIntent().getStringExtra("orderNo");

        // Must run after the extras are read, because it depends on isCertification and
        // certificationInfoBean.
        setCertificationStateUi();
        // Address data is requested only when the shared AddressDataUtil list is empty, so an
        // already loaded list is not fetched again.
        if(CollectionUtils.isEmpty(AddressDataUtil.getInstance().getAddressList())){
            addressModel.loadAddresses();
        }
        // Submit starts disabled; areaTv is among the tracked views, so choosing a region counts
        // toward enabling it.
        mbind.submitTv.setEnabled(false);
        TextViewCheckUtil.textChangeListener textChangeListener = new TextViewCheckUtil.textChangeListener(mbind.submitTv);
        textChangeListener.addAllEditText(mbind.nameEt,mbind.idNumberEt,mbind.addressEt,mbind.workCompanyEt,mbind.workPositionEt,mbind.areaTv);
        //输入框监听输入
        TextViewCheckUtil.setChangeListener(isCorrect -> {
            //文字正确结果回调
            if (isCorrect) {
                mbind.submitTv.setEnabled(true);
                mbind.submitTv.setBackgroundResource(R.color.color_main_theme);
            } else {
                mbind.submitTv.setBackgroundResource(R.color.color_unable_bg);
                mbind.submitTv.setEnabled(false);
            }
        });

    }

    /**
     * 是否已经认证了，已经认证了直接显示
     */
    private void setCertificationStateUi() {
        // When not verified, nothing changes here and all fields stay editable.
        if (isCertification){
            //已经认证了
            mbind.nameEt.setEnabled(false);
            mbind.idNumberEt.setEnabled(false);
            mbind.areaLayout.setEnabled(false);
            mbind.addressEt.setEnabled(false);
            mbind.workCompanyEt.setEnabled(false);
            mbind.workPositionEt.setEnabled(false);
            mbind.tipView.setVisibility(View.GONE);
            mbind.submitTv.setVisibility(View.GONE);

            // Existing values are shown as hints, not text, so the fields' text stays empty; each
            // hint is set only for a non-empty value, and the name is masked through replaceMask
            // with 0 and 1.
            if (certificationInfoBean!=null){
                if (!CollectionUtils.isEmpty(certificationInfoBean.getName())){
                    mbind.nameEt.setHint(DataHandleUtils.replaceMask(certificationInfoBean.getName(),0,1));
                }
                if (!CollectionUtils.isEmpty(certificationInfoBean.getId_card())){
                    mbind.idNumberEt.setHint(certificationInfoBean.getId_card());
                }
                if (!CollectionUtils.isEmpty(certificationInfoBean.getDistrict())){
                    mbind.areaTv.setHint(certificationInfoBean.getDistrict());
                }
                if (!CollectionUtils.isEmpty(certificationInfoBean.getAddress())){
                    mbind.addressEt.setHint(certificationInfoBean.getAddress());
                }
                if (!CollectionUtils.isEmpty(certificationInfoBean.getWork_company())){
                    mbind.workCompanyEt.setHint(certificationInfoBean.getWork_company());
                }
                if (!CollectionUtils.isEmpty(certificationInfoBean.getWork_position())){
                    mbind.workPositionEt.setHint(certificationInfoBean.getWork_position());
                }
            }
        }
    }

    private void initTitleBar(){
        // The title bar back action follows the same rule as showConfirmDialog: close at once when
        // verified, otherwise confirm.
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitle("实名认证")
                .setLeftClickListener(v -> {
                    if(isCertification){
                        finish();
                    }else {
                        DialogUtils.showSimpleDialog(CertificationActivity.this, "您确定要退出实名认证吗？", new TwoStateCallback() {
                            @Override
                            public void onOpen() {
                                finish();
                            }

                            @Override
                            public void onClose() {

                            }
                        });
                    }
                    // Analytics tracking runs after the dialog is shown or finish is called.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        //设置沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.topLayout)
                .init();
    }

    /**
     * Both area click handlers route to showAreaSelect, so either view opens the same dialog.
     */
    public void areaRelative(View view) {
        showAreaSelect();
    }

    public void areaTv(View view) {
        showAreaSelect();
    }

    private void showAreaSelect(){
        if(chooseAreaDialog == null) {
            chooseAreaDialog = new AreaSelectDialog(CertificationActivity.this);
            chooseAreaDialog.setSelectListener(areaList -> {
                // An empty selection is ignored, keeping the previous areaList and shown text.
                if(CollectionUtils.isEmpty(areaList)){
                    return;
                }
                this.areaList = areaList;
                StringBuilder areaStr = new StringBuilder();
                for (AreaSelectBean area: this.areaList){
                    // Entries with an empty name or the "请选择" placeholder are left out of the
                    // shown text, but they stay in areaList; submit leaves out placeholder levels.
                    if(CollectionUtils.isEmpty(area.getAreaName()) || "请选择".equals(area.getAreaName())){
                        continue;
                    }
                    areaStr.append(area.getAreaName());
                }
                mbind.areaTv.setText(areaStr.toString());
            });
        }
        if(chooseAreaDialog != null) {
            chooseAreaDialog.show();
        }
    }

    public void submitTv(View view) {
        // TwoClickUtil drops rapid repeated taps so one tap sends at most one request.
        if(TwoClickUtil.isContinueClick()){
            return;
        }
        submitCertification();
    }

    //提交信息
    private void submitCertification(){

        //判断是否已经登录
        if (!UserConfig.getInstance().isLoggedIn()){

            // Without a login the submit returns silently, with no message.
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("name", mbind.nameEt.getText().toString().trim());
        params.put("phone_number", UserConfig.getInstance().getUser().getMobile());
        params.put("id_number", mbind.idNumberEt.getText().toString().trim());
        params.put("work_company", mbind.workCompanyEt.getText().toString().trim());
        params.put("work_position", mbind.workPositionEt.getText().toString().trim());
        params.put("address", mbind.addressEt.getText().toString().trim());
        // Example: areaList ["A", "请选择"] puts addr_province "A", skips addr_city because index 1
        // is the placeholder, and adds no addr_district because the size is 2.
        if (!CollectionUtils.isEmpty(areaList)) {
            params.put("addr_province", areaList.get(0).getAreaName());
            if(areaList.size() > 1 && !"请选择".equals(areaList.get(1).getAreaName())) {
                params.put("addr_city", areaList.get(1).getAreaName());
            }
            if(areaList.size() > 2 && !"请选择".equals(areaList.get(2).getAreaName())) {
                params.put("addr_district", areaList.get(2).getAreaName());
            }
        } else {
            // With no region chosen the province key is still present, as an empty string, when
            // the map reaches checkCertification.
            params.put("addr_province","");
        }
        // The request is sent only when checkCertification returns true; the observer registration
        // below runs either way.
        if (CheckConditionUtil.checkCertification(params)) {
            certificationModel.submitAuth(params);
        }
        //避免重复提交时重复注册观察者
        if (!certificationModel.getAuthResult().hasObservers()) {
            // handleResult then runs for each value the auth LiveData delivers while this activity
            // is active.
            certificationModel.getAuthResult().observe(this, this::handleResult);
        }
    }

    /**
     * The passed value is not used; the branch depends only on isBackCenter and orderNo.
     */
    private void handleResult(String no) {
        if(isBackCenter){
            //进行后续操作，返回个人中心
            finish();
        }else {
            //进入下一步流程
            if(!CollectionUtils.isEmpty(orderNo) && UserConfig.getInstance().getUser()!=null) {
                contractModel.signContract(this,orderNo,mbind.nameEt.getText().toString().trim(),UserConfig.getInstance().getUser().getMobile());//电子签名流程
            }
        }
    }

    @Override
    public void getContractUrl(String url) {
        //跳转至合同页面
        WebActivity.start(this,url,"合同签订",null,true,false,null);
        //销毁该页面
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super is not called, so leaving is decided by showConfirmDialog instead
        // of the default handler.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            showConfirmDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showConfirmDialog() {
        if(isCertification){
            finish();
        }else {
            // Confirming (onOpen) finishes; dismissing (onClose) leaves the page as it is.
            DialogUtils.showSimpleDialog(CertificationActivity.this, "您确定要退出实名认证吗？", new TwoStateCallback() {
                @Override
                public void onOpen() {
                    finish();
                }

                @Override
                public void onClose() {

                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }
}
