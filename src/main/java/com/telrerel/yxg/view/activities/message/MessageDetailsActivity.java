/*
 * Shows the full content of one chat message, with its text, an optional file card and a column of
 * images. `startActivity` packs the relation message, text and room title into Intent extras.
 * `initView` then runs `initData`, which reads those extras and fills the three sections by the
 * message's kind id. After that, `initTitleBar` sets the title. Entering and leaving both use the
 * same fade animation pair.
 */
package com.telrerel.yxg.view.activities.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.ActivityMessageDetailsBinding;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideCacheUtil;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.LinkMovementClickMethod;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.adapter.topiccircle.TopicContentFormatter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 会话消息详情
 */
public class MessageDetailsActivity extends BaseActivity<ActivityMessageDetailsBinding> {
    /**
     * Only set in `initData` after the relation message passes its empty check, and read later by
     * `initTitleBar`, so an empty relation message leaves the title null.
     */
    private String roomTitle;
    private TopicContentFormatter contentParserAdapter;
    private String content;
    /**
     * Medias of the relation message. Only the first item feeds the file card, while every item
     * becomes an image in the image column.
     */
    private List<MediaBean> mImageList;
    /**
     * 完整内容
     */
    public static final String CONTENT = "KEY_CONTENT";
    /**
     * 其它信息
     */
    public static final String RELATION_MSG = "KEY_RELATION_MSG";
    /**
     * 标题
     */
    public static final String ROOM_TITLE = "KEY_ROOM_TITLE";

    /**
     * A null context makes this a no-op. The three extras go under the keys above, and the fade
     * pair played here matches the one `outActivity` plays on exit.
     */
    public static void startActivity(Activity context, MessageBean.RelationMsg relationMsg, String content, String title) {
        if (context != null) {
            Intent intent = new Intent(context, MessageDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(RELATION_MSG, relationMsg);
            bundle.putString(CONTENT, content);
            bundle.putString(ROOM_TITLE, title);
            context.startActivity(intent.putExtras(bundle));
            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * Each section is chosen independently by kind id. Text shows unless the content is empty or
     * the kind is 7, the file card needs kind 15, and images need kind 2 or 7. For example, kind 7
     * with three medias hides the text and file card and shows three images.
     */
    public void initData() {
        contentParserAdapter = new TopicContentFormatter(this);
        content = getIntent().getStringExtra(CONTENT);
        MessageBean.RelationMsg relationMsg = (MessageBean.RelationMsg) getIntent().getSerializableExtra(RELATION_MSG);
        // Returning here skips every visibility call below, so all views keep their layout
        // defaults.
        if (CollectionUtils.isEmpty(relationMsg)) {
            return;
        }
        mImageList = relationMsg.getMedias();
        int kindID = relationMsg.getKindId();
        roomTitle = getIntent().getStringExtra(ROOM_TITLE);
        if (!CollectionUtils.isEmpty(content) && kindID != 7) {
            mbind.tvContent.setVisibility(View.VISIBLE);
            contentParserAdapter.setTextWithLinks(mbind.tvContent, content);
            // Auto-linking is turned off and the custom movement method set, so the spans built by
            // `setTextWithLinks` are what handle taps.
            mbind.tvContent.setAutoLinkMask(0);
            mbind.tvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
        } else {
            mbind.tvContent.setVisibility(View.GONE);
        }
        if (kindID == 15 && !CollectionUtils.isEmpty(mImageList)) {
            // Only the first media is used for the file card. Any further items are ignored here.
            MediaBean mediaBean = mImageList.get(0);
            if (CollectionUtils.isEmpty(mediaBean)) {
                mbind.layoutFile.setVisibility(View.GONE);
            } else {
                mbind.layoutFile.setVisibility(View.VISIBLE);
                // The trimmed name is used both as the label and as the title passed to the file
                // viewer.
                String pdfName = ValueUtil.removeSuffixPdf(mediaBean.getMediaName());
                mbind.tvFileName.setText(pdfName);
                String albumSize = GlideCacheUtil.getInstance().getFormatSizeToMB(mediaBean.getMediaSize());
                mbind.tvFileSize.setText(albumSize);
                // The card and its name label both open the same viewer with the same URL and
                // name, and each click is also reported to analytics.
                mbind.layoutFile.setOnClickListener(view -> {
                            FileBrowserActivity.start(this, mediaBean.getMediaUrl(), pdfName);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                );
                mbind.tvFileName.setOnClickListener(view -> {
                            FileBrowserActivity.start(this, mediaBean.getMediaUrl(), pdfName);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                );
            }
        } else {
            mbind.layoutFile.setVisibility(View.GONE);
        }
        if ((kindID == 2 || kindID == 7) && !CollectionUtils.isEmpty(mImageList)) {
            // Clearing first keeps a repeated `initData` from stacking duplicate images.
            mbind.layoutImages.removeAllViews();
            mbind.layoutImages.setVisibility(View.VISIBLE);
            // One array is shared by every click listener. It is full by the time any image can be
            // tapped, so tapping the second of three images opens the viewer on all three URLs at
            // index 1.
            String[] imageUrls = new String[mImageList.size()];
            for (int i = 0; i < mImageList.size(); i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // `setMargins` takes raw pixels, so these gaps are not scaled by screen density.
                layoutParams.setMargins(0, 10, 0, 10);
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);
                imageUrls[i] = mImageList.get(i).getMediaUrl();
                GlideUtils.loadImageView(this, mImageList.get(i).getMediaUrl(), imageView);
                // The anonymous listener can only capture an effectively final copy of the loop
                // index.
                int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageViewActivity.startImageActivity(MessageDetailsActivity.this, imageUrls, finalI);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                mbind.layoutImages.addView(imageView);
            }
        } else {
            mbind.layoutImages.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, this finishes the activity and plays the fade pair,
        // matching the entry animation.
        outActivity();
    }

    private void outActivity() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void initView(ActivityMessageDetailsBinding binding) {
        // `initData` must run first because `initTitleBar` reads `roomTitle`, which `initData`
        // sets.
        initData();
        initTitleBar();
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_close).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }).setTitle(roomTitle);
    }
    @Override
    protected void initStatusBar() {
        // Uses dark status bar text and dark navigation icons, and lets ImmersionBar offset the
        // title bar below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBar(mbind.titleBar).init();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_details_view;
    }
}
