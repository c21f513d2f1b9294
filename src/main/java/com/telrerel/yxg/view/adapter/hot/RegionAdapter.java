/*
 * Binds HangyeBean rows, each a title and a checkbox, into a BaseAdapter and decides each row's
 * check state every time the row is bound. The mode fixed at construction picks the rule. Mode 1
 * rebuilds the selection from values saved in MmkvStore and from flags on the PlateRegionFragment,
 * and while binding it pushes select-all, wheel and position state back into that fragment. Modes
 * 2 to 4 derive the state from the row's indicator scores, mode 5 shows the bean's own flag, and
 * modes 6 and 7 clear it. Title taps and checkbox changes go to the RegionItemListener given
 * through setListener, and the bean's check flag is updated before the listener runs.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.yxg.module.bean.HangyeBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.fragment.hotplate.PlateRegionFragment;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied. getCount and getItem treat null as an empty list, so getView
     * is never reached without a list.
     */
    private List<HangyeBean> items;
    private Context context;
    private RegionItemListener listener;
    /**
     * Selects the check-state branch in getView. Values 1 to 7 each have a branch; any other value
     * sets neither the box nor the bean.
     */
    private int mode;
    /**
     * In mode 1 its isAllSelect and isSelectAll are read, and it is written through
     * setCheckedFalse, setCheckedWheel and setCheckedPosition. It must be non-null whenever mode
     * is 1.
     */
    PlateRegionFragment regionFragment;
    /**
     * 当前左侧板块list所存入的codes集合
     */
    protected List<String> selectedCodes = new ArrayList<String>();
    private boolean userChanged = false;

    /**
     * Both callbacks receive the bound bean and its adapter position. onItemChecked runs after the
     * bean's check flag already holds the new state.
     */
    public interface RegionItemListener {
        void onItemChecked(HangyeBean hangyeBean, int position);

        void onItemClicked(HangyeBean hangyeBean, int position);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list throws, as List.get does. Null is returned only when no list
        // was given.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the slot, not the bean, when the list changes.
        return position;
    }

    public void setListener(RegionItemListener listener) {
        this.listener = listener;
    }

    /**
     * Mode and fragment stay fixed for the adapter's life. The listener is attached later and may
     * stay null; in that case user toggles neither update the bean nor get reported.
     */
    public RegionAdapter(Context context, List<HangyeBean> items, int mode,PlateRegionFragment regionFragment) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.regionFragment=regionFragment;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder caches the text view and checkbox in the row's tag, so a recycled row skips
        // findViewById.
        final HangyeListViews.ItemHolder holder;

        final HangyeBean hangyeBean = items.get(position);
        if (convertView == null) {
            holder = new HangyeListViews.ItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_left_item, null);
            holder.textView = convertView.findViewById(R.id.left_container_textview0);
            holder.checkBox = convertView.findViewById(R.id.tv_upper);
            convertView.setTag(holder);
        } else {
            holder = (HangyeListViews.ItemHolder) convertView.getTag();
        }

        // Detaches the listener left by the previous bind before any setChecked call below.
        // Otherwise those programmatic changes would fire it and report the old row's bean and
        // position as user input.
        holder.checkBox.setOnCheckedChangeListener(null);
        // mode 1 restores the saved selection; the other modes derive it from the indicator scores
        if (mode == 1) {
            // Both values default to 0 when nothing is stored. While list_first_region is still 0,
            // every row starts checked and the fragment is told the whole list is selected.
            int firstCodeHk = MmkvStore.getInstance().decodeInt("list_first_hanyecode_region", 0);
            int firstHk = MmkvStore.getInstance().decodeInt("list_first_region", 0);
            if (firstHk == 0) {
                holder.checkBox.setChecked(true);
                hangyeBean.setCheck(true);
                regionFragment.setCheckedFalse(true);
            } else {
                // Reloads the saved code list and replaces the field on every row bind. A missing
                // entry becomes an empty list, so the size checks below never see null.
                selectedCodes = (List<String>) MmkvStore.getInstance().decodeObject("list_hangye_local_region", selectedCodes.getClass());
                if (selectedCodes == null) {
                    selectedCodes = new ArrayList<String>();
                }
                int typeSelect = MmkvStore.getInstance().decodeInt("type_plate_select", 0);
                // Empty list with list_first_hanyecode_region at 0: under type 22 the fragment's
                // isAllSelect decides the row, and under any other type every row is checked.
                if (selectedCodes != null && selectedCodes.size() == 0 && firstCodeHk == 0) {
                    if (typeSelect == 22) {
                        if (regionFragment.isAllSelect) {
                            holder.checkBox.setChecked(true);
                            hangyeBean.setCheck(true);
                            regionFragment.setCheckedFalse(true);
                        } else {
                            holder.checkBox.setChecked(false);
                            hangyeBean.setCheck(false);
                            regionFragment.setCheckedFalse(false);
                        }
                    } else {
                        holder.checkBox.setChecked(true);
                        hangyeBean.setCheck(true);
                        regionFragment.setCheckedFalse(true);
                    }
                } else if (selectedCodes.size() == 0 && firstCodeHk == 1) {
                    // Empty list with that flag at 1 unchecks the row and sends nothing to the
                    // fragment.
                    holder.checkBox.setChecked(false);
                    hangyeBean.setCheck(false);
                } else {
                    // Reached when the list has codes or the flag is neither 0 nor 1. An
                    // isSelectAll of 1 or 2 overrides the saved codes and forces every row checked
                    // or unchecked.
                    if (regionFragment.isSelectAll == 1) {
                        holder.checkBox.setChecked(true);
                        hangyeBean.setCheck(true);
                        regionFragment.setCheckedFalse(true);
                    } else if (regionFragment.isSelectAll == 2) {
                        holder.checkBox.setChecked(false);
                        hangyeBean.setCheck(false);
                        regionFragment.setCheckedFalse(false);
                    } else {
                        if (typeSelect == 22) {
                            // Example with saved codes [A, B] and flag 3: a row whose codeX is A
                            // ends checked and a row with C ends unchecked. On each bind the
                            // fragment gets setCheckedFalse(false), setCheckedWheel(true) and
                            // setCheckedPosition(true).
                            int selectFlag = MmkvStore.getInstance().decodeInt("is_select_region", 0);
                            // Flag 1 checks every row first and any other flag unchecks it; the
                            // code loop below then only adds checks.
                            if (selectFlag == 1) {
                                holder.checkBox.setChecked(true);
                                hangyeBean.setCheck(true);
                                regionFragment.setCheckedFalse(true);
                            } else {
                                holder.checkBox.setChecked(false);
                                hangyeBean.setCheck(false);
                            }
                            // Flags other than 2 to 5 only add checks for matching codes. For them
                            // the fragment's select-all state is whatever was set just above, and
                            // flag 0 reports nothing to it.
                            if (selectFlag != 2 && selectFlag != 3 && selectFlag != 4 && selectFlag != 5) {
                                for (int i = 0; i < selectedCodes.size(); i++) {
                                    String code_pl = selectedCodes.get(i);
                                    if (!TextUtils.isEmpty(code_pl) && code_pl.equals(hangyeBean.getCodeX())) {
                                        holder.checkBox.setChecked(true);
                                        hangyeBean.setCheck(true);
                                    }
                                }
                            } else {
                                // Flags 2 to 5 clear the fragment's select-all state, mark
                                // matching rows, then set wheel and position: 2 turns wheel on, 3
                                // turns both on, 4 turns position on, 5 turns both off.
                                regionFragment.setCheckedFalse(false);
                                for (int i = 0; i < selectedCodes.size(); i++) {
                                    String code_pl = selectedCodes.get(i);
                                    if (!TextUtils.isEmpty(code_pl) && code_pl.equals(hangyeBean.getCodeX())) {
                                        holder.checkBox.setChecked(true);
                                        hangyeBean.setCheck(true);
                                    }
                                }
                                if (selectFlag == 2) {
                                    regionFragment.setCheckedWheel(true);
                                } else if (selectFlag == 3) {
                                    regionFragment.setCheckedWheel(true);
                                    regionFragment.setCheckedPosition(true);
                                } else if (selectFlag == 4) {
                                    regionFragment.setCheckedPosition(true);
                                } else if (selectFlag == 5) {
                                    regionFragment.setCheckedWheel(false);
                                    regionFragment.setCheckedPosition(false);
                                }
                            }
                        } else {
                            // Any type other than 22 checks every row, whatever codes were saved.
                            holder.checkBox.setChecked(true);
                            hangyeBean.setCheck(true);
                            regionFragment.setCheckedFalse(true);
                        }
                    }
                }
            }
        } else if (mode == 2) {
            // A row follows its rotate_20 score: 2 or 3 checks it and any other score unchecks it.
            // If several scores carry that code the last one wins, and with none this branch sets
            // nothing.
            for (int j = 0; j < hangyeBean.getIndicatorScores().size(); j++) {
                if (hangyeBean.getIndicatorScores().get(j).getCodeX().equals("rotate_20")) {
                    if (hangyeBean.getIndicatorScores().get(j).getScore() == 3 || hangyeBean.getIndicatorScores().get(j).getScore() == 2) {
                        hangyeBean.setCheck(true);
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                        hangyeBean.setCheck(false);

                    }
                }
            }
        } else if (mode == 3) {
            // Same rule on the i_mmzs score, except that only a score of exactly 2 checks the row.
            for (int k = 0; k < hangyeBean.getIndicatorScores().size(); k++) {
                if (hangyeBean.getIndicatorScores().get(k).getCodeX().equals("i_mmzs")) {
                    if (hangyeBean.getIndicatorScores().get(k).getScore() == 2) {
                        hangyeBean.setCheck(true);
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                        hangyeBean.setCheck(false);
                    }
                }
            }
        } else if (mode == 4) {
            // loan records a rotate_20 score of 2 or 3, and loans records an i_mmzs score of 2 or
            // 3. Once set, each stays true for the rest of the loop.
            boolean loan = false;
            boolean loans = false;
            for (int l = 0; l < hangyeBean.getIndicatorScores().size(); l++) {
                if (hangyeBean.getIndicatorScores().get(l).getCodeX().equals("rotate_20")
                        || hangyeBean.getIndicatorScores().get(l).getCodeX().equals("i_mmzs")) {
                    if (hangyeBean.getIndicatorScores().get(l).getCodeX().equals("rotate_20")) {
                        if (hangyeBean.getIndicatorScores().get(l).getScore() == 3 || hangyeBean.getIndicatorScores().get(l).getScore() == 2) {
                            loan = true;
                        }
                    } else if (hangyeBean.getIndicatorScores().get(l).getCodeX().equals("i_mmzs")) {
                        if (hangyeBean.getIndicatorScores().get(l).getScore() == 3 || hangyeBean.getIndicatorScores().get(l).getScore() == 2) {
                            loans = true;
                        }
                    }

                    // The state is re-evaluated after every matching score, so what remains after
                    // the last match counts. With rotate_20=3 then i_mmzs=2, the row is unchecked
                    // after the first score (unless its title matches below) and checked after the
                    // second.
                    if ((loan && loans)) {
                        hangyeBean.setCheck(true);
                        holder.checkBox.setChecked(true);
                    } else if (hangyeBean.getTitle() != null && hangyeBean.getTitle().equals("众赢基准指数")) {
                        holder.checkBox.setChecked(true);
                        hangyeBean.setCheck(false);

                    } else {
                        holder.checkBox.setChecked(false);
                        hangyeBean.setCheck(false);
                    }
                }
            }


        } else if (mode == 5) {
            // Shows the bean's stored flag, so checks made earlier through the listener survive
            // view recycling.
            if (hangyeBean.isCheck()) {
                holder.checkBox.setChecked(true);
                hangyeBean.setCheck(true);
            } else {
                holder.checkBox.setChecked(false);
                hangyeBean.setCheck(false);
            }
        } else if (mode == 6) {
            // Every row carrying a rotate_20 score ends unchecked, whatever that score is.
            for (int k = 0; k < hangyeBean.getIndicatorScores().size(); k++) {
                if (hangyeBean.getIndicatorScores().get(k).getCodeX().equals("rotate_20")) {
                    if (hangyeBean.getIndicatorScores().get(k).getScore() == 3 || hangyeBean.getIndicatorScores().get(k).getScore() == 2) {
                        hangyeBean.setCheck(false);
                        holder.checkBox.setChecked(false);
                    } else {
                        hangyeBean.setCheck(false);
                        holder.checkBox.setChecked(false);
                    }
                }
            }
        } else if (mode == 7) {
            // Every row carrying an i_mmzs score ends unchecked, whatever that score is.
            for (int l = 0; l < hangyeBean.getIndicatorScores().size(); l++) {
                if (hangyeBean.getIndicatorScores().get(l).getCodeX().equals("i_mmzs")) {
                    if (hangyeBean.getIndicatorScores().get(l).getScore() == 2) {
                        hangyeBean.setCheck(false);
                        holder.checkBox.setChecked(false);
                    } else {
                        holder.checkBox.setChecked(false);
                        hangyeBean.setCheck(false);

                    }
                }
            }
        }
        // Listeners are rebuilt on every bind so they capture this row's bean and position. A
        // title tap goes to onItemClicked and leaves the checkbox alone.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(hangyeBean, position);
                }

                com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Attached only after the state above is applied, so it reacts to user toggles alone. In
        // the unchecked branch, setChecked(false) matches the current state and so does not call
        // back again.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    userChanged = true;
                    if (isChecked) {
                        hangyeBean.setCheck(true);
                        listener.onItemChecked(hangyeBean, position);
                    } else {
                        hangyeBean.setCheck(false);
                        holder.checkBox.setChecked(false);
                        listener.onItemChecked(hangyeBean, position);
                    }
                }

                // The click is passed to the auto-track helper even when no listener is set.
                com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        holder.textView.setText(items.get(position).getTitle());
        return convertView;
    }


}
