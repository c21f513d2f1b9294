/*
 * Supplies the title tabs for the connect-market screen. The hshk_hk_sh and hshk_hk_sz tabs are
 * always used. The hshk_sh_hk and hshk_sz_hk tabs are added only when
 * Constant.needShownHSMarketUI() is true, and are hidden otherwise.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;

import com.telrerel.yxg.R;
import com.telrerel.yxg.enums.Constant;
import com.telrerel.yxg.utils.market.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HSHKTitleHandler extends AbstractTitleHandler {
    public static final int COUNT = 4;

    public HSHKTitleHandler(View rootView, int checkedPosition) {
        super(rootView, checkedPosition);
    }

    @Override
    protected List<UnderlineTextView> initTitles(View v) {
        // Ends with two or four entries, so COUNT is only an upper bound on size.
        List<UnderlineTextView> list = new ArrayList<>(COUNT);
        // 港股通沪
        list.add((UnderlineTextView) v.findViewById(R.id.hshk_hk_sh_id));
        // 港股通深
        list.add((UnderlineTextView) v.findViewById(R.id.hshk_hk_sz_id));

        // 沪港通
        // 深港通
        if (Constant.needShownHSMarketUI()) {
            list.add((UnderlineTextView) v.findViewById(R.id.hshk_sh_hk_id));
            list.add((UnderlineTextView) v.findViewById(R.id.hshk_sz_hk_id));
        } else {
            v.findViewById(R.id.hshk_sh_hk_id).setVisibility(View.GONE);
            v.findViewById(R.id.hshk_sz_hk_id).setVisibility(View.GONE);
        }

        // Only the first two titles are auto-fitted, since they are the only ones always present.
        UIUtils.autoFitTextSize(list.get(0));
        UIUtils.autoFitTextSize(list.get(1));
        return list;
    }
}
