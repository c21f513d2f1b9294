package com.telrerel.yxg.view.widget.kchart.bean;

/**
 * 枚举
 */
public interface KLineEnums {

	// #region 前复权/后复权
	/**
	 * 值为ex
	 */
	String FqEx = "ex";
	/**
	 * 值为re
	 */
	String FqRe = "re";
	/**
	 * 值为""
	 */
	String NoFq = "";
	// #endregion

	// #region K线周期
	/**
	 * 日k Day1
	 */
	String Day1 = "Day1";
	/**
	 * 周k Day7
	 */
	String Day7 = "Day7";
	/**
	 * 月k Day30
	 */
	String Day30 = "Day30";
	/**
	 * 300（分时使用）
	 */
	String MinutePeriod = "300";
	/**
	 * 五日（分时使用）
	 */
	String FiveDayPeriod = "1500";
	/**
	 * 15秒k Sec15
	 */
	String Sec15 = "Sec15";
	/**
	 * 30秒k Sec30
	 */
	String Sec30 = "Sec30";
	/**
	 * 1分钟k Min1
	 */
	String Min1 = "Min1";
	/**
	 * 5分钟k Min5
	 */
	String Min5 = "Min5";
	/**
	 * 15分钟k Min15
	 */
	String Min15 = "Min15";
	/**
	 * 30分钟k Min30
	 */
	String Min30 = "Min30";
	/**
	 * 60分钟k Min60
	 */
	String Min60 = "Min60";
	/**
	 * 实时走势线 timeseries
	 */
	String TimeSeries = "timeseries";

	// #endregion

}
