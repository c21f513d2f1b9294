/*
 * Fetches index constituent and ranking quotations, finance data and market up/down counts, using
 * a new QuotationPresenter for each call. Ranking and constituent results are relayed unchanged to
 * the listener given at construction. Finance and up/down results go to a callback passed with
 * each request. Finance data is merged into the caller's own Symbol objects before they are
 * returned.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import com.telrerel.yxg.listener.BasePresenter;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class IndexStocksPresenter implements BasePresenter {

	public static final int COUNT = 10;

	private IUpdatable<Symbol> mListener;

	public IndexStocksPresenter(IUpdatable<Symbol> listener) {
		mListener = listener;
	}

	/**
	 * 获取指定一批股票行情
	 * @param stocks     股票简码
	 * @param key        字段
	 * @param start      开始
	 * @param count      数量
	 * @param sortType   排序
	 * @param initMarket 初始市场
	 */
	public void requestSymbolRankingList(List<SimpleStock> stocks,int key, int start, int count, int sortType, int initMarket) {
		QuotationPresenter presenter = new QuotationPresenter();
		presenter.requestSymbolRankingList(stocks, key, start, count, sortType, initMarket,
				new IUpdatable<Symbol>() {
					@Override
					public void onUpdateDataList(List<Symbol> list, int retCode, String retMsg) {
						// Each path forwards only when a listener was given, so a null listener
						// discards the results.
						if (null != mListener) mListener.onUpdateDataList(list, retCode, retMsg);
					}

					@Override
					public void onUpdateEmptyList(String retMsg) {
						if (null != mListener) mListener.onUpdateEmptyList(retMsg);
					}

					@Override
					public void onUpdateError(int retCode, String retMsg) {
						if (null != mListener) mListener.onUpdateError(retCode, retMsg);
					}
				});
	}

	/**
	 * 一次获取最多10个股票行情
	 */
	public void requestIndexStocksListTop10(SimpleStock stock, int type, int sort, int initMarket) {
		// Always the first page: offset 0 with COUNT (10) rows.
		requestIndexStocksList(stock, 0, COUNT, type, sort, initMarket);
	}

	/**
	 * 获取指数成分股行情
	 *
	 * @param start      开始
	 * @param count      数量
	 * @param initMarket 初始市场
	 */
	public void requestIndexStocksList(SimpleStock stock, int start, int count, int type, int sort, int initMarket) {
		QuotationPresenter presenter = new QuotationPresenter();
		presenter.requestIndexStocksList(stock, start, count, type, sort, initMarket, 0, new IUpdatable<Symbol>() {
			@Override
			public void onUpdateDataList(List<Symbol> list, int retCode, String retMsg) {
				if (null != mListener) mListener.onUpdateDataList(list, retCode, retMsg);
			}

			@Override
			public void onUpdateEmptyList(String retMsg) {
				if (null != mListener) mListener.onUpdateEmptyList(retMsg);
			}

			@Override
			public void onUpdateError(int retCode, String retMsg) {
				if (null != mListener) mListener.onUpdateError(retCode, retMsg);
			}
		});
	}

	public void requestFinanceList(List<Symbol> symbols, IUpdatable<Symbol> callback) {
		List<SimpleStock> stocks = new ArrayList<>(symbols.size());
		List<Symbol> srcSymbols = new ArrayList<>(symbols.size());
		// Stocks are built from a copy of the input list, one (market, code) pair per symbol, in
		// input order.
		srcSymbols.addAll(symbols);
		for (Symbol symbol : srcSymbols) {
			stocks.add(new SimpleStock(symbol.market, symbol.code));
		}
		QuotationPresenter presenter = new QuotationPresenter();
		// Only the success path is overridden; empty and error results are not passed on to the
		// callback by this code.
		presenter.requestFinanceData(stocks, new UpdatableAdapter<Finance>() {
			@Override
			public void onUpdateDataList(List<Finance> finances, int retCode, String msg) {
				if (callback != null) {
					List<Symbol> destSymbols = new ArrayList<>(finances.size());
					// destSymbols holds the same Symbol references as the caller's list, read when
					// the reply arrives, so copy() updates the caller's objects in place. Each
					// symbol takes its data from the first finance entry that isSameAs it, and a
					// symbol with no match is left unchanged.
					destSymbols.addAll(symbols);
					for (Symbol symbol : destSymbols) {
						for (Finance finance : finances) {
							if (symbol.isSameAs(finance)) {
								symbol.copy(finance);
								break;
							}
						}
					}
					callback.onUpdateDataList(destSymbols, retCode, msg);
				}
			}
		});
	}

	public void requestMarketUpDownList(List<Symbol> symbols, IUpdatable<UpDownNum> updatable) {
		// The TreeSet removes duplicate markets and sorts them in ascending order; for example,
		// symbols in markets 2, 1, 2 give the array {1, 2}, and an empty symbol list gives an
		// empty array.
		Set<Integer> set = new TreeSet<>();
		for (Symbol symbol : symbols) {
			set.add(symbol.market);
		}
		int[] marketArray = new int[set.size()];
		int index = 0;
		Iterator<Integer> iterator = set.iterator();
		while (iterator.hasNext()) {
			marketArray[index++] = iterator.next();
		}

		QuotationPresenter presenter = new QuotationPresenter();
		presenter.requestIndexUpDown(marketArray, updatable);
	}

}
