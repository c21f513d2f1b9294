/*
 * Tracks the adjustment mode and which chart indicators are selected, applying the selection rules
 * when an indicator is toggled. Selections live in one copy-on-write list that starts with
 * "KLINE_MA" and "VOL". Indicators that IndicatorUtils classes as main-chart entries are capped at
 * four and split into common and mutually exclusive groups; any other entry replaces the existing
 * sub-chart entry. selectIndicator sends every toggle except "i_gzld" through
 * mergeSelectedIndicator, and the getters derive the main and sub-chart sets from the list on each
 * call.
 */
package com.telrerel.yxg.view.widget.kchart.control;

import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.yxg.view.widget.kchart.bean.KLineEnums;
import com.telrerel.yxg.view.widget.kchart.utils.IndicatorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IndicatorControl {
  /**
   * Defaults to FqRe; volatile, so a value set on one thread is seen by readers on another without
   * locking.
   */
  private volatile String fq = KLineEnums.FqRe;
  private static final int MAX_SELECT_MASTER_COUNT = 4;
  /**
   * Copy-on-write lets the for-each loops below remove entries while iterating, because each
   * iterator walks a snapshot and does not throw ConcurrentModificationException.
   */
  private final CopyOnWriteArrayList<String> selectedIndicatorList = new CopyOnWriteArrayList<String>();

  public IndicatorControl(String... indicators) {
    selectedIndicatorList.add("KLINE_MA");
    selectedIndicatorList.add("VOL");
    // Extra indicators are appended after the two defaults with no duplicate check.
    for (int i = 0; i < indicators.length; i++) {
      selectedIndicatorList.add(indicators[i]);
    }
  }

  public IndicatorControl() {
    this(new String[0]);
  }

  public String getFq() {
    return fq;
  }

  public void setFq(String fq) {
    this.fq = fq;
  }

  /**
   * 选择指标
   *
   * @param indicator
   * @param period
   * @return
   */
  public boolean selectIndicator(String indicator, String period) {
    // "i_gzld" is a plain on/off flag that skips the main-chart cap and mutex rules; isShowGZBG
    // reads the same entry.
    if ("i_gzld".equals(indicator)) {
      if (!selectedIndicatorList.contains(indicator)) {
        selectedIndicatorList.add(indicator);
      } else {
        selectedIndicatorList.remove(indicator);
      }
      return true;
    }
    mergeSelectedIndicator(indicator, period);
    return true;
  }

  /**
   * 将指标合并到已选指标中
   *
   * @param indicator
   * @param period
   */
  private void mergeSelectedIndicator(String indicator, String period) {
    // A selected indicator is removed only if it is a main-chart indicator that supports this
    // period; selecting the current sub-chart indicator again leaves it in place.
    if (selectedIndicatorList.contains(indicator)) {
      if (IndicatorUtils.getInstance().isMasterMapIndicator(indicator)) {
        // 如果是主图指标, 移除
        if (IndicatorUtils.getInstance().isSupportPeriod(indicator, period)) {
          selectedIndicatorList.remove(indicator);
        }
      }
      return;
    }
    // 如果是主图指标
    if (IndicatorUtils.getInstance().isMasterMapIndicator(indicator)) {
      // 如果已添加的主图指标数量达到限制数量, 则提示并返回
      if (this.getMasterMapIndicator().size() >= MAX_SELECT_MASTER_COUNT) {
        ToastUtil.showToast("同时只能叠加四个主图指标");
        return;
      }
      // 判断是普通指标
      if (IndicatorUtils.getInstance().isCommonMainIndicator(indicator)) {
        // Adding a common main indicator drops the mutex ones, and the next block does the
        // reverse, so the two groups are not kept side by side.
        for (String key : selectedIndicatorList) {
          if (IndicatorUtils.getInstance().isMutexIndicator(key)) {
            selectedIndicatorList.remove(key);
          }
        }
      }
      // 如果是互斥主图指标, 则不可叠加跟普通指标
      if (IndicatorUtils.getInstance().isMutexIndicator(indicator)) {
        for (String key : selectedIndicatorList) {
          if (IndicatorUtils.getInstance().isCommonMainIndicator(key)) {
            selectedIndicatorList.remove(key);
          }
        }
      }
      selectedIndicatorList.add(indicator);
    } else {
      // 如果是非主图指标
      for (int i = 0; i < selectedIndicatorList.size(); i++) {
        String key = selectedIndicatorList.get(i);
        if (!IndicatorUtils.getInstance().isMasterMapIndicator(key)) {
          selectedIndicatorList.set(i, indicator);
          break;
        }
      }
    }
  }

  /**
   * Returns the live list, so changes made through it skip the selection rules.
   */
  public CopyOnWriteArrayList<String> getSelectedIndicatorList() {
    return selectedIndicatorList;
  }

  /**
   * 删除
   *
   * @param indicator
   */
  public void deleteIndicator(String indicator) {
    selectedIndicatorList.remove(indicator);
  }

  /**
   * 是否显示挂载报告
   */
  public boolean isShowGZBG() {
    return selectedIndicatorList.contains("i_gzld");
  }

  /**
   * 获取所有主图指标
   */
  public List<String> getMasterMapIndicator() {
    List<String> list = new ArrayList<String>();
    for (String key : selectedIndicatorList) {
      if (IndicatorUtils.getInstance().isMasterMapIndicator(key)) {
        list.add(key);
      }
    }

    return list;
  }

  /**
   * Refills the existing list instead of swapping it, so references from getSelectedIndicatorList
   * stay current.
   */
  public void setSelectIndicatorList(CopyOnWriteArrayList<String> indicatorList) {
    selectedIndicatorList.clear();
    selectedIndicatorList.addAll(indicatorList);
  }

  /**
   * 获取副图指标,固定为一个
   * @return
   */
  public String getSecondMapIndicator() {
    // Returns the first non-main entry, falling back to "VOL" when there is none, for example
    // after deleteIndicator removed it.
    for (String key : selectedIndicatorList) {
      if (!IndicatorUtils.getInstance().isMasterMapIndicator(key)) {
        return key;
      }
    }
    return "VOL";
  }
}
