package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.IConvert;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.UIUtils;

/**
 * 股票列表左侧Adapter，简易模式。
 */
public abstract class AbsSimpleLeftAdapter<T> extends LeftAdapter<T> {

    /**
     * One helper per adapter; getHelper exposes it so subclasses can reuse the default row layout
     * and its binding.
     */
    private SimpleLeftAdapterHelper mHelper = new SimpleLeftAdapterHelper();

    public AbsSimpleLeftAdapter(Context context, IConvert<T> convert) {
        super(context, convert);
    }

    /**
     * @return 没设置颜色就使用该颜色
     */
    @Override
    public int getDefaultItemColor() {
        // A zero from the parent is treated as unset and replaced by a fixed stock theme color.
        int defaultColor = super.getDefaultItemColor();
        // 股票主题色，若没设置，就是用默认色
        return defaultColor == 0 ? Color.parseColor("#141E33") : defaultColor;
    }

    @Override
    protected abstract boolean handleConvertItemView(LeftViewHold holder, T t);

    @Override
    protected View createConvertItemView(LayoutInflater layoutInflater) {
        return mHelper.getView(layoutInflater);
    }

    public final SimpleLeftAdapterHelper getHelper() {
        return mHelper;
    }

    public static class SimpleLeftAdapterHelper {

        public View getView(LayoutInflater layoutInflater) {
            //默认实现
            return layoutInflater.inflate(R.layout.item_stock_quote_left_content, null);
        }

        /**
         * size goes to setTextSize, which reads it as sp, before autoFitTextSize runs on the
         * title.
         */
        public boolean handleItemView(View view, String title, String code, String markCode, float size) {
            //默认实现
            TextView titleTv = view.findViewById(com.telrerel.yxg.prod.R.id.title_id);
            TextView codeTv = view.findViewById(R.id.code_id);

            ImageView markIv = view.findViewById(R.id.mark_id);

            titleTv.setTextSize(size);
            titleTv.setText(title);
            codeTv.setText(code);
            UIUtils.autoFitTextSize(codeTv);

            //判断是否显示markIv
            int markId = BUtils.getMarkIcon(markCode);
            // An icon id of zero means the market code has no mark, so the icon is hidden.
            if (markId != 0) {
                markIv.setImageResource(markId);
                markIv.setVisibility(View.VISIBLE);
            } else {
                markIv.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams codeLp = (LinearLayout.LayoutParams) codeTv.getLayoutParams();
            // The code text is shifted right to clear the mark icon: 28dp when the mark shows, 5dp
            // when it does not.
            codeLp.leftMargin = BUtils.dp2px(markId != 0 ? 28 : 5);
            codeTv.setLayoutParams(codeLp);

            // Without a code, the title's own gravity is saved as a tag before it is forced to
            // START, so a recycled row later bound with a code can restore it.
            if (TextUtils.isEmpty(code)) {
                codeTv.setVisibility(View.GONE);
                // Only the first save counts; saving again would store the forced START instead of
                // the layout's gravity.
                if (titleTv.getTag(com.telrerel.yxg.prod.R.id.title_id) == null) {
                    titleTv.setTag(com.telrerel.yxg.prod.R.id.title_id, titleTv.getGravity());
                }
                titleTv.setGravity(Gravity.START);
            } else {
                codeTv.setVisibility(View.VISIBLE);
                // Restores the saved gravity if this view was ever bound without a code; otherwise
                // the layout's gravity is kept.
                Object titleGravity = titleTv.getTag(com.telrerel.yxg.prod.R.id.title_id);
                if (titleGravity != null) {
                    titleTv.setGravity((Integer) titleGravity);
                }
                codeTv.setGravity(Gravity.START | Gravity.TOP);
            }

            // Auto-fit runs after visibility and gravity are settled.
            UIUtils.autoFitTextSize(titleTv);

            return true;
        }

        /**
         * Convenience overload that uses a 16sp title.
         */
        public boolean handleItemView(View view, String title, String code, String markCode) {
            //默认实现
            return handleItemView(view, title, code, markCode, 16f);
        }

        /**
         * Applies the same padding to both the name and the code views.
         */
        public void setNameCodePadding(View view, int left, int top, int right, int bottom) {
            TextView titleTv = view.findViewById(com.telrerel.yxg.prod.R.id.title_id);
            TextView codeTv = view.findViewById(R.id.code_id);

            titleTv.setPadding(left, top, right, bottom);
            codeTv.setPadding(left, top, right, bottom);
        }
    }
}
