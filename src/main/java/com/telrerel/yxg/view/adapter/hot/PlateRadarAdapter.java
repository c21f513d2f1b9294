/*
 * Backs a list of radar rows, each showing a title and a checkbox, and works out every row's
 * starting checked state in getView from a mode given at construction. In mode 1 the state comes
 * from keys saved in MmkvStore together with flags on the owning PlateRadarFragment, and the
 * adapter tells that fragment the result through setCheckedFalse, setCheckedWheel and
 * setCheckedPosition. Modes 2, 3, 4, 6 and 7 look at the row's indicator scores, and mode 5 keeps
 * the bean's stored flag. Each bind writes the chosen state to both widget and HangyeBean before
 * attaching the listeners that hand user actions to the registered ItemActionListener.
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
import com.telrerel.yxg.module.bean.HangyeBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.fragment.hotplate.PlateRadarFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PlateRadarAdapter extends BaseAdapter {
    /**
     * Needed only to obtain a LayoutInflater when a row view is first created.
     */
    private Context context;
    /**
     * Kept as given, not copied. getCount and getItem allow null, but getView reads it directly,
     * so it must be non-null while rows are bound.
     */
    private List<HangyeBean> items;
    /**
     * Stays null until setListener; until then taps and check changes are only tracked, and a
     * user's change to the box is not written to the bean.
     */
    private ItemActionListener listener;
    /**
     * Chooses a branch in getView from 1 to 7; for any other value no state is applied, so a
     * reused view keeps what its last bind set.
     */
    private int mode;
    /**
     * Touched only in mode 1, for isAllSelect, isSelectAll and the state reports, so it can be
     * null in the other modes.
     */
    PlateRadarFragment fragment;

    /**
     * Replaced on each mode-1 bind past the first-use case, so it reflects the saved codes at the
     * latest such bind, not per-row state.
     */
    protected List<String> selectedCodes = new ArrayList<>();
    private boolean userChanged = false;
    /**
     * Only stores the arguments; views are created later, as the list requests them.
     */
    public PlateRadarAdapter(Context context, List<HangyeBean> items,int mode,PlateRadarFragment fragment) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No bounds check here, so a position past the end throws from List.get.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so it follows the slot rather than the bean in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both listeners below capture this bean, so user actions update the row bound by this
        // call.
        final HangyeBean bean = items.get(position);
        HangyeListViews.ItemHolder holder;
        // A new view is inflated and its children found once; the holder kept as the tag lets a
        // reused view skip the lookups.
        if (convertView == null) {
            holder = new HangyeListViews.ItemHolder();
            // No parent is passed, so the root element's layout parameters from the XML are
            // dropped and the list view applies its own.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_left_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.left_container_textview0);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.tv_upper);
            convertView.setTag(holder);
        } else {
            holder = (HangyeListViews.ItemHolder) convertView.getTag();
        }
        // Cleared so the setChecked calls that follow cannot trigger a listener from an earlier
        // bind, which would update that bind's bean and position.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (mode == 1) {
            // Both default to 0 when nothing is stored; a group of 0 means every row starts
            // checked and the fragment is told everything is selected.
            int group_hangye_industry = MmkvStore.getInstance().decodeInt("list_first_hanyecode_radar", 0);
            int group = MmkvStore.getInstance().decodeInt("list_first_radar", 0);
            if (group == 0){
                holder.checkBox.setChecked(true);
                bean.setCheck(true);
                fragment.setCheckedFalse(true);
            }else {
                // The type token is the class of the currently held list, an ArrayList the first
                // time. A missing entry gives null, which is swapped for an empty list so the size
                // checks below do not hit null.
                selectedCodes = MmkvStore.getInstance().decodeObject("list_hangye_local_radar", selectedCodes.getClass());
                if (selectedCodes == null) {
                    selectedCodes = new ArrayList<>();
                }
                int selectId = MmkvStore.getInstance().decodeInt("type_plate_select", 0);
                // The empty-list tests come before the fragment's isSelectAll, so with no saved
                // codes and a stored flag of 0 or 1 that select-all value is ignored.
                if (selectedCodes != null && selectedCodes.size() == 0 && group_hangye_industry == 0) {
                    // With selection id 24 the fragment's isAllSelect decides the row; with any
                    // other id the row starts checked.
                    if (selectId == 24) {

                        if (fragment.isAllSelect) {
                            holder.checkBox.setChecked(true);
                            bean.setCheck(true);
                            fragment.setCheckedFalse(true);
                        } else {
                            holder.checkBox.setChecked(false);
                            bean.setCheck(false);
                            fragment.setCheckedFalse(false);
                        }
                    } else {
                        holder.checkBox.setChecked(true);
                        bean.setCheck(true);
                        fragment.setCheckedFalse(true);
                    }
                }else if(selectedCodes.size() == 0 && group_hangye_industry == 1){
                    // This branch unchecks the row but, unlike its neighbours, makes no call on
                    // the fragment.
                    holder.checkBox.setChecked(false);
                    bean.setCheck(false);
                } else if (fragment.isSelectAll == 1) {
                    // isSelectAll of 1 checks and of 2 unchecks every row, overriding the saved
                    // codes.
                    holder.checkBox.setChecked(true);
                    bean.setCheck(true);
                    fragment.setCheckedFalse(true);
                } else if (fragment.isSelectAll == 2) {
                    holder.checkBox.setChecked(false);
                    bean.setCheck(false);
                    fragment.setCheckedFalse(false);
                } else {
                    // Only under id 24 do the saved codes pick individual rows; the stored type
                    // read next also drives the fragment's flags.
                    if (selectId == 24) {
                        int highIndexType = MmkvStore.getInstance().decodeInt("is_select_radar", 0);
                        // Type 1 checks every row without touching the wheel or position flags.
                        // Any other type starts the row unchecked.
                        if (highIndexType == 1){
                            holder.checkBox.setChecked(true);
                            bean.setCheck(true);
                            fragment.setCheckedFalse(true);
                        } else {
                            holder.checkBox.setChecked(false);
                            bean.setCheck(false);
                        }
                        // Types 2–5 clear the all-selected flag and check only rows whose code was
                        // saved. Each row starts unchecked, so a row with no match stays unchecked.
                        if (highIndexType == 2 || highIndexType == 3 || highIndexType == 4 || highIndexType == 5) {
                            fragment.setCheckedFalse(false);
                            // Blank saved strings are skipped, and equals is called on the saved
                            // value, so a row whose code is null just never matches.
                            for (int i = 0; i < selectedCodes.size(); i++) {
                                String selectedCode = selectedCodes.get(i);
                                if (!TextUtils.isEmpty(selectedCode)) {
                                    if (selectedCode.equals(bean.getCodeX())) {
                                        holder.checkBox.setChecked(true);
                                        bean.setCheck(true);
                                    }
                                }
                            }
                            // Example: saved codes "A" and "B", type 2, row code "A": the row
                            // starts unchecked, the loop matches "A" and checks it, and the
                            // fragment gets setCheckedFalse(false) and setCheckedWheel(true) while
                            // its position flag is left alone.
                            if (highIndexType == 2) {
                                fragment.setCheckedWheel(true);
                            } else if (highIndexType == 3) {
                                fragment.setCheckedWheel(true);
                                fragment.setCheckedPosition(true);
                            } else if (highIndexType == 4) {
                                fragment.setCheckedPosition(true);
                            } else if (highIndexType == 5) {
                                fragment.setCheckedWheel(false);
                                fragment.setCheckedPosition(false);
                            }
                        } else {
                            // Covers type 1 and any other value, including the default 0. Type 1
                            // rows are already checked, so matches add nothing; for the rest only
                            // matching rows get checked, and the fragment's flags stay as they
                            // were.
                            for (int i = 0; i < selectedCodes.size(); i++) {
                                String selectedCode = selectedCodes.get(i);
                                if (!TextUtils.isEmpty(selectedCode)) {
                                    if (selectedCode.equals(bean.getCodeX())) {
                                        holder.checkBox.setChecked(true);
                                        bean.setCheck(true);
                                    }
                                }
                            }
                        }
                    } else {
                        // Any selection id other than 24 checks every row regardless of saved
                        // codes.
                        holder.checkBox.setChecked(true);
                        bean.setCheck(true);
                        fragment.setCheckedFalse(true);
                    }
                }
            }
        } else if (mode == 2) {
            // The "rotate_20" entry alone decides: 2 or 3 checks, any other score unchecks. Scores
            // are compared exactly as doubles, so 2.5 unchecks; the score list and each code must
            // be non-null.
            for (int i = 0; i < bean.getIndicatorScores().size(); i++) {
                String codeX = bean.getIndicatorScores().get(i).getCodeX();
                double score = bean.getIndicatorScores().get(i).getScore();
                if (codeX.equals("rotate_20")) {
                    if (score == 3 || score == 2) {
                        bean.setCheck(true);
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                        bean.setCheck(false);
                    }
                }
            }

        } else if (mode == 3) {
            for (int i = 0; i < bean.getIndicatorScores().size(); i++) {
                String codeX = bean.getIndicatorScores().get(i).getCodeX();
                double score = bean.getIndicatorScores().get(i).getScore();
                // Here only an "i_mmzs" score of exactly 2 checks; 3 unchecks, unlike the rule
                // mode 2 uses.
                if (codeX.equals("i_mmzs")) {
                    if (score == 2) {
                        bean.setCheck(true);
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                        bean.setCheck(false);
                    }
                }
            }
        } else if (mode == 4) {
            // b1 and b2 keep their values across entries and the check is redone at every matching
            // entry, so the final matching entry sets the result. Scores rotate_20 = 2 then i_mmzs
            // = 3 check the row at the second entry; i_mmzs = 3 then rotate_20 = 0 leave it
            // unchecked.
            boolean b1 = false;
            boolean b2 = false;
            for (int i = 0; i < bean.getIndicatorScores().size(); i++) {
                String codeX = bean.getIndicatorScores().get(i).getCodeX();
                double score = bean.getIndicatorScores().get(i).getScore();
                if (codeX.equals("rotate_20") || codeX.equals("i_mmzs")) {
                    if (codeX.equals("rotate_20")) {
                        if (score == 3 || score == 2) {
                            b1 = true;
                        }
                    } else if (codeX.equals("i_mmzs")) {
                        if (score == 3 || score == 2) {
                            b2 = true;
                        }
                    }
                    if (b1 && b2) {
                        bean.setCheck(true);
                        holder.checkBox.setChecked(true);
                    } else if (bean.getTitle() != null && bean.getTitle().equals("众赢基准指数")) {
                        // For the row with this fixed title the widget shows checked but the
                        // bean's flag stays false, so code reading isCheck sees it as unselected.
                        holder.checkBox.setChecked(true);
                        bean.setCheck(false);
                    } else {
                        holder.checkBox.setChecked(false);
                        bean.setCheck(false);
                    }
                }
            }
        } else if (mode == 5) {
            // Puts the bean's stored flag on the widget; the bean itself is left unchanged.
            if (bean.isCheck()) {
                holder.checkBox.setChecked(true);
                bean.setCheck(true);
            } else {

                holder.checkBox.setChecked(false);
                bean.setCheck(false);
            }
        }else if (mode == 6) {
            // A row with any "rotate_20" entry ends unchecked, whatever the score; mode 7 does
            // likewise for "i_mmzs".
            for (int i = 0; i < bean.getIndicatorScores().size(); i++) {
                String codeX = bean.getIndicatorScores().get(i).getCodeX();
                double score = bean.getIndicatorScores().get(i).getScore();
                if (codeX.equals("rotate_20")){
                    if (score == 3 || score == 2) {
                        bean.setCheck(false);
                        holder.checkBox.setChecked(false);
                    } else {
                        bean.setCheck(false);
                        holder.checkBox.setChecked(false);
                    }
                }
            }
        }else if (mode == 7) {
            for (int i = 0; i < bean.getIndicatorScores().size(); i++) {
                String codeX = bean.getIndicatorScores().get(i).getCodeX();
                double score = bean.getIndicatorScores().get(i).getScore();
                if (codeX.equals("i_mmzs")) {
                    if (score == 2) {
                        bean.setCheck(false);
                        holder.checkBox.setChecked(false);
                    } else {
                        holder.checkBox.setChecked(false);
                        bean.setCheck(false);
                    }
                }
            }
        }
        // Effectively final so the anonymous listener can reach this row's checkbox.
        final HangyeListViews.ItemHolder finalHolder = holder;
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean and position captured at this bind, which match the data only
                // until the list changes and the row is rebound.
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
                // The click is tracked whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Set after the state above; the previous bind's listener is cleared first, so those
        // programmatic changes reach no listener.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    userChanged = true;
                    // The bean is updated before the callback, so the listener reads the new
                    // state.
                    if (isChecked) {
                        bean.setCheck(true);
                        listener.onCheckedChange(bean, position);
                    } else {
                        bean.setCheck(false);
                        // Already unchecked, so this call leaves the state alone and does not call
                        // this listener again.
                        finalHolder.checkBox.setChecked(false);
                        listener.onCheckedChange(bean, position);
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Set once the listeners are attached; reads the same position as bean, so the title
        // belongs to the captured row.
        holder.textView.setText(items.get(position).getTitle());
        return convertView;
    }

    /**
     * The callbacks look up this field when they fire, so swapping it changes behaviour for rows
     * already on screen too.
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the owner to learn of taps on a row's title and user changes to its box, each
     * with the bean and its list position.
     */
    public interface ItemActionListener {
        void onItemClick(HangyeBean item, int index);

        void onCheckedChange(HangyeBean item, int index);
    }


}
