// Stand-in for MobTech one-click login's LoginAdapter (cn.fly.verify.ui.component): the base of a custom
// authorisation page. The SDK fills the views in when it opens the page; the stand-in never opens it
// (see FlyVerify), so they stay empty.
package cn.fly.verify.ui.component;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LoginAdapter {

    protected Activity activity;
    protected ViewGroup bodyView;
    protected View containerView;
    protected RelativeLayout titleLayout;
    protected Button loginButton;
    protected TextView securityPhoneText;
    protected CheckBox agreementCheckbox;
    protected String operatorName;

    public void onCreate() {
    }

    public void onResume() {
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getBodyView() {
        return bodyView;
    }

    public View getContainerView() {
        return containerView;
    }

    public RelativeLayout getTitlelayout() {
        return titleLayout;
    }

    public Button getLoginBtn() {
        return loginButton;
    }

    public TextView getSecurityPhoneText() {
        return securityPhoneText;
    }

    public CheckBox getAgreementCheckbox() {
        return agreementCheckbox;
    }

    public String getOperatorName() {
        return operatorName;
    }
}
