/*
 * Opens a PDF from a URL. start packs the URL and title into the intent, and initView asks
 * UpDownloadModel to fetch the file under a value derived from the URL by MD5Utils. The model
 * reports back through downLoadResult, which shows the file in the PDF view starting at the first
 * page.
 */
package com.telrerel.yxg.view.activities.pdf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.util.encrypt.MD5Utils;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ActivityPdfBinding;
import com.telrerel.yxg.listener.OnDownloadListener;
import com.telrerel.yxg.viewmodel.download.UpDownloadModel;

import java.io.File;

public class PdfActivity extends PermissionCheckerActivity<ActivityPdfBinding> implements OnDownloadListener {
    private final static String PDF_URL = "pdf_url";
    private final static String PDF_TITLE = "pdf_title";

    private UpDownloadModel downloadModel;

    /**
     * Does nothing when the URL is empty or the activity is null; the title may be null and is
     * passed to the title bar as it is.
     */
    public static void start(Activity mActivity, String pdfUrl,String pdfTitle) {
        if (ObjectUtils.isEmpty(pdfUrl)) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        Intent intent = new Intent(mActivity, PdfActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PDF_URL, pdfUrl);
        bundle.putString(PDF_TITLE, pdfTitle);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView(ActivityPdfBinding rootView) {
        // The listener is set before downLoadFile so that the result callback is already in place
        // when the download finishes.
        downloadModel = new ViewModelProvider(this).get(UpDownloadModel.class);
        downloadModel.setOnDownloadListener(this);
        initTitleBar();
        String pdfUrlStr = getIntent().getStringExtra(PDF_URL);
        // The encoded URL is passed as the second argument of downLoadFile, and the same URL
        // always yields the same value.
        String encoder = MD5Utils.encoder(pdfUrlStr, "");
        downloadModel.downLoadFile(pdfUrlStr, encoder);
    }

    private void initTitleBar() {
        mbind.titleBar.buildLeftImageView(R.mipmap.ic_back).marginStatusBar().buildLeftClickListener(v -> PdfActivity.this.finish())
                .buildMiddleTextView(getIntent().getStringExtra(PDF_TITLE));
    }

    @Override
    public void downLoadResult(File file) {
        // A null file means there is no PDF to show, so the screen keeps only its title bar.
        if (file == null) {
            return;
        }
        initPDf(file);
    }
    /**
     * 加载本地PDF
     */
    private void initPDf(File file) {
        mbind.pdfView.fromFile(file)
                .defaultPage(0)
                .load();
    }


}
