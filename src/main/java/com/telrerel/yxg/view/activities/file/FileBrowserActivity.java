/*
 * Shows a document fetched from a URL in this screen. The static start method packs the URL and a
 * display name into intent extras; initView reads them back, fills in a name if needed and asks
 * for the permission step. fileBrowser or fileBrowser13 then starts a download through
 * DownloadViewModel, which reports back through downLoadResult: non-PDF files go to an outside
 * opener, and PDFs are drawn in the embedded viewer. The downloaded file, the current page and the
 * isLandscape flag are kept in fields, so a rotation from the rotate button, or from back in
 * landscape, can redraw the same file at the same page with notch-aware side margins.
 */
package com.telrerel.yxg.view.activities.file;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.digest.DigestUtils;
import com.telrerel.lib_common.util.file.FileUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.callback.DownloadResultCallback;
import com.telrerel.yxg.databinding.FileBrowserBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.NotchUtils;
import com.telrerel.yxg.utils.OpenFileUtil;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.viewmodel.download.DownloadViewModel;

import java.io.File;

public class FileBrowserActivity extends PermissionCheckerActivity<FileBrowserBinding> implements DownloadResultCallback{

    /**
     * Both are read from the intent in initView; fileName is also the title and the name passed to
     * the download.
     */
    private String fileUrl, fileName;
    private static final String FILE_NAME = "file_name";
    private static final String FILE_URL = "file_url";
    public static final String IS_LOAD_SUCCESS = "is_load_success";
    private DownloadViewModel downloadModel;
    /**
     * pdfPage is the page to open at and is saved before each rotation; notchHeight is read once
     * in initView and used as the side margin in landscape.
     */
    private int progress = 0, pdfPage = 0, notchHeight;
    /**
     * Set by changeOrientation; it decides button visibility, margins and what back does.
     */
    private boolean isLandscape;
    /**
     * Last PDF delivered by downLoadResult, kept so a rotation can redraw it without a new
     * download.
     */
    private File pdfFile;
    private Runnable showFileRunnable;

    public static void start(Context context, String url, String fileName) {
        // Without a URL there is nothing to download, so no screen is opened; a null or empty name
        // is allowed and replaced in initView.
        if (StringUtils.isEmpty(url) || context == null) {
            return;
        }
        Intent intent = new Intent(context, FileBrowserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(FILE_NAME, fileName);
        bundle.putString(FILE_URL, url);
        context.startActivity(intent.putExtras(bundle));
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .showLeft()
                .setLeftClickListener(v -> {
                    onBackPressed();
                })
                .setTitle(fileName);
    }

    @Override
    protected void initView(FileBrowserBinding bind) {
        fileUrl = getIntent().getStringExtra(FILE_URL);
        fileName = getIntent().getStringExtra(FILE_NAME);
        if (StringUtils.isEmpty(fileUrl)) {
            return;
        }
        if (StringUtils.isEmpty(fileName)) {
            // With no name, the URL's digest plus .pdf is used. A name such as "report" with no
            // extension becomes "report.pdf", while "report.docx" is kept as is.
            fileName = DigestUtils.digest(fileUrl) + ".pdf";
        }else if (StringUtils.isEmpty(FileUtils.getExtension(fileName))){
            fileName += ".pdf";
        }
        initTitleBar();

        downloadModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        // Results come back through this activity's DownloadResultCallback methods, so the
        // listener is set before any download can start.
        downloadModel.setListener(this);
        requestFileBrowserPermission();

        mbind.rotateButton.setOnClickListener(v -> {
            // Saves the page being read so showPdfFile reopens it after the rotation.
            pdfPage = mbind.pdfView.getCurrentPage();
            changeOrientation();
        });
        notchHeight = NotchUtils.getNotchHeight(this);
    }

    /**
     * 切换横竖屏
     */
    private void changeOrientation(){
        // Toggles between the two fixed orientations; any state other than landscape, including
        // the unspecified default, switches to landscape.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mbind.rotateButton.setVisibility(View.VISIBLE);
            isLandscape = false;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mbind.rotateButton.setVisibility(View.GONE);
            isLandscape = true;
        }
        // The redraw runs 200 ms after the orientation request; it reloads pdfFile at pdfPage and
        // then resets the margins for the new orientation.
        AppContextHolder.getHandler().postDelayed(() -> {
            showPdfFile(pdfFile);
            adjustPdfMargins();
        }, 200);
    }

    /**
     * 调整PDFView的左右边距，适配刘海屏
     */
    private void adjustPdfMargins(){
        // Posted to the view so it runs after the current layout pass; the cast requires the PDF
        // view's parent to be a LinearLayout. Example: in landscape with notchHeight 80, both side
        // margins become 80 pixels; in portrait, or on a device reporting 0, both are cleared.
        mbind.pdfView.post(() -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mbind.pdfView.getLayoutParams();
            if (isLandscape && notchHeight > 0){
                layoutParams.leftMargin = notchHeight;
                layoutParams.rightMargin = notchHeight;
            }else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
            mbind.pdfView.setLayoutParams(layoutParams);
        });
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait at the current page instead of closing the
        // screen.
        if (isLandscape) {
            pdfPage = mbind.pdfView.getCurrentPage();
            changeOrientation();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void fileBrowser() {
        // Without a network the download is not attempted and the loading dialog is never shown.
        if (!Tool.IsHaveInternet(AppContextHolder.getContext())) {
            ToastUtils.showToast("没有网络,无法查看");
            return;
        }
        // The dialog stays up until showPdfFile or the non-PDF branch of downLoadResult dismisses
        // it.
        LoadingDialog.show(this);
        downloadModel.downloadFile(fileName, fileUrl);
    }

    @Override
    public void fileBrowser13() {
        if (!Tool.IsHaveInternet(AppContextHolder.getContext())) {
            ToastUtils.showToast("没有网络,无法查看");
            return;
        }
        LoadingDialog.show(this);
        downloadModel.downloadFile(fileName, fileUrl);
    }

    @Override
    public void downLoadResult(File file) {
        // The extension is compared case-insensitively, so .PDF also counts; any other file is
        // handed to an outside opener and this screen closes.
        if (!"pdf".equalsIgnoreCase(FileUtils.getExtension(file.getPath()))) {
            LoadingDialog.dismiss();
            OpenFileUtil.openFileByPath(getApplicationContext(), file.getPath());
            finish();
        } else {
            // Kept so changeOrientation can redraw the file without downloading it again.
            pdfFile = file;
            showPdfFile(file);
        }
    }

    private void showPdfFile(File file) {
        // The dialog is dismissed before the empty check, so it closes even when nothing is shown.
        LoadingDialog.dismiss();
        if (CollectionUtils.isEmpty(file)) {
            return;
        }
        // Posted to the shared handler; defaultPage(pdfPage) is 0 on the first load and the saved
        // page after a rotation.
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                mbind.loadingLayout.setVisibility(View.GONE);
                mbind.pdfView.setVisibility(View.VISIBLE);
                // The rotate button is hidden in landscape, where back is the way to return to
                // portrait.
                mbind.rotateButton.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
                mbind.pdfView.setMaxZoom(6);
                mbind.pdfView.setMidZoom(1);
                mbind.pdfView.fromFile(file)
                        .defaultPage(pdfPage)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .pageFitPolicy(FitPolicy.WIDTH)
                        .load();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_browser;
    }

}
