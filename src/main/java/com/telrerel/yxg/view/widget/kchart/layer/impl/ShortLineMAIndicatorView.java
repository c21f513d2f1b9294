/*
 * Draws filled price-range blocks for the short-line MA indicator across the visible k-line
 * window. draw reads the window start and length from KChartState and the layout sizes from
 * KChartCanvasView, and caches them in fields. It then passes that window's entries to
 * drawStickLine, which needs those fields set by draw first.
 */
package com.telrerel.yxg.view.widget.kchart.layer.impl;

import android.graphics.Canvas;

import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.indicator.KChartIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.ShortLineMAIndicator;
import com.telrerel.yxg.view.widget.kchart.layer.AbstractKChartIndicatorViewBase;

import java.util.List;

public class ShortLineMAIndicatorView extends AbstractKChartIndicatorViewBase {

	private ShortLineMAIndicator shortLineMAIndicator;
	
	/**
	 * Filled by draw from the whole indicator series; it is only checked for null to decide
	 * whether anything is drawn.
	 */
	protected List<KlineBean> mKLineList;
	private float itemWidth;  // K柱的宽度
	private float paintWidth; // K线的总宽度
	/**
	 * Left edge of the plot: the view's left padding plus the left label column width.
	 */
	private float x0;
	
	public ShortLineMAIndicatorView(KChartCanvasView canvasView, KChartIndicator chartIndicator){
		super(canvasView, chartIndicator);
		shortLineMAIndicator = (ShortLineMAIndicator) chartIndicator;
	}

	@Override
	public void draw(KChartState state, Canvas canvas) {
		int totalNum = state.getShowLen(); // 当前屏显示的k线数
		int index = state.getIndex(); 	   // 当前屏第一个k线对应的整个k线数中的index
		itemWidth = canvasView.getItemWidth();
		paintWidth = canvasView.getPaintWidth();
		x0 = canvasView.getPaddingLeft() + canvasView.getLeftWidth();

		mKLineList = shortLineMAIndicator.getDataPoints( 0, -1);
		if (mKLineList == null) {
			return;
		}
		drawStickLine(shortLineMAIndicator.getData(index, index + totalNum), index, canvas);
	}
	
	/**
	 * Each entry is read as {from, to, width, color, mark}. Entries with a zero bound are skipped,
	 * as are entries whose mark calculateKlineIndex resolves to -1.
	 */
	void drawStickLine(List<Object[]> stickLineDatas, int klineIndex, Canvas canvas) {
		for(int j=stickLineDatas.size()-1; j>=0; j--){
			Object[] stickLineData  = stickLineDatas.get(j);
			float from = (float) stickLineData[0];
			float to = (float) stickLineData[1];
			if (from == 0 || to == 0) {
				continue;
			}
			int width = (int) stickLineData[2];
			int color = (int) stickLineData[3];
			String mark = (String) stickLineData[4];
			int markIdx = shortLineMAIndicator.calculateKlineIndex(mark);
			if (markIdx == -1) {
				continue;
			}
			// Slots run right to left from the window start. With x0=10, paintWidth=300,
			// itemWidth=10 and markIdx two past klineIndex, left = 10+300-20-10 = 280.
			float left = x0 + paintWidth - (markIdx -klineIndex) * itemWidth - itemWidth;
			// 矩形顶部取较大值，底部取较小值
			float top = canvasView.getYY(from > to ? from : to);
			float h = canvasView.getYY(from < to ? from : to) - top;
			DrawUtils.drawFillRect(left, top, itemWidth, h, color, canvas);
		}
	}
	
	@Override
	public void drawMessage(KChartState state, Canvas canvas) {

	}

}
