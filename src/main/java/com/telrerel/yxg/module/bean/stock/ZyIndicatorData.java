/*
 * Gathers everything one indicator draws (info, curves, arrows, bars, icons, tips, bands,
 * multi-icons and rects) plus attached finance data. Each list is a separate field, so a chart can
 * render any subset of them. On a new instance every list is null rather than empty, so readers
 * must check before iterating. info and bands have getters only; the other lists can also be
 * replaced through setters, which store the list reference given.
 */
package com.telrerel.yxg.module.bean.stock;

import com.telrerel.yxg.module.bean.Finance;

import java.util.List;

/**
 * 一个指标的绘图数据（/qm 接口和指标推送 qm 事件）
 */
public class ZyIndicatorData {

    private InfoBean info;
    private List<CurveBean> curves;
    private List<ArrowBean> arrows;
    private List<BarBean> bars;
    private List<IconBean> icons;
    private List<TipsBean> tips;
    private List<BandsBean> bands;
    private List<MultiIconsBean> multiIcons;
    private List<RectBean> rects;

    // 计算指标时用的财务数据
    private Finance finance;

    public InfoBean getInfo() {
        return info;
    }

    public List<CurveBean> getCurves() {
        return curves;
    }

    public void setCurves(List<CurveBean> curves) {
        this.curves = curves;
    }

    public List<ArrowBean> getArrows() {
        return arrows;
    }

    public void setArrows(List<ArrowBean> arrows) {
        this.arrows = arrows;
    }

    public List<BarBean> getBars() {
        return bars;
    }

    public void setBars(List<BarBean> bars) {
        this.bars = bars;
    }

    public List<IconBean> getIcons() {
        return icons;
    }

    public void setIcons(List<IconBean> icons) {
        this.icons = icons;
    }

    public List<TipsBean> getTips() {
        return tips;
    }

    public void setTips(List<TipsBean> tips) {
        this.tips = tips;
    }

    public List<BandsBean> getBands() {
        return bands;
    }

    public List<MultiIconsBean> getMultiIcons() {
        return multiIcons;
    }

    public void setMultiIcons(List<MultiIconsBean> multiIcons) {
        this.multiIcons = multiIcons;
    }

    public List<RectBean> getRects() {
        return rects;
    }

    public void setRects(List<RectBean> rects) {
        this.rects = rects;
    }

    public Finance getFinance() {
        return finance;
    }

    /**
     * Finance is stored independently of the drawing lists, and setting it changes none of them.
     */
    public void setFinance(Finance finance) {
        this.finance = finance;
    }
}
