/*
 * Lets the signed-in user edit their nickname. On start it prefills the field from the locally
 * stored user, registers two observers on UserCenterViewModel, then asks it for the
 * nickname-change limit. The limit observer either locks the form behind a highlighted message
 * when no changes remain, or shows the rules, focuses the field and opens the keyboard. Submitting
 * sends the trimmed name through the view model. When the user-info LiveData emits, the new
 * nickname and name are copied into the stored user and saved, and the screen closes. A text
 * watcher shows the clear icon only while the field has text.
 */
package com.telrerel.yxg.view.activities.person;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.ActivityChangeNameBinding;
import com.telrerel.yxg.module.bean.ChangeNickNameLimitBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.account.viewmodel.UserCenterViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

@SensorsDataIgnoreTrackAppViewScreen
public class ChangeNameActivity extends BaseActivity<ActivityChangeNameBinding> implements TextWatcher {
    private UserCenterViewModel personViewModel;

    /**
     * Runs each time the view model's user-info LiveData emits, which is how the result of
     * updatePersonInfo reaches this screen.
     */
    Observer<UserBean> changeNameObserver = new Observer<UserBean>() {
        @Override
        public void onChanged(UserBean userBean) {
            handleChangeNameSuccess(userBean);
        }

        public void handleChangeNameSuccess(UserBean user) {
            ToastUtils.showToast(getResources().getString(R.string.str_name_success));
            // Only nickName and name are copied onto the locally stored user, so its other fields
            // keep their local values; this needs a user already stored in UserConfig.
            UserBean userLoca = UserConfig.getInstance().getUser();
            userLoca.setNickName(user.getNickName());
            userLoca.setName(user.getName());
            UserConfig.getInstance().saveUser(userLoca);
            // The screen closes only here, after the update result arrives, not when submit is
            // tapped.
            finish();
        }
    };

    Observer<ChangeNickNameLimitBean> changeNickNameLimitObserver = new Observer<ChangeNickNameLimitBean>() {
        @Override
        public void onChanged(ChangeNickNameLimitBean bean) {
            showNickNameLimit(bean);
        }

        public void showNickNameLimit(ChangeNickNameLimitBean bean) {
            // Only an elseLimit of exactly 0 selects the locked mode; every other value takes the
            // editable branch.
            if (bean.getElseLimit() == 0) {
                //修改次数已用完，禁止再输入和提交
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("昵称").append(bean.getLimitPeriodDates())
                        .append("天内已修改").append(bean.getLimitTimes()).append("次，")
                        .append("下次可修改时间为").append(bean.getNextFresh());
                SpannableString changeName = new SpannableString(stringBuilder);
                // In this branch the whole message is coloured, from index 0 to the builder's full
                // length.
                changeName.setSpan(new ForegroundColorSpan(Color.parseColor(getApplicationContext().getString(R.color.color_assist_theme))), 0, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) findViewById(R.id.tv_tips)).setText(changeName);
                // Clearing both focus flags stops typing, and hiding submit and clear removes the
                // only ways to change or send the name.
                mbind.etName.setFocusable(false);
                mbind.etName.setFocusableInTouchMode(false);
                mbind.btnSubmit.setVisibility(View.GONE);
                mbind.nameDeleteIv.setVisibility(View.GONE);
                mbind.btnSubmit.setTextColor(getApplicationContext().getResources().getColor(R.color.alp_40_white));
                mbind.btnSubmit.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.color_unable_bg));
            } else {
                String tipsOne = "昵称限制2-9个字，仅支持汉字、数字、英文字母。且";
                String tipsTwo = bean.getLimitPeriodDates() + "天内仅允许修改" + bean.getLimitTimes() + "次，";
                String tipsThree = bean.getNextFresh() + "前还可以修改" + bean.getElseLimit() + "次。";
                String allTips = tipsOne + tipsTwo + tipsThree;
                SpannableString changeName = new SpannableString(allTips);
                //只高亮剩余可修改次数部分
                changeName.setSpan(new ForegroundColorSpan(Color.parseColor(getApplicationContext().getString(R.color.color_assist_theme))), tipsOne.length() + tipsTwo.length(), allTips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) findViewById(R.id.tv_tips)).setText(changeName);
                // The caret is moved to the end of the prefilled nickname so typing appends to it.
                mbind.etName.requestFocus();
                mbind.btnSubmit.setVisibility(View.VISIBLE);
                mbind.etName.setSelection(mbind.etName.getText().length());
                Tool.showKeyboard(ChangeNameActivity.this);
            }


        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void initView(ActivityChangeNameBinding bind) {
        initTitleBar();
        // The title bar setup also prefills the name before the limit request decides whether the
        // field stays editable.
        requestChangeNickNameLimit();
    }

    private void requestChangeNickNameLimit() {
        // The provider is scoped to this activity, so both observers and the load call share one
        // view model instance.
        personViewModel = new ViewModelProvider(this).get(UserCenterViewModel.class);
        personViewModel.getUserInfo().observe(this, changeNameObserver);
        personViewModel.getNickNameLimit().observe(this, changeNickNameLimitObserver);
        // Both observers are attached before the load, and its result reaches
        // changeNickNameLimitObserver.
        personViewModel.loadNickNameLimit();
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitleText(getString(R.string.str_person_change_nickname))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // The watcher is added before setText, so the prefilled nickname already fires
        // onTextChanged and shows the clear icon.
        mbind.etName.addTextChangedListener(this);
        mbind.etName.setText(UserConfig.getInstance().getUser().getNickName());
    }

    public void clickDeleteBtn(View view) {
        // Setting empty text fires onTextChanged with length 0, which hides the clear icon.
        mbind.etName.setText("");
    }

    public void clickSubmit(View view) {
        // The text is trimmed before the check, so whitespace-only input such as "  " becomes ""
        // and gets the toast instead of a request.
        if (!StringUtils.isEmpty(mbind.etName.getText().toString().trim())) {
            // No result is handled here; success comes back through getUserInfo to
            // changeNameObserver.
            personViewModel.updatePersonInfo(mbind.etName.getText().toString().trim(), null, this);
        } else {
            ToastUtils.showToast(getResources().getString(R.string.str_change_name_no_null_tips));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon's visibility follows the current length on every edit, including
        // programmatic setText calls.
        if (s.length() == 0) {
            mbind.nameDeleteIv.setVisibility(View.GONE);
        } else {
            mbind.nameDeleteIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
