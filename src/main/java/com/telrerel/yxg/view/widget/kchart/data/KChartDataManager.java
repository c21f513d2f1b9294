/*
 * Caches candlestick lists, indicator results and per-stock reports in memory, shared through one
 * lazily created instance. Candle lists are keyed "symbol:period:fq", and symbolKeys records which
 * keys belong to each symbol so clear(symbol) can drop them together; the indicator maps join
 * their key parts with no separator. merge folds each update event into the cached list, which is
 * kept newest-first, and sets hasNewData, which only setHasNewData clears. The maps are ArrayMaps
 * with no locking.
 */
package com.telrerel.yxg.view.widget.kchart.data;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.module.bean.ReportsBean;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;
import com.telrerel.yxg.view.widget.kchart.bean.KLineEnums;
import com.telrerel.yxg.view.widget.kchart.event.KChartLineUpdatedEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * K线数据管理
 */
public class KChartDataManager {

	private static final String TAG = "KChartDataManager";

	/**
	 * The holder class is initialized on the first getInstance call, and the JVM's
	 * class-initialization guarantee makes that creation happen once.
	 */
	private static final class Holder {
		public static final KChartDataManager INSTANCE = new KChartDataManager();
	}

	public static final KChartDataManager getInstance() {
		return Holder.INSTANCE;
	}

	private ArrayMap<String, List<KlineBean>> cacheData = new ArrayMap<>();
	private ArrayMap<String, Set<String>> symbolKeys = new ArrayMap<String, Set<String>>();

	/**
	 * Set to true by every merge that changes the cache; nothing in this class resets it except
	 * setHasNewData.
	 */
	private boolean hasNewData;

	/** 指标数据缓存，key 由 code、period、fq 拼接 */
	private ArrayMap<String, ZyIndicatorData> zyIndicatorData = new ArrayMap<>();

	/** 主图，副图本地指标数据，key 由 code、period、fq、indicator 拼接 */
	private ArrayMap<String, List> zyIndicatorNativeData = new ArrayMap<>();

	/** 个股维度报告数据缓存<code, data> */
	private ArrayMap<String, List<ReportsBean>> reportsData = new ArrayMap<>();

	private ArrayMap<String, Long> timestamps = new ArrayMap<>();

	private KChartDataManager() {

	}

	public boolean isHasNewData() {
		return hasNewData;
	}

	public void setHasNewData(boolean hasNewData) {
		this.hasNewData = hasNewData;
	}

	/**
	 * <p>
	 * 设置指标数据
	 * </p>
	 *
	 * @param code
	 * @param period
	 * @param fq
	 * @param data
	 */
	public void setZyIndicatorData(String code, String period, String fq, ZyIndicatorData data) {
		zyIndicatorData.put(this.createKey(code, period, fq), data);
	}

	/**
	 * <p>
	 * 获取指标数据
	 * </p>
	 *
	 * @param code
	 * @param period
	 * @param fq
	 * @return
	 */
	public ZyIndicatorData getZyIndicatorData(String code, String period, String fq) throws NullPointerException {
		// ArrayMap.get returns null when nothing was stored for the key.
		return zyIndicatorData.get(this.createKey(code, period, fq));
	}

	/**
	 * <p>
	 * 设置主图，副图本地指标数据
	 * </p>
	 *
	 * @param code
	 * @param period
	 * @param fq
	 * @param indicator
	 * @param data
	 */
	public void setZyNativeIndicatorData(String code, String period, String fq, String indicator, List data) {
		zyIndicatorNativeData.put(this.createKey(code, period, fq, indicator), data);
	}

	/**
	 * <p>
	 * 获取主图，副图本地指标数据
	 * </p>
	 *
	 * @param code
	 * @param period
	 * @param fq
	 * @param indicator
	 * @return
	 */
	public List getZyNativeIndicatorData(String code, String period, String fq, String indicator) throws NullPointerException {
		return zyIndicatorNativeData.get(this.createKey(code, period, fq, indicator));
	}

	/**
	 * Concatenates the parts with no separator, for example "600000", "Day1", "re" gives
	 * "600000Day1re"; NoFq "" adds nothing, and a null part adds "null".
	 */
	private String createKey(String... k) {
		int length = k.length;
		String key = "";
		for (int i = 0; i < length; i++) {
			key += k[i];
		}
		return key;
	}

	/**
	 * <p>
	 * 清空指标数据
	 * </p>
	 *
	 */
	public void clearZyIndicatorData() {
		zyIndicatorData.clear();
		zyIndicatorNativeData.clear();
	}

	/**
	 * <p>
	 * 获取个股维度的报告数据
	 * </p>
	 *
	 * @param code
	 * @return
	 */
	public List<ReportsBean> getReportsData(String code) {
		return reportsData.get(code);
	}

	/**
	 * <p>
	 * 设置个股维度的报告数据
	 * </p>
	 *
	 * @param code
	 * @param data
	 */
	public void setReportData(String code, List<ReportsBean> data) {
		reportsData.put(code, data);
	}

	/**
	 * <p>
	 * 清空个股维度的报告数据
	 * </p>
	 *
	 */
	public void clearReportData() {
		reportsData.clear();
	}

	/**
	 * Removes only the candle lists merged for this symbol; the indicator and report caches are
	 * left untouched.
	 */
	public void clear(String symbol) {
		Set<String> s = symbolKeys.get(symbol);
		if (s != null) {
			for (String key : s) {
				cacheData.remove(key);
			}
			symbolKeys.remove(symbol);
		}
	}

	/**
	 * 获得所有集合
	 * @param symbol
	 * @param period
	 * @param fq
	 * @return
	 */
	public List<KlineBean> getAllList(String symbol, String period, String fq) {
		// An empty period or fq is only logged and the lookup still runs, for example fq "" gives
		// the key "600000:Day1:".
		if (TextUtils.isEmpty(period)) {
			ZyLogger.e(TAG, "period is NULL");
		}
		if (TextUtils.isEmpty(fq)) {
			ZyLogger.e(TAG, "fq is NULL");
		}
		String key = symbol + ":" + period + ":" + fq;
		return cacheData.get(key);
	}

	/**
	 * 获取缓存数据条数
	 *
	 * @param symbol
	 * @param period
	 * @param fq
	 * @return int
	 */
	public int count(String symbol, String period, String fq) {
		String key = symbol + ":" + period + ":" + fq;
		List<KlineBean> cacheList = cacheData.get(key);
		if (cacheList == null) {
			return 0;
		}
		return cacheList.size();
	}

	/**
	 * 获取已缓存的K线数据列表
	 *
	 * @param symbol
	 * @param period
	 * @param fq
	 * @param count  截取多少条
	 * @return
	 */
	public List<KlineBean> getList(String symbol, String period, String fq, Integer count) {
		String key = symbol + ":" + period + ":" + fq;
		List<KlineBean> cacheList = cacheData.get(key);
		if (cacheList != null) {
			// Returns a view backed by the cache, and count must be non-null and lie between 0 and
			// the cached size; when nothing is cached the result is null.
			return cacheList.subList(0, count);
		}
		return cacheList;
	}

	/**
	 * 合并数据
	 *
	 * @return 合并后缓存数据总条数
	 */
	public int merge(KChartLineUpdatedEvent event) {
		// The event's list is consumed: every branch except the first-time copy removes merged
		// items from it.
		List<KlineBean> list = event.getBeans();

		if (null == list || list.size() == 0) {
			return 0;
		}
		String key = event.getSymbol() + ":" + event.getPeriod() + ":" + event.getFq();

		List<KlineBean> cacheList = cacheData.get(key);
		ZyLogger.i("合并数据前 cacheList.size() ---> " + (cacheList==null?"== null ":cacheList.size()) + " key : " + key);
		// With no cache yet, a single FqEx bar is not cached and 0 is returned.
		if (cacheList == null && KLineEnums.FqEx.equals(event.getFq()) && list.size() == 1) {
			return 0;
		}

		if (cacheList == null) {
			// The first batch is copied as-is, so it must already be ordered newest-first.
			cacheList = new ArrayList<>(list);
			cacheData.put(key, cacheList);
		} else {
			KlineBean oldest = cacheList.get(0);
			KlineBean latest = cacheList.get(cacheList.size() - 1);

			KlineBean newest = list.get(0);
			KlineBean latest_new = list.get(list.size() - 1);

			// Times are compared as strings, so ordering holds only when the time strings sort
			// lexically. This branch handles updates that end at or before the cache's oldest bar:
			// with cache [t5,t4,t3] and update [t3,t2], t3 is replaced, t2 goes to the tail, and
			// the result is [t5,t4,t3',t2].
			if (latest_new.time.compareToIgnoreCase(latest.time) <= 0) {

				int cacheListSize = cacheList.size();
				List<KlineBean> aheadList = new ArrayList<>();
				int index = cacheListSize - 1;
				while (index >= 0) {
					KlineBean cacheItem = cacheList.get(index);

					int size = list.size();
					int ls = size - 1;
					while (ls >= 0) {
						KlineBean newItem = list.get(ls);

						if (cacheItem.time.compareToIgnoreCase(newItem.time) == 0) {
							cacheList.set(index, newItem);
							list.remove(ls);
							break;
						} else {
							if (cacheItem.time.compareToIgnoreCase(newItem.time) > 0) {
								// Items older than the cache item being compared are gathered
								// oldest-last, then appended after the walk.
								aheadList.add(0, newItem);
								list.remove(ls);
							}
						}

						ls--;
					}
					if (list.size() == 0) {
						break;
					}
					index--;
				}
				cacheList.addAll(aheadList);
				// 剩余的数据比缓存中最新的还新，放在最前面
				cacheList.addAll(0, list);

			} else {
				// Updates that start at or after the cache's newest bar: with cache [t5,t4,t3] and
				// update [t6,t5], t5 is replaced and t6 is prepended, giving [t6,t5',t4,t3].
				if (newest.time.compareToIgnoreCase(oldest.time) >= 0) {

					int cacheListSize = cacheList.size();

					List<KlineBean> afterList = new ArrayList<>();
					// 正向比较，一次比较
					int index = 0;
					while (index < cacheListSize) {
						KlineBean cacheItem = cacheList.get(index);

						int size = list.size();
						int i = 0;
						while (i < size) {
							KlineBean newItem = list.get(i);
							// 已有同一时间，替换
							if (cacheItem.time.compareToIgnoreCase(newItem.time) == 0) {
								cacheList.set(index, newItem);
								list.remove(i);
								break;
							} else if (cacheItem.time.compareToIgnoreCase(newItem.time) < 0) {
								afterList.add(newItem);
								list.remove(i);
								// Stepping back keeps i on the element that shifted into the
								// removed slot.
								i--;
								size--;
							}
							i++;
						}
						if (list.size() == 0) {
							break;
						}
						index++;
					}
					cacheList.addAll(0, afterList);
				} else {
					// 区间内数据：同一时间替换，否则按时间顺序插入
					while (list.size() > 0) {
						KlineBean newItem = list.remove(0);
						int index = 0;
						while (index < cacheList.size() && cacheList.get(index).time.compareToIgnoreCase(newItem.time) > 0) {
							index++;
						}
						if (index < cacheList.size() && cacheList.get(index).time.compareToIgnoreCase(newItem.time) == 0) {
							cacheList.set(index, newItem);
						} else {
							cacheList.add(index, newItem);
						}
					}
				}
			}
		}
		hasNewData = true;

		// Records the key under its symbol so clear(symbol) can later find every period and fq
		// combination.
		Set<String> s = symbolKeys.get(event.getSymbol());
		if (s == null) {
			s = new HashSet<>();
			s.add(key);
			symbolKeys.put(event.getSymbol(), s);
		} else {
			s.add(key);
		}
		ZyLogger.i("合并数据后 cacheList.size() ---> " + cacheList.size());
		// Returns the total cached bar count for this key after the merge.
		return cacheList.size();
	}


}
