/*
 * Wraps the native TechIndex library: it loads the library, feeds it the indicator definition file
 * and forwards compute requests. load and reload read the file through IndexManager and record
 * success in isLoadOk. computeTechIndex passes a request string to native code and returns its
 * result. One ReentrantLock serialises all of these, so loading and computing never overlap.
 */
package com.zenretor.api.ndk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.utils.market.IndexManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.ReentrantLock;

public class TechIndexLibHelper {
	static {
		// Loads the native library as soon as the class is first used; load and reload call it
		// again.
		TechIndexLib.loadLibrary("TechIndex");
	}

	// 线段图
	public static final int EIDSDrawLine = 9;
	// 填充图
	public static final int EIDSPolyLine = 10;
	// K柱图
	public static final int EIDSStickLine = 11;
	// 彩色柱图(分时成交量)
	public static final int EIDSDrawBand = 20;

	// 画标题
	public static final int EIDSDrawTitle = -1;
	// 画点
	public static final int EIDSDrawPoint = 3;
	// 画箭头
	public static final int EIDSDrawIcon = 12;
	// 画文字
	public static final int EIDSDrawText = 13;
	// K线
	public static final int EIDSDrawKline = 14;
	// 画数字
	public static final int EIDSDrawNum = 15;

	/**
	 * Set only under LOCK, and set to false after any Throwable during loading, including a native
	 * link failure.
	 */
	private static boolean isLoadOk = false;

	private static final ReentrantLock LOCK = new ReentrantLock();

	/**
	 * 加载指标库资源
	 *
	 * @param context 导入资源上下文环境
	 */

	public static void load(Context context) {
		try {
			LOCK.lock();
			TechIndexLib.loadLibrary("TechIndex");
			isLoadOk = loadResources(context);
		} catch (Throwable e) {
			isLoadOk = false;
			ZyLogger.e("无法加载指标库", e);
		} finally {
			LOCK.unlock();
		}
	}

	/**
	 * 重新加载指标库资源
	 *
	 * @param context 导入资源上下文环境
	 */

	public static void reload(Activity context) {
		try {
			LOCK.lock();
			TechIndexLib.loadLibrary("TechIndex");
			// When an earlier load failed, the release step is skipped and loading starts again
			// directly.
			if (isLoadOk()) destroyTechIndexInterface();
			isLoadOk = loadResources(context);
		} catch (Throwable e) {
			isLoadOk = false;
			ZyLogger.e("无法加载指标库", e);
		} finally {
			LOCK.unlock();
		}
	}

	/**
	 * 释放之前加载过的
	 */
	private static void destroyTechIndexInterface() {
		try {
			TechIndexLib.getTechIndexXml();
		} catch (Exception e) {
			ZyLogger.e("销毁已加载指标库文件异常\n", e);
		}
	}

	/**
	 * 获取指标计算结果
	 *
	 * @param request 指标计算参数
	 * @return 指标计算结果
	 */
	public static String computeTechIndex(String request) {
		try {
			LOCK.lock();
			// There is no catch here, so a native exception reaches the caller while finally still
			// releases the lock.
			return TechIndexLib.computeTechIndex(request);
		} finally {
			LOCK.unlock();
		}
	}

	/**
	 * 加载指标库是否成功
	 *
	 * @return true:成功 false:失败
	 */
	public static boolean isLoadOk() {
		try {
			LOCK.lock();
			return isLoadOk;
		} finally {
			LOCK.unlock();
		}
	}

	/**
	 * 加载指标库资源
	 *
	 * @return true:成功 false:失败
	 */
	private static boolean loadResources(Context context) {
		// 加载指标库
		return loadTechIndexLib(context);
	}

	/**
	 * 加载指标库文件
	 *
	 * @return true:成功 false:失败
	 */
	private static boolean loadTechIndexLib(Context context) {
		String content = null;
		try (InputStream in = IndexManager.getManager().openIndexFile(context)) {
			content = getInputString(in);
			if (!TextUtils.isEmpty(content)) {
				// The whole file goes to native code as one string, with a fixed second argument.
				TechIndexLib.createTechIndex(content, "0");
				ZyLogger.e("导入指标库完成，index=" + content);
				return true;
			} else {
				ZyLogger.e("导入指标库失败，index=" + content);
			}
		} catch (Throwable e) {
			ZyLogger.e("导入指标库失败", e);
		}
		// Reached on empty content, on a null from getInputString, or on any exception while
		// opening or reading the file.
		return false;
	}

	private static String getInputString(InputStream inStream) {
		try {
			StringBuilder bf = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inStream,
					StandardCharsets.UTF_8));
			// 逐行读取并拼接（不保留换行符）
			String line;
			// Newlines are dropped, so lines "<a>" and "<b>" become "<a><b>".
			while ((line = reader.readLine()) != null) {
				bf.append(line);
			}
			return bf.toString();
		} catch (Exception e) {
			ZyLogger.e("获取指标库xml文件内容失败。", e);
			// A null here makes loadTechIndexLib report failure.
			return null;
		}
	}

}
