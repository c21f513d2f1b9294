/*
 * Holds one instrument's identity and quote snapshot: last price, open, high, low, volume, and a
 * ten-level bid and ask book with broker numbers. It also turns those numbers into display values.
 * Numeric quote fields start as NaN and broker fields as -1, and copy, copyPush and TransSymbol
 * treat those as "no data", so a partial update never wipes a known value; readPush instead takes
 * every key the JSON carries. Prices are formatted through getDec(), which falls back to a
 * per-market precision when dec is 0. copySymbol writes the text fields the string getters return,
 * and clean resets the quote but keeps market and code, so getKey and isSameAs still match.
 */
package com.telrerel.yxg.module.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.db.symbol.SymbolData;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.io.Serializable;

import org.json.JSONObject;

public class Symbol implements KeyProvider, Serializable {

    /**
     * Together with market this identifies the instrument: getKey, the Symbol and Finance isSameAs
     * overloads and the copy(Finance) and copy(SymbolWarrant) guards all compare it, and an empty
     * code makes the isSameAs(Symbol) and isSameAs(Finance) checks fail.
     */
    @SerializedName("code")
    public String code;
    /**
     * Written by copySymbol as String.valueOf of getChangPercent(price, lastClose) times 100, with
     * no rounding or sign formatting.
     */
    public String change_rate;
    /**
     * copyPush writes String.valueOf(price) here unrounded, and copySymbol later overwrites it
     * with the getDec()-formatted price.
     */
    public String current;
    /**
     * copySymbol rebuilds this as code plus the suffix from Stocks.getMarkSuffix(market).
     */
    @SerializedName("symbol")
    public String symbol;

    /**
     * Set by copyOnly from a BaseStock and cleared to null by clean; copy(Symbol), copyPush and
     * TransSymbol leave it alone.
     */
    @SerializedName("commoditycode")
    public String commodityCode;

    @SerializedName("spreadtablecode")
    public String spreadTableCode;

    @SerializedName("time")
    public String time;

    /**
     * Cleared by clean, but no merge method writes it, so only Gson or direct assignment gives it
     * a value.
     */
    @SerializedName("expiredate")
    public String endDate;

    @SerializedName("incomeseason")
    public int incomeSeason;

    /**
     * copy(Symbol) copies this directly. copyPush, TransSymbol and readPush replace it only with a
     * non-empty string.
     */
    @SerializedName("orderimbdirection")
    public String orderImbDirection;

    /**
     * reqId and sortId are untouched by the copy, push and clean paths; they keep whatever the
     * caller sets and appear in toString.
     */
    public int reqId = 1;
    public int sortId = 0;

    /**
     * Compared with == in the copy guards and the Symbol and Finance isSameAs checks, and passed
     * to Stocks and MarketUtils to pick precision, volume unit, price-step rule and the HK
     * branches, so a wrong market changes formatting as well as matching.
     */
    @SerializedName("market")
    public int market;              //market

    @SerializedName("tradecode")
    public String tradeCode;        //stock code

    /**
     * Copied by copy(Symbol), copyOnly and the setter; clean leaves it as it is.
     */
    @SerializedName("tradetimeid")
    public int tradeTimeId;

    @SerializedName("name")
    public String name;             //stock name

    @SerializedName("shortname")
    public String shortName;

    @SerializedName("enname")
    public String enName;

    @SerializedName("ensname")
    public String ensName;

    @SerializedName("twname")
    public String twName;

    @SerializedName("twsname")
    public String twsName;

    /**
     * 0 means "not provided": getDec() then asks Stocks.getDecByMarket, while getOtherDec() falls
     * back to 2.
     */
    @SerializedName("dec")
    public int dec;                 //precision dec

    /**
     * Filled from SymbolData in TransSymbol; copy, copyPush, readPush and clean do not touch it.
     */
    @SerializedName("symflag")
    public long systemFlag;

    /**
     * clean resets this to 0 rather than to a NaN or -1 marker, and copy(Symbol) and TransSymbol
     * copy it directly.
     */
    @SerializedName("lotsize")
    public long lotSize;

    public String serverTime;

    @SerializedName("millisecond")
    public long millisecond;

    // 最新价
    @SerializedName("now")
    public double price = Double.NaN;

    // 开盘价
    @SerializedName("open")
    public double open = Double.NaN;

    /**
     * Quote doubles default to NaN rather than 0 so that checkValue, formatVolume and
     * isPushingNothing can tell a value never received from a real zero.
     */
    @SerializedName("close")
    public double close = Double.NaN;

    // 最高价
    @SerializedName("high")
    public double high = Double.NaN;

    // 最低价
    @SerializedName("low")
    public double low = Double.NaN;

    // 均价
    @SerializedName("avg")
    public double average = Double.NaN;

    // 昨收盘
    @SerializedName("lastclose")
    public double lastClose = Double.NaN;

    // 上次结算价
    @SerializedName("lastsettle")
    public double lastSettle = Double.NaN;

    // 结算
    @SerializedName("settle")
    public double settle = Double.NaN;

    // 最新成交
    @SerializedName("curvolume")
    public double currVolume = Double.NaN;

    // 成交总量
    @SerializedName("volume")
    public double volume = Double.NaN;

    // 成交额
    @SerializedName("amount")
    public double amount = Double.NaN;

    // 量比
    @SerializedName("volumerate")
    public double volumeRate = Double.NaN;

    // 买入量
    @SerializedName("buyvolume")
    public double buyVolume = Double.NaN;

    // 卖出量
    @SerializedName("sellvolume")
    public double sellVolume = Double.NaN;

    @SerializedName("pe")
    public double pe = Double.NaN;                 //P/E

    /**
     * Stored as the raw number; getTradeRate returns it as percent text via
     * QuoteUtils.getHslPercent, while setTradeRate takes the raw double.
     */
    @SerializedName("traderate")
    public double tradeRate = Double.NaN;          //TR

    /**
     * No copy, push or TransSymbol path writes this, so only Gson or direct assignment fills it;
     * toString prints it.
     */
    @SerializedName("moneyin")
    public double moneyIn = Double.NaN;             //净流入

    @SerializedName("riserate")
    public double riseRate = Double.NaN;           //涨跌幅

    // 卖出额
    @SerializedName("sellamount")
    public double sellAmount = Double.NaN;

    // 上次持仓
    @SerializedName("lasthold")
    public double lastHold = Double.NaN;

    // 最新持仓
    @SerializedName("curhold")
    public double curHold = Double.NaN;

    // 持仓
    @SerializedName("hold")
    public double hold = Double.NaN;

    // 涨停价
    @SerializedName("riselimit")
    public double riseLimit = Double.NaN;

    // 跌停价
    @SerializedName("falllimit")
    public double fallLimit = Double.NaN;

    // 买一价
    @SerializedName("buyprice0")
    public double buyPrice0 = Double.NaN;

    // 买二价
    @SerializedName("buyprice1")
    public double buyPrice1 = Double.NaN;

    // 买三价
    @SerializedName("buyprice2")
    public double buyPrice2 = Double.NaN;

    // 买四价
    @SerializedName("buyprice3")
    public double buyPrice3 = Double.NaN;

    // 买五价
    @SerializedName("buyprice4")
    public double buyPrice4 = Double.NaN;

    // 买六价
    @SerializedName("buyprice5")
    public double buyPrice5 = Double.NaN;

    // 买七价
    @SerializedName("buyprice6")
    public double buyPrice6 = Double.NaN;

    // 买八价
    @SerializedName("buyprice7")
    public double buyPrice7 = Double.NaN;

    // 买九价
    @SerializedName("buyprice8")
    public double buyPrice8 = Double.NaN;

    // 买十价
    @SerializedName("buyprice9")
    public double buyPrice9 = Double.NaN;

    // 买一量
    @SerializedName("buyvol0")
    public double buyVolume0 = Double.NaN;

    // 买二量
    @SerializedName("buyvol1")
    public double buyVolume1 = Double.NaN;

    // 买三量
    @SerializedName("buyvol2")
    public double buyVolume2 = Double.NaN;

    // 买四量
    @SerializedName("buyvol3")
    public double buyVolume3 = Double.NaN;

    // 买五量
    @SerializedName("buyvol4")
    public double buyVolume4 = Double.NaN;

    // 买六量
    @SerializedName("buyvol5")
    public double buyVolume5 = Double.NaN;

    // 买七量
    @SerializedName("buyvol6")
    public double buyVolume6 = Double.NaN;

    // 买八量
    @SerializedName("buyvol7")
    public double buyVolume7 = Double.NaN;

    // 买九量
    @SerializedName("buyvol8")
    public double buyVolume8 = Double.NaN;

    // 买十量
    @SerializedName("buyvol9")
    public double buyVolume9 = Double.NaN;

    // 买一经纪号
    @SerializedName("buybroker0")
    public long buyBroker0 = -1;

    // 买二经纪号
    @SerializedName("buybroker1")
    public long buyBroker1 = -1;

    // 买三经纪号
    @SerializedName("buybroker2")
    public long buyBroker2 = -1;

    // 买四经纪号
    @SerializedName("buybroker3")
    public long buyBroker3 = -1;

    // 买五经纪号
    @SerializedName("buybroker4")
    public long buyBroker4 = -1;

    // 买六经纪号
    @SerializedName("buybroker5")
    public long buyBroker5 = -1;

    // 买七经纪号
    @SerializedName("buybroker6")
    public long buyBroker6 = -1;

    // 买八经纪号
    @SerializedName("buybroker7")
    public long buyBroker7 = -1;

    // 买九经纪号
    @SerializedName("buybroker8")
    public long buyBroker8 = -1;

    // 买十经纪号
    @SerializedName("buybroker9")
    public long buyBroker9 = -1;

    // 卖一价
    @SerializedName("sellprice0")
    public double sellPrice0 = Double.NaN;

    // 卖二价
    @SerializedName("sellprice1")
    public double sellPrice1 = Double.NaN;

    // 卖三价
    @SerializedName("sellprice2")
    public double sellPrice2 = Double.NaN;

    // 卖四价
    @SerializedName("sellprice3")
    public double sellPrice3 = Double.NaN;

    // 卖五价
    @SerializedName("sellprice4")
    public double sellPrice4 = Double.NaN;

    // 卖六价
    @SerializedName("sellprice5")
    public double sellPrice5 = Double.NaN;

    // 卖七价
    @SerializedName("sellprice6")
    public double sellPrice6 = Double.NaN;

    // 卖八价
    @SerializedName("sellprice7")
    public double sellPrice7 = Double.NaN;

    // 卖九价
    @SerializedName("sellprice8")
    public double sellPrice8 = Double.NaN;

    // 卖十价
    @SerializedName("sellprice9")
    public double sellPrice9 = Double.NaN;

    // 卖一量
    @SerializedName("sellvol0")
    public double sellVolume0 = Double.NaN;

    // 卖二量
    @SerializedName("sellvol1")
    public double sellVolume1 = Double.NaN;

    // 卖三量
    @SerializedName("sellvol2")
    public double sellVolume2 = Double.NaN;

    // 卖四量
    @SerializedName("sellvol3")
    public double sellVolume3 = Double.NaN;

    // 卖五量
    @SerializedName("sellvol4")
    public double sellVolume4 = Double.NaN;

    // 卖六量
    @SerializedName("sellvol5")
    public double sellVolume5 = Double.NaN;

    // 卖七量
    @SerializedName("sellvol6")
    public double sellVolume6 = Double.NaN;

    // 卖八量
    @SerializedName("sellvol7")
    public double sellVolume7 = Double.NaN;

    // 卖九量
    @SerializedName("sellvol8")
    public double sellVolume8 = Double.NaN;

    // 卖十量
    @SerializedName("sellvol9")
    public double sellVolume9 = Double.NaN;

    // 卖一经纪号
    @SerializedName("sellbroker0")
    public long sellBroker0 = -1;

    // 卖二经纪号
    @SerializedName("sellbroker1")
    public long sellBroker1 = -1;

    // 卖三经纪号
    @SerializedName("sellbroker2")
    public long sellBroker2 = -1;

    // 卖四经纪号
    @SerializedName("sellbroker3")
    public long sellBroker3 = -1;

    // 卖五经纪号
    @SerializedName("sellbroker4")
    public long sellBroker4 = -1;

    // 卖六经纪号
    @SerializedName("sellbroker5")
    public long sellBroker5 = -1;

    // 卖七经纪号
    @SerializedName("sellbroker6")
    public long sellBroker6 = -1;

    // 卖八经纪号
    @SerializedName("sellbroker7")
    public long sellBroker7 = -1;

    // 卖九经纪号
    @SerializedName("sellbroker8")
    public long sellBroker8 = -1;

    // 卖十经纪号
    @SerializedName("sellbroker9")
    public long sellBroker9 = -1;

    // 行权价，期权数据
    @SerializedName("strikeprice")
    public double strikePrice = Double.NaN;

    /**
     * The reference prices and orderImbQuantity follow the same NaN merge as the other doubles in
     * copyPush and TransSymbol, are read by key in readPush, and go back to NaN in clean.
     */
    @SerializedName("referenceprice")
    public double referencePrice = Double.NaN;
    @SerializedName("referencelowerprice")
    public double referenceLowerPrice = Double.NaN;
    @SerializedName("referenceupperprice")
    public double referenceUpperPrice = Double.NaN;
    @SerializedName("orderimbquantity")
    public double orderImbQuantity = Double.NaN;

    public String highPrice;
    public String lowPrice;
    public String pre_close;

    //自定义字段
    private String kind = "1"; //证券种类:0:指数 1:个股 2:其他
    private String openString;//开盘价
    private String volumeString;//成交量
    private String balance;//成交额
    /**
     * copySymbol writes this as five price,volume pairs from bid levels 0-4, joined by commas.
     */
    private String bid;
    /**
     * Same layout as bid, built from ask levels 0-4.
     */
    private String ask;
    /**
     * UI flags kept on the bean; no copy, merge or clean method changes them.
     */
    private boolean isSelected = false;
    private boolean isPressed = false;

    /**
     * copySymbol fills amplitude through amount_out. abbr, industry, market_value,
     * circulation_value and pb change only through their setters or Gson.
     */
    private String amplitude;
    private String change_amount;
    private String entrust_rate;
    private String vol_ratio;
    private String turnover_ratio;
    private String up_price;
    private String down_price;
    private String amount_in;
    private String amount_out;
    private String abbr;
    private String industry;
    private String market_value;
    private String circulation_value;
    private String pb;
    /**
     * getMarketId parses this text, and copySymbol sets it to String.valueOf(market).
     */
    @SerializedName("marketId")
    public String marketId;

    /**
     * Starts as an empty Finance. A matching copy(Finance) stores the argument itself, so this
     * then shares the caller's instance.
     */
    private Finance finance = new Finance();
    /**
     * Unlike finance, copy(UpDownNum) writes four fields into this existing object instead of
     * storing the argument.
     */
    private UpDownNum upDownNum = new UpDownNum();
    /**
     * Null until a matching copy(SymbolWarrant) stores one. Until then getSymbolWarrant hands out
     * a fresh empty object that is not kept.
     */
    private SymbolWarrant warrant;

    /**
     * The field initialisers do the setup: quote doubles start as NaN, brokers as -1, kind as "1",
     * and finance and upDownNum as empty objects.
     */
    public Symbol() {

    }

    /**
     * The base is lastClose, switched to getSettlePrice (lastSettle) for markets
     * MarketUtils.isCNFutures accepts when that value is known. A NaN lastSettle falls back to
     * lastClose. The current price and the chosen base are passed to QuoteUtils.getChang.
     */
    public double getChange(Context context) {
        double settle = lastClose;
        if (MarketUtils.isCNFutures(context, market) && !Double.isNaN(getSettlePrice())) {
            settle = getSettlePrice();
        }
        return QuoteUtils.getChang(price, settle);
    }

    /**
     * Same base rule, applied to a price the caller supplies instead of the field, so any price
     * can be measured against the same base as the last price.
     */
    public double getChange(Context context, double price) {
        double settle = lastClose;
        if (MarketUtils.isCNFutures(context, market) && !Double.isNaN(getSettlePrice())) {
            settle = getSettlePrice();
        }
        return QuoteUtils.getChang(price, settle);
    }

    /**
     * Same base choice as getChange, passed to QuoteUtils.getChangPercent. copySymbol's
     * change_rate calls getChangPercent with lastClose directly, so for isCNFutures markets the
     * two can differ.
     */
    public double getChangePct(Context context) {
        double settle = lastClose;
        if (MarketUtils.isCNFutures(context, market) && !Double.isNaN(getSettlePrice())) {
            settle = getSettlePrice();
        }
        return QuoteUtils.getChangPercent(price, settle);
    }

    /**
     * Takes the part before the first comma when the text holds a list: "12,5" gives 12, "7" gives
     * 7, and null or "" give -1. Text that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getMarketId() {
        if (TextUtils.isEmpty(marketId)) return -1;
        return marketId.contains(",") ?
                Integer.parseInt(marketId.split(",")[0]) :
                Integer.parseInt(marketId);
    }

    /**
     * A dec of 0 counts as unset and is replaced by the market default; any other value is
     * returned as it is.
     */
    public int getDec() {
        return dec == 0 ? Stocks.getDecByMarket(market) : dec;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getRiseLimit() {
        return riseLimit;
    }

    public void setRiseLimit(double riseLimit) {
        this.riseLimit = riseLimit;
    }

    public double getFallLimit() {
        return fallLimit;
    }

    public void setFallLimit(double fallLimit) {
        this.fallLimit = fallLimit;
    }

    /**
     * Formats the numeric open with getDec() on every call, so the result follows later updates to
     * open.
     */
    public String getOpenString() {
        return QuoteUtils.getPrice(open, getDec());
    }

    public void setOpenString(String openString) {
        this.openString = openString;
    }

    public String getVolumeString() {
        return volumeString;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setVolumeString(String volumeString) {
        this.volumeString = volumeString;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isPressed() {
        return isPressed;
    }

    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }

    /**
     * Text is recomputed from high and getDec() on each call.
     */
    public String getHighPrice() {
        return QuoteUtils.getPrice(high, getDec());
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    /**
     * Text is recomputed from low and getDec() on each call.
     */
    public String getLowPrice() {
        return QuoteUtils.getPrice(low, getDec());
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    /**
     * Formats lastClose with getDec() on each call.
     */
    public String getPre_close() {
        return QuoteUtils.getPrice(lastClose, getDec());
    }

    public void setPre_close(String pre_close) {
        this.pre_close = pre_close;
    }


    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getMarket() {
        return market;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDec(int dec) {
        this.dec = dec;
    }

    public String getChange_amount() {
        return change_amount;
    }



    public String getEntrust_rate() {
        return entrust_rate;
    }

    public void setEntrust_rate(String entrust_rate) {
        this.entrust_rate = entrust_rate;
    }

    public String getVol_ratio() {
        return vol_ratio;
    }

    public void setVol_ratio(String vol_ratio) {
        this.vol_ratio = vol_ratio;
    }

    public String getTurnover_ratio() {
        return turnover_ratio;
    }

    public void setTurnover_ratio(String turnover_ratio) {
        this.turnover_ratio = turnover_ratio;
    }

    public String getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(String amplitude) {
        this.amplitude = amplitude;
    }

    public String getUp_price() {
        return up_price;
    }

    public void setUp_price(String up_price) {
        this.up_price = up_price;
    }

    public String getDown_price() {
        return down_price;
    }

    public void setDown_price(String down_price) {
        this.down_price = down_price;
    }

    public String getAmount_in() {
        return amount_in;
    }

    public void setAmount_in(String amount_in) {
        this.amount_in = amount_in;
    }

    public String getAmount_out() {
        return amount_out;
    }

    public void setAmount_out(String amount_out) {
        this.amount_out = amount_out;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setChange_amount(String change_amount) {
        this.change_amount = change_amount;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getChange_rate() {
        return change_rate;
    }

    public void setChange_rate(String change_rate) {
        this.change_rate = change_rate;
    }

    public int getTradeTimeId() {
        return tradeTimeId;
    }

    public void setTradeTimeId(int tradeTimeId) {
        this.tradeTimeId = tradeTimeId;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getMarket_value() {
        return market_value;
    }

    public void setMarket_value(String market_value) {
        this.market_value = market_value;
    }

    public String getCirculation_value() {
        return circulation_value;
    }

    public void setCirculation_value(String circulation_value) {
        this.circulation_value = circulation_value;
    }

    public String getPb() {
        return pb;
    }

    public void setPb(String pb) {
        this.pb = pb;
    }

    /**
     * Returns text, not the stored double: QuoteUtils.getHslPercent formats tradeRate with
     * getDec().
     */
    public String getTradeRate() {
        return QuoteUtils.getHslPercent(tradeRate, getDec());
    }

    public void setTradeRate(double tradeRate) {
        this.tradeRate = tradeRate;
    }

    public String getAsk() {
        return ask;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    /**
     * Like getDec, but the fallback for dec 0 is a fixed 2 rather than the market default; dec 4
     * stays 4.
     */
    public int getOtherDec() {
        return dec == 0 ? 2 : dec;
    }

    /**
     * Accepts o only when its marketId equals market and its code equals this object's non-empty
     * code. A null o or any mismatch leaves finance as it was.
     */
    public void copy(Finance o) {
        if (o == null) return;

        if (o.marketId == market && !TextUtils.isEmpty(code) && code.equals(o.code)) {
            finance = o;
        }
    }

    /**
     * The match is on market alone (see isSameAs(UpDownNum)), so any UpDownNum for the same market
     * is taken; its four fields are copied into the existing upDownNum.
     */
    public void copy(UpDownNum o) {
        if (isSameAs(o)) {
            upDownNum.market = o.market;
            upDownNum.block = o.block;
            upDownNum.up = o.up;
            upDownNum.down = o.down;
        }
    }

    /**
     * Same market-and-code guard as copy(Finance), except that here the incoming code must be
     * non-empty. A null code on this side makes equals return false, and the warrant is ignored.
     */
    public void copy(SymbolWarrant o) {
        if (o == null) return;

        if (o.marketId == market && !TextUtils.isEmpty(o.code) && o.code.equals(code)) {
            warrant = o;
        }
    }

    /**
     * Overwrites these eight fields with no NaN or null check, so whatever the BaseStock carries,
     * even a NaN price, replaces the current value. The book and all other fields stay.
     */
    public void copyOnly(BaseStock o) {
        if (o != null) {
            name = o.name;
            commodityCode = o.commodityCode;
            market = o.marketId;
            code = o.code;
            tradeCode = o.tradeCode;
            price = o.price;
            dec = o.dec;
            tradeTimeId = o.tradeTimeId;
        }
    }

    /**
     * Derived as total volume minus sellVolume instead of reading the buyVolume field; NaN in
     * either gives NaN. Example: volume 1000 and sellVolume 400 give 600.
     */
    public double getBuyVolume() {
        return volume - sellVolume;
    }

    /**
     * Never returns null. When finance is null, a new empty Finance is returned but not stored, so
     * writes to it are lost.
     */
    public Finance getFinance() {
        return finance == null ? new Finance() : finance;
    }

    /**
     * Null-safe like getFinance; the fallback object is not kept.
     */
    public UpDownNum getUpDownNum() {
        return upDownNum == null ? new UpDownNum() : upDownNum;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    /**
     * Returns a throwaway empty SymbolWarrant until a matching copy(SymbolWarrant) has stored one.
     */
    public SymbolWarrant getSymbolWarrant() {
        return warrant == null ? new SymbolWarrant() : warrant;
    }

    /**
     * Index 0 holds buyPrice0 and index 9 holds buyPrice9. getDec() is computed once for all ten,
     * and NaN levels go to QuoteUtils.getPrice unchanged.
     */
    public String[] getBuyPrices() {
        int dec = getDec();
        return new String[]{
                QuoteUtils.getPrice(buyPrice0, dec),
                QuoteUtils.getPrice(buyPrice1, dec),
                QuoteUtils.getPrice(buyPrice2, dec),
                QuoteUtils.getPrice(buyPrice3, dec),
                QuoteUtils.getPrice(buyPrice4, dec),
                QuoteUtils.getPrice(buyPrice5, dec),
                QuoteUtils.getPrice(buyPrice6, dec),
                QuoteUtils.getPrice(buyPrice7, dec),
                QuoteUtils.getPrice(buyPrice8, dec),
                QuoteUtils.getPrice(buyPrice9, dec)
        };
    }

    /**
     * Ask-side twin of getBuyPrices, with sellPrice0 at index 0.
     */
    public String[] getSellPrices() {
        int dec = getDec();
        return new String[]{
                QuoteUtils.getPrice(sellPrice0, dec),
                QuoteUtils.getPrice(sellPrice1, dec),
                QuoteUtils.getPrice(sellPrice2, dec),
                QuoteUtils.getPrice(sellPrice3, dec),
                QuoteUtils.getPrice(sellPrice4, dec),
                QuoteUtils.getPrice(sellPrice5, dec),
                QuoteUtils.getPrice(sellPrice6, dec),
                QuoteUtils.getPrice(sellPrice7, dec),
                QuoteUtils.getPrice(sellPrice8, dec),
                QuoteUtils.getPrice(sellPrice9, dec)
        };
    }

    /**
     * Uses getDec() as the precision; the two-argument overload does the work.
     */
    public String[] getBuyVolumes(Context context) {
        return getBuyVolumes(context, getDec());
    }

    /**
     * Each level goes through two steps. QuoteUtils.getVolume(value, showUnit) applies the
     * market's display unit from MarketUtils, then the four-argument getVolume turns the result
     * into text using dec, the HK flag and the number_unit captions.
     */
    public String[] getBuyVolumes(Context context, int dec) {
        boolean isHk = Stocks.isHKMarket(market);

        long showUnit = MarketUtils.getShowVolumeUnit(context, market);

        // Loaded from resources on every call, so the context must reach the app's resources.
        String[] unit = context.getResources().getStringArray(R.array.number_unit);

        return new String[]{
                QuoteUtils.getVolume(QuoteUtils.getVolume(buyVolume0, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(buyVolume1, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(buyVolume2, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(buyVolume3, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(buyVolume4, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(buyVolume5, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(buyVolume6, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(buyVolume7, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(buyVolume8, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(buyVolume9, showUnit), dec, isHk, unit),
        };
    }

    /**
     * Builds all twenty unit-adjusted levels on every call, then returns one. Type "B" picks the
     * bid side and any other string the ask side. position must be 0 to 9 or the array access
     * throws, and a null type throws at equals.
     */
    public double getVolume(Context context, String type, int position) {
        long showUnit = MarketUtils.getShowVolumeUnit(context, market);
        double[] volumesBuy = new double[]{
                QuoteUtils.getVolume(buyVolume0, showUnit),
                QuoteUtils.getVolume(buyVolume1, showUnit),
                QuoteUtils.getVolume(buyVolume2, showUnit),
                QuoteUtils.getVolume(buyVolume3, showUnit),
                QuoteUtils.getVolume(buyVolume4, showUnit),
                QuoteUtils.getVolume(buyVolume5, showUnit),
                QuoteUtils.getVolume(buyVolume6, showUnit),
                QuoteUtils.getVolume(buyVolume7, showUnit),
                QuoteUtils.getVolume(buyVolume8, showUnit),
                QuoteUtils.getVolume(buyVolume9, showUnit)
        };

        double[] volumesSell = new double[]{
                QuoteUtils.getVolume(sellVolume0, showUnit),
                QuoteUtils.getVolume(sellVolume1, showUnit),
                QuoteUtils.getVolume(sellVolume2, showUnit),
                QuoteUtils.getVolume(sellVolume3, showUnit),
                QuoteUtils.getVolume(sellVolume4, showUnit),
                QuoteUtils.getVolume(sellVolume5, showUnit),
                QuoteUtils.getVolume(sellVolume6, showUnit),
                QuoteUtils.getVolume(sellVolume7, showUnit),
                QuoteUtils.getVolume(sellVolume8, showUnit),
                QuoteUtils.getVolume(sellVolume9, showUnit)
        };
        if (type.equals("B")) {
            return volumesBuy[position];
        } else {
            return volumesSell[position];
        }
    }

    /**
     * Uses getDec() as the precision; the two-argument overload does the work.
     */
    public String[] getSellVolumes(Context context) {
        return getSellVolumes(context, getDec());
    }

    /**
     * Ask-side twin of getBuyVolumes, with the same unit step followed by text formatting.
     */
    public String[] getSellVolumes(Context context, int dec) {
        boolean isHk = Stocks.isHKMarket(market);

        long showUnit = MarketUtils.getShowVolumeUnit(context, market);

        String[] unit = context.getResources().getStringArray(R.array.number_unit);

        return new String[]{
                QuoteUtils.getVolume(QuoteUtils.getVolume(sellVolume0, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(sellVolume1, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(sellVolume2, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(sellVolume3, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(sellVolume4, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(sellVolume5, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(sellVolume6, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(sellVolume7, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(sellVolume8, showUnit), dec, isHk, unit),
                QuoteUtils.getVolume(QuoteUtils.getVolume(sellVolume9, showUnit), dec, isHk, unit)
        };
    }

    /**
     * Copies the ten bid broker fields into a new array; -1 marks a level with no broker received.
     */
    public long[] getBuyBrokers() {
        return new long[]{
                buyBroker0,
                buyBroker1,
                buyBroker2,
                buyBroker3,
                buyBroker4,
                buyBroker5,
                buyBroker6,
                buyBroker7,
                buyBroker8,
                buyBroker9
        };
    }

    /**
     * Ask-side broker array, in the same order and with the same -1 marker.
     */
    public long[] getSellBrokers() {
        return new long[]{
                sellBroker0,
                sellBroker1,
                sellBroker2,
                sellBroker3,
                sellBroker4,
                sellBroker5,
                sellBroker6,
                sellBroker7,
                sellBroker8,
                sellBroker9
        };
    }

    /**
     * One colour per bid level from getColor, so each level is coloured by its price against
     * lastClose.
     */
    public int[] getBuyColors(Context context) {
        return new int[]{
                getColor(context, buyPrice0),
                getColor(context, buyPrice1),
                getColor(context, buyPrice2),
                getColor(context, buyPrice3),
                getColor(context, buyPrice4),
                getColor(context, buyPrice5),
                getColor(context, buyPrice6),
                getColor(context, buyPrice7),
                getColor(context, buyPrice8),
                getColor(context, buyPrice9)
        };
    }

    /**
     * Same colouring rule for the ten ask levels.
     */
    public int[] getSellColors(Context context) {
        return new int[]{
                getColor(context, sellPrice0),
                getColor(context, sellPrice1),
                getColor(context, sellPrice2),
                getColor(context, sellPrice3),
                getColor(context, sellPrice4),
                getColor(context, sellPrice5),
                getColor(context, sellPrice6),
                getColor(context, sellPrice7),
                getColor(context, sellPrice8),
                getColor(context, sellPrice9)
        };
    }

    /**
     * BUtils picks the colour from the change of the given price against lastClose only; unlike
     * getChange, no settlement base is used for futures.
     */
    public int getColor(Context context, double price) {
        return BUtils.getColor(context, QuoteUtils.getChang(price, lastClose));
    }

    /**
     * Built from market and code through Stocks.getKey. clean keeps both fields, so the key
     * survives a reset.
     */
    @Override
    public String getKey() {
        return Stocks.getKey(market, code);
    }

    /**
     * Sums bid levels 0-4, counting NaN as 0 via formatVolume; for markets Stocks.isHKMarket
     * accepts, levels 5-9 are added too. Example: 100, NaN, 200, 0, 50 gives 350.
     */
    public double getFiveBuyVolume() {
        double dbVolume = formatVolume(buyVolume0) + formatVolume(buyVolume1) + formatVolume(buyVolume2) + formatVolume(buyVolume3)
                + formatVolume(buyVolume4);
        if (Stocks.isHKMarket(market)) {
            dbVolume += formatVolume(buyVolume5) + formatVolume(buyVolume6) + formatVolume(buyVolume7) + formatVolume(buyVolume8)
                    + formatVolume(buyVolume9);
        }
        return dbVolume;
    }

    /**
     * Ask-side twin of getFiveBuyVolume; copySymbol passes both sums to QuoteUtils.getWbPctString.
     */
    public double getFiveSellVolume() {
        double dbVolume = formatVolume(sellVolume0) + formatVolume(sellVolume1) + formatVolume(sellVolume2) + formatVolume(sellVolume3)
                + formatVolume(sellVolume4);
        if (Stocks.isHKMarket(market)) {
            dbVolume += formatVolume(sellVolume5) + formatVolume(sellVolume6) + formatVolume(sellVolume7) + formatVolume(sellVolume8)
                    + formatVolume(sellVolume9);
        }
        return dbVolume;
    }

    /**
     * Returns a price step chosen by market. Example for the last branch: buyPrice3 10.05 and
     * buyPrice4 10.00 give 0.05, subject to double rounding.
     */
    public double getMinChangePrice() {
        if (Stocks.isHKMarket(market)) {
            // For markets Stocks.isHKMarket accepts, the step is the gap between bid levels 8 and
            // 9, and the getDefaultMinChangePrice table is used when either level is NaN.
            if (Double.isNaN(buyPrice9) || Double.isNaN(buyPrice8)) {
                return getDefaultMinChangePrice();
            }
            return buyPrice8 - buyPrice9;
        } else if (Stocks.isSHMarket(market)
                || Stocks.isSZMarket(market)
                || Stocks.isBJMarket(market)) {
            // Markets accepted by isSHMarket, isSZMarket or isBJMarket get a flat 0.01 whatever
            // the book holds.
            return 0.01;
        } else {
            // Every other market uses the gap between bid levels 3 and 4, or 0.01 when either
            // level is NaN.
            if (Double.isNaN(buyPrice3) || Double.isNaN(buyPrice4)) {
                return 0.01;
            }
            return buyPrice3 - buyPrice4;
        }
    }

    /**
     * Finds the pair of bounds in range that holds the price and returns the step at the same
     * index in changePrice; the two arrays line up by position.
     */
    private double getDefaultMinChangePrice() {
        double[] range = {
                0.01, 0.25, 0.5, 10, 20, 100, 200, 500, 1000, 2000, 5000
        };
        double[] changePrice = {
                0.001, 0.005, 0.01, 0.02, 0.05, 0.1, 0.2, 0.5, 1, 2, 5
        };
        // Falls back to lastClose, and when that is also NaN, to changePrice[0] (0.001) as the
        // value to look up.
        double price = this.price;
        if (Double.isNaN(price)) {
            price = Double.isNaN(lastClose) ? changePrice[0] : lastClose;
        }
        // Ten pairs come from eleven bounds, since i + 1 reaches index 10. Example: 15 lies in
        // [10, 20] at i = 3 and gives 0.02. Exactly 10 already matches [0.5, 10] at i = 2 and
        // gives 0.01, because the first match wins.
        for (int i = 0; i < 10; i++) {
            if (price >= range[i] && price <= range[i + 1]) {
                return changePrice[i];
            } else if (price >= range[range.length - 1]) {
                return changePrice[changePrice.length - 1];
            }
        }
        // Reached only for values below 0.01, which include the 0.001 fallback.
        return changePrice[0];
    }

    /**
     * Maps NaN to 0 so that missing levels do not turn the volume sums into NaN.
     */
    private double formatVolume(double volume) {
        if (Double.isNaN(volume)) {
            return 0;
        }
        return volume;
    }

    /**
     * Full copy. Identity and reference fields are taken as they are, NaN and null included, and
     * then copyPush merges the live fields. lastClose, lastSettle and lotSize come over only here,
     * because copyPush does not touch them.
     */
    public void copy(Symbol o) {
        if (o == null) return;

        this.market = o.market;
        this.code = o.code;
        this.tradeCode = o.tradeCode;
        this.name = o.name;
        this.shortName = o.shortName;
        this.enName = o.enName;
        this.ensName = o.ensName;
        this.twName = o.twName;
        this.twsName = o.twsName;
        // dec is copied raw, so a 0 still means getDec() will use the market default.
        this.dec = o.dec;

        this.time = o.time;
        this.serverTime = o.serverTime;
        this.price = o.price;
        this.lastSettle = o.lastSettle;
        this.settle = o.settle;
        this.lastClose = o.lastClose;
        this.lotSize = o.lotSize;
        this.tradeTimeId = o.tradeTimeId;
        this.orderImbDirection = o.orderImbDirection;
        this.orderImbQuantity = o.orderImbQuantity;

        // Runs after the direct copies. For price and settle, which already hold o's values, the
        // merge cannot change the result.
        this.copyPush(o);
    }

    /**
     * Merges a pushed update. Each double takes o's value unless it is NaN, each broker takes o's
     * value unless it is negative, and the direction keeps its old text when the new one is empty.
     * Times are copied outright, even when null. Example: old price 10.5 with pushed NaN stays
     * 10.5, but a pushed 0 becomes 0.
     */
    public void copyPush(Symbol o) {
        if (o == null) return;

        this.serverTime = o.serverTime;
        this.time = o.time;
        price = checkValue(o.price, price);
        // current mirrors the merged price as unformatted text, so 12.5 becomes "12.5"; a NaN
        // price leaves current unchanged.
        if (!Double.isNaN(price)) this.current = String.valueOf(price);
        volume = checkValue(o.volume, volume);
        amount = checkValue(o.amount, amount);
        pe = checkValue(o.pe, pe);
        tradeRate = checkValue(o.tradeRate, tradeRate);
        volumeRate = checkValue(o.volumeRate, volumeRate);
        high = checkValue(o.high, high);
        low = checkValue(o.low, low);
        close = checkValue(o.close, close);
        open = checkValue(o.open, open);
        settle = checkValue(o.settle, settle);

        average = checkValue(o.average, average);
        buyVolume = checkValue(o.buyVolume, buyVolume);
        sellVolume = checkValue(o.sellVolume, sellVolume);
        sellAmount = checkValue(o.sellAmount, sellAmount);
        hold = checkValue(o.hold, hold);
        curHold = checkValue(o.curHold, curHold);
        currVolume = checkValue(o.currVolume, currVolume);
        riseRate = checkValue(o.riseRate, riseRate);

        strikePrice = checkValue(o.strikePrice, strikePrice);

        buyPrice0 = checkValue(o.buyPrice0, buyPrice0);
        buyPrice1 = checkValue(o.buyPrice1, buyPrice1);
        buyPrice2 = checkValue(o.buyPrice2, buyPrice2);
        buyPrice3 = checkValue(o.buyPrice3, buyPrice3);
        buyPrice4 = checkValue(o.buyPrice4, buyPrice4);
        buyPrice5 = checkValue(o.buyPrice5, buyPrice5);
        buyPrice6 = checkValue(o.buyPrice6, buyPrice6);
        buyPrice7 = checkValue(o.buyPrice7, buyPrice7);
        buyPrice8 = checkValue(o.buyPrice8, buyPrice8);
        buyPrice9 = checkValue(o.buyPrice9, buyPrice9);
        buyVolume0 = checkValue(o.buyVolume0, buyVolume0);
        buyVolume1 = checkValue(o.buyVolume1, buyVolume1);
        buyVolume2 = checkValue(o.buyVolume2, buyVolume2);
        buyVolume3 = checkValue(o.buyVolume3, buyVolume3);
        buyVolume4 = checkValue(o.buyVolume4, buyVolume4);
        buyVolume5 = checkValue(o.buyVolume5, buyVolume5);
        buyVolume6 = checkValue(o.buyVolume6, buyVolume6);
        buyVolume7 = checkValue(o.buyVolume7, buyVolume7);
        buyVolume8 = checkValue(o.buyVolume8, buyVolume8);
        buyVolume9 = checkValue(o.buyVolume9, buyVolume9);

        // The long overload of checkValue treats any negative broker number as missing, which
        // matches the -1 default.
        buyBroker0 = checkValue(o.buyBroker0, buyBroker0);
        buyBroker1 = checkValue(o.buyBroker1, buyBroker1);
        buyBroker2 = checkValue(o.buyBroker2, buyBroker2);
        buyBroker3 = checkValue(o.buyBroker3, buyBroker3);
        buyBroker4 = checkValue(o.buyBroker4, buyBroker4);
        buyBroker5 = checkValue(o.buyBroker5, buyBroker5);
        buyBroker6 = checkValue(o.buyBroker6, buyBroker6);
        buyBroker7 = checkValue(o.buyBroker7, buyBroker7);
        buyBroker8 = checkValue(o.buyBroker8, buyBroker8);
        buyBroker9 = checkValue(o.buyBroker9, buyBroker9);

        sellPrice0 = checkValue(o.sellPrice0, sellPrice0);
        sellPrice1 = checkValue(o.sellPrice1, sellPrice1);
        sellPrice2 = checkValue(o.sellPrice2, sellPrice2);
        sellPrice3 = checkValue(o.sellPrice3, sellPrice3);
        sellPrice4 = checkValue(o.sellPrice4, sellPrice4);
        sellPrice5 = checkValue(o.sellPrice5, sellPrice5);
        sellPrice6 = checkValue(o.sellPrice6, sellPrice6);
        sellPrice7 = checkValue(o.sellPrice7, sellPrice7);
        sellPrice8 = checkValue(o.sellPrice8, sellPrice8);
        sellPrice9 = checkValue(o.sellPrice9, sellPrice9);
        sellVolume0 = checkValue(o.sellVolume0, sellVolume0);
        sellVolume1 = checkValue(o.sellVolume1, sellVolume1);
        sellVolume2 = checkValue(o.sellVolume2, sellVolume2);
        sellVolume3 = checkValue(o.sellVolume3, sellVolume3);
        sellVolume4 = checkValue(o.sellVolume4, sellVolume4);
        sellVolume5 = checkValue(o.sellVolume5, sellVolume5);
        sellVolume6 = checkValue(o.sellVolume6, sellVolume6);
        sellVolume7 = checkValue(o.sellVolume7, sellVolume7);
        sellVolume8 = checkValue(o.sellVolume8, sellVolume8);
        sellVolume9 = checkValue(o.sellVolume9, sellVolume9);

        sellBroker0 = checkValue(o.sellBroker0, sellBroker0);
        sellBroker1 = checkValue(o.sellBroker1, sellBroker1);
        sellBroker2 = checkValue(o.sellBroker2, sellBroker2);
        sellBroker3 = checkValue(o.sellBroker3, sellBroker3);
        sellBroker4 = checkValue(o.sellBroker4, sellBroker4);
        sellBroker5 = checkValue(o.sellBroker5, sellBroker5);
        sellBroker6 = checkValue(o.sellBroker6, sellBroker6);
        sellBroker7 = checkValue(o.sellBroker7, sellBroker7);
        sellBroker8 = checkValue(o.sellBroker8, sellBroker8);
        sellBroker9 = checkValue(o.sellBroker9, sellBroker9);

        this.referencePrice = checkValue(o.referencePrice, referencePrice);
        this.referenceLowerPrice = checkValue(o.referenceLowerPrice, referenceLowerPrice);
        this.referenceUpperPrice = checkValue(o.referenceUpperPrice, referenceUpperPrice);
        this.orderImbQuantity = checkValue(o.orderImbQuantity, orderImbQuantity);
        // Merged by emptiness: a null or "" direction keeps the current one.
        this.orderImbDirection = TextUtils.isEmpty(o.orderImbDirection) ? this.orderImbDirection : o.orderImbDirection;
    }

    /**
     * Loads this object from a stored SymbolData and returns this for chaining; null data returns
     * this untouched. Identity fields, dec, systemFlag, lotSize and time are overwritten directly.
     * Quote numbers use the same NaN and negative merge as copyPush, and here lastClose,
     * lastSettle, riseLimit and fallLimit are merged as well.
     */
    public Symbol TransSymbol(SymbolData data) {
        if (data == null) return this;
        this.serverTime = data.serverTime;
        this.code = data.code;

        this.market = data.market;
        this.tradeCode = data.tradeCode;
        this.name = data.name;
        this.shortName = data.shortName;
        this.enName = data.enName;
        this.ensName = data.ensName;
        this.twName = data.twName;
        this.twsName = data.twsName;
        this.dec = data.dec;
        this.systemFlag = data.systemFlag;
        this.lotSize = data.lotSize;

        this.time = data.time;
        // From here on, each value falls back to this object's own value when the stored one is
        // NaN or negative.
        this.price = checkValue(data.price, price);
        this.volume = checkValue(data.volume, volume);
        this.amount = checkValue(data.amount, amount);
        this.pe = checkValue(data.pe, pe);
        this.tradeRate = checkValue(data.tradeRate, tradeRate);
        this.volumeRate = checkValue(data.volumeRate, volumeRate);
        this.high = checkValue(data.high, high);
        this.low = checkValue(data.low, low);
        this.close = checkValue(data.close, close);
        this.close = checkValue(data.close, close);
        lastClose = checkValue(data.lastClose, lastClose);
        lastSettle = checkValue(data.lastSettle, lastSettle);
        this.open = checkValue(data.open, open);
        this.settle = checkValue(data.settle, settle);

        this.average = checkValue(data.average, average);
        this.buyVolume = checkValue(data.buyVolume, buyVolume);
        this.sellVolume = checkValue(data.sellVolume, sellVolume);
        this.sellAmount = checkValue(data.sellAmount, sellAmount);
        this.riseLimit = checkValue(data.riseLimit, riseLimit);
        this.fallLimit = checkValue(data.fallLimit, fallLimit);
        this.hold = checkValue(data.hold, hold);
        this.curHold = checkValue(data.curHold, curHold);
        this.currVolume = checkValue(data.currVolume, currVolume);
        this.riseRate = checkValue(data.riseRate, riseRate);

        this.strikePrice = checkValue(data.strikePrice, strikePrice);

        this.buyPrice0 = checkValue(data.buyPrice0, buyPrice0);
        this.buyPrice1 = checkValue(data.buyPrice1, buyPrice1);
        this.buyPrice2 = checkValue(data.buyPrice2, buyPrice2);
        this.buyPrice3 = checkValue(data.buyPrice3, buyPrice3);
        this.buyPrice4 = checkValue(data.buyPrice4, buyPrice4);
        this.buyPrice5 = checkValue(data.buyPrice5, buyPrice5);
        this.buyPrice6 = checkValue(data.buyPrice6, buyPrice6);
        this.buyPrice7 = checkValue(data.buyPrice7, buyPrice7);
        this.buyPrice8 = checkValue(data.buyPrice8, buyPrice8);
        this.buyPrice9 = checkValue(data.buyPrice9, buyPrice9);

        this.buyVolume0 = checkValue(data.buyVolume0, buyVolume0);
        this.buyVolume1 = checkValue(data.buyVolume1, buyVolume1);
        this.buyVolume2 = checkValue(data.buyVolume2, buyVolume2);
        this.buyVolume3 = checkValue(data.buyVolume3, buyVolume3);
        this.buyVolume4 = checkValue(data.buyVolume4, buyVolume4);
        this.buyVolume5 = checkValue(data.buyVolume5, buyVolume5);
        this.buyVolume6 = checkValue(data.buyVolume6, buyVolume6);
        this.buyVolume7 = checkValue(data.buyVolume7, buyVolume7);
        this.buyVolume8 = checkValue(data.buyVolume8, buyVolume8);
        this.buyVolume9 = checkValue(data.buyVolume9, buyVolume9);

        this.buyBroker0 = checkValue(data.buyBroker0, buyBroker0);
        this.buyBroker1 = checkValue(data.buyBroker1, buyBroker1);
        this.buyBroker2 = checkValue(data.buyBroker2, buyBroker2);
        this.buyBroker3 = checkValue(data.buyBroker3, buyBroker3);
        this.buyBroker4 = checkValue(data.buyBroker4, buyBroker4);
        this.buyBroker5 = checkValue(data.buyBroker5, buyBroker5);
        this.buyBroker6 = checkValue(data.buyBroker6, buyBroker6);
        this.buyBroker7 = checkValue(data.buyBroker7, buyBroker7);
        this.buyBroker8 = checkValue(data.buyBroker8, buyBroker8);
        this.buyBroker9 = checkValue(data.buyBroker9, buyBroker9);

        this.sellPrice0 = checkValue(data.sellPrice0, sellPrice0);
        this.sellPrice1 = checkValue(data.sellPrice1, sellPrice1);
        this.sellPrice2 = checkValue(data.sellPrice2, sellPrice2);
        this.sellPrice3 = checkValue(data.sellPrice3, sellPrice3);
        this.sellPrice4 = checkValue(data.sellPrice4, sellPrice4);
        this.sellPrice5 = checkValue(data.sellPrice5, sellPrice5);
        this.sellPrice6 = checkValue(data.sellPrice6, sellPrice6);
        this.sellPrice7 = checkValue(data.sellPrice7, sellPrice7);
        this.sellPrice8 = checkValue(data.sellPrice8, sellPrice8);
        this.sellPrice9 = checkValue(data.sellPrice9, sellPrice9);

        this.sellVolume0 = checkValue(data.sellVolume0, sellVolume0);
        this.sellVolume1 = checkValue(data.sellVolume1, sellVolume1);
        this.sellVolume2 = checkValue(data.sellVolume2, sellVolume2);
        this.sellVolume3 = checkValue(data.sellVolume3, sellVolume3);
        this.sellVolume4 = checkValue(data.sellVolume4, sellVolume4);
        this.sellVolume5 = checkValue(data.sellVolume5, sellVolume5);
        this.sellVolume6 = checkValue(data.sellVolume6, sellVolume6);
        this.sellVolume7 = checkValue(data.sellVolume7, sellVolume7);
        this.sellVolume8 = checkValue(data.sellVolume8, sellVolume8);
        this.sellVolume9 = checkValue(data.sellVolume9, sellVolume9);

        this.sellBroker0 = checkValue(data.sellBroker0, sellBroker0);
        this.sellBroker1 = checkValue(data.sellBroker1, sellBroker1);
        this.sellBroker2 = checkValue(data.sellBroker2, sellBroker2);
        this.sellBroker3 = checkValue(data.sellBroker3, sellBroker3);
        this.sellBroker4 = checkValue(data.sellBroker4, sellBroker4);
        this.sellBroker5 = checkValue(data.sellBroker5, sellBroker5);
        this.sellBroker6 = checkValue(data.sellBroker6, sellBroker6);
        this.sellBroker7 = checkValue(data.sellBroker7, sellBroker7);
        this.sellBroker8 = checkValue(data.sellBroker8, sellBroker8);
        this.sellBroker9 = checkValue(data.sellBroker9, sellBroker9);

        this.riseLimit = checkValue(data.riseLimit, riseLimit);
        this.fallLimit = checkValue(data.fallLimit, fallLimit);

        this.referencePrice = checkValue(data.referencePrice, referencePrice);
        this.referenceLowerPrice = checkValue(data.referenceLowerPrice, referenceLowerPrice);
        this.referenceUpperPrice = checkValue(data.referenceUpperPrice, referenceUpperPrice);
        this.orderImbQuantity = checkValue(data.orderImbQuantity, orderImbQuantity);
        this.orderImbDirection = TextUtils.isEmpty(data.orderImbDirection) ? this.orderImbDirection : data.orderImbDirection;
        return this;
    }

    /**
     * Reads a raw push JSON object. Each opt call returns the current field when the key is absent
     * or cannot be read as that type, so only the keys the message carries change anything. Unlike
     * copyPush, a present value is taken without the NaN or negative filter, so a pushed negative
     * broker number is stored.
     */
    public void readPush(JSONObject obj) {
        if (obj == null) return;
        // The message may change market and code themselves, so getKey can return a different key
        // after this call.
        this.market = obj.optInt("market", this.market);
        this.code = obj.optString("code", this.code);

        time = obj.optString("time", time);
        // serverTime follows time only when time is non-empty after the read.
        serverTime = TextUtils.isEmpty(time) ? serverTime : time;
        price = obj.optDouble("now", price);

        volume = obj.optDouble("volume", volume);
        amount = obj.optDouble("amount", amount);
        pe = obj.optDouble("pe", pe);
        tradeRate = obj.optDouble("traderate", tradeRate);
        volumeRate = obj.optDouble("volumerate", volumeRate);

        high = obj.optDouble("high", high);
        low = obj.optDouble("low", low);
        close = obj.optDouble("close", close);
        open = obj.optDouble("open", open);
        settle = obj.optDouble("settle", settle);

        average = obj.optDouble("avg", average);
        buyVolume = obj.optDouble("buyvolume", buyVolume);
        sellVolume = obj.optDouble("sellvolume", sellVolume);
        sellAmount = obj.optDouble("sellamount", sellAmount);
        hold = obj.optDouble("hold", hold);
        curHold = obj.optDouble("curhold", curHold);
        currVolume = obj.optDouble("curvolume", currVolume);
        riseRate = obj.optDouble("riserate", riseRate);

        strikePrice = obj.optDouble("strikeprice", strikePrice);

        buyPrice0 = obj.optDouble("buyprice0", buyPrice0);
        buyPrice1 = obj.optDouble("buyprice1", buyPrice1);
        buyPrice2 = obj.optDouble("buyprice2", buyPrice2);
        buyPrice3 = obj.optDouble("buyprice3", buyPrice3);
        buyPrice4 = obj.optDouble("buyprice4", buyPrice4);
        buyPrice5 = obj.optDouble("buyprice5", buyPrice5);
        buyPrice6 = obj.optDouble("buyprice6", buyPrice6);
        buyPrice7 = obj.optDouble("buyprice7", buyPrice7);
        buyPrice8 = obj.optDouble("buyprice8", buyPrice8);
        buyPrice9 = obj.optDouble("buyprice9", buyPrice9);

        buyVolume0 = obj.optDouble("buyvol0", buyVolume0);
        buyVolume1 = obj.optDouble("buyvol1", buyVolume1);
        buyVolume2 = obj.optDouble("buyvol2", buyVolume2);
        buyVolume3 = obj.optDouble("buyvol3", buyVolume3);
        buyVolume4 = obj.optDouble("buyvol4", buyVolume4);
        buyVolume5 = obj.optDouble("buyvol5", buyVolume5);
        buyVolume6 = obj.optDouble("buyvol6", buyVolume6);
        buyVolume7 = obj.optDouble("buyvol7", buyVolume7);
        buyVolume8 = obj.optDouble("buyvol8", buyVolume8);
        buyVolume9 = obj.optDouble("buyvol9", buyVolume9);

        buyBroker0 = obj.optLong("buybroker0", buyBroker0);
        buyBroker1 = obj.optLong("buybroker1", buyBroker1);
        buyBroker2 = obj.optLong("buybroker2", buyBroker2);
        buyBroker3 = obj.optLong("buybroker3", buyBroker3);
        buyBroker4 = obj.optLong("buybroker4", buyBroker4);
        buyBroker5 = obj.optLong("buybroker5", buyBroker5);
        buyBroker6 = obj.optLong("buybroker6", buyBroker6);
        buyBroker7 = obj.optLong("buybroker7", buyBroker7);
        buyBroker8 = obj.optLong("buybroker8", buyBroker8);
        buyBroker9 = obj.optLong("buybroker9", buyBroker9);

        sellPrice0 = obj.optDouble("sellprice0", sellPrice0);
        sellPrice1 = obj.optDouble("sellprice1", sellPrice1);
        sellPrice2 = obj.optDouble("sellprice2", sellPrice2);
        sellPrice3 = obj.optDouble("sellprice3", sellPrice3);
        sellPrice4 = obj.optDouble("sellprice4", sellPrice4);
        sellPrice5 = obj.optDouble("sellprice5", sellPrice5);
        sellPrice6 = obj.optDouble("sellprice6", sellPrice6);
        sellPrice7 = obj.optDouble("sellprice7", sellPrice7);
        sellPrice8 = obj.optDouble("sellprice8", sellPrice8);
        sellPrice9 = obj.optDouble("sellprice9", sellPrice9);

        sellVolume0 = obj.optDouble("sellvol0", sellVolume0);
        sellVolume1 = obj.optDouble("sellvol1", sellVolume1);
        sellVolume2 = obj.optDouble("sellvol2", sellVolume2);
        sellVolume3 = obj.optDouble("sellvol3", sellVolume3);
        sellVolume4 = obj.optDouble("sellvol4", sellVolume4);
        sellVolume5 = obj.optDouble("sellvol5", sellVolume5);
        sellVolume6 = obj.optDouble("sellvol6", sellVolume6);
        sellVolume7 = obj.optDouble("sellvol7", sellVolume7);
        sellVolume8 = obj.optDouble("sellvol8", sellVolume8);
        sellVolume9 = obj.optDouble("sellvol9", sellVolume9);

        sellBroker0 = obj.optLong("sellbroker0", sellBroker0);
        sellBroker1 = obj.optLong("sellbroker1", sellBroker1);
        sellBroker2 = obj.optLong("sellbroker2", sellBroker2);
        sellBroker3 = obj.optLong("sellbroker3", sellBroker3);
        sellBroker4 = obj.optLong("sellbroker4", sellBroker4);
        sellBroker5 = obj.optLong("sellbroker5", sellBroker5);
        sellBroker6 = obj.optLong("sellbroker6", sellBroker6);
        sellBroker7 = obj.optLong("sellbroker7", sellBroker7);
        sellBroker8 = obj.optLong("sellbroker8", sellBroker8);
        sellBroker9 = obj.optLong("sellbroker9", sellBroker9);

        referencePrice = obj.optDouble("referenceprice", referencePrice);
        referenceLowerPrice = obj.optDouble("referencelowerprice", referenceLowerPrice);
        referenceUpperPrice = obj.optDouble("referenceupperprice", referenceUpperPrice);
        orderImbQuantity = obj.optDouble("orderimbquantity", orderImbQuantity);
        // optString with no fallback yields "" for a missing key, and the emptiness test then
        // keeps the old direction.
        String tmp = obj.optString("orderimbdirection");
        orderImbDirection = TextUtils.isEmpty(tmp) ? orderImbDirection : tmp;
    }

    /**
     * Resets the quote to the no-data state: doubles to NaN, brokers to -1, names and times to
     * null. Among the fields left as they are are market, code, dec, shortName, systemFlag,
     * lastClose, lastSettle, riseLimit, fallLimit and the display strings, so getKey and isSameAs
     * still match and isPushingNothing returns true afterwards.
     */
    public void clean() {
        name = null;

        twName = null;

        twsName = null;

        tradeCode = null;

        enName = null;

        ensName = null;

        endDate = null;

        strikePrice = Double.NaN;

        commodityCode = null;

        spreadTableCode = null;

        // lotSize goes to 0, not to a NaN or -1 marker.
        lotSize = 0;

        serverTime = null;

        time = null;

        price = Double.NaN;

        volume = Double.NaN;

        amount = Double.NaN;

        pe = Double.NaN;

        tradeRate = Double.NaN;

        volumeRate = Double.NaN;

        high = Double.NaN;

        low = Double.NaN;

        close = Double.NaN;

        open = Double.NaN;

        settle = Double.NaN;

        average = Double.NaN;

        buyVolume = Double.NaN;

        sellVolume = Double.NaN;

        sellAmount = Double.NaN;

        hold = Double.NaN;

        curHold = Double.NaN;

        currVolume = Double.NaN;

        riseRate = Double.NaN;

        buyPrice0 = Double.NaN;

        buyPrice1 = Double.NaN;

        buyPrice2 = Double.NaN;

        buyPrice3 = Double.NaN;

        buyPrice4 = Double.NaN;

        buyPrice5 = Double.NaN;

        buyPrice6 = Double.NaN;

        buyPrice7 = Double.NaN;

        buyPrice8 = Double.NaN;

        buyPrice9 = Double.NaN;

        buyVolume0 = Double.NaN;

        buyVolume1 = Double.NaN;

        buyVolume2 = Double.NaN;

        buyVolume3 = Double.NaN;

        buyVolume4 = Double.NaN;

        buyVolume5 = Double.NaN;

        buyVolume6 = Double.NaN;

        buyVolume7 = Double.NaN;

        buyVolume8 = Double.NaN;

        buyVolume9 = Double.NaN;

        buyBroker0 = -1;

        buyBroker1 = -1;

        buyBroker2 = -1;

        buyBroker3 = -1;

        buyBroker4 = -1;

        buyBroker5 = -1;

        buyBroker6 = -1;

        buyBroker7 = -1;

        buyBroker8 = -1;

        buyBroker9 = -1;

        sellPrice0 = Double.NaN;

        sellPrice1 = Double.NaN;

        sellPrice2 = Double.NaN;

        sellPrice3 = Double.NaN;

        sellPrice4 = Double.NaN;

        sellPrice5 = Double.NaN;

        sellPrice6 = Double.NaN;

        sellPrice7 = Double.NaN;

        sellPrice8 = Double.NaN;

        sellPrice9 = Double.NaN;

        sellVolume0 = Double.NaN;

        sellVolume1 = Double.NaN;

        sellVolume2 = Double.NaN;

        sellVolume3 = Double.NaN;

        sellVolume4 = Double.NaN;

        sellVolume5 = Double.NaN;

        sellVolume6 = Double.NaN;

        sellVolume7 = Double.NaN;

        sellVolume8 = Double.NaN;

        sellVolume9 = Double.NaN;

        sellBroker0 = -1;

        sellBroker1 = -1;

        sellBroker2 = -1;

        sellBroker3 = -1;

        sellBroker4 = -1;

        sellBroker5 = -1;

        sellBroker6 = -1;

        sellBroker7 = -1;

        sellBroker8 = -1;

        sellBroker9 = -1;

        referencePrice = Double.NaN;
        referenceLowerPrice = Double.NaN;
        referenceUpperPrice = Double.NaN;
        orderImbQuantity = Double.NaN;
        orderImbDirection = null;
    }

    /**
     * Merge rule for doubles: NaN in the update means "not sent", so the current value is kept.
     * Example: checkValue(NaN, 9.8) is 9.8, but checkValue(0, 9.8) is 0.
     */
    private double checkValue(double value, double other) {
        return Double.isNaN(value) ? other : value;
    }

    /**
     * Merge rule for longs: a negative value means "not sent", while 0 counts as a real value and
     * overwrites.
     */
    private long checkValue(long value, long other) {
        return value < 0 ? other : value;
    }

    /**
     * True for the same market and an equal, non-empty code. Two instances with empty codes never
     * match, and null gives false.
     */
    public boolean isSameAs(Symbol symbol) {
        return symbol != null && market == symbol.market && !TextUtils.isEmpty(code) && code.equals(symbol.code);
    }

    /**
     * The same test copy(Finance) applies inline, against the Finance's marketId and code.
     */
    public boolean isSameAs(Finance finance) {
        return finance != null && market == finance.marketId && !TextUtils.isEmpty(code) && code.equals(finance.code);
    }

    /**
     * Compares market only and ignores code, so an UpDownNum matches every instrument in its
     * market.
     */
    public boolean isSameAs(UpDownNum o) {
        return o != null && o.market == market;
    }

    /**
     * Returns lastSettle, not the settle field; getChange and getChangePct use it as the base for
     * isCNFutures markets.
     */
    public double getSettlePrice() {
        return lastSettle;
    }

    /**
     * True only when price, current volume, amount and average are all NaN, as after construction
     * or clean; a single received value makes it false.
     */
    public boolean isPushingNothing() {
        return Double.isNaN(price) && Double.isNaN(currVolume)
                && Double.isNaN(amount) && Double.isNaN(average);
    }

    /**
     * '[' is a char, but adding the String code makes the whole expression string concatenation; a
     * null code or name prints as "null".
     */
    public String getShowString() {
        return '[' + code + ", " + market + ", " + name + ']';
    }

    /**
     * Fills the text fields from the numeric quote on this same object and returns it rather than
     * a new instance. It reads AppContextHolder's context for the unit captions and for getChange,
     * so that context must be set. kind becomes "0" for an index, "1" for a stock and "2"
     * otherwise, as Stocks decides.
     */
    public Symbol copySymbol() {
        String[] captions = AppContextHolder.getContext().getResources().getStringArray(R.array.number_unit);

        if (Stocks.isIndex(market)) {
            setKind("0");
        } else if (Stocks.isStock(market)) {
            setKind("1");
        } else {
            setKind("2");
        }
        // openString, current and pre_close get getDec()-formatted prices, and current replaces
        // the raw text copyPush wrote.
        setOpenString(QuoteUtils.getPrice(open, getDec()));
        setCurrent(QuoteUtils.getPrice(price, getDec()));
        // market is written back as marketId text, so getMarketId then returns market.
        setMarketId(String.valueOf(market));
        setPre_close(QuoteUtils.getPrice(lastClose, getDec()));
        setBalance(QuoteUtils.getAmount(amount, getDec(), false, captions));

        // The bid text is five price,volume pairs, ten items in all. Each volume goes through
        // QuoteUtils.getVolume with unit 100, and the (int) cast drops any fraction, so 12.7
        // becomes 12.
        setBid(QuoteUtils.getPrice(buyPrice0, getDec()) + "," + (int) QuoteUtils.getVolume(buyVolume0, 100) +
                "," + QuoteUtils.getPrice(buyPrice1, getDec()) + "," + (int) QuoteUtils.getVolume(buyVolume1, 100) +
                "," + QuoteUtils.getPrice(buyPrice2, getDec()) + "," + (int) QuoteUtils.getVolume(buyVolume2, 100) +
                "," + QuoteUtils.getPrice(buyPrice3, getDec()) + "," + (int) QuoteUtils.getVolume(buyVolume3, 100) +
                "," + QuoteUtils.getPrice(buyPrice4, getDec()) + "," + (int) QuoteUtils.getVolume(buyVolume4, 100));
        // Same layout for ask levels 0-4.
        setAsk(QuoteUtils.getPrice(sellPrice0, getDec()) + "," + (int) QuoteUtils.getVolume(sellVolume0, 100) +
                "," + QuoteUtils.getPrice(sellPrice1, getDec()) + "," + (int) QuoteUtils.getVolume(sellVolume1, 100) +
                "," + QuoteUtils.getPrice(sellPrice2, getDec()) + "," + (int) QuoteUtils.getVolume(sellVolume2, 100) +
                "," + QuoteUtils.getPrice(sellPrice3, getDec()) + "," + (int) QuoteUtils.getVolume(sellVolume3, 100) +
                "," + QuoteUtils.getPrice(sellPrice4, getDec()) + "," + (int) QuoteUtils.getVolume(sellVolume4, 100));
        // change_amount goes through getChange, so isCNFutures markets are measured against
        // lastSettle, while change_rate on the next line always uses lastClose.
        setChange_amount(QuoteUtils.getWithSign(getChange(AppContextHolder.getContext()), getDec()));
        setChange_rate(String.valueOf(QuoteUtils.getChangPercent(price, lastClose) * 100));
        // Passes the bid and ask sums from getFiveBuyVolume and getFiveSellVolume, ten levels each
        // for isHKMarket markets, to getWbPctString.
        setEntrust_rate(QuoteUtils.getWbPctString(Symbol.this.getFiveBuyVolume(), Symbol.this.getFiveSellVolume(), Symbol.this.getDec()));
        setTurnover_ratio(QuoteUtils.getHslPercent(tradeRate, getDec()));
        setVol_ratio(QuoteUtils.getPrice(volumeRate, getDec()));
        setAmplitude(QuoteUtils.getAmplitudeString(high, low, lastClose, Symbol.this.getDec()));
        // Index instruments skip the limit prices, so up_price and down_price keep whatever they
        // held before.
        if (!Stocks.isIndex(market)) {
            setUp_price(QuoteUtils.getPrice(riseLimit, getDec()));
            setDown_price(QuoteUtils.getPrice(fallLimit, getDec()));
        }
        setHighPrice(QuoteUtils.getPrice(high, getDec()));
        setLowPrice(QuoteUtils.getPrice(low, getDec()));

        // Inflow is getBuyVolume (volume minus sellVolume) and outflow is sellVolume. Both go
        // through getVolume with unit 100 and are then formatted as amounts with the captions.
        double dbAmountIn = QuoteUtils.getVolume((getBuyVolume()), 100);
        double dbAmountOut = QuoteUtils.getVolume((sellVolume), 100);
        setAmount_in(QuoteUtils.getAmount(dbAmountIn, getDec(), false, captions));
        setAmount_out(QuoteUtils.getAmount(dbAmountOut, getDec(), false, captions));

        // Total volume gets the same unit-100 step and is then formatted with the HK flag fixed to
        // false, whatever the market.
        String unit = QuoteUtils.getVolume(QuoteUtils.getVolume(volume, 100), getDec(), false, captions);
        setVolumeString(unit);
        // symbol becomes code plus the market suffix, and a null code gives "null" plus the
        // suffix.
        setSymbol(code + Stocks.getMarkSuffix(market));
        return Symbol.this;

    }

    /**
     * Prints every quote field, NaN and -1 defaults included, plus finance, upDownNum and warrant
     * through their own toString; warrant prints null until a matching copy(SymbolWarrant).
     */
    @Override
    public String toString() {
        return "Symbol{" +
                "reqId=" + reqId +
                ", sortId=" + sortId +
                ", market=" + market +
                ", code='" + code + '\'' +
                ", tradeCode='" + tradeCode + '\'' +
                ", name='" + name + '\'' +
                ", shortName='" + shortName + '\'' +
                ", enName='" + enName + '\'' +
                ", ensName='" + ensName + '\'' +
                ", twName='" + twName + '\'' +
                ", twsName='" + twsName + '\'' +
                ", dec=" + dec +
                ", systemFlag=" + systemFlag +
                ", lotSize=" + lotSize +
                ", commodityCode='" + commodityCode + '\'' +
                ", spreadTableCode='" + spreadTableCode + '\'' +
                ", time='" + time + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", millisecond=" + millisecond +
                ", price=" + price +
                ", open=" + open +
                ", close=" + close +
                ", high=" + high +
                ", low=" + low +
                ", average=" + average +
                ", lastClose=" + lastClose +
                ", lastSettle=" + lastSettle +
                ", settle=" + settle +
                ", currVolume=" + currVolume +
                ", volume=" + volume +
                ", amount=" + amount +
                ", volumeRate=" + volumeRate +
                ", buyVolume=" + buyVolume +
                ", sellVolume=" + sellVolume +
                ", pe=" + pe +
                ", tradeRate=" + tradeRate +
                ", moneyIn=" + moneyIn +
                ", riseRate=" + riseRate +
                ", sellAmount=" + sellAmount +
                ", incomeSeason=" + incomeSeason +
                ", lastHold=" + lastHold +
                ", curHold=" + curHold +
                ", hold=" + hold +
                ", riseLimit=" + riseLimit +
                ", fallLimit=" + fallLimit +
                ", tradeTimeId=" + tradeTimeId +

                ", buyPrice0=" + buyPrice0 +
                ", buyPrice1=" + buyPrice1 +
                ", buyPrice2=" + buyPrice2 +
                ", buyPrice3=" + buyPrice3 +
                ", buyPrice4=" + buyPrice4 +
                ", buyPrice5=" + buyPrice5 +
                ", buyPrice6=" + buyPrice6 +
                ", buyPrice7=" + buyPrice7 +
                ", buyPrice8=" + buyPrice8 +
                ", buyPrice9=" + buyPrice9 +

                ", buyVolume0=" + buyVolume0 +
                ", buyVolume1=" + buyVolume1 +
                ", buyVolume2=" + buyVolume2 +
                ", buyVolume3=" + buyVolume3 +
                ", buyVolume4=" + buyVolume4 +
                ", buyVolume5=" + buyVolume5 +
                ", buyVolume6=" + buyVolume6 +
                ", buyVolume7=" + buyVolume7 +
                ", buyVolume8=" + buyVolume8 +
                ", buyVolume9=" + buyVolume9 +

                ", buyBroker0=" + buyBroker0 +
                ", buyBroker1=" + buyBroker1 +
                ", buyBroker2=" + buyBroker2 +
                ", buyBroker3=" + buyBroker3 +
                ", buyBroker4=" + buyBroker4 +
                ", buyBroker5=" + buyBroker5 +
                ", buyBroker6=" + buyBroker6 +
                ", buyBroker7=" + buyBroker7 +
                ", buyBroker8=" + buyBroker8 +
                ", buyBroker9=" + buyBroker9 +

                ", sellPrice0=" + sellPrice0 +
                ", sellPrice1=" + sellPrice1 +
                ", sellPrice2=" + sellPrice2 +
                ", sellPrice3=" + sellPrice3 +
                ", sellPrice4=" + sellPrice4 +
                ", sellPrice5=" + sellPrice5 +
                ", sellPrice6=" + sellPrice6 +
                ", sellPrice7=" + sellPrice7 +
                ", sellPrice8=" + sellPrice8 +
                ", sellPrice9=" + sellPrice9 +

                ", sellVolume0=" + sellVolume0 +
                ", sellVolume1=" + sellVolume1 +
                ", sellVolume2=" + sellVolume2 +
                ", sellVolume3=" + sellVolume3 +
                ", sellVolume4=" + sellVolume4 +
                ", sellVolume5=" + sellVolume5 +
                ", sellVolume6=" + sellVolume6 +
                ", sellVolume7=" + sellVolume7 +
                ", sellVolume8=" + sellVolume8 +
                ", sellVolume9=" + sellVolume9 +

                ", sellBroker0=" + sellBroker0 +
                ", sellBroker1=" + sellBroker1 +
                ", sellBroker2=" + sellBroker2 +
                ", sellBroker3=" + sellBroker3 +
                ", sellBroker4=" + sellBroker4 +
                ", sellBroker5=" + sellBroker5 +
                ", sellBroker6=" + sellBroker6 +
                ", sellBroker7=" + sellBroker7 +
                ", sellBroker8=" + sellBroker8 +
                ", sellBroker9=" + sellBroker9 +

                ", endDate='" + endDate + '\'' +
                ", strikePrice=" + strikePrice +
                ", referencePrice=" + referencePrice +
                ", referenceLowerPrice=" + referenceLowerPrice +
                ", referenceUpperPrice=" + referenceUpperPrice +
                ", orderImbDirection='" + orderImbDirection + '\'' +
                ", orderImbQuantity=" + orderImbQuantity +

                ", finance=" + finance +
                ", upDownNum=" + upDownNum +
                ", warrant=" + warrant +
                '}';
    }
}
