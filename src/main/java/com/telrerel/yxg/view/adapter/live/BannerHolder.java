/*
 * Builds and fills one banner page for a banner widget from a BannerList entry. createView
 * inflates the layout and caches its child views; bind then fills them for one entry. bind loads
 * the cover with rounded corners, writes the title, teacher name and start time, and switches the
 * live and banner animations and the status label on the entry's status code. bind relies on the
 * context and views cached by createView, so createView must run first on the same instance. For
 * codes 30 and 40, bind also writes an Is_Live flag back into the entry it was given.
 */
package com.telrerel.yxg.view.adapter.live;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.yxg.module.bean.BannerList;
import com.telrerel.yxg.network.net.glide.GlideImageLoader;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.banner.BannerItem;
import com.telrerel.yxg.view.widget.textview.RectAnimotaionView;
import com.telrerel.yxg.view.widget.textview.TextAnimotaionView;

public class BannerHolder implements BannerItem<BannerList> {

    /**
     * Set only in createView; bind and dpToPx use this context rather than bind's own context
     * argument.
     */
    private Context context;
    private TextView titleView, nameView, timeView, statusView;
    private ImageView coverView;
    private TextAnimotaionView liveAnimView;
    private RectAnimotaionView bannerAnimView;
    /**
     * Status text as inflated from the layout, saved before any bind changes it, so status 40 can
     * put it back after 30 or 50 has replaced it.
     */
    private CharSequence liveStatusText;
    /**
     * Replaced by the entry passed to bind, so the Is_Live writes below change the caller's object
     * itself.
     */
    BannerList data = new BannerList();

    @Override
    public View createView(Context mContext) {
        this.context = mContext;
        // Inflated without a parent, so layout attributes on the layout's root element are not
        // applied here; the banner widget's container decides the page size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_banner_image_list, null);
        titleView = view.findViewById(R.id.title_tv);
        nameView = view.findViewById(R.id.live_name);
        timeView = view.findViewById(R.id.live_time);
        liveAnimView = view.findViewById(R.id.anim_live);
        statusView = view.findViewById(R.id.text_live);
        // Read once here, before any bind, so it holds the layout's own text and not one set for
        // an earlier entry.
        liveStatusText = statusView.getText();
        bannerAnimView = view.findViewById(R.id.anim_live_banner);
        coverView = view.findViewById(R.id.head_image);

        return view;
    }

    @Override
    public void bind(Context mContext, int position, BannerList entity) {
        this.data = entity;

        // The corner radius is 4dp in pixels; at density 3.0 that is 12px.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(dpToPx(context, 4)));
        // Both branches load into coverView, so a reused page always has its previous cover
        // replaced, either by the entry's icon or by the bundled placeholder.
        if (!CollectionUtils.isEmpty(entity.getIcon_url())) {
            GlideImageLoader
                    .with(context)
                    .load(entity.getIcon_url())
                    .apply(options)
                    .into(coverView);
        } else {
            GlideImageLoader
                    .with(context)
                    .load(R.mipmap.ic_image_placeholder)
                    .apply(options)
                    .into(coverView);
        }

        // For empty title, name or time the view is cleared.
        if (!CollectionUtils.isEmpty(entity.getTitle())) {
            titleView.setText(entity.getTitle());
        } else {
            titleView.setText("");
        }
        if (!CollectionUtils.isEmpty(entity.getTeacher_user_name())) {
            nameView.setText(entity.getTeacher_user_name());
        } else {
            nameView.setText("");
        }
        if (!CollectionUtils.isEmpty(entity.getStart_time())) {
            // The start time is first turned into a string by concatenation, then reformatted to
            // hours and minutes.
            timeView.setText(DateFormatter.format(entity.getStart_time() + "", "HH:mm"));
        } else {
            timeView.setText("");
        }
        // Code 30 sets Is_Live to 0, hides the live animation and shows the banner animation.
        // Code 40 sets Is_Live to 1, starts that animation and restores the layout's status text.
        // Code 50 and any other code hide both animations. Only 30 and 50 set their own status text.
        switch (entity.getStatus()) {
            case 30:
                liveAnimView.setVisibility(View.GONE);
                bannerAnimView.setVisibility(View.VISIBLE);
                statusView.setText("即将开始");
                // This is the only branch that sets a text color on the status view.
                statusView.setTextColor(Color.parseColor("#FFFFFF"));
                data.setIs_Live(0);
                break;
            case 40:
                liveAnimView.setVisibility(View.VISIBLE);
                statusView.setText(liveStatusText);
                data.setIs_Live(1);
                bannerAnimView.setVisibility(View.VISIBLE);
                // Code 40 is the only branch that starts the banner animation; code 30 only makes
                // it visible.
                bannerAnimView.startAnim();
                break;
            case 50:
                liveAnimView.setVisibility(View.GONE);
                bannerAnimView.setVisibility(View.GONE);
                statusView.setText("直播已结束");
                break;
            default:
                liveAnimView.setVisibility(View.GONE);
                bannerAnimView.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 4dp at density 2.625 is 10.5,
     * plus 0.5 gives 11.0, so the result is 11.
     */
    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
