/*
 * Lets the user pick chart indicators to add, or open one indicator's parameter editor, depending
 * on the mode passed in the launch extras. initContentData reads the mode and builds an
 * IndexSkillSelector from the cached group, or from one read on a worker thread. A main-thread
 * Handler then builds the left list of group titles and one IndexGroupShownFragment per group,
 * keyed by group name. In addition mode, the confirm button writes the changed main and sub lists
 * and raises the ChartConfig flags. In setting mode, parameter edits arrive by the
 * CHANGE_INDEX_PARAM local broadcast, and onDestroy broadcasts the whole group for writing.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.callback.IndexSelectionCallback;
import com.telrerel.yxg.callback.ItemSelectCallback;
import com.telrerel.yxg.chart.ChartConfig;
import com.telrerel.yxg.module.bean.Group;
import com.telrerel.yxg.module.bean.Index;
import com.telrerel.yxg.module.bean.IndexGroup;
import com.telrerel.yxg.module.bean.Param;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.utils.market.IndexManager;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.fragment.market.quotation.hk.IndexGroupShownFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.IndexSkillSelector;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择指标（添加指标/设置指标默认参数）
 */
public class IndexAddOrModifyActivity extends AppBaseActivity implements Handler.Callback,
		IndexSelectionCallback, ItemSelectCallback<Index> {

	/**
	 * The two modes are 1 and 2, separate bits, carried in the "arg" extra.
	 */
	public static final int  INDEX_ADDITION_MODE = 1;
	private static final int PARAM_SETTING_MODE  = 1 << 1;

	/**
	 * 功能:添加指标
	 */
	public static void startForAddition(Context context) {
		Bundle bundle = new Bundle();
		bundle.putString("title", UIUtils.getString(context, R.string.index_add_skill2));
		bundle.putInt("arg", INDEX_ADDITION_MODE);
		start(context, false, bundle, IndexAddOrModifyActivity.class);
	}

	/**
	 * 功能:指标默认参数设置
	 */
	public static void startForSetting(Context context) {
		Bundle bundle = new Bundle();
		bundle.putString("title", UIUtils.getString(context, R.string.index_param_setting));
		bundle.putInt("arg", PARAM_SETTING_MODE);
		start(context, false, bundle, IndexAddOrModifyActivity.class);
	}

	public static void start(Context context, boolean reserved, Bundle bundle, Class activityClass) {
		Intent intent = new Intent(context, activityClass);
		intent.putExtras(bundle);
		// 非 Activity 上下文启动时需要新任务栈
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Holds one holder per index group, in the same order as the left layout's children.
	 */
	private LinearLayout                          mLeftLayout;
	private IndexSkillSelector mIndexHelper;
	private List<LeftItemViewHolder>              mLeftViewHolderList;
	/**
	 * Maps each group name to its fragment; the left title text is used as the key.
	 */
	private HashMap<String, IndexGroupShownFragment>         mIndexGroupShownFragmentMap;
	private BroadcastRegister                     mBroadcastRegister;
	private TextView                              mConfirmView;

	/**
	 * Stays in addition mode when the activity is launched without extras.
	 */
	private int  mMode                 = INDEX_ADDITION_MODE;
	/**
	 * Set only by updateParamFromBroadcast and read in onDestroy to decide whether the group must
	 * be written.
	 */
	private boolean isIndexParamChanged = false;

	@Override
	protected int getContentLayoutResource() {
		return R.layout.activity_index_add;
	}

	@Override
	protected void initContentView(View contentView) {
		mLeftLayout = contentView.findViewById(R.id.index_addition_left_layout_id);
		mConfirmView = contentView.findViewById(R.id.index_addition_submit_id);
		mConfirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The write comes before finish so the cache and change flags are set before the
				// previous screen resumes.
				writeSkillIfNeed();
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// Receives the edited Index sent by IndexParamModifyActivity; unregistered in onDestroy.
		mBroadcastRegister = BroadcastRegister.registerLocal(this, new BroadcastRegister.Callback() {
			@Override
			public void onReceive(Context context, Intent intent) {
				updateParamFromBroadcast(intent);
			}
		}, "broadcast.action.CHANGE_INDEX_PARAM");
	}

	@Override
	protected void initContentData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mMode = bundle.getInt("arg", INDEX_ADDITION_MODE);
		}
		// Setting mode has no confirm step because its edits are sent when the activity is
		// destroyed.
		if (mMode != INDEX_ADDITION_MODE) {
			mConfirmView.setVisibility(View.GONE);
		}
		// The Handler is created on the main thread, so handleMessage and the UI building run
		// there even when the worker thread sends the message.
		final Handler handler = new Handler(this);
		// 优先使用已缓存的指标分组，没有则在子线程中读取
		Group tempGroup = ChartConfig.cachedGroup.get();
		if (tempGroup != null) {
			mIndexHelper = new IndexSkillSelector(this, tempGroup);
			handler.sendEmptyMessage(0);
		} else {
			new Thread() {
				@Override
				public void run() {
					Group group = IndexManager.getManager().getGroup(IndexAddOrModifyActivity.this);
					mIndexHelper = new IndexSkillSelector(IndexAddOrModifyActivity.this, group);
					handler.sendEmptyMessage(0);
				}
			}.start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	//写入主副图数据判断，主图或副图有变动即写入
	private void writeSkillIfNeed() {
		// Only addition mode writes, and each list is written only when the selector reports it
		// changed, so an untouched sub list keeps its cache and flag.
		if (mMode == IndexAddOrModifyActivity.INDEX_ADDITION_MODE) {
			if (mIndexHelper.isMainSkillChanged()) {
				IndexCacheUtils.writeMainSkillList(this, mIndexHelper.getMainSkillCacheData());
				ChartConfig.mainSkillChanged.set(true);
			}
			if (mIndexHelper.isSubSkillChanged()) {
				IndexCacheUtils.writeSubSkillList(this, mIndexHelper.getSubSkillCacheData());
				ChartConfig.subSkillChanged.set(true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mBroadcastRegister != null) {
			mBroadcastRegister.unregisterLocal();
		}
		// Only setting mode sends the group, and only after at least one parameter broadcast was
		// applied.
		if (isIndexParamChanged && mMode == PARAM_SETTING_MODE) {
			Intent intent = new Intent("broadcast.action.WRITE_INDEX_FILE");
			intent.putExtra("object", mIndexHelper.getGroup());
			AppUtil.sendLocalBroadcast(this, intent);
		}
	}

	@Override
	public List<Index> getIndexList(String type) {
		return mIndexHelper.getGroupIndexes(type);
	}

	@Override
	public boolean isChecked(Index data) {
		return mIndexHelper.isIndexSelected(data);
	}

	@Override
	public void onItemSelected(View view, Index data, int position) {
		// In addition mode a tap toggles the index and refreshes the count; otherwise it opens the
		// parameter editor, whose result returns by broadcast.
		if (mMode == INDEX_ADDITION_MODE) {
			mIndexHelper.toggleIndex(data);
			setConfirmViewText();
		} else {
			IndexParamModifyActivity.start(this, data);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Message 0 is the only one sent, once the selector is ready.
		if (msg.what == 0) {
			createUI();
			setConfirmViewText();
			return true;
		}
		return false;
	}

	private void setConfirmViewText() {
		if (mMode == IndexAddOrModifyActivity.INDEX_ADDITION_MODE) {
			// With 3 indexes selected the label becomes the confirm string followed by "(3)".
			String resultText = UIUtils.getString(this, R.string.index_add_confirm)
					+ "(" + mIndexHelper.getSelectedCount() + ")";
			mConfirmView.setText(resultText);
		}
	}

	private void createUI() {
		createLeftContentUI();
		createRightContentUI();
	}

	private void createLeftContentUI() {
		final List<IndexGroup> indexGroupList = mIndexHelper.getIndexGroups();
		int size = indexGroupList.size();
		// Clearing first keeps a rebuild from stacking duplicate rows.
		mLeftLayout.removeAllViews();
		mLeftViewHolderList = new ArrayList<>(size);
		final int titleColor = UIUtils.getColor(this, R.color.black);
		final int unselectedColor = Color.parseColor("");
		for (int i = 0; i < size; ++i) {
			IndexGroup indexGroup = indexGroupList.get(i);
			final View view = LayoutInflater.from(this).inflate(R.layout.activity_index_add_left_item, null);
			final LeftItemViewHolder viewHolder = new LeftItemViewHolder(view);
			viewHolder.titleView.setText(indexGroup.name);
			mLeftViewHolderList.add(viewHolder);
			mLeftLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// The first group starts highlighted, matching the first fragment that
			// createRightContentUI shows.
			if (i == 0) {
				viewHolder.selected = true;
				viewHolder.markView.setVisibility(View.VISIBLE);
				viewHolder.titleView.setTextColor(titleColor);
			} else {
				viewHolder.selected = false;
				viewHolder.markView.setVisibility(View.INVISIBLE);
				viewHolder.titleView.setTextColor(unselectedColor);
			}
			viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each holder is visited: the tapped one is highlighted and its fragment
					// shown, and all others are cleared.
					for (LeftItemViewHolder vh : mLeftViewHolderList) {
						handleLeftViewHolder(vh, viewHolder, titleColor, unselectedColor);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}
	}

	private void handleLeftViewHolder(LeftItemViewHolder current, LeftItemViewHolder target,
			int titleColor, int unselectedColor) {
		if (current == target) {
			current.selected = true;
			current.markView.setVisibility(View.VISIBLE);
			current.titleView.setTextColor(titleColor);
			// The title holds the group name, which is the fragment map key.
			showIndexGroupShownFragment(current.titleView.getText().toString());
		} else {
			current.selected = false;
			current.markView.setVisibility(View.INVISIBLE);
			current.titleView.setTextColor(unselectedColor);
		}
	}

	private void showIndexGroupShownFragment(String tag) {
		// A name missing from the map leaves the right pane unchanged.
		IndexGroupShownFragment fragment = mIndexGroupShownFragmentMap.get(tag);
		if (fragment != null) {
			// commitAllowingStateLoss lets the replace go through even after the activity's state
			// has been saved.
			getSupportFragmentManager().beginTransaction().
					replace(R.id.index_addition_right_layout_id, fragment, tag).
					commitAllowingStateLoss();
		}
	}

	private void createRightContentUI() {
		final List<IndexGroup> indexGroupList = mIndexHelper.getIndexGroups();
		int size = indexGroupList.size();
		// Groups with the same name share one key, so the later fragment replaces the earlier one.
		mIndexGroupShownFragmentMap = new HashMap<>(size);
		for (int i = 0; i < size; ++i) {
			IndexGroup indexGroup = indexGroupList.get(i);
			Bundle bundle = new Bundle();
			// Each fragment gets the mode and its group name so it can call back for its index
			// list.
			bundle.putInt("arg", mMode);
			bundle.putString("type", indexGroup.name);
			IndexGroupShownFragment fragment = new IndexGroupShownFragment();
			fragment.setArguments(bundle);
			mIndexGroupShownFragmentMap.put(indexGroup.name, fragment);
			if (i == 0) {
				getSupportFragmentManager().beginTransaction().
						replace(R.id.index_addition_right_layout_id, fragment, indexGroup.name).
						commitAllowingStateLoss();
			}
		}
	}

	private void updateParamFromBroadcast(Intent intent) {
		// The extra is the whole Index edited by IndexParamModifyActivity.
		Index index = (Index) intent.getSerializableExtra("object");
		if (index == null || index.paramList == null) {
			return;
		}
		// 仅更新参数值即可
		for (Param param : index.paramList) {
			// Only defaultStr is copied into the matching parameter of the selector's group, found
			// by index id and parameter name; an empty list leaves the change flag unset.
			mIndexHelper.getIndexParam(index.id, param.name).defaultStr = param.defaultStr;
			isIndexParamChanged = true;
		}
	}

	/**
	 * Holds one left title row and its selected state.
	 */
	private static class LeftItemViewHolder extends RecyclerView.ViewHolder {

		TextView titleView;
		View     markView;

		boolean selected = false;

		LeftItemViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.index_addition_title_id);
			markView = itemView.findViewById(R.id.index_addition_mark_id);
		}
	}

}
