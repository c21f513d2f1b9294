/*
 * Draws the volume sub-chart below the k-line area: one bar per visible k-line and one
 * moving-average line per configured period. It also draws a caption row with a scale label and,
 * on long press, the selected period's values. draw loads the MA series into points and refreshes
 * extremes on both this indicator and the k-line indicator from IndicatorBuilder. The larger of
 * maxVolMA and maxVol is the shared vertical scale, so bars and lines use the same mapping.
 * drawMessage reads points left by the last draw, so it relies on draw having run first.
 */
package com.telrerel.yxg.view.widget.kchart.layer.impl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.yxg.R;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.conf.ColorCatalog;
import com.telrerel.yxg.view.widget.kchart.indicator.IndicatorBuilder;
import com.telrerel.yxg.view.widget.kchart.indicator.KChartIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.KLineIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.VolumeMAIndicator;
import com.telrerel.yxg.view.widget.kchart.layer.AbstractKChartIndicatorViewBase;

import java.util.ArrayList;
import java.util.List;

public class VolumeMAIndicatorView extends AbstractKChartIndicatorViewBase {
	
	/**
	 * Both maxima are refreshed in draw; every Y mapping here uses whichever of the two is larger.
	 */
	private float maxVol;
	private float maxVolMA;
	/**
	 * One long[] per k-line over the whole series, holding an MA volume for each entry of
	 * VolumeMAIndicator.volAvgs at the same position.
	 */
	private List<long[]> points = new ArrayList<>();
	/**
	 * Line and caption colours for MA slots 0 to 2, resolved once per instance from application
	 * resources; period slot k uses entry k.
	 */
	private int[] volArgColor = {
			ContextCompat.getColor(AppGlobals.getApplication(), R.color.k_vol_ac_ma1),
		    ContextCompat.getColor(AppGlobals.getApplication(), R.color.k_vol_ac_ma2),
		    ContextCompat.getColor(AppGlobals.getApplication(), R.color.k_vol_ac_ma3)
	};

	private KLineIndicator klineIndicator;

	public VolumeMAIndicatorView(KChartCanvasView canvasView, KChartIndicator chartIndicator){
		super(canvasView, chartIndicator);
	}
	
	@Override
	public void draw(KChartState state, Canvas canvas) {
		points = chartIndicator.getDataPoints( 0, -1);
		if (points.size() == 0) {
			return;
		}
		// Extremes must be computed before the getters below are read, so findMaxMinWithState runs
		// on both indicators first.
		chartIndicator.findMaxMinWithState(state);
		klineIndicator= IndicatorBuilder.get(state, state.isPortrait());
		klineIndicator.findMaxMinWithState(state);

		maxVolMA = ((VolumeMAIndicator)chartIndicator).getMaxVolMA();

		maxVol = klineIndicator.getMaxVol();

		// MA lines are drawn before the bars, so bars paint over the lines where they overlap.
		drawVolumeMAView(state, canvas);
		drawVolumeView(state, canvas);
	}

	/**
	 * 描述：画成交量柱
	 */
	private void drawVolumeView(final KChartState klineScreen, Canvas canvas) {
		int index = klineScreen.getIndex();
		int opIndex = klineScreen.getShowLen();
		int totalNum = index + opIndex; //当前屏显示范围的结束位置

		List<KlineBean> klineBeans = klineIndicator.getDataPoints(index, totalNum);
		if (klineBeans == null){
			return;
		}

		float paintWidth = canvasView.getPaintWidth();
		float maHeight = canvasView.getMaHeight();
		float kXHeight = canvasView.getKXHeight();
		float itemWidth = canvasView.getItemWidth();
		float lineSizeX = canvasView.getLineSizeX();
		int redColor = ColorCatalog.redColor;
		int greenColor = ColorCatalog.greenColor;

		float acHeight = canvasView.getAcHeight();
		float kHeight = canvasView.getKHeight();
		float klinePadding = canvasView.getKlinePadding();

		float leftWidth = canvasView.getLeftWidth();

		float startX = getPaddingLeft() + leftWidth;
		// Top of the volume area, below rows of height maHeight, kHeight plus two klinePadding,
		// and the kXHeight gap row.
		float startY = getPaddingTop() + maHeight + kHeight + klinePadding * 2 + kXHeight;

		// Side gap per bar is at least one line width. itemWidth 24 and lineSizeX 1 give max(2, 1)
		// = 2, which leaves a bar 20 wide.
		float paintWidth1 =  itemWidth / 12F < lineSizeX ? lineSizeX : itemWidth / 12f;

		float cx;
		float cy;
		boolean redOne;
		// Red bars are stroked outlines, so the shared rectangle paint gets the line width here
		// and is reset after the loop.
		DrawUtils.paintRect.setStrokeWidth(lineSizeX);
		for (int i = 0; i < klineBeans.size() && i < klineBeans.size(); i ++) {
			KlineBean kLineBean = klineBeans.get(i);
			// Item 0 is centred in the rightmost slot, and each later item moves one itemWidth to
			// the left.
			cx = startX + paintWidth - i * itemWidth - itemWidth / 2 ;
			redOne = kLineBean.openFloat < kLineBean.closeFloat;
			if ( kLineBean.openFloat == kLineBean.closeFloat) {
				// 开盘价等于收盘价时，收盘价低于前一周期才显示为绿色
				redOne = true;
				// Item i+1 is the neighbour drawn one slot to the left; the last item has no
				// neighbour and stays red.
				if (i + 1 <= klineBeans.size() -1) {
					KlineBean kLineBeanNext = klineBeans.get(i + 1);
					redOne = !(kLineBean.closeFloat < kLineBeanNext.closeFloat);
				}
			}
			cy = canvasView.getYY2(kLineBean.volLong, maxVolMA > maxVol ? maxVolMA : maxVol, 0);
			int color;
			if (redOne) {
				color = redColor;
			} else {
				color = greenColor;
			}
			// Height from the bar top down to the bottom of the area at startY + acHeight.
			float acHeightC = (acHeight - (cy - startY));
			if (redOne) {
				DrawUtils.drawRect(cx - (itemWidth - 2 * paintWidth1) / 2, cy, itemWidth - 2 * paintWidth1, acHeightC, color, canvas);
			} else {
				DrawUtils.drawFillRect(cx - (itemWidth - 2 * paintWidth1) / 2, cy, itemWidth - 2 * paintWidth1, acHeightC, color, canvas);
			}
		}
		DrawUtils.paintRect.reset();
	}

	/**
	 * 描述：画均量线
	 */
	private void drawVolumeMAView(final KChartState klineScreen, Canvas canvas) {
		int index = klineScreen.getIndex();
		int opIndex = klineScreen.getShowLen();
		int totalNum = index + opIndex; //当前屏显示范围的结束位置

		float paintWidth = canvasView.getPaintWidth();
		float maHeight = canvasView.getMaHeight();
		float kXHeight = canvasView.getKXHeight();
		float itemWidth = canvasView.getItemWidth();
		float lineSizeX = canvasView.getLineSizeX();

		float leftWidth = canvasView.getLeftWidth();

		int maxAvg = VolumeMAIndicator.volAvgs.length;
		float cx, cy;
		float halfWidth = itemWidth / 2;

        float startX = getPaddingLeft() + leftWidth;
        // A single path is reused for every period and reset after each one is stroked.
        Path path0 = new Path();
		DrawUtils.paintPath.setStrokeWidth(lineSizeX);
		DrawUtils.paintPath.setStyle(Paint.Style.STROKE);

		for (int k = 0; k < maxAvg; k++ ) {

			// A period of zero marks an unused slot and draws no line.
			if (VolumeMAIndicator.volAvgs[k] == 0) {
				continue;
			}
			long [] vol = points.get(index);

			// The window start index maps to the rightmost slot centre, matching the bar layout.
			// Later indices step left via totalNum - 1 - i.
			cx = startX + halfWidth + (opIndex - 1) * itemWidth;
			cy = canvasView.getYY2(vol[k], maxVolMA > maxVol ? maxVolMA : maxVol, 0);

			path0.moveTo(cx, cy);

			for (int i = index + 1; i < totalNum && i < points.size(); i ++) {
				vol = points.get(i);
				// Zero MA values are skipped, so the path joins the neighbouring points directly.
				if (vol[k] == 0) continue;

				cx = startX + halfWidth + (totalNum - 1 - i) * itemWidth;
				cy = canvasView.getYY2(vol[k], maxVolMA > maxVol ? maxVolMA : maxVol, 0);
				if (cy != 0)
					path0.lineTo(cx, cy);
			}

			DrawUtils.drawPath(path0, volArgColor[k], canvas);
			path0.reset();
		}
		DrawUtils.paintPath.reset();
	}
	
	@Override
	public void drawMessage(KChartState state, Canvas canvas) {
		// points comes from the last draw; with no MA data no caption is drawn.
		if (points.size() == 0) {
			return;
		}

        float leftWidth =  canvasView.getLeftWidth();
        float maHeight = canvasView.getMaHeight();
        float kHeight = canvasView.getKHeight();
        float klinePadding = canvasView.getKlinePadding();
        float xTextSize = canvasView.getXTextSize();
        float xy = leftWidth + getPaddingLeft();
        float xy1 = getPaddingTop() + maHeight + kHeight + klinePadding * 2;
		float smallX = DrawUtils.stringWidthWithOneWord(xTextSize) / 2;
		float kXHeight = canvasView.getKXHeight();
		boolean portrait = canvasView.isPortrait();
		float acHeight = canvasView.getAcHeight();
		boolean longPressed = state.isLongPressed();
		int longPressedPosition = state.getLongPressedIndex();
		float lineSizeX = canvasView.getLineSizeX();

		int bgMsgColor = ColorCatalog.bgMsgColor;
		int mGrayColor  = ColorCatalog.grayColor;
		float yTextSize = canvasView.getYTextSize();
		int blackColor = ColorCatalog.blackColor;
		int redColor = ColorCatalog.redColor;
		int greenColor = ColorCatalog.greenColor;

		DrawUtils.paintNum.setTextSize(xTextSize);
		float stringHeight = DrawUtils.stringWidthWithOneWord(xTextSize);

		float y;

		// y is the top of the volume area and xy is its left edge.
		y = xy1 + kXHeight;
		DrawUtils.paintNum.setColor(mGrayColor);
		// Labels half of the shared scale maximum at the area's vertical middle. A maximum of
		// 2000000 gives 1000000.0, which is passed to formatVolume.
		String maxVolLabelS = ValueUtil.formatVolume((maxVolMA > maxVol ? maxVolMA : maxVol) / 2 + "");
		DrawUtils.drawString(maxVolLabelS, yTextSize, xy + lineSizeX, y + acHeight/2, 1,
				16, canvas);

        int [] avgs = VolumeMAIndicator.volAvgs;
        float w;
		if (portrait) {
			if (longPressed) {
				DrawUtils.paintNum.setColor(blackColor);
				KlineBean klineBean = chartIndicator.getAtIndex(longPressedPosition);
				long[] volmaD = points.get(longPressedPosition);
				// Integer division truncates, so volLong 25300000 shows as 25.
				String txt = "总手:" + klineBean.volLong / (1000000) + "万";
				w = getWidthNum(txt);
				// In portrait, each caption segment gets a background box of its own measured
				// width. xy then advances by that width plus half a one-character width.
				DrawUtils.drawFillRect(xy + lineSizeX, y + lineSizeX,w, stringHeight, bgMsgColor, canvas);

				DrawUtils.drawString(txt, xTextSize, xy + lineSizeX, y + stringHeight / 2 + lineSizeX, 1,
						32, canvas);

				xy = xy + (w + smallX);
				if (avgs != null) {
					int l = avgs.length;
					for (int i = 0; i < l; i++) {
						// Skips unused periods; volmaD[i] is the MA value for period avgs[i].
						if (avgs[i] == 0) {
							continue;
						}
						txt = "M" + avgs[i] + ":" + ValueUtil.formatVolume(volmaD[i]);
						w = getWidthNum(txt);

						DrawUtils.paintNum.setColor(volArgColor[i]);
						DrawUtils.drawFillRect(xy + lineSizeX, y + lineSizeX,w, stringHeight, bgMsgColor, canvas);

						DrawUtils.drawString(txt, xTextSize, xy + lineSizeX, y + stringHeight / 2 + lineSizeX, 1,
								32, canvas);

						xy = xy + (w + smallX);
					}
				}
			} else {
				DrawUtils.paintNum.setColor(blackColor);
				// Kline type 0 keeps the label on a background box inside the volume area. Other
				// types draw it without a box at y - kXHeight, up in the gap row.
				if (state.getKlineType() == 0) {
					w = getWidthNum("成交量");
					DrawUtils.drawFillRect(xy + lineSizeX, y + lineSizeX, w, stringHeight, bgMsgColor, canvas);
					DrawUtils.drawString("成交量", xTextSize, xy + lineSizeX, y + lineSizeX, 1,
							8, canvas);
				} else {
					DrawUtils.drawString("成交量", xTextSize, xy + lineSizeX, y - kXHeight + lineSizeX,
							1, 8, canvas);
				}
			}

		} else {
			if (longPressed) {
				long[] volmaD = points.get(longPressedPosition);
				KlineBean klineBean = chartIndicator.getAtIndex(longPressedPosition);
				// The landscape caption colour comes from getKLineColor, using the selected bean
				// and the one before it.
				KlineBean klineBeanLast = chartIndicator.getAtIndex(longPressedPosition - 1);
				int kLineColor = getKLineColor(klineBean,
						klineBeanLast, longPressedPosition);
				DrawUtils.paintNum.setColor(kLineColor);

				String txt = "总手:" + klineBean.volLong / (1000000) + "万";

				w = getWidthNum(txt);

				// Landscape segments are drawn without background boxes.
				DrawUtils.drawString(txt, xTextSize,xy, y + lineSizeX, 1, 8, canvas);

				xy = xy + (w + smallX);

				txt = "额:" + ValueUtil.formatPrice(klineBean.balance);

				w = getWidthNum(txt);
				DrawUtils.drawString(txt, xTextSize,xy, y + lineSizeX, 1, 8, canvas);

				xy = xy + (w + smallX);
				if (avgs != null) {
					int l = avgs.length;
					for (int i = 0; i < l; i++) {
						if (avgs[i] == 0) {
							continue;
						}
						txt = "M" + avgs[i] + ":" + ValueUtil.formatVolume(volmaD[i]);
						w = getWidthNum(txt);

						DrawUtils.paintNum.setColor(volArgColor[i]);

						DrawUtils.drawString(txt, xTextSize,xy, y + lineSizeX, 1, 8, canvas);

						xy = xy + (w + smallX);
					}
				}
			} else {
				DrawUtils.paintNum.setColor(blackColor);
				w = getWidthNum("成交量");
				DrawUtils.drawFillRect(xy + lineSizeX, y + lineSizeX, w, stringHeight, bgMsgColor, canvas);
				DrawUtils.drawString("成交量", xTextSize, xy + lineSizeX, y + lineSizeX, 1,
						8, canvas);
			}
		}
	}

	/**
	 * Measures with paintNum, so the result depends on the text size set on it at the start of
	 * drawMessage.
	 */
	private int getWidthNum(String txt) {
		return DrawUtils.stringWidthWithPaint(txt, DrawUtils.paintNum);
	}
}
