/*
 * Shows a dialog card for one user taken from a PersonCardInfoHBean, with avatar, name, employee
 * number and a call action. setData stores the user and listener and then calls show. On first
 * show, that runs onCreate to find the views and fill them. The close and call views both route
 * through onClick.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.listener.OnClickPersonDialogListener;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.utils.GlideUtils;

public class EmployeeInfoDialog extends Dialog implements View.OnClickListener {

    private TextView tv_name, tv_no, tv_call;
    private FrameLayout fl_close;
    private ImageView iv_head;
    private Context context;
    private OnClickPersonDialogListener listener;
    private UserBean userBean;

    /**
     * Private so that instances come from getInstance; the dialog cannot be dismissed by tapping
     * outside it.
     */
    private EmployeeInfoDialog(Context context) {
        super(context, R.style.theme_bg_dialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    public static EmployeeInfoDialog getInstance(Context context) {
        return new EmployeeInfoDialog(context);
    }

    /**
     * The user and listener are stored before show, because onCreate, and with it initData, runs
     * during show and reads them.
     */
    public void setData(PersonCardInfoHBean data, OnClickPersonDialogListener listener) {
        this.listener = listener;
        userBean = data.getUser();
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_employee_info);
        initView();
        initData();
    }

    private void initView() {
        iv_head = findViewById(R.id.iv_head);
        tv_name = findViewById(R.id.tv_name);
        tv_no = findViewById(R.id.tv_no);
        tv_call = findViewById(R.id.tv_call);
        tv_call.setOnClickListener(this);
        fl_close = findViewById(R.id.fl_close);
        fl_close.setOnClickListener(this);
    }

    private void initData() {
        // With no user, every view keeps its layout default.
        if (userBean == null) return;

        if (!ObjectUtils.isEmpty(userBean.getIconUrl())) {
            GlideUtils.loadPeopleCircleImage(context, userBean.getIconUrl(), iv_head, 2);
        }

        // The name falls back from real name to nickname to name; if all three are empty, the text
        // view is left untouched.
        if (!ObjectUtils.isEmpty(userBean.getRealName())) {
            tv_name.setText(userBean.getRealName());
        } else if (!ObjectUtils.isEmpty(userBean.getNickName())) {
            tv_name.setText(userBean.getNickName());
        } else if (!ObjectUtils.isEmpty(userBean.getName())) {
            tv_name.setText(userBean.getName());
        }

        if (!ObjectUtils.isEmpty(userBean.getEmployeeNo())) {
            tv_no.setText(userBean.getEmployeeNo());
        }

        // The call action is hidden when the signed-in user's role code is ROLE_TG and shown for
        // every other role.
        if (UserManager.get().getUserInfo().getRoleCode().equals("ROLE_TG")){
            tv_call.setVisibility(View.GONE);
        }else{
            tv_call.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_close:
                dismiss();
                break;
            case R.id.tv_call:
                // Without a listener or a user, a tap on call does nothing and the dialog stays
                // open.
                if (listener != null && userBean != null) {
                    listener.onCall(userBean);
                    dismiss();
                }
                break;
        }
    }
}
