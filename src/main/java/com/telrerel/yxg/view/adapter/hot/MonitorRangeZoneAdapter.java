/*
 * Binds each zhanqu bean to a row with a title and a checkbox, and chooses the check state by the
 * mode fixed at construction. Mode 1 builds it from values stored under MmkvStore keys and from
 * flags on the fragment. Modes 2 to 4 build it from indicator scores, mode 5 copies the bean's own
 * flag, and modes 6 and 7 clear it. Most branches write both the checkbox and the bean's check
 * flag, so the beans in the list returned by getZhanquList hold the current selection. Title taps
 * and user toggles reach the listener given to setListener.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.yxg.module.bean.MonitorRangeZoneBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.fragment.hot.MonitorRangeZoneFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 左侧战区列表适配器.
 * 
 * <p>按模式设置各战区的勾选状态
 * 并将勾选和点击事件回调给监听器
 */
public class MonitorRangeZoneAdapter extends BaseAdapter {

    /**
     * 战区操作监听器.
     * <p>处理战区勾选和点击事件
     */
    public interface OnZhanquActionListener {
        /**
         * Called after the bean's check flag has been updated to match the toggle, with the row's
         * position in zhanquList.
         */
        void onCheckChanged(MonitorRangeZoneBean.DataBean.ZhanquBean bean, int position);
        /**
         * Called when the row's title text is tapped.
         */
        void onItemClick(MonitorRangeZoneBean.DataBean.ZhanquBean bean, int position);
    }

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Replaced on each mode-1 bind by the list decoded from "list_zhanqu_local". It is decoded as
     * an ArrayList, so that read does not depend on the field's current value, which may be null.
     */
    protected List<String> selectedCodes = new ArrayList<>();
    /**
     * Public and also assigned by setListener; while it is null, toggles still change the checkbox
     * but leave the bean's flag alone.
     */
    public OnZhanquActionListener listener;

    /**
     * The same list instance returned by getZhanquList; getView and the check listener change the
     * check flags of its beans in place.
     */
    private List<MonitorRangeZoneBean.DataBean.ZhanquBean> zhanquList;

    /**
     * Chooses which branch of getView sets the check state. Values 1 to 7 are handled; any other
     * value leaves the check state as the reused row had it.
     */
    private int mode;
    private boolean initialized = true;
    /**
     * Read for isAllSelect and isSelectAll and given flags through its setters in mode 1, so it
     * must be non-null when mode is 1.
     */
    MonitorRangeZoneFragment fragment;

    /**
     * 构造战区列表适配器.
     * 
     * @param context 上下文
     * @param zhanquList 战区列表数据
     * @param mode 勾选模式
     * @param fragment 对应的Fragment
     */
    public MonitorRangeZoneAdapter(
            Context context,
            List<MonitorRangeZoneBean.DataBean.ZhanquBean> zhanquList,
            int mode,
            MonitorRangeZoneFragment fragment) {
        this.context = context;
        this.zhanquList = zhanquList;
        this.mode = mode;
        this.fragment = fragment;
    }

    public List<MonitorRangeZoneBean.DataBean.ZhanquBean> getZhanquList() {
        return zhanquList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return zhanquList != null ? zhanquList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return zhanquList != null ? zhanquList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View currentView;
        // Final so that the click and check listeners built below capture this row's bean and
        // position.
        final MonitorRangeZoneBean.DataBean.ZhanquBean zhanquBean = zhanquList.get(position);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_left_item, null);
            holder.titleText = convertView.findViewById(R.id.left_container_textview0);
            holder.checkBox = convertView.findViewById(R.id.tv_upper);
            convertView.setTag(holder);
            currentView = convertView;
        } else {
            holder = (ViewHolder) convertView.getTag();
            currentView = convertView;
        }

        holder.checkBox.setOnCheckedChangeListener(null);
        // A reused row may have hidden its checkbox for the fixed-title row, so visibility is
        // restored before any branch runs.
        holder.checkBox.setVisibility(View.VISIBLE);
        // 按模式决定当前战区的勾选状态
        if (mode == 1) {
            // In mode 1 the row with this fixed title is always unchecked with its checkbox
            // hidden, before any stored value is read.
            if (zhanquBean.getTitle().equals("众赢基准指数")) {
                holder.checkBox.setChecked(false);
                holder.checkBox.setVisibility(View.GONE);
                zhanquBean.setCheck(false);
            } else {
                int first_code = MmkvStore.getInstance().decodeInt("list_first_code", 0);
                int first = MmkvStore.getInstance().decodeInt("list_first", 0);
                // When list_first reads 0, every other row is checked and the fragment is given
                // true, without reading the stored code list.
                if (first == 0) {
                    holder.checkBox.setChecked(true);
                    zhanquBean.setCheck(true);
                    fragment.setCheckedFalse(true);
                } else {
                    selectedCodes = (List<String>) MmkvStore.getInstance().decodeObject("list_zhanqu_local", ArrayList.class);

                    // Three cases follow. An empty code list with list_first_code 0 follows
                    // fragment.isAllSelect. An empty list with a non-zero list_first_code unchecks
                    // the row. A non-empty or null list goes on to isSelectAll and is_select_zq.
                    if (selectedCodes != null
                            && selectedCodes.size() == 0
                            && first_code == 0) {
                        if (fragment.isAllSelect) {
                            holder.checkBox.setChecked(true);
                            zhanquBean.setCheck(true);
                        } else {
                            holder.checkBox.setChecked(false);
                            zhanquBean.setCheck(false);
                        }
                    } else {
                        if (selectedCodes != null
                                && selectedCodes.size() == 0
                                && first_code != 0) {
                            holder.checkBox.setChecked(false);
                            zhanquBean.setCheck(false);
                            fragment.setCheckedFalse(false);
                        } else {
                            // isSelectAll of 1 or 2 forces every row on or off; any other value
                            // leaves the choice to is_select_zq.
                            if (fragment.isSelectAll == 1) {
                                holder.checkBox.setChecked(true);
                                zhanquBean.setCheck(true);
                                fragment.setCheckedFalse(true);
                            } else if (fragment.isSelectAll == 2) {
                                holder.checkBox.setChecked(false);
                                zhanquBean.setCheck(false);
                                fragment.setCheckedFalse(false);
                            } else {
                                // The row is cleared first, so it stays checked only if a rule
                                // below sets it again.
                                int is_select = MmkvStore.getInstance().decodeInt("is_select_zq", 0);
                                holder.checkBox.setChecked(false);
                                zhanquBean.setCheck(false);
                                if (is_select == 1) {
                                    holder.checkBox.setChecked(true);
                                    zhanquBean.setCheck(true);
                                    fragment.setCheckedFalse(true);
                                }
                                // For values 2 to 5, a row is checked when its code is in
                                // selectedCodes; the value then picks what the fragment is told: 2
                                // sets the wheel, 3 sets wheel and position, 4 sets position, 5
                                // clears both.
                                if (is_select == 2
                                        || is_select == 3
                                        || is_select == 4
                                        || is_select == 5) {
                                    fragment.setCheckedFalse(false);
                                    for (int j = 0; selectedCodes != null && j < selectedCodes.size(); j++) {
                                        String judge_code = selectedCodes.get(j);
                                        if (!TextUtils.isEmpty(judge_code)
                                                && judge_code.equals(zhanquBean.getCodeX())) {
                                            holder.checkBox.setChecked(true);
                                            zhanquBean.setCheck(true);
                                        }
                                    }
                                    if (is_select == 2) {
                                        fragment.setCheckedWheel(true);
                                    } else if (is_select == 3) {
                                        fragment.setCheckedWheel(true);
                                        fragment.setCheckedPosition(true);
                                    } else if (is_select == 4) {
                                        fragment.setCheckedPosition(true);
                                    } else if (is_select == 5) {
                                        fragment.setCheckedWheel(false);
                                        fragment.setCheckedPosition(false);
                                    }
                                } else {
                                    // For any other value, including 1, a code match also checks
                                    // the row; there is no empty-string test here. Example: with
                                    // codes A and B and is_select_zq 0, a row with code B is
                                    // cleared and then checked in this loop.
                                    for (int i = 0; selectedCodes != null && i < selectedCodes.size(); i++) {
                                        if (selectedCodes.get(i).equals(zhanquBean.getCodeX())) {
                                            holder.checkBox.setChecked(true);
                                            zhanquBean.setCheck(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (mode == 2) {
            // Only the rotate_10 entry counts: a score of 2 or 3 checks the row and its bean. Any
            // other score only unchecks the checkbox and leaves the bean's flag as it was.
            for (int i = 0; i < zhanquBean.getIndicatorScores().size(); i++) {
                final String indicatorCodeX = zhanquBean.getIndicatorScores().get(i).getCodeX();
                double score = zhanquBean.getIndicatorScores().get(i).getScore();
                if (indicatorCodeX.equals("rotate_10")) {
                    if ((score == 3 || score == 2) && !zhanquBean.getTitle().equals("众赢基准指数")) {
                        zhanquBean.setCheck(true);
                        holder.checkBox.setChecked(true);
                    } else {
                        if (zhanquBean.getTitle().equals("众赢基准指数")) {
                            holder.checkBox.setChecked(false);
                            holder.checkBox.setVisibility(View.GONE);
                        } else {
                            holder.checkBox.setChecked(false);
                        }
                    }
                }
            }
        } else if (mode == 3) {
            for (int i = 0; i < zhanquBean.getIndicatorScores().size(); i++) {
                final String indicatorCodeX = zhanquBean.getIndicatorScores().get(i).getCodeX();
                double score = zhanquBean.getIndicatorScores().get(i).getScore();
                if (indicatorCodeX.equals("i_mmzs")) {
                    // Only a score of exactly 2 checks here. The bean's flag is set even for the
                    // fixed-title row, whose checkbox is just hidden, and other scores leave the
                    // bean's flag unchanged.
                    if (score == 2) {
                        zhanquBean.setCheck(true);
                        if (zhanquBean.getTitle().equals("众赢基准指数")) {
                            holder.checkBox.setVisibility(View.GONE);
                        } else {
                            holder.checkBox.setVisibility(View.VISIBLE);
                            holder.checkBox.setChecked(true);
                        }
                    } else {
                        if (zhanquBean.getTitle().equals("众赢基准指数")) {
                            holder.checkBox.setChecked(false);
                            holder.checkBox.setVisibility(View.GONE);
                        } else {
                            holder.checkBox.setChecked(false);
                        }
                    }
                }
            }
        } else if (mode == 4) {
            // The flags build up over the loop, and the decision is taken again after each
            // indicator, so the state left is the one after the last entry. Example: rotate_10
            // scored 2 and then i_mmzs scored 3 leaves the row checked on the second pass; in the
            // reverse order it is also checked, but only once both entries have been seen.
            boolean is_rotate = false;
            boolean is_mmzs = false;
            for (int i = 0; i < zhanquBean.getIndicatorScores().size(); i++) {
                final String indicatorCodeX = zhanquBean.getIndicatorScores().get(i).getCodeX();
                double score = zhanquBean.getIndicatorScores().get(i).getScore();
                if (indicatorCodeX.equals("rotate_10")) {
                    if (score == 3 || score == 2) {
                        is_rotate = true;
                    }
                } else if (indicatorCodeX.equals("i_mmzs")) {
                    if (score == 3 || score == 2) {
                        is_mmzs = true;
                    }
                }
                if (is_rotate == true
                        && is_mmzs == true
                        && !zhanquBean.getTitle().equals("众赢基准指数")) {
                    zhanquBean.setCheck(true);
                    holder.checkBox.setChecked(true);
                } else {
                    if (zhanquBean.getTitle().equals("众赢基准指数")) {
                        holder.checkBox.setChecked(false);
                        holder.checkBox.setVisibility(View.GONE);
                    } else {
                        holder.checkBox.setChecked(false);
                        zhanquBean.setCheck(false);
                    }
                }
            }

        } else if (mode == 5) {
            // The bean's flag is copied without change, so mode 5 shows whatever earlier binds or
            // user toggles stored there.
            if (zhanquBean.getTitle().equals("众赢基准指数")) {
                holder.checkBox.setChecked(false);
                holder.checkBox.setVisibility(View.GONE);
            } else {
                if (zhanquBean.isCheck()) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            }
        } else if (mode == 6) {
            if (zhanquBean.getTitle().equals("众赢基准指数")) {
                holder.checkBox.setChecked(false);
                holder.checkBox.setVisibility(View.GONE);
                zhanquBean.setCheck(false);
            }
            // Any row that has a rotate_10 entry is unchecked whatever its score; rows without one
            // keep the state of the reused checkbox.
            for (int i = 0; i < zhanquBean.getIndicatorScores().size(); i++) {
                final String indicatorCodeX = zhanquBean.getIndicatorScores().get(i).getCodeX();
                double score = zhanquBean.getIndicatorScores().get(i).getScore();
                if (indicatorCodeX.equals("rotate_10")) {
                    if (score == 3 || score == 2) {
                        zhanquBean.setCheck(false);
                        holder.checkBox.setChecked(false);
                    } else {
                        zhanquBean.setCheck(false);
                        holder.checkBox.setChecked(false);
                    }
                }
            }
        } else if (mode == 7) {
            if (zhanquBean.getTitle().equals("众赢基准指数")) {
                holder.checkBox.setChecked(false);
                holder.checkBox.setVisibility(View.GONE);
                zhanquBean.setCheck(false);
            }
            // Any row that has an i_mmzs entry is unchecked whatever its score, as in mode 6 for
            // rotate_10.
            for (int i = 0; i < zhanquBean.getIndicatorScores().size(); i++) {
                final String indicatorCodeX = zhanquBean.getIndicatorScores().get(i).getCodeX();
                double score = zhanquBean.getIndicatorScores().get(i).getScore();
                if (indicatorCodeX.equals("i_mmzs")) {
                    if (score == 2) {
                        zhanquBean.setCheck(false);
                        holder.checkBox.setChecked(false);
                    } else {
                        holder.checkBox.setChecked(false);
                        zhanquBean.setCheck(false);
                    }
                }
            }
        }

        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(zhanquBean, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        final ViewHolder finalHolder = holder;
        // This is registered after the state above is applied. The previous bind's listener is
        // cleared first, so the setChecked calls earlier in this bind reach no listener.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without a listener, a user toggle changes only the checkbox; the bean's flag is
                // not updated.
                if (listener != null) {
                    if (isChecked) {
                        // Turning on the fixed-title row is undone at once. The setChecked(false)
                        // here runs this same listener again with isChecked false, so
                        // onCheckChanged is reached through the else branch as well as by the call
                        // that follows.
                        if (zhanquBean.getTitle().equals("众赢基准指数")) {
                            finalHolder.checkBox.setChecked(false);
                            finalHolder.checkBox.setVisibility(View.GONE);
                            zhanquBean.setCheck(false);
                        } else {
                            zhanquBean.setCheck(true);
                        }
                        listener.onCheckChanged(zhanquBean, position);
                    } else {
                        zhanquBean.setCheck(false);
                        // The checkbox is already off here, so this setChecked does not fire the
                        // listener again.
                        finalHolder.checkBox.setChecked(false);

                        listener.onCheckChanged(zhanquBean, position);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Same bean as zhanquBean, read again by position.
        holder.titleText.setText(zhanquList.get(position).getTitle());
        return currentView;
    }

    public void setListener(
            final OnZhanquActionListener listener) {
        this.listener = listener;
    }

    static class ViewHolder {
        TextView titleText;
        CheckBox checkBox;
    }
}
