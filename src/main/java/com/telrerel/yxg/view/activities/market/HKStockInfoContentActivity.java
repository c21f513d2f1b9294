/*
 * Shows one article chosen by numeric id. The id comes from the "newid" extra, the presenter
 * fetches the content, and contentSuccess renders its title, source, time, optional view count and
 * body. The body has most HTML tags removed and is loaded into a WebView. The WebView's text zoom
 * follows a font level kept in shared preferences and changed through a popup.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.HKStockInfoContentContract;
import com.telrerel.yxg.databinding.ContentBinding;
import com.telrerel.yxg.module.bean.stock.HKStockInfoContentBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.stock.detail.HkStockContentPresenter;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.market.PreferencesUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class HKStockInfoContentActivity extends BaseActivity<ContentBinding> implements HKStockInfoContentContract.ContentView {
    public static final String NEWID_KEY = "newid";
    /**
     * Stays 0 when the intent lacks the extra.
     */
    private int newId = 0;
    private TextView tvTitle, tvSource, tvTime, tvViewCount;
    private WebView wbContent;

    private ImageView ivFontSize;//字体选择

    /**
     * Level read from preferences, default 2; setFontSize turns it into a text zoom percentage.
     */
    private int fontSize;//字体大小

    private HKStockInfoContentBean hkStockInfoContentBean;

    private HKStockInfoContentContract.ContentRequest presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_info_content;
    }

    @Override
    protected void initView(ContentBinding contentBinding) {
        tvTitle = findViewById(R.id.tv_title);
        tvSource = findViewById(R.id.tv_source);
        tvTime = findViewById(R.id.tv_time);
        tvViewCount = findViewById(R.id.tv_view_count);
        wbContent = findViewById(R.id.wb_content);
        ivFontSize = findViewById(R.id.iv_font_size);
        setTitleBar(findViewById(R.id.title_layout_id));
        setBtnBack();
        setCenterTitle(getString(R.string.info_content_center_title));
        setClickListener();
        // Called last because the content request may complete into setShowView, which uses the
        // views found above.
        initData();
    }

    protected void setCenterTitle(String center) {
        TextView centerTv = findViewById(R.id.tv_center_title);
        centerTv.setText(center);
    }

    protected void setBtnBack() {
        View view = findViewById(R.id.btn_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    protected void initData() {
        getIntentData();
        initFontSize();
        setPresenter(new HkStockContentPresenter(this));
        // This view is passed as callback; a result comes back through contentSuccess.
        presenter.requestContent(newId, this);
    }

    /**
     * 初始化字体大小
     */
    private void initFontSize() {
        // Same file "theme_data" and key "font_size" as the write in the font popup, so a chosen
        // level carries over to later articles.
        fontSize = PreferencesUtils.getInt(this, "theme_data", "font_size", 2);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            newId = intent.getIntExtra(NEWID_KEY, 0);
        }
    }

    @Override
    public void setPresenter(HKStockInfoContentContract.ContentRequest presenter) {
        this.presenter = presenter;
    }

    @Override
    public void contentSuccess(HKStockInfoContentBean hkStockInfoContentBean) {
        // Stored first, then rendered on the UI thread because setShowView updates views.
        this.hkStockInfoContentBean = hkStockInfoContentBean;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setShowView();
            }
        });
    }

    private void setShowView() {
        tvTitle.setText(hkStockInfoContentBean.getData().getNewTitle());
        tvSource.setText(hkStockInfoContentBean.getData().getSourceName());
        tvTime.setText(hkStockInfoContentBean.getData().getCreateTime());
        int viewCount = hkStockInfoContentBean.getData().getViewCount();
        // -1 means no count; the count view then keeps its layout visibility.
        if (viewCount != -1) {
            tvViewCount.setVisibility(View.VISIBLE);
            tvViewCount.setText(String.format(getString(R.string.info_view_count), viewCount + ""));
        }

        Color.parseColor("#F0F0F5");

        // The regex removes every tag except bare <p> and </p> (optionally with a dot before ">"),
        // so "<p><b>Hi</b></p>" becomes "<p>Hi</p>", and a <p> carrying attributes is removed too;
        // the result is wrapped in a zero-margin body with a fixed background.
        String htmlStr = "<body  style=\"margin:0;padding:0;background:"
                + "#F0F0F5"
                + "\">"
                + hkStockInfoContentBean.getData().getNewContent().replaceAll("<(?!\\/?p\\.?>)[^<>]*>", "")
                + "</body>";

        // Zoom is set before loading so the page first renders at the saved size.
        setFontSize();

        WebView mWebView = wbContent;
        mWebView.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
        JSHookAop.loadDataWithBaseURL(mWebView, null, htmlStr, "text/html", "utf-8", null);
    }

    private void setClickListener() {
        ivFontSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showSetFontWindow(HKStockInfoContentActivity.this, ivFontSize, fontSize, new DialogUtils.FontSizeChangeListener() {
                    @Override
                    public void onFontSizeChange(int fontSize) {
                        HKStockInfoContentActivity.this.fontSize = fontSize;
                        PreferencesUtils.putInt(HKStockInfoContentActivity.this, "theme_data", "font_size", fontSize);
                        setFontSize();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setFontSize() {
        // Level to percent: 0 → 50, 2 → 100, 4 → 150.
        wbContent.getSettings().setTextZoom(50 + (fontSize * 25));
    }

    public static void startActivity(Context context, int id) {
        Intent intent = new Intent(context, HKStockInfoContentActivity.class);
        intent.putExtra(NEWID_KEY, id);
        context.startActivity(intent);
    }
}
