/*
 * Shows a bottom-anchored panel, three quarters of the screen tall, where the user types a keyword
 * to search a room's members and picks one. Each text change restarts a 500 ms delay on a Handler.
 * When the delay ends, search() reads the trimmed keyword and asks the activity-scoped
 * ChatMessageViewModel to load matching users for the room code from the launching intent. The
 * view model's LiveData returns results to an observer, which removes the user whose id came from
 * the intent and then either fills the adapter or shows the empty view. Tapping a row notifies an
 * optional listener, returns the bean as the "message_info" extra with RESULT_OK, and finishes.
 */
package com.telrerel.yxg.view.fragment.topiccircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.chat.message.ChatMessageViewModel;
import com.telrerel.yxg.databinding.SearchUserBinding;
import com.telrerel.yxg.module.bean.AtUserBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.search.SearchUserAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchUserActivity extends BaseActivity<SearchUserBinding> implements View.OnClickListener {
    /**
     * Created in initData, which runs during initView before any user typing can reach the text
     * watcher that posts to it.
     */
    protected Handler handler;
    protected static final int INTERVAL = 500;
    /**
     * Message code for the pending debounced search; at most one is kept queued.
     */
    protected static final int RC_SEARCH = 0x1;
    private ChatMessageViewModel mTopicCircleModel;
    private String roomCode;
    private String kw;
    /**
     * Id read from the "room_userid" extra, defaulting to 0; users with this id are removed from
     * each result list.
     */
    private int userId;
    private SearchUserAdapter mSearchUserAdapter;
    private ArrayList<AtUserBean> mAtUserList = new ArrayList<>();
    /**
     * Optional callback, registered through setOnClickListener, that is told about the chosen user
     * before the result is set.
     */
    private UserSelectListener noItemClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.search_user_dialog;
    }

    @Override
    protected void initView(SearchUserBinding binding) {
        // initData registers the results observer before initRecycleView creates the adapter, so
        // the observer checks the adapter for null and shows the empty view if it is missing.
        initUI();
        initData();
        initRecycleView();
    }

    private void initUI() {
        Window win = getWindow();
        // ADJUST_NOTHING keeps the soft keyboard from resizing or panning this panel.
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        WindowManager m = win.getWindowManager();
        if (m != null) {
            WindowManager.LayoutParams p = win.getAttributes();
            p.gravity = Gravity.BOTTOM;
            p.width = m.getDefaultDisplay().getWidth();    // 设置dialog宽度为屏幕的宽度
            // The height is derived from the display height, for example 2400 px × 0.75 = 1800 px.
            p.height = (int) (m.getDefaultDisplay().getHeight() * 0.75);   // 设置dialog高度
            win.setAttributes(p);
            setFinishOnTouchOutside(true);
        }
        mbind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field shows a blank empty view and schedules nothing; a search
                // already queued still fires, but search() then returns because the trimmed
                // keyword is empty.
                if (s.length() < 1) {
                    mbind.emptyView.setVisibility(View.VISIBLE);
                    mbind.emptyTv.setText("");
                    mbind.recyclerview.setVisibility(View.GONE);
                    return;
                }
                // Dropping the pending message before posting a new one means a search runs only
                // 500 ms after the last edit; typing two keys 200 ms apart gives a single search
                // 700 ms after the first key.
                if (handler.hasMessages(RC_SEARCH)) {
                    handler.removeMessages(RC_SEARCH);
                }
                handler.sendEmptyMessageDelayed(RC_SEARCH, 500);
            }
        });
        mbind.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME_NULL action (the enter key) only hides the keyboard; returning false
                // leaves the default handling in place.
                if (actionId == EditorInfo.IME_NULL) {
                    KeyboardUtils.hideSoftInput5(SearchUserActivity.this);
                }
                return false;
            }
        });
    }

    private void initRecycleView() {
        mbind.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mSearchUserAdapter = new SearchUserAdapter(this);
        mbind.recyclerview.setAdapter(mSearchUserAdapter);
        mSearchUserAdapter.setOnItemClickListener(new SearchUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, AtUserBean atUserBean) {
                if(noItemClickListener != null){
                    noItemClickListener.onUserSelected(atUserBean);
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller reads the chosen bean from the "message_info" extra of the result
                // intent.
                bundle.putParcelable("message_info", atUserBean);
                setResult(Activity.RESULT_OK, intent.putExtras(bundle));
                finish();
            }
        });
        mbind.imgClose.setOnClickListener(this);
        // Touching the list or the empty view hides the keyboard; returning false lets scrolling
        // and item clicks continue as usual.
        mbind.recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput5(SearchUserActivity.this);
                return false;
            }
        });
        mbind.emptyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput5(SearchUserActivity.this);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            finish();
        }
        // The click is tracked for every view, including the close button after finish() is
        // called.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initData() {
        roomCode = getIntent().getStringExtra("room_code");
        userId = getIntent().getIntExtra("room_userid",0);
        handler = new SearchHandler(this);
        // The view model is scoped to this activity, so every search reuses the same LiveData
        // observed below.
        mTopicCircleModel = new ViewModelProvider(this).get(ChatMessageViewModel.class);
        mTopicCircleModel.getAtUsers().observe(this, new Observer<ArrayList<AtUserBean>>() {
            @Override
            public void onChanged(@Nullable ArrayList<AtUserBean> atUserBeans) {
                mAtUserList = atUserBeans;
                // Removal goes through the iterator so the list can be modified in place while it
                // is traversed.
                Iterator<AtUserBean> it = mAtUserList.iterator();
                while (it.hasNext()) {
                    AtUserBean user = it.next();
                    if (user.getId() == userId) {
                        it.remove();
                    }
                }
                // The list is shown only when the adapter exists and the filtered list has
                // entries; otherwise the "no data" text is shown.
                if (mSearchUserAdapter != null && !CollectionUtils.isEmpty(atUserBeans)) {
                    mbind.emptyView.setVisibility(View.GONE);
                    mbind.recyclerview.setVisibility(View.VISIBLE);
                    mSearchUserAdapter.setList(atUserBeans);
                } else {
                    mbind.emptyView.setVisibility(View.VISIBLE);
                    mbind.emptyTv.setText(getString(R.string.str_no_data));
                    mbind.recyclerview.setVisibility(View.GONE);
                }
            }
        });
        // The keyboard is forced open on the search field 200 ms after setup, through the shared
        // main-thread handler.
        AppContextHolder.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.forceShowSoftInput(mbind.etSearch);
            }
        }, 200);
    }

    private void search() {
        // The keyword is stored in kw, and whitespace-only input sends no request.
        kw = mbind.etSearch.getText().toString().trim();
        if (CollectionUtils.isEmpty(kw)) {
            return;
        }
        mTopicCircleModel.loadAtUsers(roomCode, kw);
    }

    protected class SearchHandler extends Handler {
        protected Context context;

        SearchHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // The context is always this activity, passed in by initData.
            if (msg.what == RC_SEARCH&&context != null) {
                search();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing queued messages after finishing stops a pending debounced search from firing
        // once the panel is closing.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Registers the UserSelectListener used when a row is tapped.
     */
    public void setOnClickListener(UserSelectListener noItemClickListener){
        this.noItemClickListener = noItemClickListener;
    }
    public interface UserSelectListener{
         void onUserSelected(AtUserBean atUserBean);
    }
}
