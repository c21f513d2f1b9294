/*
 * Base fragment for a stock quote chart screen. One chart view switches between intraday trend
 * views (one-day and five-day) and candlestick periods (day, week, month and six minute periods),
 * and live symbol and tick pushes feed both the chart and a side buy/sell tick panel. initLayout
 * wires the views and tabs, and initData builds the StockBigChartManager and posts the first load.
 * Tab clicks, minute menu choices and fragment shows all call loadData, which records the chosen
 * id in checkedIndex, mCurrentId and the static mCurrentSelectId; getCheckedIndexId,
 * updatePushList, onRefresh and the cross-line listener later read these. Moving the cross line
 * opens a popup detail view from lazily created helpers, and pushes refresh that view at the last
 * recorded index.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.ChartViewCallback;
import com.telrerel.yxg.callback.SymbolPushCallback;
import com.telrerel.yxg.callback.TickPushCallback;
import com.telrerel.yxg.callback.ViewUpdater;
import com.telrerel.yxg.chart.ChartConfig;
import com.telrerel.yxg.chart.KlinePointSpec;
import com.telrerel.yxg.chart.StockBigChartManager;
import com.telrerel.yxg.module.bean.CandleLineSet;
import com.telrerel.yxg.module.bean.KParameter;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.stock.detail.StockChartDataReceiver;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.widget.market.BSTickDataWrap;
import com.telrerel.yxg.view.widget.market.BasePopupWindow;
import com.telrerel.yxg.view.widget.market.CandleChart;
import com.telrerel.yxg.view.widget.market.CrossLine;
import com.telrerel.yxg.view.widget.market.AbsCrossLineHelper;
import com.telrerel.yxg.view.widget.market.CustomBgTextView;
import com.telrerel.yxg.view.widget.market.MinuteTitleSelector;
import com.telrerel.yxg.view.widget.market.SimpleBSTickDataWrap;
import com.telrerel.yxg.view.widget.market.SimpleQuotationChartView;
import com.telrerel.yxg.view.widget.market.TabIndicatorGroup;
import com.telrerel.yxg.view.widget.market.TickWrapFactory;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment implements the callback interfaces itself. The same instance is passed to
 * StockChartDataReceiver in initData and to the chart as its candle-scroll listener in initLayout.
 */
public abstract class AbstractChartFragment extends AbsCommonStockFragment
		implements ChartViewCallback, SymbolPushCallback, TickPushCallback, ViewUpdater<Symbol>,
		CandleChart.OnLandscapeInvokeListener {

	protected View mMenuLayout = null;
	protected ViewGroup mFiveDataLayout = null;
	protected View mFiveDataDrawer = null;
	protected ImageView mDrawerView = null;
	protected ViewSwitcher mSwitcher = null;
	protected TextView mLoadingView = null;
	/**
	 * Recomputed in initData from the market id: true for stock, futures and HK option markets.
	 * Trend views use it to decide whether the buy/sell panel and its drawer show.
	 */
	protected boolean isStock = true;
	/**
	 * Root view kept from initLayout so the one-day branch of loadData can exclude it from
	 * SensorsData view tracking.
	 */
	private View views;

	/**
	 * Label of the current period, taken from the clicked tab's text or the chosen minute item. It
	 * is passed to showMinuteMenu when the minute popup opens.
	 */
	protected String mCurrentCircle = null;
	/**
	 * Sub-chart indicator name. It is sent in every KParameter and is the key used to look up the
	 * initial sub-chart spec in mSubChartTypeMap.
	 */
	protected String skillOfSub = "VOL";
	/**
	 * Weight value copied into every KParameter; it stays 1 unless the bundle's "weight" entry
	 * sets it.
	 */
	protected int mWeightType = 1;
	/**
	 * Id of the last loaded period. initData loads this id first, so a "type" bundle entry picks
	 * the opening chart.
	 */
	protected int mCurrentId = R.id.chart_one_day;
	/**
	 * Position code set by loadData: 0 for trends, 1 day, 2 week, 3 month, and 4 to 9 for the
	 * minute periods. It is -1 until the first load, and getCheckedIndexId maps 4 to 9 back to
	 * view ids.
	 */
	protected int checkedIndex = -1;

	/**
	 * Cached full width of the buy/sell panel in px. A value of 0 means it is not yet known, and
	 * clickBSTickDataDrawer fills it on first use.
	 */
	protected int mFiveDrawerWidth = 0;

	protected StockBigChartManager mPresenter = null;
	/**
	 * Maps tab view ids to the point spec for that chart. It is set once in initLayout and is
	 * never null afterwards.
	 */
	protected SparseArray<KlinePointSpec> mChartTypeMap;
	/**
	 * Sub-chart spec by indicator name. The "OTHERS" entry serves as the fallback for names that
	 * loadSkillData does not list.
	 */
	protected HashMap<String, KlinePointSpec> mSubChartTypeMap;

	/**
	 * Empty serializable marker sent as the "object" extra of every skill broadcast this fragment
	 * sends.
	 */
	protected ObjectMark mObjectMark = new ObjectMark();

	/**
	 * Buy/sell tick panel built for the current orientation. If it is a SimpleBSTickDataWrap,
	 * initData hides the drawer handle and opens the panel automatically.
	 */
	protected BSTickDataWrap mBSTickDataWrap;
	protected View mChartViewLayout;
	protected View mSwitcherFirstChildLayout;
	protected TabIndicatorGroup mRadioButtonHandler;
	protected TextView mMinuteView;
	protected TextView mIndexView;

	/**
	 * Static, so the last selected id is shared by every instance of this class and its subclasses
	 * rather than kept per fragment. The cross-line listener and getCheckedIndexId's fallback read
	 * it.
	 */
	protected static int mCurrentSelectId = R.id.chart_one_day;

	/**
	 * Values returned by getOrientation. Only LANDSCAPE switches chart layouts, the panel's
	 * default width and the BIG point specs used in onRefresh.
	 */
	public static final int PORTRAIT = 0;
	public static final int LANDSCAPE = 1;

	/**
	 * Factory for the kline cross-line detail helper, called only the first time the cross line
	 * moves over a candle chart.
	 */
	protected abstract AbsCrossLineHelper<CandleLineSet> createCrossLineKlineHelper(Context context);

	/**
	 * Factory for the trend cross-line detail helper, called only the first time the cross line
	 * moves over a one-day or five-day chart.
	 */
	protected abstract AbsCrossLineHelper<TrendData> createCrossLineTrendHelper(Context context);

	/**
	 * Local broadcast actions. notifyMainSkillChanged and notifySubSkillChanged send the remove
	 * action only when the argument they test equals it; otherwise they send the change action.
	 */
	public static final String BROADCAST_CHANGE_MAIN_SKILL = "chart.view.change_main_skill";
	public static final String BROADCAST_REMOVE_MAIN_SKILL = "chart.view.remove_main_skill";
	public static final String BROADCAST_CHANGE_SUB_SKILL = "chart.view.change_sub_skill";
	public static final String BROADCAST_REMOVE_SUB_SKILL = "chart.view.remove_sub_skill";
	public static final String BROADCAST_CHANGE_WEIGHT = "chart.view.change_weight";

	protected SimpleQuotationChartView mSqc = null;

	/**
	 * Hook run as the last step of initLayout, after every field set there is in place.
	 */
	protected void initLayoutByChild(View views) {
	}

	/**
	 * Hook run after the five default tabs are added, so tabs added here get indexes 5 and up. It
	 * runs before the tab click listener is installed.
	 */
	protected void initMoreRadioButtonsByChild(TabIndicatorGroup radioB, View views) {
	}

	@Override
	protected void readBundle(Bundle bundle) {
		// A null bundle keeps the field defaults: "VOL", weight 1 and the one-day chart.
		super.readBundle(bundle);
		if (bundle != null) {
			skillOfSub = bundle.getString("subSkill", "VOL");
			mWeightType = bundle.getInt("weight", 1);
			mCurrentId = bundle.getInt("type", R.id.chart_one_day);
		}
	}

	@Override
	protected final void initLayout(View view) {
		views = view;
		SparseArray<KlinePointSpec> types = createChartTypes();
		// A null map from createChartTypes becomes an empty one. loadData's lookups then return
		// null, and each kline branch falls back to its default SMALL spec.
		mChartTypeMap = types == null ? new SparseArray<>(0) : types;
		HashMap<String, KlinePointSpec> subTypes = createSubChartTypes();
		// An empty subclass map is treated like null and replaced by the default map from
		// ChartUtils.
		mSubChartTypeMap = subTypes == null || subTypes.size() == 0 ? createSubChartTypesImpl() : subTypes;
		mSqc = view.findViewById(R.id.chart_view_id);
		mSwitcher = view.findViewById(R.id.chart_switcher);
		mMenuLayout = view.findViewById(R.id.chart_trend_k_menu_layout_id);
		TabIndicatorGroup radioB = new TabIndicatorGroup();
		mRadioButtonHandler = radioB;
		initDefaultRadioButtons(radioB, view);
		// Records the menu's screen position 500 ms later, once layout has happened. The
		// cross-line popup uses mMenuLocation[1] for its y position, which stays 0 if the popup
		// opens sooner.
		getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mMenuLayout.getLocationOnScreen(mMenuLocation);
			}
		}, 500L);
		View minuteLayout = view.findViewById(R.id.minutes_layout_id);
		TextView minuteText = view.findViewById(R.id.minutes_id);
		mMinuteView = minuteText;
		// The listener is attached only when both views exist. The popup margin is the minute
		// layout's width converted to dp at click time.
		if (minuteLayout != null && minuteText != null) {
			minuteText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onMinutesClicked(ChartUtils.px2dp(minuteLayout.getWidth()));
				}
			});
		}
		View indexLayout = view.findViewById(R.id.index_layout_id);
		TextView indexText = view.findViewById(R.id.indexes_id);
		mIndexView = indexText;
		// The index listener is attached only when both index views exist; the default
		// onIndexesClicked does nothing.
		if (indexLayout != null && indexText != null) {
			indexText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onIndexesClicked();
				}
			});
		}
		mFiveDataLayout = view.findViewById(R.id.chart_five_data_layout);
		mDrawerView = view.findViewById(R.id.chart_five_data_icon_drawer_id);
		View bsDrawer = view.findViewById(R.id.chart_five_data_drawer_id);
		// The drawer view is used without a null check, so every layout used here must contain it.
		bsDrawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickBSTickDataDrawer();
			}
		});
		mFiveDataDrawer = bsDrawer;
		mLoadingView = view.findViewById(R.id.chart_loading);
		mChartViewLayout = view.findViewById(R.id.chart_view_layout_id);
		mSwitcherFirstChildLayout = view.findViewById(R.id.switcher_first_child_id);
		// Grid setup: 5 vertical lines, 3 horizontal lines on the main chart and 2 on the sub
		// chart.
		mSqc.setLongitudeNum(5);
		mSqc.setMainLatitudeNum(3);
		mSqc.setSubLatitudeNum(2);
		// The sub chart starts with the spec for skillOfSub, which is null if that name is missing
		// from the map.
		mSqc.setSubChartType(mSubChartTypeMap.get(skillOfSub));
		mSqc.setLandscapeState(getOrientation() == LANDSCAPE);
		mSqc.setOnCrossLineMoveListener(new CrossLineMoveListener());
		mSqc.setOnCandleLineScrollListener(this);
		mSqc.requestDisallowInterceptTouchEvent(false);
		mSqc.setDec(mStock.dec);
		// The panel type depends on getOrientation, so subclasses that override it get their own
		// panel variant.
		mBSTickDataWrap = new TickWrapFactory().createTickWrap(mActivity,
				mFiveDataLayout, mStock, getOrientation());
		mBSTickDataWrap.setLastClosePrice(mStock.lastClose);
		initLayoutByChild(view);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mPresenter is created in initData, so this depends on initData having run; it drops the
		// receiver's local registration.
		mPresenter.getReceiver().unregisterLocal();
	}

	/**
	 * Returns portrait by default; landscape subclasses override it.
	 */
	protected int getOrientation() {
		return PORTRAIT;
	}

	private void initDefaultRadioButtons(TabIndicatorGroup radioB, View views) {
		// The five fixed tabs are added in this order, giving indexes 0 one-day, 1 five-day, 2
		// day, 3 week and 4 month, each paired with its mark view.
		RadioButton oneDayButton = views.findViewById(R.id.chart_one_day);
		RadioButton fiveDayButton = views.findViewById(R.id.chart_five_day);
		RadioButton dayKButton = views.findViewById(R.id.chart_day_k);
		RadioButton weekKButton = views.findViewById(R.id.chart_week_k);
		RadioButton monthKButton = views.findViewById(R.id.chart_month_k);
		CustomBgTextView oneDayKMark = views.findViewById(R.id.chart_one_day_mark);
		CustomBgTextView fiveDayKMark = views.findViewById(R.id.chart_five_day_mark);
		CustomBgTextView dayKMark = views.findViewById(R.id.chart_day_k_mark);
		CustomBgTextView weekKMark = views.findViewById(R.id.chart_week_k_mark);
		CustomBgTextView monthKMark = views.findViewById(R.id.chart_month_k_mark);
		radioB.addTab(oneDayButton, oneDayKMark);
		radioB.addTab(fiveDayButton, fiveDayKMark);
		radioB.addTab(dayKButton, dayKMark);
		radioB.addTab(weekKButton, weekKMark);
		radioB.addTab(monthKButton, monthKMark);
		initMoreRadioButtonsByChild(radioB, views);
		radioB.setOnTabClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the clicked view is not a RadioButton or has no text, the label falls back to
				// the trend string.
				try {
					mCurrentCircle = ((RadioButton) v).getText().toString();
				} catch (Exception e) {
					mCurrentCircle = ChartUtils.getString(R.string.chart_trend);
				}
				loadData(v.getId());
				// Any tab click resets the minute label, because a tab period replaces any minute
				// period.
				if (mMinuteView != null) {
					mMinuteView.setText(getString(R.string.chart_minute));
				}
			}
		});
		// Selects the one-day tab at startup, matching the default mCurrentId.
		radioB.setCheckedIndex(0);
	}

	protected void onIndexesClicked() {

	}

	protected void onMinutesClicked(int marginRight) {
		// Opens the minute popup anchored at the menu layout, with the triangle icon switched to
		// "shrink" while it is open. An empty selection is ignored. A selection whose item view
		// has no tag updates the label but loads nothing.
		MinuteTitleSelector selector = new MinuteTitleSelector(getActivity());
		selector.setMarginRight(marginRight);
		selector.showMinuteMenu(mMenuLayout, mCurrentCircle, new BasePopupWindow.OnItemSelectListener() {
			@Override
			public void onItemClicked(View v, String text) {
				if (!TextUtils.isEmpty(text)) {
					mCurrentCircle = text;
					mMinuteView.setText(text);
					mMinuteView.setTextColor(getContext().getResources().getColor(R.color.color_main_theme));
					if (v.getTag() != null)
					loadMinutesData(v.getTag().toString());
				}
			}

			@Override
			public void onDismiss() {
				mMinuteView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.mipmap.icon_expansion_triangle, 0);
			}
		});
		mMinuteView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.mipmap.icon_shrink_triangle, 0);
	}

	private void loadMinutesData(String tag) {
		// Matches the tag against the localized short labels, so tags must equal those strings. An
		// unmatched tag loads nothing, and the label the caller already set stays in place.
		if (ChartUtils.getString(getContext(), R.string.chart_1minute2).equals(tag)) {
			loadData(R.id.chart_1minute_k);
		} else  if (ChartUtils.getString(getContext(), R.string.chart_3minute2).equals(tag)) {
			loadData(R.id.chart_3minute_k);
		} else  if (ChartUtils.getString(getContext(), R.string.chart_5minute2).equals(tag)) {
			loadData(R.id.chart_5minute_k);
		} else if (ChartUtils.getString(getContext(), R.string.chart_15minute2).equals(tag)) {
			loadData(R.id.chart_15minute_k);
		} else  if (ChartUtils.getString(getContext(), R.string.chart_30minute2).equals(tag)) {
			loadData(R.id.chart_30minute_k);
		} else  if (ChartUtils.getString(getContext(), R.string.chart_60minute2).equals(tag)) {
			loadData(R.id.chart_60minute_k);
		}

	}

	private void clickBSTickDataDrawer() {
		// The width is cached once: the measured width if the panel is already laid out, otherwise
		// a dp default. For example, in portrait with a measured width of 0, it becomes dp2px(90).
		if (mFiveDrawerWidth == 0) {
			int width = mFiveDataLayout.getMeasuredWidth();
			if (width == 0) {
				width = getFiveDrawerWidth();
			}
			mFiveDrawerWidth = width;
		}
		setFiveDataLayoutVisibleByClicking();
	}

	private int getFiveDrawerWidth() {
		// The default is used only when the panel has measured 0 width: 90 dp in portrait and 126
		// dp in landscape.
		final int open = 126;
		final int close = 90;
		return ChartUtils.dp2px(getOrientation() == PORTRAIT ? close : open);
	}

	private void setFiveDataLayoutVisibleByClicking() {
		// Animates over 300 ms between 0 and the cached width. The icon changes when the animation
		// ends, while the panel refresh starts at the same time as the opening animation.
		int drawerWidth = mFiveDrawerWidth;
		// 未完全展开则展开，否则收起
		if (mFiveDataLayout.getMeasuredWidth() < drawerWidth) {
			AppUtil.startAnimationByWidth(mFiveDataLayout, 0, drawerWidth, 300L, new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animator) {
					mDrawerView.setImageResource(R.mipmap.icon_right_triangle_drawer);
				}
			});
			mBSTickDataWrap.refresh();
		} else {
			AppUtil.startAnimationByWidth(mFiveDataLayout, drawerWidth, 0, 300L, new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animator) {
					mDrawerView.setImageResource(R.mipmap.icon_left_triangle_drawer);
				}
			});
		}
	}

	@Override
	protected void initData() {
		int mkId = mStock.marketId;
		String symbol = mStock.code;
		// mPresenter is created here, so loadData, onRefresh and onDestroy all depend on initData
		// having run first.
		isStock = Stocks.isStock(mkId) || Stocks.isFutures(mkId) || Stocks.isHKOption(mkId);
		mPresenter = new StockBigChartManager(mActivity, mkId, symbol, mStock.tradeTimeId);
		mPresenter.setChartDrawer(new StockChartDataReceiver(mStock, this));
		// Both runnables go to the same handler and run in posting order after initData returns,
		// so the simple panel opens before the first load.
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mBSTickDataWrap instanceof SimpleBSTickDataWrap) {
					mFiveDataDrawer.setVisibility(View.INVISIBLE);
					clickBSTickDataDrawer();
				}
			}
		});

		getHandler().post(new Runnable() {
			@Override
			public void run() {
				// needGetDataCreating comes from the base class. When it is false, no load happens
				// here, and a later onFragmentShown triggers one.
				if (needGetDataCreating) {
					loadData(mCurrentId);
				}
			}
		});
	}

	protected void loadData(int id) {
		// Every tab click, minute choice, fragment show and the first load pass through here. Each
		// matching branch shows the chart child, sets the spec and layout, calls one manager
		// loader, records checkedIndex and mCurrentId, and runs onTrendClicked or onKlineClicked.
		// An unmatched id only updates mCurrentSelectId and the loading text.
		mCurrentSelectId = id;
		mLoadingView.setText(ChartUtils.getString(R.string.loading_data_in_child));
		mLoadingView.setClickable(false);
		// This is null when the id has no entry; kline branches then use a default SMALL spec.
		KlinePointSpec type = mChartTypeMap.get(id);
		// Before the five-day trend loads, the panel is closed if it is at least the cached width
		// wide.
		if (id == R.id.chart_five_day) {
			if (mFiveDataLayout.getMeasuredWidth() >= mFiveDrawerWidth) {
				setFiveDataLayoutVisibleByClicking();
			}
			mLoadingView.setVisibility(View.GONE);
			mSwitcher.setDisplayedChild(0);
			setupDefaultMinuteViewColor();
			int marketId = mStock != null ? mStock.marketId : 0;
			KlinePointSpec sType;
			// Inside this branch id is the five-day id, so this test is false and the
			// previous-trend load with the five-day spec runs.
			if (id == R.id.chart_one_day) {
				mPresenter.loadTrend();
				sType = getChartTypeForTrend(marketId, true);
			} else {
				mPresenter.loadPreviousTrend();
				sType = getChartTypeForTrend(marketId, false);
			}
			// Trend views show the panel for stock-like markets; see setFiveDataLayoutVisible for
			// the HK portrait case.
			setFiveDataLayoutVisible(isStock, isStock);
			mSqc.prepareTrend();
			mSqc.setGlobalChartType(sType);
			if (getOrientation() == LANDSCAPE) {
				mSqc.layoutLandscape();
			} else {
				mSqc.layoutPortrait();
			}
			checkedIndex = 0;
			mCurrentId = id;
			onTrendClicked(id);
		} else if (id == R.id.chart_one_day) {
			mLoadingView.setVisibility(View.GONE);
			mSwitcher.setDisplayedChild(0);
			setupDefaultMinuteViewColor();
			int marketId = mStock != null ? mStock.marketId : 0;
			KlinePointSpec sType;
			// Inside this branch this test is always true, so today's trend loads and SensorsData
			// is told to ignore the root view.
			if (R.id.chart_one_day == id) {
				mPresenter.loadTrend();
				sType = getChartTypeForTrend(marketId, true);
				SensorsDataAPI.sharedInstance().ignoreView(views);
			} else {
				mPresenter.loadPreviousTrend();
				sType = getChartTypeForTrend(marketId, false);
			}
			setFiveDataLayoutVisible(isStock, isStock);
			mSqc.prepareTrend();
			mSqc.setGlobalChartType(sType);
			if (getOrientation() == LANDSCAPE) {
				mSqc.layoutLandscape();
			} else {
				mSqc.layoutPortrait();
			}
			checkedIndex = 0;
			mCurrentId = id;
			onTrendClicked(id);
		} else if (id == R.id.chart_day_k) {
			if (type == null) {
				type = KlinePointSpec.K_DAY_SMALL;
			}
			setupDefaultMinuteViewColor();
			setKlineDataBefore(type);
			// klineType codes sent here: 10 for day, 11 for week and 20 for month.
			mPresenter.loadDayKline(getKParameter(10, type));
			checkedIndex = 1;
			mCurrentId = id;
			onKlineClicked(id);
		} else if (id == R.id.chart_week_k) {
			if (type == null) {
				type = KlinePointSpec.K_WEEK_SMALL;
			}
			setupDefaultMinuteViewColor();
			setKlineDataBefore(type);
			mPresenter.loadWeekKline(getKParameter(11, type));
			checkedIndex = 2;
			mCurrentId = id;
			onKlineClicked(id);
		} else if (id == R.id.chart_month_k) {
			if (type == null) {
				type = KlinePointSpec.K_MONTH_SMALL;
			}
			setupDefaultMinuteViewColor();
			setKlineDataBefore(type);
			mPresenter.loadMonthKline(getKParameter(20, type));
			checkedIndex = 3;
			mCurrentId = id;
			onKlineClicked(id);
		} else if (id == 0 || id == R.id.chart_1minute_k) {
			if (type == null) {
				type = KlinePointSpec.K_MINUTES_SMALL;
			}
			setKlineDataBefore(type);
			mPresenter.loadMinuteKline(getKParameter(1, type));
			checkedIndex = 4;
			mCurrentId = id;
			// In portrait the tab group is unchecked (-1), which makes getCheckedIndexId fall back
			// to checkedIndex. Example: after a 3-minute load, checkedIndex is 9, so it returns
			// chart_3minute_k.
			if (getOrientation() == PORTRAIT) {
				this.mRadioButtonHandler.setCheckedIndex(-1);
			}
			onKlineClicked(id);
		} else if (id == 1 || id == R.id.chart_5minute_k) {
			if (type == null) {
				type = KlinePointSpec.K_MINUTES_SMALL;
			}
			setKlineDataBefore(type);
			mPresenter.loadFifteenMinuteKline(getKParameter(2, type));
			checkedIndex = 5;
			mCurrentId = id;
			if (getOrientation() == PORTRAIT) {
				this.mRadioButtonHandler.setCheckedIndex(-1);
			}
			onKlineClicked(id);
		} else if (id == 2 || id == R.id.chart_15minute_k) {
			if (type == null) {
				type = KlinePointSpec.K_MINUTES_SMALL;
			}
			setKlineDataBefore(type);
			mPresenter.loadThirtyMinuteKline(getKParameter(5, type));
			checkedIndex = 6;
			mCurrentId = id;
			if (getOrientation() == PORTRAIT) {
				this.mRadioButtonHandler.setCheckedIndex(-1);
			}
			onKlineClicked(id);
		} else if (id == R.id.chart_30minute_k) {
			if (type == null) {
				type = KlinePointSpec.K_MINUTES_SMALL;
			}
			setKlineDataBefore(type);
			mPresenter.loadHourKline(getKParameter(6, type));
			checkedIndex = 7;
			mCurrentId = id;
			if (getOrientation() == PORTRAIT) {
				this.mRadioButtonHandler.setCheckedIndex(-1);
			}
			onKlineClicked(id);
		} else if (id == 3 || id == R.id.chart_60minute_k) {
			if (type == null) {
				type = KlinePointSpec.K_MINUTES_SMALL;
			}
			setKlineDataBefore(type);
			mPresenter.loadQuarterKline(getKParameter(3, type));
			checkedIndex = 8;
			mCurrentId = id;
			if (getOrientation() == PORTRAIT) {
				this.mRadioButtonHandler.setCheckedIndex(-1);
			}
			onKlineClicked(id);
		} else if (id == 4 || id == R.id.chart_3minute_k) {
			if (type == null) {
				type = KlinePointSpec.K_MINUTES_SMALL;
			}
			setKlineDataBefore(type);
			mPresenter.loadFiveMinuteKline(getKParameter(4, type));
			checkedIndex = 9;
			mCurrentId = id;
			if (getOrientation() == PORTRAIT) {
				this.mRadioButtonHandler.setCheckedIndex(-1);
			}
			onKlineClicked(id);
		}
	}

	private KlinePointSpec getChartTypeForTrend(int marketId, boolean isToday) {
		// HK is tested before US, and any other market gets the generic specs.
		KlinePointSpec sType;
		if (Stocks.isHKMarket(marketId)) {
			sType = isToday ? KlinePointSpec.HK_ONE_DAY : KlinePointSpec.HK_FIVE_DAY;
		} else if (Stocks.isUSMarket(marketId)) {
			sType = isToday ? KlinePointSpec.US_ONE_DAY : KlinePointSpec.US_FIVE_DAY;
		} else {
			sType = isToday ? KlinePointSpec.ONE_DAY : KlinePointSpec.FIVE_DAY;
		}
		return sType;
	}

	protected void onTrendClicked(int resId) {
		// Trend charts accept touch for the cross line but cannot be zoomed or panned; kline
		// charts enable both.
		mSqc.setToucheAble(true);
		mSqc.setZoomable(false);
		mSqc.setMovable(false);
	}

	protected void onKlineClicked(int resId) {
		mSqc.setToucheAble(true);
		mSqc.setZoomable(true);
		mSqc.setMovable(true);
	}

	private KParameter getKParameter(int circleType, KlinePointSpec type) {
		// Builds a first-page request with timeType 2 and begin and end both set to the current
		// server time.
		KParameter parameter = new KParameter();
		parameter.isFirst = true;
		parameter.timeType = 2;
		parameter.beginTime = getServerTime();
		parameter.endTime = getServerTime();
		parameter.skill = skillOfSub;
		parameter.weight = mWeightType;
		parameter.klineType = circleType;
		// 请求四屏的数据
		parameter.count = type.getPointNum() * 4;
		// For example, a spec whose getPointNum is 60 makes count 240. The filter flag is false
		// for sub-chart skills and true for main-chart skills.
		parameter.subSkillList = IndexCacheUtils.filterSkillFromCommonMap(getContext(), mSqc.getSkillList(), false);
		parameter.mainSkillList = IndexCacheUtils.filterSkillFromCommonMap(getContext(), mSqc.getMainSkillList(), true);
		return parameter;
	}

	protected void loadSkillData(String skill) {
		// A switch on a String throws NullPointerException for null, so skill must not be null.
		// The MACD, KDJ and RSI loaders receive true.
		switch (skill) {
			case "MACD":
				mSqc.setSubChartType(mSubChartTypeMap.get(skill));
				mPresenter.loadMacd(true);
				break;
			case "KD":
				mSqc.setSubChartType(mSubChartTypeMap.get(skill));
				mPresenter.loadKd();
				break;
			case "KDJ":
				mSqc.setSubChartType(mSubChartTypeMap.get(skill));
				mPresenter.loadKdj(true);
				break;
			case "RSI":
				mSqc.setSubChartType(mSubChartTypeMap.get(skill));
				mPresenter.loadRsi(true);
				break;
			case "PSY":
				mSqc.setSubChartType(mSubChartTypeMap.get(skill));
				mPresenter.loadPsy();
				break;
			case "VR":
				mSqc.setSubChartType(mSubChartTypeMap.get(skill));
				mPresenter.loadVr();
				break;
			case "CR":
				mSqc.setSubChartType(mSubChartTypeMap.get(skill));
				mPresenter.loadCr();
				break;
			case "ASI":
				mSqc.setSubChartType(mSubChartTypeMap.get(skill));
				mPresenter.loadAsi();
				break;
			case "VOL":
				mSqc.setSubChartType(mSubChartTypeMap.get(skill));
				mPresenter.loadVolumeIndex();
				break;
			default:
				// An unlisted name reuses the "OTHERS" spec. setSkill changes the object stored in
				// the map itself, and without that entry the call does nothing.
				KlinePointSpec type = mSubChartTypeMap.get("OTHERS");
				if (type != null) {
					type.setSkill(skill);
					mSqc.setSubChartType(type);
					mPresenter.setIndex(skill);
				}
		}
	}

	@Override
	public int getCheckedIndexId() {
		// When a tab is checked, its id is returned. -1 means a minute period or no tab, so
		// checkedIndex 4 to 9 maps back to the minute id; any other code returns the static
		// mCurrentSelectId. Example: after a 15-minute load in portrait, index 6 gives
		// chart_15minute_k.
		int id = this.mRadioButtonHandler.getCheckedId();
		if (id == -1) {
			switch (this.checkedIndex) {
				case 4:
					id = R.id.chart_1minute_k;
					break;
				case 5:
					id = R.id.chart_5minute_k;
					break;
				case 6:
					id = R.id.chart_15minute_k;
					break;
				case 7:
					id = R.id.chart_30minute_k;
					break;
				case 8:
					id = R.id.chart_60minute_k;
					break;
				case 9:
					id = R.id.chart_3minute_k;
					break;
				default:
					return mCurrentSelectId;
			}
		}
		return id;
	}

	@Override
	public SimpleQuotationChartView getChartView() {
		return mSqc;
	}

	@Override
	public void updateDisplayChild() {
		// Posted to the handler, so the chart is shown and the loading text hidden on a later
		// message rather than inside the caller.
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				mSqc.setVisibility(View.VISIBLE);
				mSwitcher.setDisplayedChild(0);
				mLoadingView.setVisibility(View.GONE);
			}
		});
	}

	public StockBigChartManager getManager() {
		return mPresenter;
	}

	private void setKlineDataBefore(KlinePointSpec type) {
		// Shared setup that runs before the loader call in every kline branch. It hides the
		// loading text, shows the chart child, hides the panel and drawer, prepares the kline
		// chart, sets the main and sub specs, and lays out for the orientation.
		mLoadingView.setVisibility(View.GONE);
		mSwitcher.setDisplayedChild(0);
		setFiveDataLayoutVisible(false, false);
		mSqc.prepareKline();
		mSqc.setGlobalChartType(type);
		mSqc.setSubChartTypes(mSubChartTypeMap);
		if (getOrientation() == LANDSCAPE) {
			mSqc.layoutLandscape();
		} else {
			mSqc.layoutPortrait();
		}
	}

	private void setupDefaultMinuteViewColor() {
		// Turns the minute label black when a non-minute period is chosen; minute branches skip
		// this, so the theme color stays.
		if (mMinuteView != null) {
			mMinuteView.setTextColor(getContext().getResources().getColor(R.color.black));
		}
	}

	private void setFiveDataLayoutVisible(boolean isStock, boolean displayVisible) {
		// Trace: an HK stock in portrait called from a trend view passes (true, true) and recurses
		// with (false, true). Because the isStock field is true, the drawer stays and the panel
		// hides. From kline setup, (false, false) hides both.
		if (isStock) {
			if (Stocks.isHKStock(mStock.marketId) && getOrientation() == PORTRAIT) {
				setFiveDataLayoutVisible(false, displayVisible);
				return;
			}
			mFiveDataLayout.setVisibility(View.VISIBLE);
			mFiveDataDrawer.setVisibility(View.VISIBLE);
			mBSTickDataWrap.refresh();
		} else {
			if (!this.isStock || !displayVisible) {
				mFiveDataDrawer.setVisibility(View.GONE);
			}
			mFiveDataLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void updateView(final Symbol data) {
		// mStock is updated before the panel. The helpers receive the new last close only when it
		// is a positive number.
		mStock.copy(data);
		if (mBSTickDataWrap != null) {
			mBSTickDataWrap.updateBSPriceVolumeData(data);
		}
		// 行情初始化后才能使用
		if (data != null && !Double.isNaN(data.lastClose) && data.lastClose > 0) {
			if (mKlineHelper != null) {
				mKlineHelper.setLastClose(data.lastClose);
			}
			if (mTrendHelper != null) {
				mTrendHelper.setLastClose(data.lastClose);
			}
		}
	}

	@Override
	protected void onFragmentShown(boolean isShown) {
		// Reloads the current period on every call, whether the fragment is shown or hidden,
		// through a post.
		super.onFragmentShown(isShown);
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				loadData(getCheckedIndexId());
			}
		});
	}

	protected SparseArray<KlinePointSpec> createChartTypes() {
		// Trend entries use the generic specs regardless of market; loadData picks market-specific
		// ones through getChartTypeForTrend. All six minute ids share K_MINUTES_SMALL.
		SparseArray<KlinePointSpec> types = new SparseArray<>(10);
		types.put(R.id.chart_one_day, KlinePointSpec.ONE_DAY);
		types.put(R.id.chart_five_day, KlinePointSpec.FIVE_DAY);
		types.put(R.id.chart_day_k, KlinePointSpec.K_DAY_SMALL);
		types.put(R.id.chart_week_k, KlinePointSpec.K_WEEK_SMALL);
		types.put(R.id.chart_month_k, KlinePointSpec.K_MONTH_SMALL);
		types.put(R.id.chart_1minute_k, KlinePointSpec.K_MINUTES_SMALL);
		types.put(R.id.chart_3minute_k, KlinePointSpec.K_MINUTES_SMALL);
		types.put(R.id.chart_5minute_k, KlinePointSpec.K_MINUTES_SMALL);
		types.put(R.id.chart_15minute_k, KlinePointSpec.K_MINUTES_SMALL);
		types.put(R.id.chart_30minute_k, KlinePointSpec.K_MINUTES_SMALL);
		types.put(R.id.chart_60minute_k, KlinePointSpec.K_MINUTES_SMALL);
		return types;
	}

	protected HashMap<String, KlinePointSpec> createSubChartTypes() {
		return createSubChartTypesImpl();
	}

	/**
	 * Final, and it returns the ChartUtils.SMALL_CHART_TYPES object itself, so mSubChartTypeMap
	 * holds the same map object.
	 */
	protected final HashMap<String, KlinePointSpec> createSubChartTypesImpl() {
		return ChartUtils.SMALL_CHART_TYPES;
	}

	private String getServerTime() {
		return ChartUtils.getServerTime();
	}

	@Override
	public void updatePushList(final List<Symbol> list) {
		// A single temp symbol is reused: it is cleaned, stamped with this stock's market and
		// code, and filled only from pushes that match. The visible index range is read once
		// before the loop. Five-day, week and month have no branch, so their pushes are dropped.
		Symbol temp = new Symbol();
		int[] index = mSqc.getDrawCandleIndexAndScreenCount();
		for (final Symbol symbol : list) {
			temp.clean();
			temp.market = mStock.marketId;
			temp.code = mStock.code;
			if (!temp.isSameAs(symbol)) {
				continue;
			}
			temp.copyPush(symbol);
			int id = getCheckedIndexId();
			if (id == R.id.chart_one_day) {
				mSqc.pushTrendSymbol(temp);
				updateTrendHelperWhilePushing(mTrendHelper, mCrossLineDrawIndex);
			} else if (id == R.id.chart_day_k) {
				//更新十字线内容
				mPresenter.onPushUpdate(temp, 86400000L, 86400000L, index);
				updateKlineHelperWhilePushing(mKlineHelper, mCrossLineDrawIndex, mCurrentSelectId);
			} else if (id == R.id.chart_1minute_k) {
				mPresenter.onPushUpdate(temp, 60000L, 60000L, index);
				updateKlineHelperWhilePushing(mKlineHelper, mCrossLineDrawIndex, mCurrentSelectId);
			} else if (id == R.id.chart_3minute_k) {
				mPresenter.onPushUpdate(temp, 60000L, 180000L, index);
				updateKlineHelperWhilePushing(mKlineHelper, mCrossLineDrawIndex, mCurrentSelectId);
			} else if (id == R.id.chart_5minute_k) {
				mPresenter.onPushUpdate(temp, 60000L, 300000L, index);
				updateKlineHelperWhilePushing(mKlineHelper, mCrossLineDrawIndex, mCurrentSelectId);
			} else if (id == R.id.chart_15minute_k) {
				mPresenter.onPushUpdate(temp, 60000L, 900000L, index);
				updateKlineHelperWhilePushing(mKlineHelper, mCrossLineDrawIndex, mCurrentSelectId);
			} else if (id == R.id.chart_30minute_k) {
				mPresenter.onPushUpdate(temp, 60000L, 1800000L, index);
				updateKlineHelperWhilePushing(mKlineHelper, mCrossLineDrawIndex, mCurrentSelectId);
			} else if (id == R.id.chart_60minute_k) {
				mPresenter.onPushUpdate(temp, 60000L, 3600000L, index);
				updateKlineHelperWhilePushing(mKlineHelper, mCrossLineDrawIndex, mCurrentSelectId);
			}
		}
	}

	@Override
	public void updateTickPushList(List<TickPush> list) {
		// Tick pushes go straight to the panel without a period check.
		if (mBSTickDataWrap != null) {
			mBSTickDataWrap.updateTickPushList(list);
		}
	}

	protected void changeMinuteText(int id) {
		// Maps the id to its short label; any other id gets the generic label. That generic label
		// still becomes mCurrentCircle but leaves the text color unchanged.
		String text = getString(R.string.chart_minute);
		if (id == R.id.chart_1minute_k) {
			text = getString(R.string.chart_1minute2);
		} else if (id == R.id.chart_3minute_k) {
			text = getString(R.string.chart_3minute2);
		} else if (id == R.id.chart_5minute_k) {
			text = getString(R.string.chart_5minute2);
		} else if (id == R.id.chart_15minute_k) {
			text = getString(R.string.chart_15minute2);
		} else if (id == R.id.chart_30minute_k) {
			text = getString(R.string.chart_30minute2);
		} else if (id == R.id.chart_60minute_k) {
			text = getString(R.string.chart_60minute2);
		}

		mCurrentCircle = text;

		if (mMinuteView != null) {
			mMinuteView.setText(text);
			if (!text.equals(getString(R.string.chart_minute))) {
				mMinuteView.setTextColor(getContext().getResources().getColor(R.color.color_main_theme));
			}
		}
	}

	@Override
	public void onSuccess(int reqType, String msg, Object... objects) {

	}

	@Override
	public void onFailed(int reqType, String msg, Object object) {

	}

	@Override
	public void scrollEnd() {

	}

	@Override
	public void cancelCandleLineScroll() {

	}

	@Override
	public void updateSkillColorOfMain() {

	}

	@Override
	public void onRefresh() {
		// Reloads data only, without resetting layout or the panel. Landscape picks the BIG specs,
		// so the request count comes from their point numbers; loaders and klineType codes match
		// loadData. It does nothing before initData has created mPresenter.
		LogUtils.debug("chart", (Object) "onRefresh()");
		if (mPresenter != null) {
			int type = getOrientation() == LANDSCAPE ? 1 : 0;
			int id = getCheckedIndexId();
			if (id == R.id.chart_one_day) {
				mPresenter.loadTrend();
			} else if (id == R.id.chart_five_day) {
				mPresenter.loadPreviousTrend();
			} else if (id == R.id.chart_day_k) {
				KlinePointSpec sType = type != 0 ? KlinePointSpec.K_DAY_BIG : KlinePointSpec.K_DAY_SMALL;
				mPresenter.loadDayKline(getKParameter(10, sType));
			} else if (id == R.id.chart_week_k) {
				KlinePointSpec sType = type != 0 ? KlinePointSpec.K_WEEK_BIG : KlinePointSpec.K_WEEK_SMALL;
				mPresenter.loadWeekKline(getKParameter(11, sType));
			} else if (id == R.id.chart_month_k) {
				KlinePointSpec sType = type != 0 ? KlinePointSpec.K_MONTH_BIG : KlinePointSpec.K_MONTH_SMALL;
				mPresenter.loadMonthKline(getKParameter(20, sType));
			} else if (id == R.id.chart_1minute_k) {
				KlinePointSpec sType = type != 0 ? KlinePointSpec.K_MINUTES_BIG : KlinePointSpec.K_MINUTES_SMALL;
				mPresenter.loadMinuteKline(getKParameter(1, sType));
			} else if (id == R.id.chart_3minute_k) {
				KlinePointSpec sType = type != 0 ? KlinePointSpec.K_MINUTES_BIG : KlinePointSpec.K_MINUTES_SMALL;
				mPresenter.loadFiveMinuteKline(getKParameter(4, sType));
			} else if (id == R.id.chart_5minute_k) {
				KlinePointSpec sType = type != 0 ? KlinePointSpec.K_MINUTES_BIG : KlinePointSpec.K_MINUTES_SMALL;
				mPresenter.loadFifteenMinuteKline(getKParameter(2, sType));
			} else if (id == R.id.chart_15minute_k) {
				KlinePointSpec sType = type != 0 ? KlinePointSpec.K_MINUTES_BIG : KlinePointSpec.K_MINUTES_SMALL;
				mPresenter.loadThirtyMinuteKline(getKParameter(5, sType));
			} else if (id == R.id.chart_30minute_k) {
				KlinePointSpec sType = type != 0 ? KlinePointSpec.K_MINUTES_BIG : KlinePointSpec.K_MINUTES_SMALL;
				mPresenter.loadHourKline(getKParameter(6, sType));
			} else if (id == R.id.chart_60minute_k) {
				KlinePointSpec sType = type != 0 ? KlinePointSpec.K_MINUTES_BIG : KlinePointSpec.K_MINUTES_SMALL;
				mPresenter.loadQuarterKline(getKParameter(3, sType));
			}
		}
	}


	public interface LandscapeInvokeListener {
		void onLandscapeInvoked(int reqType, String title, String skillOfMain, int invokeType);
	}

	public static class ObjectMark implements Serializable {

	}

	/**
	 * Both helpers are created on the first cross-line move of their kind and then kept for the
	 * fragment's life.
	 */
	private AbsCrossLineHelper<TrendData> mTrendHelper;
	private AbsCrossLineHelper<CandleLineSet> mKlineHelper;
	/**
	 * One popup is shared by both helpers. It is created on the first show and dismissed and
	 * nulled when the cross line disappears.
	 */
	private PopupWindow mCrossLineDetailWindow;
	View crossLineDetailView;
	/**
	 * Filled with the menu's screen coordinates 500 ms after initLayout.
	 */
	int[] mMenuLocation = new int[2];

	private AbsCrossLineHelper<TrendData> showCrossLineTrendView() {
		// The helper is created lazily with the stock's market, decimals and last close. The popup
		// is built once, around whichever helper view exists at that time.
		if (mTrendHelper == null) {
			mTrendHelper = createCrossLineTrendHelper(getContext());
			mTrendHelper.setMarketId(mStock.marketId, mStock.dec);
			mTrendHelper.setLastClose(mStock.lastClose);
		}
		crossLineDetailView = mTrendHelper.inflate();
		if (mCrossLineDetailWindow == null) {
			mCrossLineDetailWindow = Tools.initPopupWindowNoDim(getActivity(), crossLineDetailView, true, null);
		}
		// Before layout the view height is 0, so it is measured unconstrained. y =
		// mMenuLocation[1] + menu bottom − view height puts the view's bottom at that point, for
		// example 300 + 100 − 80 = 320.
		if (crossLineDetailView.getHeight() == 0) {
			int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			crossLineDetailView.measure(widthMeasureSpec, heightMeasureSpec);
			mCrossLineDetailWindow.showAtLocation(this.mMenuLayout, 0, 0, mMenuLocation[1] + this.mMenuLayout.getBottom() - crossLineDetailView.getMeasuredHeight());
		} else {
			mCrossLineDetailWindow.showAtLocation(this.mMenuLayout, 0, 0, mMenuLocation[1] + mMenuLayout.getBottom() - crossLineDetailView.getHeight());
		}
		// Only one helper view is visible at a time, so the kline view is hidden before the trend
		// view shows.
		if (mKlineHelper != null) {
			mKlineHelper.inflate().setVisibility(View.GONE);
		}
		mTrendHelper.inflate().setVisibility(View.VISIBLE);
		return mTrendHelper;
	}

	private AbsCrossLineHelper<CandleLineSet> showCrossLineKlineView() {
		// Mirrors the trend version. It hides the trend view before positioning the popup, and
		// places it with the same y formula.
		if (mKlineHelper == null) {
			mKlineHelper = createCrossLineKlineHelper(getContext());
			mKlineHelper.setMarketId(mStock.marketId, mStock.dec);
			mKlineHelper.setLastClose(mStock.lastClose);
		}
		crossLineDetailView = mKlineHelper.inflate();
		if (mCrossLineDetailWindow == null) {
			mCrossLineDetailWindow = Tools.initPopupWindowNoDim(getActivity(), crossLineDetailView, true, null);
		}
		if (mTrendHelper != null)
			mTrendHelper.inflate().setVisibility(View.GONE);
		if (crossLineDetailView.getHeight() == 0) {
			int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			crossLineDetailView.measure(widthMeasureSpec, heightMeasureSpec);
			mCrossLineDetailWindow.showAtLocation(this.mMenuLayout, 0, 0, mMenuLocation[1] + mMenuLayout.getBottom() - crossLineDetailView.getMeasuredHeight());
		} else {
			mCrossLineDetailWindow.showAtLocation(this.mMenuLayout, 0, 0, mMenuLocation[1] + mMenuLayout.getBottom() - crossLineDetailView.getHeight());
		}
		mKlineHelper.inflate().setVisibility(View.VISIBLE);
		return mKlineHelper;
	}

	/**
	 * Restores the menu once the cross line goes away, hiding both detail views.
	 */
	private void showMenuLayout() {
		if (mTrendHelper != null) {
			mTrendHelper.inflate().setVisibility(View.GONE);
		}
		if (mKlineHelper != null) {
			mKlineHelper.inflate().setVisibility(View.GONE);
		}
		mMenuLayout.setVisibility(View.VISIBLE);
	}

	public boolean checkMainSkill(String skill, boolean isClickOnce, boolean isRemove) {
		// Click-once mode without removal toggles the skill in getMainSkillListOnly's list. The
		// other mode adds or removes it subject to a limit of three main skills.
		if (isClickOnce && !isRemove) {
			List<String> list = mSqc.getMainSkillListOnly();
			// 主图上没有指标时不做切换
			if (list.size() == 0) {
				// With an empty list, only getMainSkillList is called, its result is discarded,
				// and the method returns false.
				mSqc.getMainSkillList();
			} else if (list.contains(skill)) {
				mSqc.removeMainIndexType(skill, false);
				list.remove(skill);
			} else {
				mSqc.setMainIndexType(skill, false);
				list.add(skill);
			}
			// Returns whether any main skill remains after the toggle; for example, removing the
			// only skill returns false.
			return list.size() != 0;
		} else {
			List<String> mainSkills = mSqc.getMainSkillList();
			int mainSkillCount = mainSkills.size();
			boolean contains = mainSkills.contains(skill);
			// A fourth name not already present is refused with false. The toast appears only when
			// isClickOnce is false.
			if (mainSkillCount == 3 && !contains) {
				if (!isClickOnce) {
					ToastUtils.showToast(getString(R.string.chart_max_main_skill_tips));
				}
				return false;
			}
			if (contains) {
				mSqc.removeMainIndexType(skill, isRemove);
			} else {
				mSqc.setMainIndexType(skill, isRemove);
			}
			return true;
		}
	}

	private void updateTrendHelperWhilePushing(final AbsCrossLineHelper<TrendData> helper, int drawCandleIndex) {
		// Data is read on the calling thread and the view update is posted. The helper null check
		// is inside the runnable because pushes can arrive before any cross line has been shown.
		try {
			final TrendData trendData = mPresenter.getTrendData(drawCandleIndex);
			// 推送更新Data在这里
			post(new Runnable() {
				@Override
				public void run() {
					if (helper != null) {
						helper.updateView(trendData);
					}
				}
			});
		} catch (Exception e) {
			LogUtils.errorWithTagAndThrowable("AbstractChartFragment", "更新分时十字线内容异常。", e);
		}
	}

	private void updateKlineHelperWhilePushing(final AbsCrossLineHelper<CandleLineSet> helper, int drawCandleIndex, int peroidType) {
		// A null helper returns before the manager is queried. Minute periods mark the candle with
		// klineCircle 1 and a time-of-day pattern; other periods use 0 and a date-only pattern,
		// and both change the CandleLineSet the manager returns.
		if (helper == null) {
			return;
		}
		try {
			final CandleLineSet candleLine = mPresenter.getCandleLine(drawCandleIndex);
			if (peroidType == R.id.chart_1minute_k
					|| peroidType == R.id.chart_3minute_k
					|| peroidType == R.id.chart_5minute_k
					|| peroidType == R.id.chart_15minute_k
					|| peroidType == R.id.chart_30minute_k
					|| peroidType == R.id.chart_60minute_k) {
				candleLine.klineCircle = 1;
				helper.setTimePattern("MM-dd HH:mm E");
			} else {
				candleLine.klineCircle = 0;
				helper.setTimePattern("yyyy-MM-dd E");
			}
			// 推送更新Data在这里
			post(new Runnable() {
				@Override
				public void run() {
					helper.updateView(candleLine);
				}
			});
		} catch (Exception e) {
			LogUtils.errorWithTagAndThrowable("AbstractChartFragment", "更新K线十字线内容异常。", e);
		}
	}

	public void notifyMainSkillChanged(String broadcastAction, String mainSkill, String title) {
		// The action comes from comparing the title argument to the remove action. The "title"
		// extra carries the broadcastAction argument, sent locally with the skill and marker.
		String action;
		if (BROADCAST_REMOVE_MAIN_SKILL.equals(title)) {
			action = title;
		} else {
			action = BROADCAST_CHANGE_MAIN_SKILL;
		}
		Intent intent = new Intent(action);
		intent.putExtra("title", broadcastAction);
		intent.putExtra("mainSkill", mainSkill);
		intent.putExtra("object", mObjectMark);
		AppUtil.sendLocalBroadcast(getContext(), intent);
	}

	public void notifySubSkillChanged(String title, String skill, String broadcastAction) {
		// The action comes from comparing broadcastAction to the remove action; title and skill
		// travel as extras with the marker.
		String action;
		if (BROADCAST_REMOVE_SUB_SKILL.equals(broadcastAction)) {
			action = broadcastAction;
		} else {
			action = BROADCAST_CHANGE_SUB_SKILL;
		}
		Intent intent = new Intent(action);
		intent.putExtra("title", title);
		intent.putExtra("subSkill", skill);
		intent.putExtra("object", mObjectMark);
		AppUtil.sendLocalBroadcast(getContext(), intent);
	}

	private class CrossLineMoveListener implements CrossLine.OnCrossLineMoveListener {
		/**
		 * Sets the shared crossLineShowing flag on each move. Trends use offset as the index,
		 * while candles use offset + length; for example, 20 + 60 gives 80. Ids outside both sets
		 * set the flag but show nothing.
		 */
		@Override
		public void onCrossLineMove(int offset, int length) {
			ChartConfig.crossLineShowing.set(true);
			int id = mCurrentSelectId;
			if (R.id.chart_one_day == id || R.id.chart_five_day == id) {
				mCrossLineDrawIndex = offset;
				AbsCrossLineHelper<TrendData> trendHelper = showCrossLineTrendView();
				updateTrendHelperWhilePushing(trendHelper, offset);
			} else if (id == R.id.chart_day_k || id == R.id.chart_week_k || id == R.id.chart_month_k
					|| id == R.id.chart_1minute_k || id == R.id.chart_3minute_k || id == R.id.chart_5minute_k
					|| id == R.id.chart_15minute_k || id == R.id.chart_30minute_k || id == R.id.chart_60minute_k) {
				AbsCrossLineHelper<CandleLineSet> klineHelper = showCrossLineKlineView();
				klineHelper.setMarketId(mStock.marketId, mStock.dec);
				mCrossLineDrawIndex = offset + length;
				updateKlineHelperWhilePushing(klineHelper, mCrossLineDrawIndex, id);
			}
		}

		@Override
		public void onCrossLineDismiss() {
			ChartConfig.crossLineShowing.set(false);
			showMenuLayout();
			if (mCrossLineDetailWindow != null) {
				mCrossLineDetailWindow.dismiss();
				mCrossLineDetailWindow = null;
			}
		}
	}

	/**
	 * Last index under the cross line, 0 before any move. updatePushList reuses it so an open
	 * detail view follows new data.
	 */
	private int mCrossLineDrawIndex = 0;
}
