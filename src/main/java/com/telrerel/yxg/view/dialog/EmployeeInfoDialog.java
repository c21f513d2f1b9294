/*
 * Shows a staff member's avatar, name and employee number from a PersonCardInfoHBean in a dialog.
 * It has a close control and a call control that passes the user to an
 * OnClickPersonDialogListener. Instances come from getInstance, and setData is what displays the
 * dialog: it stores the user and the listener, then calls show. The first show runs onCreate,
 * which inflates the views and fills them from the stored user.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.listener.OnClickPersonDialogListener;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.utils.GlideUtils;

public class EmployeeInfoDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnClickPersonDialogListener listener;
    private UserBean userBean;

    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_no;
    private TextView tv_call;
    private FrameLayout fl_close;

    private EmployeeInfoDialog(@NonNull Context context) {
        super(context, R.style.theme_bg_dialog);
        this.context = context;
        // A touch outside does not close the dialog, so it closes through the close control, a
        // call, or the back key.
        setCanceledOnTouchOutside(false);
    }

    public static EmployeeInfoDialog getInstance(Context context) {
        return new EmployeeInfoDialog(context);
    }

    /**
     * bean must be non-null. A null user from it is allowed and leaves the layout's defaults in
     * place.
     */
    public void setData(PersonCardInfoHBean bean, OnClickPersonDialogListener listener) {
        this.listener = listener;
        this.userBean = bean.getUser();
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_employee_info);
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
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
        if (userBean == null) {
            return;
        }
        if (!StringUtils.isEmpty(userBean.getIconUrl())) {
            // With no avatar URL, the layout's own image stays.
            GlideUtils.loadCircleImage(context, userBean.getIconUrl(), iv_head, R.mipmap.icon_user_default);
        }
        // The name falls back in order: real name, then nickname, then name. If all three are
        // empty, the layout text stays.
        if (!StringUtils.isEmpty(userBean.getRealName())) {
            tv_name.setText(userBean.getRealName());
        } else if (!StringUtils.isEmpty(userBean.getNickName())) {
            tv_name.setText(userBean.getNickName());
        } else if (!StringUtils.isEmpty(userBean.getName())) {
            tv_name.setText(userBean.getName());
        }
        if (!StringUtils.isEmpty(userBean.getEmployeeNo())) {
            tv_no.setText(userBean.getEmployeeNo());
        }
        // Users whose identity is "ROLE_TG" get no call button.
        if (UserManager.get().getUserIdentity().equals("ROLE_TG")) {
            tv_call.setVisibility(View.GONE);
        } else {
            tv_call.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_close) {
            dismiss();
        } else if (id == R.id.tv_call) {
            // The dialog closes only after onCall has run. Without a listener or a user, the tap
            // does nothing and the dialog stays open.
            if (listener != null && userBean != null) {
                listener.onCall(userBean);
                dismiss();
            }
        }
    }

}
