/*
 * Binds one launcher banner page: initView finds an image and two text views in the inflated item,
 * and updateUI fills them from a map keyed "image", "hint" and "title".
 */
package com.telrerel.yxg.view.widget.launcher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.telrerel.yxg.R;

import java.util.Map;

public class LauncherHolder extends Holder<Map<String, Object>> {
    private ImageView mImageView;
    private TextView tvHint;
    private TextView tvTitle;

    public LauncherHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        mImageView = itemView.findViewById(R.id.image);
        tvHint = itemView.findViewById(R.id.tv_hint);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void updateUI(Map<String, Object> map) {
        // The casts require "image" to hold a drawable resource id as an Integer and the other two
        // keys to hold Strings; a missing "image" key unboxes null and throws.
        mImageView.setImageResource((Integer) map.get("image"));
        tvHint.setText((String) map.get("hint"));
        tvTitle.setText((String) map.get("title"));
    }
}
