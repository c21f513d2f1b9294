/*
 * Holds one security's financial and market statistics as Gson reads them from JSON, with each
 * field bound to a lowercase JSON key through @SerializedName. Most numeric fields start as
 * Double.NaN, so a key missing from the response stays distinguishable from a real zero. The
 * fields from leverageRatio onward have no initializer and fall back to 0.0. Identity comes from
 * getKey, which passes only marketId and code to Stocks.getKey. The class is Serializable, so a
 * whole instance can be passed or stored as one object.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.utils.market.Stocks;

import java.io.Serializable;

/**
 * All fields are primitives or Strings, which keeps Java serialization working; adding a field of
 * a non-Serializable type would make writing an instance fail with NotSerializableException.
 */
public class Finance implements KeyProvider, Serializable {
    /**
     * Paired with code to build the key in getKey; as an int it reads 0 when the JSON has no
     * market key.
     */
    @SerializedName(value = "market")
    public int marketId;

    @SerializedName(value = "code")
    public String code;

    @SerializedName(value = "indexname")
    public String indexName;

    /**
     * NaN marks a value the JSON did not supply: Gson calls the no-argument constructor, so
     * initializers run and absent keys leave NaN in place. Test it with Double.isNaN, because NaN
     * compares unequal to everything including itself: indexWeight == Double.NaN is false even on
     * an untouched instance.
     */
    @SerializedName(value = "indexweight")
    public double indexWeight = Double.NaN;

    @SerializedName(value = "indexsp")
    public double indexSp = Double.NaN;

    @SerializedName(value = "marketcap")
    public double marketCap = Double.NaN;

    @SerializedName(value = "allcapital")
    public double allCapital = Double.NaN;

    @SerializedName(value = "circcapital")
    public double circCapital = Double.NaN;

    @SerializedName(value = "allasset")
    public double allAsset = Double.NaN;

    @SerializedName(value = "flowdebt")
    public double flowDebt = Double.NaN;

    @SerializedName(value = "perfund")
    public double perFund = Double.NaN;

    @SerializedName(value = "businessprofit")
    public double businessProfit = Double.NaN;

    @SerializedName(value = "pernodistribute")
    public double pernoDistribute = Double.NaN;

    @SerializedName(value = "perincome")
    public double perIncome = Double.NaN;

    @SerializedName(value = "perpureasset")
    public double perPureAsset = Double.NaN;

    @SerializedName(value = "dorrightrate")
    public double dorRightRate = Double.NaN;

    /**
     * Only the JSON key, here chperpureasset, has to match the incoming data; the Java field name
     * can be renamed freely because Gson matches on the annotation value, not on the field name.
     */
    @SerializedName(value = "chperpureasset")
    public double chgPerPureAsset = Double.NaN;

    @SerializedName(value = "incomeseason")
    public double incomeSeason = Double.NaN;

    @SerializedName(value = "yearyield")
    public double yearYield = Double.NaN;

    @SerializedName(value = "yearhigh")
    public double yearHigh = Double.NaN;

    @SerializedName(value = "yearlow")
    public double yearLow = Double.NaN;

    @SerializedName(value = "week52high")
    public double week52High = Double.NaN;

    @SerializedName(value = "week52low")
    public double week52Low = Double.NaN;

    @SerializedName(value = "dividendps")
    public double dividendps = Double.NaN;

    @SerializedName(value = "yearpricechange")
    public double yearPriceChange = Double.NaN;

    @SerializedName(value = "yearmarketchange")
    public double yearMarketChange = Double.NaN;

    @SerializedName(value = "avgvolume")
    public double avgvolume = Double.NaN;

    @SerializedName(value = "avgturnover")
    public double avgTurnover = Double.NaN;

    @SerializedName(value = "ma10")
    public double ma10 = Double.NaN;

    @SerializedName(value = "ma20")
    public double ma20 = Double.NaN;

    @SerializedName(value = "ma50")
    public double ma50 = Double.NaN;

    @SerializedName(value = "ma90")
    public double ma90 = Double.NaN;

    @SerializedName(value = "ma250")
    public double ma250 = Double.NaN;

    @SerializedName(value = "rsi10")
    public double rsi10 = Double.NaN;

    @SerializedName(value = "osc10")
    public double osc10 = Double.NaN;

    @SerializedName(value = "lastpe")
    public double lastPE = Double.NaN;

    @SerializedName(value = "lastprice2pa")
    public double lastPrice2Pa = Double.NaN;

    @SerializedName(value = "lastprice2cashps")
    public double lastPrice2CashPs = Double.NaN;

    @SerializedName(value = "lastprice2debtps")
    public double lastPrice2DebtPs = Double.NaN;

    @SerializedName(value = "lastepsgrowth")
    public double lastEpsGrowth = Double.NaN;

    @SerializedName(value = "cashps")
    public double cashPs = Double.NaN;

    @SerializedName(value = "debtps")
    public double debtPs = Double.NaN;

    @SerializedName(value = "cashflowps")
    public double cashFlowPs = Double.NaN;

    @SerializedName(value = "turnover")
    public double turnover = Double.NaN;

    /**
     * Gson matches the key exactly as pecialitem, so the annotation must keep that spelling for
     * the field to be filled.
     */
    @SerializedName(value = "pecialitem")
    public double pecialItem = Double.NaN;

    @SerializedName(value = "profitbeforetax")
    public double profitBeforeTax = Double.NaN;

    @SerializedName(value = "tax")
    public double tax = Double.NaN;

    @SerializedName(value = "shareholdertoprofit")
    public double shareHolderToProfit = Double.NaN;

    @SerializedName(value = "depreciation")
    public double depreciation = Double.NaN;

    @SerializedName(value = "fixasset")
    public double fixAsset = Double.NaN;

    @SerializedName(value = "invest")
    public double invest = Double.NaN;

    @SerializedName(value = "currentasset")
    public double currentAsset = Double.NaN;

    @SerializedName(value = "cash")
    public double cash = Double.NaN;

    @SerializedName(value = "inventory")
    public double inventory = Double.NaN;

    @SerializedName(value = "shortdebt")
    public double shortDebt = Double.NaN;

    @SerializedName(value = "longdebt")
    public double longDebt = Double.NaN;

    @SerializedName(value = "shareholderequity")
    public double shareHolderEquity = Double.NaN;

    @SerializedName(value = "currentratio")
    public double currentRatio = Double.NaN;

    @SerializedName(value = "quickratio")
    public double quickRatio = Double.NaN;

    @SerializedName(value = "longdebt2equity")
    public double longDebt2Equity = Double.NaN;

    @SerializedName(value = "alldebt2equity")
    public double allDebt2Equity = Double.NaN;

    @SerializedName(value = "alldebt2capex")
    public double allDebt2CapEx = Double.NaN;

    /**
     * The f prefix is on the Java side only; Gson fills this field from the key netdebt2equity.
     */
    @SerializedName(value = "netdebt2equity")
    public double fNetDebt2Equity = Double.NaN;

    @SerializedName(value = "returnonequity")
    public double returnOnEquity = Double.NaN;

    @SerializedName(value = "returnontotalasset")
    public double returnOnTotalAsset = Double.NaN;

    @SerializedName(value = "operatingmargin")
    public double operatingMargin = Double.NaN;

    @SerializedName(value = "profitmargin")
    public double profitMargin = Double.NaN;

    @SerializedName(value = "inventoryturnoverrate")
    public double inventoryTurnoverRate = Double.NaN;

    @SerializedName(value = "dividendpayoutratio")
    public double fDividendPayoutRatio = Double.NaN;

    /**
     * Report date and year end stay raw strings; nothing here parses them, so any format check
     * falls to whoever reads them.
     */
    @SerializedName(value = "reportdate")
    public String reportDate;

    @SerializedName(value = "yearend")
    public String yearEnd;

    /**
     * From this field on there is no NaN initializer, so a missing key leaves 0.0, which cannot be
     * told apart from a reported zero, unlike the fields above.
     */
    @SerializedName(value = "leverageratio")
    public double leverageRatio;

    @SerializedName(value = "delta")
    public double delta;

    @SerializedName(value = "levertrue")
    public double levertrue;

    //recycle money
    @SerializedName(value = "recycling")
    public double recycling;

    //recycle diff
    @SerializedName(value = "recyclingdiff")
    public double recyclingDiff;

    @SerializedName(value = "amplitudeexplicate")
    public double amplitudeExplicate;

    @SerializedName(value = "inout")
    public double inout;

    @SerializedName(value = "warrantinmarket")
    public double warrantInMarket;

    @SerializedName(value = "warrantinmarketper")
    public double warrantInMarketPer;

    @SerializedName(value = "premium")
    public double premium;

    @SerializedName(value = "subscriptionrate")
    public double subscriptionRate;

    /**
     * Both strings stay null when the JSON omits them.
     */
    @SerializedName(value = "currencycode")
    public String currencyCode;

    @SerializedName(value = "showunit")
    public String showUnit;


    /**
     * Gson uses this constructor when deserializing, and that is what lets the NaN initializers
     * take effect; without a no-argument constructor Gson allocates the object without running
     * them and every double starts at 0.0.
     */
    public Finance() {
    }

    /**
     * Builds an instance identified only by market and code, so getKey works at once while every
     * figure keeps its default of NaN or 0.0.
     */
    public Finance(int marketId, String code) {
        this.marketId = marketId;
        this.code = code;
    }

    /**
     * The key depends on marketId and code alone, so the financial figures play no part in it.
     */
    @Override
    public String getKey() {
        return Stocks.getKey(marketId, code);
    }
}
