/*
 * Drives a list of industry rows, each a title and a checkbox, and works out each row's initial
 * checked state in getView according to a mode fixed at construction. Mode 1 derives the state
 * from values saved in MmkvStore and from flags on the owning PlateIndustryFragment, and reports
 * the outcome back through that fragment's setCheckedFalse, setCheckedWheel and
 * setCheckedPosition. Modes 2, 3, 4, 6 and 7 read the row's indicator scores, and mode 5 keeps the
 * bean's own flag. Each bind writes the same state to both the widget and the HangyeBean, and only
 * then attaches the listeners that pass user clicks and check changes to the registered
 * ItemActionListener.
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
import com.telrerel.yxg.view.fragment.hotplate.PlateIndustryFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PlateIndustryAdapter extends BaseAdapter {
    /**
     * Used only to get the LayoutInflater for freshly created rows.
     */
    private Context context;
    /**
     * Held as passed, not copied. getCount and getItem treat null as an empty list, but getView
     * reads it with no null check, so it must be non-null whenever a row is bound.
     */
    private List<HangyeBean> items;
    /**
     * Null until setListener is called; while it is null, text clicks and checkbox changes are
     * only tracked, and a user's check change does not reach the bean.
     */
    private ItemActionListener listener;
    /**
     * Picks one branch in getView, values 1 to 7; any other value applies no checked state, so a
     * reused row view keeps whatever its previous bind left.
     */
    private int mode;
    /**
     * Only mode 1 dereferences it, reading isAllSelect and isSelectAll and reporting the resulting
     * state, so it may be null only when mode is not 1.
     */
    PlateIndustryFragment fragment;
    /**
     * Overwritten on every mode-1 bind that gets past the first-use case, so it holds the saved
     * code list as of the last such bind rather than anything per row.
     */
    protected List<String> selectedCodes = new ArrayList<>();
    private boolean userChanged = false;
    /**
     * Stores the arguments as given; nothing is inflated until the list asks for views.
     */
    public PlateIndustryAdapter(Context context, List<HangyeBean> items,int mode,PlateIndustryFragment fragment) {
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
        // The position is not range-checked, so an index outside the list throws from List.get.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place in the list, not the bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This bean is captured by both listeners below, so their updates go to the row this view
        // was bound to on this call.
        final HangyeBean bean = items.get(position);
        HangyeListViews.ItemHolder holder;
        // A fresh view is inflated and its two children looked up once; the holder stored as the
        // tag lets a reused view skip findViewById.
        if (convertView == null) {
            holder = new HangyeListViews.ItemHolder();
            // Inflated with no parent, so the layout parameters on the XML root are ignored and
            // the list view supplies its own.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_left_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.left_container_textview0);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.tv_upper);
            convertView.setTag(holder);
        } else {
            holder = (HangyeListViews.ItemHolder) convertView.getTag();
        }
        // Without this, the setChecked calls below would fire a callback from an earlier bind,
        // updating that bean and reporting its old position.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (mode == 1) {
            // Both stored values default to 0 when absent; a group value of 0 takes the first
            // branch, so every row starts checked and the fragment is told all are selected.
            int group_hangye_industry = MmkvStore.getInstance().decodeInt("list_first_hanyecode_industry", 0);
            int group = MmkvStore.getInstance().decodeInt("list_first_industry", 0);
            if (group == 0){
                holder.checkBox.setChecked(true);
                bean.setCheck(true);
                fragment.setCheckedFalse(true);
            }else {
                // The type token is the class of the list held at this moment, an ArrayList on the
                // first call. A missing entry comes back null and is replaced by an empty list, so
                // the size checks below never dereference null.
                selectedCodes = MmkvStore.getInstance().decodeObject("list_hangye_local_industry", selectedCodes.getClass());
                if (selectedCodes == null) {
                    selectedCodes = new ArrayList<>();
                }
                int selectId = MmkvStore.getInstance().decodeInt("type_plate_select", 0);
                // The empty-list cases are tested before the fragment's isSelectAll, so with no
                // saved codes and a stored flag of 0 or 1 the fragment's select-all value is never
                // consulted.
                if (selectedCodes != null && selectedCodes.size() == 0 && group_hangye_industry == 0) {
                    // With selection id 21 the fragment's isAllSelect decides; with any other id
                    // every row starts checked.
                    if (selectId == 21) {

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
                    // Unlike the neighbouring branches, this one unchecks the row without telling
                    // the fragment anything.
                    holder.checkBox.setChecked(false);
                    bean.setCheck(false);
                } else if (fragment.isSelectAll == 1) {
                    // An isSelectAll of 1 or 2 forces every row checked or unchecked, whatever
                    // codes were saved.
                    holder.checkBox.setChecked(true);
                    bean.setCheck(true);
                    fragment.setCheckedFalse(true);
                } else if (fragment.isSelectAll == 2) {
                    holder.checkBox.setChecked(false);
                    bean.setCheck(false);
                    fragment.setCheckedFalse(false);
                } else {
                    // Id 21 is the only case where the saved codes pick individual rows; the
                    // stored type read next decides how the fragment's flags are set.
                    if (selectId == 21) {
                        int highIndexType = MmkvStore.getInstance().decodeInt("is_select_industry", 0);
                        // Type 1 checks every row but does not touch the wheel or position flags.
                        // Any other type starts the row unchecked.
                        if (highIndexType == 1){
                            holder.checkBox.setChecked(true);
                            bean.setCheck(true);
                            fragment.setCheckedFalse(true);
                        } else {
                            holder.checkBox.setChecked(false);
                            bean.setCheck(false);
                        }
                        // Types 2–5 clear the all-selected flag and mark only rows whose code is
                        // in the saved list. Each row starts unchecked, so a row with no match
                        // stays unchecked.
                        if (highIndexType == 2 || highIndexType == 3 || highIndexType == 4 || highIndexType == 5) {
                            fragment.setCheckedFalse(false);
                            // Empty saved strings are skipped, and equals is called on the saved
                            // code, so a null bean code simply never matches.
                            for (int i = 0; i < selectedCodes.size(); i++) {
                                String selectedCode = selectedCodes.get(i);
                                if (!TextUtils.isEmpty(selectedCode)) {
                                    if (selectedCode.equals(bean.getCodeX())) {
                                        holder.checkBox.setChecked(true);
                                        bean.setCheck(true);
                                    }
                                }
                            }
                            // Example: saved codes "A" and "B", type 3, row code "B": the row
                            // starts unchecked, the loop matches "B" and checks it, and the
                            // fragment receives setCheckedFalse(false), setCheckedWheel(true) and
                            // setCheckedPosition(true); a row with code "C" stays unchecked.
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
                            // Reached for type 1 and for every other value, such as the default 0.
                            // Under type 1 the row is already checked, so a match changes nothing;
                            // under the others only matching rows become checked, and the
                            // fragment's flags are left alone.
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
                        // Any selection id other than 21 checks every row, whatever codes are
                        // saved.
                        holder.checkBox.setChecked(true);
                        bean.setCheck(true);
                        fragment.setCheckedFalse(true);
                    }
                }
            }
        } else if (mode == 2) {
            // Only the "rotate_20" entry decides: a score of 2 or 3 checks the row and anything
            // else unchecks it, compared exactly as doubles, so 2.5 unchecks. The score list and
            // each entry's code must be non-null.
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
                // Only an "i_mmzs" score of exactly 2 checks the row; a 3, which mode 2 would
                // accept for its own code, unchecks it here.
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
            // b1 and b2 carry over between entries, and the decision is re-run at each matching
            // entry, so the last one wins. With rotate_20 = 3 then i_mmzs = 2, the second entry
            // sees both flags true and checks the row; with i_mmzs = 2 then rotate_20 = 1, the row
            // ends unchecked.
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
                        // For the row with this fixed title the box shows checked while the bean's
                        // flag stays false, so anything reading isCheck treats it as unselected.
                        holder.checkBox.setChecked(true);
                        bean.setCheck(false);
                    } else {
                        holder.checkBox.setChecked(false);
                        bean.setCheck(false);
                    }
                }
            }
        } else if (mode == 5) {
            // Copies the bean's own flag into the widget; the setCheck calls leave the bean as it
            // was.
            if (bean.isCheck()) {
                holder.checkBox.setChecked(true);
                bean.setCheck(true);
            } else {

                holder.checkBox.setChecked(false);
                bean.setCheck(false);
            }
        }else if (mode == 6) {
            // Any row that has a "rotate_20" entry ends unchecked, whatever its score; mode 7 does
            // the same for "i_mmzs".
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
        // An effectively final copy so the anonymous listener below can reach this row's checkbox.
        final HangyeListViews.ItemHolder finalHolder = holder;
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bean and position captured at this bind; they stay matched to the
                // data only until the list changes and the row is bound again.
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }

                // Tracking runs on every click, whether or not a listener is registered.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Attached after the state above is applied. The previous bind's listener is cleared
        // first, so those setChecked calls reach no listener.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    userChanged = true;
                    // The bean's flag is updated before the callback, so the listener sees the new
                    // state.
                    if (isChecked) {
                        bean.setCheck(true);
                        listener.onCheckedChange(bean, position);
                    } else {
                        bean.setCheck(false);
                        // The box is already unchecked here, so this call changes nothing and does
                        // not re-enter this listener.
                        finalHolder.checkBox.setChecked(false);
                        listener.onCheckedChange(bean, position);
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Set after the listeners are attached; uses the same position as bean, so the title
        // matches the captured row.
        holder.textView.setText(items.get(position).getTitle());
        return convertView;
    }

    /**
     * The callbacks read this field when they fire, so a new listener also applies to rows already
     * bound.
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the owner to hear taps on a row's title and user changes to its checkbox;
     * both calls get the bean and its position.
     */
    public interface ItemActionListener {
        void onItemClick(HangyeBean item, int index);

        void onCheckedChange(HangyeBean item, int index);
    }


}
