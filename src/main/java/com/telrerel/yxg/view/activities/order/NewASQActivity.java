/*
 * Walks the user through a risk survey one question at a time and submits the answers. The
 * question template id comes from the logged-in user's stored survey version, or, when that is -1,
 * from a SurveyVersionViewModel lookup; questions then load through SurveyViewModel and reach
 * handleQuestions via LiveData. setQuestion stores the index and refreshes the counter, title,
 * adapter and bottom button; NextTv demands an answer before advancing and on the last question
 * calls submitASQ. The survey result opens ASQResultActivity with the order number, survey id and
 * isCenter flag, and this screen closes.
 */
package com.telrerel.yxg.view.activities.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.databinding.NewAsqBaseBinding;
import com.telrerel.yxg.callback.TwoStateCallback;
import com.telrerel.yxg.viewmodel.SurveyViewModel;
import com.telrerel.yxg.viewmodel.SurveyVersionViewModel;
import com.telrerel.yxg.module.bean.SurveyContentBean;
import com.telrerel.yxg.module.bean.SurveyFormBean;
import com.telrerel.yxg.module.bean.SurveyResultBean;
import com.telrerel.yxg.module.bean.SurveyVersionBean;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.area.NewAsqAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 新风险测评
 */
public class NewASQActivity extends BaseActivity<NewAsqBaseBinding> {
    private NewAsqAdapter newASQAdapter;
    /**
     * Starts as an empty list rather than null, so changeBottomView can read its size before
     * questions arrive.
     */
    private List<SurveyContentBean.QuestionsBean> mQuestionList = new ArrayList<>();
    /**
     * Index into mQuestionList of the question on screen; set only by setQuestion.
     */
    private int currentPos = 0;
    private String orderNo;
    private String surveyId;
    private TextView current_number_tv;
    private TextView issue_tv;
    private SurveyVersionViewModel surveyVersionModel;
    private SurveyViewModel asqModel;
    private TextView amount_tv;
    /**
     * True selects the 我的问卷 title, false the 风险测评 title, and is forwarded to the result screen.
     */
    private boolean isCenter;
    private String title_tv;
    private StatusViewManager statusViewManager;

    public static void start(Activity activity, boolean isCenter, String orderNo, String surveyId) {
        Intent intent = new Intent(activity, NewASQActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBackCenter", isCenter);
        bundle.putString("orderNo", orderNo);
        bundle.putString("surveyId", surveyId);
        activity.startActivity(intent.putExtras(bundle));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_a_s_q;
    }

    @Override
    protected void initView(NewAsqBaseBinding binding) {
        // The status manager wraps contentLayout and is passed into submitSurvey.
        statusViewManager = new StatusViewManager(this, mbind.contentLayout);
        surveyVersionModel = new ViewModelProvider(this).get(SurveyVersionViewModel.class);
        asqModel = new ViewModelProvider(this).get(SurveyViewModel.class);
        orderNo = getIntent().getStringExtra("orderNo");
        surveyId = getIntent().getStringExtra("surveyId");
        isCenter = getIntent().getBooleanExtra("isBackCenter", false);
        if (isCenter) {
            title_tv = "我的问卷";
        } else {
            title_tv = "风险测评";
        }
        initTitleBar();
        initRecycler();
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitleText(title_tv).setLeftClickListener(v -> {
            showFinishDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.contentLayout)
                .init();
    }

    private void initHead() {
        // Inflates the header with attachToRoot false and then adds it as a direct child of the
        // recycler view.
        View headView = LayoutInflater.from(this).inflate(R.layout.survey_head_layout, mbind.recyclerView, false);
        mbind.recyclerView.addView(headView);
    }

    private void initRecycler() {
        // These counter and title views are looked up by id rather than through the binding; they
        // must exist in the layout.
        current_number_tv = findViewById(R.id.current_number_tv);
        amount_tv = findViewById(R.id.amount_tv);
        issue_tv = findViewById(R.id.issue_tv);
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        newASQAdapter = new NewAsqAdapter(this);
        mbind.recyclerView.setAdapter(newASQAdapter);
        // Without a logged-in user nothing is loaded, and the question views stay empty.
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        // A stored version of -1 first fetches the template id from the server; any other value is
        // used directly as the template id.
        if (UserConfig.getInstance().getUser().getSurveyVerson() == -1) {
            getSurveyVersion();
        } else {
            getASQ(UserConfig.getInstance().getUser().getSurveyVerson());
        }
    }

    private void getSurveyVersion() {
        surveyVersionModel.loadSurveyVersion();
        // The observer is attached after the load starts; LiveData still delivers the latest value
        // when the observer becomes active.
        surveyVersionModel.getSurveyVersion().observe(this, surveyVersionBean -> handleVersion(surveyVersionBean));
    }

    private void handleVersion(SurveyVersionBean surveyVersionBean) {
        getASQ(surveyVersionBean.getSurvey_template_id());
    }

    private void getASQ(int survey_template_id) {
        asqModel.loadQuestions(survey_template_id);
        asqModel.getQuestions2().observe(this, questionList -> handleQuestions(questionList));
    }

    private void handleQuestions(List<SurveyContentBean.QuestionsBean> questionsBeanList) {
        // An empty or null question list leaves the previous list and screen untouched.
        if (CollectionUtils.isEmpty(questionsBeanList)) {
            return;
        }
        mQuestionList = questionsBeanList;
        setQuestion(0);
    }

    private void setQuestion(int currentPos) {
        // The index and bottom button are updated before the bounds check, so they change even
        // when no question is shown.
        this.currentPos = currentPos;
        changeBottomView(currentPos);
        if (CollectionUtils.isEmpty(mQuestionList) || currentPos > mQuestionList.size() - 1) {
            return;
        }
        SurveyContentBean.QuestionsBean questionsBean = mQuestionList.get(currentPos);
        // Shown 1-based, e.g. index 2 in a list of 10 displays "3" and "/10".
        current_number_tv.setText(String.valueOf(currentPos + 1));
        amount_tv.setText("/" + mQuestionList.size());
        if (!CollectionUtils.isEmpty(questionsBean.getTitle())) {
            issue_tv.setText(questionsBean.getTitle());
        }
        if (newASQAdapter != null) {
            newASQAdapter.setQuestionBean(questionsBean);
        }
    }

    private void changeBottomView(int currentPos) {
        // On the first question the next button spans the full width; from the second question on
        // it narrows to 144dp.
        if (currentPos == 0) {
            RelativeLayout.LayoutParams nextParams = (RelativeLayout.LayoutParams) mbind.nextTv.getLayoutParams();
            nextParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mbind.nextTv.setLayoutParams(nextParams);
        } else {
            RelativeLayout.LayoutParams nextParams = (RelativeLayout.LayoutParams) mbind.nextTv.getLayoutParams();
            nextParams.width = DensityUtils.dp2px(144.0F);
            mbind.nextTv.setLayoutParams(nextParams);
        }
        // On the last index the button reads 提交, e.g. index 4 of 5 questions; with an empty list,
        // size-1 is -1, so it reads 下一题.
        if (currentPos == mQuestionList.size() - 1) {
            mbind.nextTv.setText("提交");
        } else {
            mbind.nextTv.setText("下一题");
        }
    }

    private void showFinishDialog() {
        // onOpen confirms the exit and closes the screen; onClose keeps the user in the survey.
        DialogUtils.showSimpleDialog(this, "确定退出问卷填写吗？", new TwoStateCallback() {
            @Override
            public void onOpen() {
                finish();
            }

            @Override
            public void onClose() {

            }
        });
    }

    public void LastTv(View v) {
        setQuestion(currentPos - 1);
    }

    public void NextTv(View v) {
        if (CollectionUtils.isEmpty(mQuestionList)) {
            return;
        }
        // A question counts as answered when getValue is non-empty; otherwise a toast blocks
        // progress.
        if (CollectionUtils.isEmpty(mQuestionList.get(currentPos).getValue())) {
            ToastUtils.showToast("您还没有选择！");
            return;
        }

        if (!CollectionUtils.isEmpty(mQuestionList)) {
            // On the final question the button submits instead of advancing.
            if (currentPos == mQuestionList.size() - 1) {
                submitASQ();
            } else {
                setQuestion(currentPos + 1);
            }
        }
    }

    private void submitASQ() {
        if (CollectionUtils.isEmpty(mQuestionList)) {
            return;
        }
        List<SurveyFormBean> surveyResponseBeanList = new ArrayList<>();
        // Only answered questions are collected; each id must be a decimal integer string for
        // Integer.parseInt.
        for (int i = 0; i < mQuestionList.size(); i++) {
            SurveyContentBean.QuestionsBean bean = mQuestionList.get(i);
            if (!CollectionUtils.isEmpty(bean.getValue())) {
                SurveyFormBean responseBean = new SurveyFormBean();
                responseBean.setId(Integer.parseInt(bean.getId()));
                responseBean.setOp(bean.getValue());
                surveyResponseBeanList.add(responseBean);
            }
        }
        // Submits with the user's stored survey version as the first argument, together with the
        // collected answers.
        asqModel.submitSurvey(UserConfig.getInstance().getUser().getSurveyVerson(), surveyResponseBeanList, statusViewManager);
        // Earlier observers are removed so a second submit does not call handleResult twice.
        asqModel.getSurveyResult().removeObservers(this);
        asqModel.getSurveyResult().observe(this, result -> handleResult(result));
    }

    private void handleResult(SurveyResultBean result) {
        // A null result keeps the user on the survey page.
        if (result != null) {
            ASQResultActivity.start(NewASQActivity.this, result, orderNo, surveyId, isCenter);
            // Closing here means back from the result page does not return to the finished survey.
            finish();
        }
    }
}
