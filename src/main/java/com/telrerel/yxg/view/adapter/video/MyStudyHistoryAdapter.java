/*
 * Binds study-history entries, each a StudyHistoryDigest stored in the item's OBJECT_DATA field,
 * to one of two layouts chosen by item type: 17 horizontal, 18 vertical. Both types show played
 * progress, a thumbnail with a placeholder, and lock or demo markers chosen from access_deny and
 * exist_demo_url. Vertical rows add course name, durations, a video count and the last show time.
 * Horizontal rows that are locked without a demo get a title cut to a width budget measured with a
 * default Paint.
 */
package com.telrerel.yxg.view.adapter.video;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.telrerel.lib_common.ui.recycler.MultipleFields;
import com.telrerel.lib_common.ui.recycler.MultipleItem;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDigest;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.view.adapter.file.MultipleRecyclerAdapter;

public class MyStudyHistoryAdapter extends MultipleRecyclerAdapter {
    /**
     * Measured in Paint.measureText units; only half of it, 200, is used as the cut-off.
     */
    private int maxTitleWidth = 400;

    public MyStudyHistoryAdapter() {
        super();
        // Each item type maps to its layout; types other than these two get only what the base
        // convertItem binds.
        addItemType(18, R.layout.item_study_history_vertical);
        addItemType(17, R.layout.item_study_history_horizontal);
    }

    @Override
    protected void convertItem(MultipleViewHolder holder, MultipleItem item) {
        super.convertItem(holder, item);
//============================== 判断itemType数据===============================
        int itemType = item.getItemType();
        // The cast requires OBJECT_DATA to hold a StudyHistoryDigest for both item types.
        StudyHistoryDigest studyInfo = (StudyHistoryDigest) item.getField(MultipleFields.OBJECT_DATA);
        switch (itemType) {
            case 17: {

                ProgressBar progressbar_study = (ProgressBar) holder.getView(R.id.progressbar_study);
                progressbar_study.setProgress(studyInfo.getPlayed_progress());
                GlideUtils.loadImageView(mContext, studyInfo.getThumb_cdn_url(), (ImageView) holder.getView(R.id.iv_logo), R.mipmap.ic_image_placeholder, R.mipmap.ic_image_placeholder);
                // access_deny 1 with a demo hides the lock and shows the demo marker; access_deny
                // 1 without a demo shows the lock; any other access_deny hides both.
                if (studyInfo.getAccess_deny() == 1) {
                    if (studyInfo.getExist_demo_url() == 1) {
                        holder.getView(R.id.no_permission_lock).setVisibility(View.GONE);
                        holder.getView(R.id.img_exist).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_title, studyInfo.getTitle());
                    } else {
                        holder.getView(R.id.no_permission_lock).setVisibility(View.VISIBLE);
                        holder.getView(R.id.img_exist).setVisibility(View.GONE);
                        // The full title is set first, so it stays when the loop finds no cut
                        // point, e.g. a one-character title for which the loop never runs.
                        holder.setText(R.id.tv_title, studyInfo.getTitle());
                        if (!StringUtils.isEmpty(studyInfo.getTitle())) {
                            // A default Paint is used instead of the TextView's own paint, so
                            // these widths need not match the widths drawn on screen.
                            Paint paint = new Paint();
                            paint.measureText(studyInfo.getTitle());
                            // Truncate the title once its measured width reaches half of maxTitleWidth
                            for (int i = 1; i < studyInfo.getTitle().length(); i++) {
                                // The prefix grows one character at a time; e.g. if the first 10
                                // characters measure 205, then i is 10 and the title is cut there.
                                int length = (int) paint.measureText(studyInfo.getTitle().substring(0, i));
                                if (maxTitleWidth / 2 > length) {
                                    holder.setText(R.id.tv_title, studyInfo.getTitle());
                                } else {
                                    // s is the last character of the prefix that reached the
                                    // limit.
                                    String s = studyInfo.getTitle().substring(i - 1, i);
                                    if ((studyInfo.getTitle().length() - 2) >= 0) {
                                        // A prefix ending in 】 keeps all i characters so the
                                        // closing bracket stays before the ellipsis; otherwise the
                                        // last character is dropped, giving i - 1 characters plus
                                        // "...".
                                        if (s.equals("】")) {
                                            holder.setText(R.id.tv_title, studyInfo.getTitle().substring(0, i) + "...");
                                        } else {
                                            holder.setText(R.id.tv_title, studyInfo.getTitle().substring(0, i - 1) + "...");
                                        }
                                    } else {

                                        if (s.equals("】")) {
                                            holder.setText(R.id.tv_title, studyInfo.getTitle().substring(0, i) + "...");
                                        } else {
                                            holder.setText(R.id.tv_title, studyInfo.getTitle().substring(0, i - 1) + "...");
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // With access allowed, the title is shown whole and both markers are hidden.
                    holder.setText(R.id.tv_title, studyInfo.getTitle());
                    holder.getView(R.id.img_exist).setVisibility(View.GONE);
                    holder.getView(R.id.no_permission_lock).setVisibility(View.GONE);
                }
            }
            break;
            case 18: {
                ProgressBar progressbar_study = (ProgressBar) holder.getView(R.id.progressbar_study);
                progressbar_study.setProgress(studyInfo.getPlayed_progress());
                holder.setText(R.id.tv_content, studyInfo.getCourse_name());
                // Both durations are shown as returned, joined by "/".
                holder.setText(R.id.progress_time, studyInfo.getPlayed_duration() + "/" + studyInfo.getVideo_duration());
                // The fixed label is followed by played_cnt/course_video_cnt, e.g. 3/10.
                holder.setText(R.id.learning_progress, "学习进度：" + studyInfo.getPlayed_cnt() + "/" + studyInfo.getCourse_video_cnt());
                holder.setText(R.id.tv_title, studyInfo.getTitle()).setText(R.id.tv_time, TimeHandleUtils.getDate(studyInfo.getLast_show_time()));
                GlideUtils.loadImageView(mContext, studyInfo.getThumb_cdn_url(), (ImageView) holder.getView(R.id.iv_logo), R.mipmap.ic_image_placeholder, R.mipmap.ic_image_placeholder);
                // Uses the same marker rules as horizontal rows, but the title set above is never
                // shortened.
                if (studyInfo.getAccess_deny() == 1) {
                    if (studyInfo.getExist_demo_url() == 1) {
                        holder.getView(R.id.no_permission_lock).setVisibility(View.GONE);
                        holder.getView(R.id.img_exist).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.no_permission_lock).setVisibility(View.VISIBLE);
                        holder.getView(R.id.img_exist).setVisibility(View.GONE);
                    }
                } else {
                    holder.getView(R.id.img_exist).setVisibility(View.GONE);
                    holder.getView(R.id.no_permission_lock).setVisibility(View.GONE);
                }
            }
            break;
            default:
                break;
        }
    }


}
