/*
 * Connects a child market view to the quotation and composite presenters. Each request method
 * creates a fresh presenter, passes it an IUpdatable adapter, and forwards the converted result to
 * the view given at construction. For index quotes and up/down counts, empty and error outcomes
 * become placeholders: three empty stocks, or zero counts per market. The hot list and ranking
 * requests forward successful data only. Every view call is guarded by a null check on mListener.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import android.util.SparseArray;

import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.listener.QuotationContract;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.RankingStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;

import java.util.ArrayList;
import java.util.List;

public class ChildMarketPresenter implements QuotationContract.IChildMarketPresenter {

	/**
	 * Set once in the constructor. If it is null, every result is dropped.
	 */
	private QuotationContract.IChildMarketView mListener;

	public ChildMarketPresenter(QuotationContract.IChildMarketView view) {
		mListener = view;
	}

	@Override
	public void requestIndex(List<SimpleStock> stocks) {
		new QuotationPresenter().requestSymbolQuotation(stocks, new IUpdatable<Symbol>() {
			@Override
			public void onUpdateDataList(List<Symbol> list, int errorCode, String error) {
				if (mListener != null) {
					// Converts the Symbol quotes to BaseStock through TransferUtils before the
					// view sees them.
					List<BaseStock> result = TransferUtils.transferSymbol(true, list);
					mListener.updateStockIndex(result);
				}
			}

			@Override
			public void onUpdateEmptyList(String error) {
				if (mListener != null) {
					// The placeholder is a list of three empty stocks. The error path below sends
					// the same placeholder.
					mListener.updateStockIndex(BaseStock.createEmptyList(3));
				}
			}

			@Override
			public void onUpdateError(int errorCode, String error) {
				if (mListener != null) {
					mListener.updateStockIndex(BaseStock.createEmptyList(3));
				}
			}
		});
	}

	@Override
	public void requestHotSymbolList(SparseArray<Parameter> hotList) {
		// Runs in home mode. The adapter fires once after the ranking and again after the first
		// stocks are filled, so updateHotStock can be called twice per key, and once more for each
		// extra key.
		new CompositePresenter().requestHotSymbolList(hotList, new IUpdatable<SparseArray<List<HotStock>>>() {
			@Override
			public void onUpdateDataList(List<SparseArray<List<HotStock>>> list, int errorCode, String error) {
				if (mListener != null) {
					// CompositePresenter's callback always wraps a single SparseArray in a
					// one-element list, so index 0 is that map.
					mListener.updateHotStock(list.get(0));
				}
			}

			// CompositePresenter's adapter only ever calls onUpdateDataList, so this handler and
			// the error handler are not reached from that path.
			@Override
			public void onUpdateEmptyList(String error) {

			}

			@Override
			public void onUpdateError(int errorCode, String error) {

			}
		});
	}

	@Override
	public void requestMarketUpDown(int market) {
		new QuotationPresenter().requestIndexUpDown(market, new IUpdatable<UpDownNum>() {
			@Override
			public void onUpdateDataList(List<UpDownNum> list, int errorCode, String error) {
				if (mListener != null) {
					// The single-market form sends only the first entry of the result.
					mListener.updateMarketUpDown(list.get(0));
				}
			}

			@Override
			public void onUpdateEmptyList(String error) {
				if (mListener != null) {
					// The fallback reports zero up and zero down for the requested market.
					mListener.updateMarketUpDown(new UpDownNum(market, 0, 0));
				}
			}

			@Override
			public void onUpdateError(int errorCode, String error) {
				if (mListener != null) {
					mListener.updateMarketUpDown(new UpDownNum(market, 0, 0));
				}
			}
		});
	}

	@Override
	public void requestMarketUpDown(int[] market) {
		new QuotationPresenter().requestIndexUpDown(market, new IUpdatable<UpDownNum>() {
			@Override
			public void onUpdateDataList(List<UpDownNum> list, int errorCode, String error) {
				if (mListener != null) {
					// The array form forwards the whole list unchanged.
					mListener.updateMarketUpDown(list);
				}
			}

			@Override
			public void onUpdateEmptyList(String error) {
				if (mListener != null) {
					// Builds one zero entry per requested market, in the same order. For example,
					// markets {a, b} give two entries.
					List<UpDownNum> emptyList = new ArrayList<>();
					for (int i = 0; i < market.length; i++) {
						emptyList.add(new UpDownNum(market[i], 0, 0));
					}

					mListener.updateMarketUpDown(emptyList);
				}
			}

			@Override
			public void onUpdateError(int errorCode, String error) {
				if (mListener != null) {
					List<UpDownNum> emptyList = new ArrayList<>();
					for (int i = 0; i < market.length; i++) {
						emptyList.add(new UpDownNum(market[i], 0, 0));
					}

					mListener.updateMarketUpDown(emptyList);
				}
			}
		});
	}

	@Override
	public void requestSymbolRankingList(SparseArray<Parameter> array, List<SimpleStock> simpleStocks) {
		// A null array issues no request and produces no callback.
		if (array != null) {
			QuotationPresenter presenter = new QuotationPresenter();
			// One ranking request is issued per key, all through the same QuotationPresenter.
			for (int key : BUtils.keys(array)) {
				Parameter param = array.get(key);
				if (simpleStocks != null && simpleStocks.size() > 0) {
					// A non-empty simpleStocks list replaces param.stocks for every key. The
					// assignment writes into the Parameter held in the caller's array, so the
					// replacement stays there after this call.
					param.stocks = simpleStocks;
				}
				presenter.requestSymbolRankingList(param.stocks, param.sortFieldType, param.begin,
						param.count, param.desc, param.getQuote,
						new IUpdatable<Symbol>() {
							@Override
							public void onUpdateDataList(List<Symbol> list, int errorCode, String error) {
								if (mListener != null) {
									// Each response goes out as its own one-entry SparseArray
									// under its key, so the view gets one update per key rather
									// than a merged map.
									SparseArray<List<RankingStock>> result = new SparseArray<>(1);
									result.put(key, RankingStock.transferSymbol(key, list));
									mListener.updateRankingStock(result);
								}
							}

							@Override
							public void onUpdateEmptyList(String error) {

							}

							@Override
							public void onUpdateError(int errorCode, String error) {

							}
						});
			}
		}
	}
}
