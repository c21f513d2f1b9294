/*
 * Forwards tick requests to a new QuotationPresenter for each call, passing its own view as the
 * result listener. The constructor registers itself with the view through setPresenter, so the
 * view receives that call while the presenter is still being constructed.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import com.telrerel.yxg.listener.BasePresenter;
import com.telrerel.yxg.listener.BaseView;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;

public class TickSetPresenter implements BasePresenter {

    /**
     * Page sizes for tick requests; TeletextPresenter uses EACH_COUNT2.
     */
    public static final int EACH_COUNT = 100;
    public static final int EACH_COUNT2 = 250;
    public static final int EACH_COUNT3 = 350;
    private ITickSetView mListener;

    public TickSetPresenter(ITickSetView view) {
        mListener = view;
        // The view must not be null, because it is dereferenced here during construction.
        mListener.setPresenter(this);
    }

    /**
     * 分时的网络请求
     */
    public void requestTickData(SimpleStock stock, int total, int pageCount) {
        // total and pageCount are passed through unchanged; results reach the view directly.
        new QuotationPresenter().requestTickData(stock, total, pageCount, mListener);
    }

    /**
     * 分时的网络请求
     *
     * @param stock
     * @param date  意义：查询分时数据的日期
     */
    public void requestTickData(SimpleStock stock, String date, int dragOff, int pageCount) {
        // dragOff is passed as given; TeletextPresenter computes it as whole minutes from the
        // start of date.
        new QuotationPresenter().requestTickData(stock, date, dragOff, pageCount, mListener);
    }

    /**
     * Combining BaseView and IUpdatable lets one object receive the presenter and also serve
     * directly as the QuotationPresenter result listener.
     */
    public interface ITickSetView extends BaseView<TickSetPresenter>, IUpdatable<TickSet> {
    }
}
