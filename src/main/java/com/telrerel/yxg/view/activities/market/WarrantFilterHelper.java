/*
 * Runs the warrant filter bar: four tabs for type, publisher, expiry and more conditions share one
 * panel container. At most one tab is underlined, and only that tab's panel shows. Tapping a tab
 * clears the container, flips its underline and, if the tab is now active, shows a list popup or a
 * condition view. A choice updates the tab label, closes the panel and rebuilds the query. Every
 * change writes into a single WarrantQuery held here, and that same object is handed to the
 * listener each time.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.callback.ItemSelectCallback;
import com.telrerel.yxg.callback.StepCallback;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.stock.detail.WarrantQuery;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.widget.market.UnderlineTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The owning screen builds an instance of this helper. It also reads the first query through
 * buildParameter, then receives each later change through the listener.
 */
public class WarrantFilterHelper {
    private final Context context;
    private final FrameLayout filterContainer;
    private UnderlineTextView typeView;
    private UnderlineTextView publisherView;
    private UnderlineTextView overdueView;
    private UnderlineTextView filtrateView;

    /**
     * A single query instance holds both the tab selections and the extra conditions;
     * buildParameter overwrites its type, publisher and end date on each call.
     */
    private WarrantQuery filterParameter;
    /**
     * Kept in index order: 0 type, 1 publisher, 2 expiry, 3 more conditions. setFilterUnderline
     * and clearUnderlinesExcept rely on that order.
     */
    private List<UnderlineTextView> filterViews;

    private StepCallback<WarrantQuery> listener;

    /**
     * These hold the option text last chosen in each list and start out null. buildParameter turns
     * the type and expiry text back into codes.
     */
    private String selectedType;
    private String selectedPublisher;
    private String selectedOverdue;

    /**
     * All four tab views must exist in owner under their ids, or click binding fails.
     */
    WarrantFilterHelper(Context context, View owner, FrameLayout filterContainer) {
        this.context = context;
        this.filterContainer = filterContainer;

        filterParameter = new WarrantQuery();

        typeView = owner.findViewById(R.id.type_id);
        publisherView = owner.findViewById(R.id.publisher_id);
        overdueView = owner.findViewById(R.id.overdue_id);
        filtrateView = owner.findViewById(R.id.filtrate_id);

        filterViews = new ArrayList<>(4);
        filterViews.add(typeView);
        filterViews.add(publisherView);
        filterViews.add(overdueView);
        filterViews.add(filtrateView);

        // Each listener records the click for analytics after the tab handler runs.
        bindClickListeners();
    }

    private void bindClickListeners() {
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTypeClicked(typeView);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        publisherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPublisherClicked(publisherView);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        overdueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOverdueClicked(overdueView);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        filtrateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFiltrateClicked(filtrateView);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Opens or closes the type list for tab 0, with the current choice marked.
     */
    private void onTypeClicked(final UnderlineTextView textView) {
        showOptionPopup(textView, 0, getTypeOptions(), selectedType,
                new ItemSelectCallback<String>() {
                    @Override
                    public void onItemSelected(View view, String key, int position) {
                        selectType(view, key, position);
                    }

                    public void selectType(View view, String type, int index) {
                        selectedType = type;
                        updateFilterText(textView, type, index, R.string.type);
                        notifyListener();
                    }
                });

        // This runs after the toggle, so any other open tab loses its underline and tab 0 is the
        // only one that can stay active.
        clearUnderlinesExcept(0);
    }

    private void onPublisherClicked(final UnderlineTextView textView) {
        showOptionPopup(textView, 1, getPublisherOptions(), selectedPublisher,
                new ItemSelectCallback<String>() {
                    @Override
                    public void onItemSelected(View view, String key, int position) {
                        selectPublisher(view, key, position);
                    }

                    public void selectPublisher(View view, String publisher, int index) {
                        selectedPublisher = publisher;
                        updateFilterText(textView, publisher, index, R.string.publisher);
                        notifyListener();
                    }
                });

        clearUnderlinesExcept(1);
    }

    private void onOverdueClicked(final UnderlineTextView textView) {
        showOptionPopup(textView, 2, getOverdueOptions(), selectedOverdue,
                new ItemSelectCallback<String>() {
                    @Override
                    public void onItemSelected(View view, String key, int position) {
                        selectOverdue(view, key, position);
                    }

                    public void selectOverdue(View view, String overdue, int index) {
                        selectedOverdue = overdue;
                        updateFilterText(textView, overdue, index, R.string.overdue);
                        notifyListener();
                    }
                });

        clearUnderlinesExcept(2);
    }

    /**
     * Toggles the extra conditions panel for tab 3, which edits the shared query directly and does
     * not use a list.
     */
    private void onFiltrateClicked(final UnderlineTextView textView) {
        filterContainer.removeAllViews();

        // Flipping the underline makes a second tap on an open tab close its panel: the container
        // is already empty and the underline goes off.
        setFilterUnderline(3, !textView.isUnderlineVisible());

        // The condition view starts from the current shared query, so the conditions already
        // chosen appear again.
        if (textView.isUnderlineVisible()) {
            WarrantConditionView conditionView = new WarrantConditionView();
            conditionView.bindView(context, filterContainer, filterParameter);
            conditionView.setCallback(new StepCallback<WarrantQuery>() {
                @Override
                public void nextStep(WarrantQuery parameter, int step, String action) {
                    // Only the extra conditions are copied in. The tab selections stay as they are
                    // until buildParameter writes them again.
                    filterParameter.copyMoreCondition(parameter);
                    notifyListener();

                    // Closes the panel and clears the tab's underline after applying the
                    // conditions.
                    filterContainer.removeAllViews();
                    textView.setUnderlineVisible(false);
                }
            });
        }

        clearUnderlinesExcept(3);
    }

    /**
     * Shared toggle for the three list tabs: it shows a popup only when the tab turns active, with
     * the selected key marked.
     */
    private void showOptionPopup(UnderlineTextView textView, int index, List<String> items,
                                 String selectedKey, ItemSelectCallback<String> callback) {
        filterContainer.removeAllViews();

        // Reads the underline state before flipping it. For example, an inactive tab becomes
        // underlined and the check below then shows its popup.
        setFilterUnderline(index, !textView.isUnderlineVisible());

        if (textView.isUnderlineVisible()) {
            ListFilterPopup popup = new ListFilterPopup();
            popup.show(context, filterContainer, items, selectedKey);
            popup.setCallback(callback);
        }
    }

    /**
     * Indexes outside 0 to 3 are ignored.
     */
    private void setFilterUnderline(int index, boolean visible) {
        if (index >= 0 && index < 4) {
            UnderlineTextView textView = filterViews.get(index);
            textView.setUnderlineVisible(visible);
        }
    }

    /**
     * Always walks all four tabs and clears the underline on every tab but the given index.
     */
    private void clearUnderlinesExcept(int index) {
        for (int i = 0; i < 4; i++) {
            if (i != index) {
                UnderlineTextView textView = filterViews.get(i);
                textView.setUnderlineVisible(false);
            }
        }
    }

    /**
     * Closes the open panel. Position 0, the first "all" entry, puts back the tab's default label
     * in grey; any other position shows the chosen text in the theme color.
     */
    private void updateFilterText(UnderlineTextView textView, String text, int index, int defId) {
        filterContainer.removeAllViews();
        textView.setUnderlineVisible(false);

        // The selected key is still stored even at position 0, so the query gets the text of the
        // "all" option.
        if (index == 0) {
            textView.setText(UIUtils.getString(context, defId));
            textView.setTextColor(Color.parseColor("#7B7B7B"));
        } else {
            textView.setText(text);
            textView.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_main_theme));
        }
    }

    private List<String> getTypeOptions() {
        List<String> list = new ArrayList<>(5);
        list.add(getStringRes(R.string.warrant_type_all));
        list.add(getStringRes(R.string.warrant_type_buy));
        list.add(getStringRes(R.string.warrant_type_sell));
        list.add(getStringRes(R.string.warrant_type_bull));
        list.add(getStringRes(R.string.warrant_type_bear));

        return list;
    }

    /**
     * Turns type text into a code from 1 to 5. Buy gives 1, sell 2, bull 3 and bear 4, while the
     * "all" option or null, the starting value, gives 5.
     */
    private int getTypeIndex(String typeText) {
        if (getStringRes(R.string.warrant_type_buy).equals(typeText)) {
            return 1;
        } else if (getStringRes(R.string.warrant_type_sell).equals(typeText)) {
            return 2;
        } else if (getStringRes(R.string.warrant_type_bull).equals(typeText)) {
            return 3;
        } else if (getStringRes(R.string.warrant_type_bear).equals(typeText)) {
            return 4;
        }

        // Reached for the "all" text and for null, so a fresh helper builds a query with type 5.
        return 5;
    }

    private List<String> getPublisherOptions() {
        return Arrays.asList(context.getResources().getStringArray(R.array.market_hk_warrant_publishers));
    }

    private List<String> getOverdueOptions() {
        List<String> list = new ArrayList<>(5);
        list.add(getStringRes(R.string.warrant_end_date_all));
        list.add(getStringRes(R.string.warrant_end_date_lt_3month));
        list.add(getStringRes(R.string.warrant_end_date_3_6month));
        list.add(getStringRes(R.string.warrant_end_date_6_12month));
        list.add(getStringRes(R.string.warrant_end_date_gt_12month));

        return list;
    }

    /**
     * Turns expiry text into a code from 1 to 5, where the "all" text or null gives 1. For
     * example, the 3 to 6 months entry gives 3.
     */
    private int getOverdueIndex(String overdueText) {
        if (getStringRes(R.string.warrant_end_date_lt_3month).equals(overdueText)) {
            return 2;
        } else if (getStringRes(R.string.warrant_end_date_3_6month).equals(overdueText)) {
            return 3;
        } else if (getStringRes(R.string.warrant_end_date_6_12month).equals(overdueText)) {
            return 4;
        } else if (getStringRes(R.string.warrant_end_date_gt_12month).equals(overdueText)) {
            return 5;
        }

        // Reached for "all" and for null, so a fresh helper builds a query with end date 1.
        return 1;
    }

    private String getStringRes(int id) {
        return context.getResources().getString(id);
    }

    /**
     * Writes the current selections into the shared query and returns that same object, not a
     * copy. Callers keep a reference that later calls change.
     */
    public final WarrantQuery buildParameter() {
        WarrantQuery parameter = this.filterParameter;
        parameter.setType(getTypeIndex(selectedType));
        parameter.setPublisher(selectedPublisher);
        parameter.setEndDate(getOverdueIndex(selectedOverdue));

        return parameter;
    }

    /**
     * Does nothing until setListener has been called; otherwise it sends the rebuilt query with
     * step 0 and an empty action.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.nextStep(buildParameter(), 0, "");
        }
    }

    public void setListener(StepCallback<WarrantQuery> listener) {
        this.listener = listener;
    }
}
