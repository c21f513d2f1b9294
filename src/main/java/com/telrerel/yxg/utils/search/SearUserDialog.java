/*
 * Bottom-sheet dialog for searching the members of a room and picking one. Text typed into the
 * input is debounced through a Handler: each change reposts a delayed RC_SEARCH message, and when
 * it fires, search() asks the activity-scoped ChatMessageViewModel to load matches for roomCode
 * and the trimmed text. An observer on the ViewModel's at-user LiveData switches between the
 * result list and a status view. Tapping a row hands its bean to the registered
 * onItemClickListener and closes the dialog. The observer is attached in onStart and detached in
 * onStop, and dismiss drops any pending search.
 */
package com.telrerel.yxg.utils.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.chat.message.ChatMessageViewModel;
import com.telrerel.yxg.module.bean.AtUserBean;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class SearUserDialog extends Dialog implements View.OnClickListener {
    protected Handler handler;
    protected final static int INTERVAL = 500;// 输入停止500毫秒后执行搜索（防抖动）
    protected final static int RC_SEARCH = 1;
    private EditText edit_input;
    private RecyclerView recycler_view;
    private TextView status_view;
    private ImageView img_close;
    private Activity activity;
    private String roomCode;
    private String kw;

    private SearchUserAdapter mSearchUserAdapter;
    private ArrayList<AtUserBean> mAtUserList = new ArrayList<>();
    /**
     * Turns the delayed RC_SEARCH message into a call to search(). It runs on the thread whose
     * Looper was current when it was created, which is the main thread because it is built inside
     * onCreate.
     */
    protected class SearchHandler extends Handler {
        protected Context mActivity;
        SearchHandler(Context activity) {
            this.mActivity = activity;
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RC_SEARCH:
                    if (mActivity != null) {
                        search();
                    }
                    break;
            }
        }
    }


    /**
     * Uses the BottomDialog style. The activity is kept for the RecyclerView, adapter and
     * ViewModel lookups, and it must also be a ViewModelStoreOwner and a LifecycleOwner because
     * initData casts it to both. The kw argument is overwritten by the input text on the first
     * search.
     */
    public SearUserDialog(@NonNull Activity context, String roomCode, String kw) {
        super(context,R.style.BottomDialog);
        this.activity = context;
        this.roomCode = roomCode;
        this.kw = kw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_user_dialog);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Created before initUI so the text watcher always has a handler to post to.
        handler = new SearchHandler(activity);
        WindowManager windowManager = window.getWindowManager();
        if (windowManager != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = windowManager.getDefaultDisplay().getWidth();
            // Height is three quarters of the display, e.g. a 2000-pixel-tall display gives a
            // 1500-pixel dialog.
            lp.height = 3 * windowManager.getDefaultDisplay().getHeight() / 4;
            window.setAttributes(lp);
        }

        // 初始化
        initUI();
        // initData must follow initUI because its first search() reads edit_input. It runs before
        // initRecycleView, so a result delivered during observe finds no adapter yet and falls to
        // the status-view branch.
        initData();
        initRecycleView();
    }

    private void initUI() {
        edit_input = (EditText) findViewById(R.id.edit_input);
        img_close = (ImageView) findViewById(R.id.img_close);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        status_view = (TextView) findViewById(R.id.status_view);

        edit_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removing the pending message before reposting keeps only one search queued. For
                // example, keys typed 200 ms apart produce a single search 500 ms after the last
                // key.
                if(handler.hasMessages(RC_SEARCH)) {
                    handler.removeMessages(RC_SEARCH);
                }
                handler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecycleView() {
        // Selecting a row passes its bean to the external listener, if one is set, and then
        // dismisses the dialog even when no listener is set.
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        mSearchUserAdapter = new SearchUserAdapter(activity);
        recycler_view.setAdapter(mSearchUserAdapter);
        mSearchUserAdapter.setOnItemClickListener(new SearchUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, final AtUserBean atUserBean) {
                if(noItemClickListener!=null){
                    noItemClickListener.onItemClick(atUserBean);
                }
                dismiss();
            }
        });

        img_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:// 关闭按钮
                dismiss();
                break;
        }
        // Reports every click to the analytics helper after it has been handled, whatever the
        // view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private ChatMessageViewModel mTopicCircleModel;
    private Observer<ArrayList<AtUserBean>> mAtUsersObserver;
    private void initData() {
        // Scoped to the activity's ViewModelStore, so the dialog shares the activity's ViewModel
        // instance instead of owning its own.
        mTopicCircleModel = new ViewModelProvider((ViewModelStoreOwner)activity).get(ChatMessageViewModel.class);
        // Runs an initial search with whatever text the field currently holds.
        search();
        // The observer is kept in a field so onStart can re-register it and onStop can remove it.
        // Its lifecycle owner is the activity, not the dialog.
        mTopicCircleModel.getAtUsers().observe((LifecycleOwner) activity, mAtUsersObserver = new Observer<ArrayList<AtUserBean>>() {
            @Override
            public void onChanged(@Nullable ArrayList<AtUserBean> atUserBeans) {
                mAtUserList = atUserBeans;
                // A null or empty result, or an adapter that does not exist yet, shows the status
                // view and hides the list.
                if (mSearchUserAdapter != null && !CollectionUtils.isEmpty(mAtUserList)) {
                    status_view.setVisibility(View.GONE);
                    recycler_view.setVisibility(View.VISIBLE);
                    mSearchUserAdapter.setList(mAtUserList);
                } else {
                    status_view.setVisibility(View.VISIBLE);
                    recycler_view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 搜索
     */
    private void search() {
        // Trimming makes "  ann " and "ann" the same query. Results arrive later through the
        // LiveData observer, not as a return value.
        kw = edit_input.getText().toString().trim();
        mTopicCircleModel.loadAtUsers(roomCode,kw);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // On the first show, onCreate has already observed with the same observer and owner, and
        // LiveData ignores that repeat. This call therefore matters only when the dialog is shown
        // again after onStop removed the observer.
        if (mTopicCircleModel != null && mAtUsersObserver != null) {
            mTopicCircleModel.getAtUsers().observe((LifecycleOwner) activity, mAtUsersObserver);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaching here stops results from updating a hidden dialog while the activity lives on.
        if (mTopicCircleModel != null && mAtUsersObserver != null) {
            mTopicCircleModel.getAtUsers().removeObserver(mAtUsersObserver);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears a queued RC_SEARCH so no search fires after the dialog closes.
        handler.removeCallbacksAndMessages(null);
    }

    private onItemClickListener noItemClickListener;

    public void setOnClickListener(onItemClickListener noItemClickListener){
        this.noItemClickListener = noItemClickListener;
    }

    /**
     * Receives the user picked from the list.
     */
    public interface onItemClickListener{
        void onItemClick(AtUserBean atUserBean);
    }

}
