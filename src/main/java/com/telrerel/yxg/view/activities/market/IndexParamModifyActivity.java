/*
 * Edits the parameters of one indicator passed as a Serializable extra. Each parameter gets a row
 * with name, value, minus and plus buttons and a seek bar, and every control writes the new value
 * into the Param's defaultStr and marks a change. On confirm, a launch from the K-line screen
 * writes the parameters into the cached group's file and broadcasts CHANGE_INDEX_PARAM_FROM_KLINE;
 * any other launch broadcasts CHANGE_INDEX_PARAM with the edited index. A worker thread reads the
 * default group from assets into mAssetGroup for the reset button. MA rows can be deleted only
 * when launched from the K-line screen.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.StepResultCallback;
import com.telrerel.yxg.chart.ChartConfig;
import com.telrerel.yxg.module.bean.Group;
import com.telrerel.yxg.module.bean.Index;
import com.telrerel.yxg.module.bean.Param;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.IndexManager;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标参数设置
 */
public class IndexParamModifyActivity extends AppBaseActivity {

	/**
	 * 功能:指标参数设置
	 */
	public static void start(Context context, Index index) {
		// A null origin makes confirm take the plain broadcast path.
		start(context, index, null);
	}

	/**
	 * Stored under "from"; it is checked both for a non-empty origin and for this exact value.
	 */
	private static final String FROM_KLINE = "from_kline";

	public static void startFromKline(Context context, Index index) {
		start(context, index, FROM_KLINE);
	}

	private static void start(Context context, Index index, String from) {
		Bundle bundle = new Bundle();
		// The index description becomes the screen title.
		bundle.putString("title", index.desc);
		bundle.putSerializable("object", index);
		bundle.putString("from", from);
		start(context, false, bundle, IndexParamModifyActivity.class);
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

	private boolean   isParamChanged = false;
	private LinearLayout mContentLayout;
	private Index        mIndex;
	private Group        mAssetGroup;
	private String       mFrom;
	/**
	 * Set in createUIByIndex by comparing the index's parentName with the ma_type string.
	 */
	private boolean   isMAType         = false;
	//这里记录一下删除数据的个数，防止出现把所有的ma删除的情况
	private int       deleteCount      = 0;

	@Override
	protected int getContentLayoutResource() {
		return R.layout.activity_index_param_modify;
	}

	@Override
	protected void initContentView(View contentView) {
		mContentLayout =contentView.findViewById(R.id.index_modify_layout_id);
		TextView confirmView = contentView.findViewById(R.id.index_modify_submit_id);
		confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		TextView resetView = contentView.findViewById(R.id.index_modify_submit_default_id);
		resetView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetDefaultParam();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	@Override
	protected void initContentData() {
		// Missing extras, a missing index, or one with neither parameters nor help all end in a
		// log entry and an error toast, while finally still starts the asset read.
		try {
			Bundle bundle = getIntent().getExtras();
			if (bundle == null) {
				throw new NullPointerException("");
			}
			Index index = (Index) bundle.getSerializable("object");
			// Null when the screen was opened through start(Context, Index).
			mFrom = bundle.getString("from", null);
			mIndex = index;
			createUIByIndex(index);
		} catch (Exception e) {
			LogUtils.errorWithThrowable("" + e.getMessage(), e);
			ToastUtils.showToast(getString(R.string.index_modify_err_tip));
		} finally {
			//后台读取 assets 中的默认指标数据，供重置默认参数使用
			new Thread() {
				@Override
				public void run() {
					IndexManager indexManager = IndexManager.getManager();
					// Written on the worker thread; resetDefaultParam checks for null and shows a
					// reading tip until it is set.
					mAssetGroup = indexManager.getGroupFromAssets(IndexParamModifyActivity.this);
				}
			}.start();
		}
	}

	private void createUIByIndex(Index index) {
		// Parameters give rows plus help text, help alone gives only the text, and anything else
		// throws to the callers, which both catch it.
		if (index != null && index.hasParams()) {
			isMAType = UIUtils.getString(this, R.string.ma_type).equals(index.parentName);
			createContentUI(index.paramList);
			createHelpUI(index.help);
		} else if (index != null && !TextUtils.isEmpty(index.help)) {
			createHelpUI(index.help);
		} else {
			throw new IllegalArgumentException("参数错误，没有相关指标数据");
		}
	}

	private void confirm() {
		// With nothing changed, confirm just closes the screen.
		if (isParamChanged){
			if (!TextUtils.isEmpty(mFrom)){
				// The K-line path finishes from the write callback, hence the return instead of
				// falling through to finish.
				handleParamFromKlineAction(true);
				return;
			}else {
				sendBroadcast();
			}
		}
		finish();
	}

	private void resetDefaultParam() {
		// Reset clears the change flag and delete count because all rows are rebuilt from the
		// asset defaults.
		isParamChanged=false;
		//每重置一次就清零一次
		deleteCount=0;
		if (mAssetGroup == null) {
			ToastUtils.showToast(getString(R.string.index_is_reading));
			return;
		}
		try {
			Index index = mAssetGroup.findIndexBy(mIndex.id);
			// An id missing from the asset group leaves mIndex null, so createUIByIndex throws and
			// the catch below swallows it.
			mIndex = index != null ? index.copy() : null;
			mContentLayout.removeAllViews();
			createUIByIndex(mIndex);
			// Passing false writes the reset parameters to the file without broadcasting or
			// closing the screen.
			handleParamFromKlineAction(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void createContentUI(List<Param> paramList) {
		mContentLayout.removeAllViews();
		for (final Param param : paramList) {
			final View view = LayoutInflater.from(this).inflate(R.layout.activity_index_param_modify_item, null);
			mContentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			final ParamItemViewHolder viewHolder = new ParamItemViewHolder(view);
			// Values are parsed as doubles and truncated, so a default of "12.0" shows as 12.
			int  max   = (int) NumberUtils.toDouble(param.max);
			int  min   = (int) NumberUtils.toDouble(param.min);
			int  value = (int) NumberUtils.toDouble(param.defaultStr);
			view.setTag(viewHolder);
			viewHolder.param = param;
			viewHolder.nameView.setText(param.name);
			viewHolder.valueView.setText("" + value);
			viewHolder.seekBar.setMax(max);
			viewHolder.seekBar.setProgress(value);
			// SeekBar.setMin exists only from API 26; on older levels the bar starts at 0 and
			// onSeekBarChanged ignores values below min.
			if (UIUtils.isAPILevelUp26()) {
				viewHolder.seekBar.setMin(min);
			}
			viewHolder.addView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					IndexParamModifyActivity.this.add(viewHolder, param);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			viewHolder.reduceView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					IndexParamModifyActivity.this.reduce(viewHolder, param);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			viewHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					IndexParamModifyActivity.this.onSeekBarChanged(viewHolder, param, progress);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
				}
			});

			//从K线过来才显示删除，只显示 ma 的删除按钮
			if (FROM_KLINE.equals(mFrom) && isMAType) {
				viewHolder.deleteView.setVisibility(View.VISIBLE);
				viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteParams(view, param);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
			} else {
				viewHolder.deleteView.setVisibility(View.GONE);
			}
		}
	}

	private void deleteParams(View view, Param param) {
		if (mIndex.hasParams()) {
			int size = mIndex.paramList.size();
			// With 5 parameters, 4 deletions are allowed and the fifth shows a tip, so at least
			// one always stays.
			if (deleteCount < (size - 1)) {
				isParamChanged = true;
				deleteCount++;
				// The row is only hidden and flagged; the parameter is removed from the list in
				// handleParamFromKlineAction.
				param.isDeleted = true;
				view.setVisibility(View.GONE);
			} else {
				ToastUtils.showToast(getString(R.string.index_delete_tip));
			}
		}
	}

	private void createHelpUI(String content) {
		final TextView view = new TextView(this);
		view.setText(UIUtils.fromHtml(!TextUtils.isEmpty(content)
				? content.replace("<", "").replace(">", "").replace("", "") : content));
		view.setTextSize(14);
		view.setTextColor(0xff444444);
		view.setLineSpacing(UIUtils.dp2px(this, 5), 1.2f);
		int padding = UIUtils.dp2px(this, 10);
		view.setPadding(padding, padding, padding, padding * 3);
		mContentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	private void add(ParamItemViewHolder viewHolder, Param param) {
		int max = (int) NumberUtils.toDouble(param.max);
		// The next value comes from the shown text, so with a value and max of 20, the 21 is
		// rejected and nothing changes.
		int val = NumberUtils.toInt(viewHolder.valueView.getText().toString()) + 1;
		if (val <= max) {
			isParamChanged = true;
			viewHolder.valueView.setText(String.valueOf(val));
			// setProgress also fires onProgressChanged, which repeats the same text and value
			// update.
			viewHolder.seekBar.setProgress(val);
			param.defaultStr = String.valueOf(val);
		}
	}

	private void reduce(ParamItemViewHolder viewHolder, Param param) {
		int min = (int) NumberUtils.toDouble(param.min);
		int val = NumberUtils.toInt(viewHolder.valueView.getText().toString()) - 1;
		if (val >= min) {
			isParamChanged = true;
			viewHolder.valueView.setText(String.valueOf(val));
			viewHolder.seekBar.setProgress(val);
			param.defaultStr = String.valueOf(val);
		}

	}

	private void onSeekBarChanged(ParamItemViewHolder viewHolder, Param param, int val) {
		int max = (int) NumberUtils.toDouble(param.max);
		int min = (int) NumberUtils.toDouble(param.min);
		// Values outside min and max are ignored, e.g. dragging to 1 with min 2 on an older API
		// level keeps the previous text and value.
		if (val <= max && val >= min) {
			viewHolder.valueView.setText(String.valueOf(val));
			param.defaultStr=String.valueOf(val);
			isParamChanged = true;
		}
	}

	private void sendBroadcast() {
		Intent intent = new Intent("broadcast.action.CHANGE_INDEX_PARAM");
		// The extra carries the whole index with its edited defaultStr values and deletion flags.
		intent.putExtra("object", mIndex);
		this.sendLocalBroadcast(intent);
	}

	private static class ParamItemViewHolder extends RecyclerView.ViewHolder {

		Param     param;
		TextView  nameView;
		ImageView reduceView;
		TextView  valueView;
		ImageView addView;
		SeekBar   seekBar;
		TextView  deleteView;

		ParamItemViewHolder(View itemView) {
			super(itemView);
			nameView = itemView.findViewById(R.id.index_modify_name_id);
			reduceView = itemView.findViewById(R.id.index_modify_reduce_id);
			valueView = itemView.findViewById(R.id.index_modify_text_id);
			addView = itemView.findViewById(R.id.index_modify_add_id);
			seekBar = itemView.findViewById(R.id.index_modify_seek_bar_id);
			deleteView = itemView.findViewById(R.id.delete_id);
		}
	}

	/**
	 * 把删除的MA参数写入文件
	 *
	 * @param fromKlineAction 是否由确认按钮触发，为 true 时写入后发送广播并关闭页面
	 */
	private void handleParamFromKlineAction(final boolean fromKlineAction) {
		try {
			final Index index = mIndex;
			if (index == null || !index.hasParams()) {
				return;
			}
			List<Param> paramList = index.paramList;
			List<Param> deletedParams = new ArrayList<>(paramList.size());
			// The content string is split on ';' so the part for each deleted parameter can be
			// dropped.
			List<String> contents = UIUtils.asList(index.content.split(";"));
			for (Param param : paramList) {
				if (param.isDeleted) {
					deletedParams.add(param);
					// Only the first part containing the parameter name is removed, and the break
					// also stops the for-each loop before it iterates a list it has just changed.
					for (String cc : contents) {
						if (cc.contains(param.name)) {
							contents.remove(cc);
							break;
						}
					}
				}
			}
			///////////////////////////////////////////////////////////////////////////////////////////
			// S1 移除已删除的参数
			if (deletedParams.size() > 0) {
				paramList.removeAll(deletedParams);
			}

			///////////////////////////////////////////////////////////////////////////////////////////
			// S2 处理group
			Group group = ChartConfig.cachedGroup.get();
			if (group != null) {
				// The cached group's entry with the same id gets the remaining parameters and the
				// content parts joined back with ';'.
				Index tempIndex = group.findIndexBy(index.id);
				if (tempIndex.hasParams()) {
					tempIndex.paramList.clear();
					tempIndex.paramList.addAll(index.paramList);
					tempIndex.content = UIUtils.toString(contents, ";");
				}
			}

			///////////////////////////////////////////////////////////////////////////////////////////
			// S3 写入处理
			AppUtil.writeIndexFile(this, group, new StepResultCallback() {
				@Override
				public void nextStep(int code, String msg) {
					// Only the confirm path broadcasts the index id and whether it is a main-chart
					// type, then closes the screen.
					if (fromKlineAction) {
						//如果是从K线过来的，再发送广播
						Intent intent = new Intent("broadcast.action.CHANGE_INDEX_PARAM_FROM_KLINE");
						intent.putExtra("currentBtnIndex", index.id);
						intent.putExtra("arg", index.isMainSkillType());
						sendLocalBroadcast(intent);
						finish();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendLocalBroadcast(Intent intent) {
		AppUtil.sendLocalBroadcast(this, intent);
	}

}
