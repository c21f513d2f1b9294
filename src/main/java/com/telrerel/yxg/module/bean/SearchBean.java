/*
 * Extends Symbol with a symbol string and an isAddOptional flag, both public fields read and
 * written directly with no accessors. Its only method is toString, which builds one line listing
 * symbol followed by many fields inherited from Symbol. Those fields run from identifiers and
 * names through prices and volumes to ten indexed levels each of buy and sell prices, volumes and
 * brokers. toString names the inherited fields directly, so it depends on them being visible to a
 * subclass.
 */
package com.telrerel.yxg.module.bean;

/**
 * Inherits its quote and identity fields from Symbol and adds only two fields and a text form.
 * Equality and hashing come from Symbol or Object.
 */
public class SearchBean extends Symbol {
    /**
     * Public and mutable, so any caller may reassign it. It defaults to null and then prints as
     * symbol='null'.
     */
    public String symbol;
    /**
     * Public boolean defaulting to false. toString leaves it out, so two objects that differ only
     * here print the same.
     */
    public boolean isAddOptional;

    /**
     * Concatenates the fields in a fixed order. Fields such as code, name, time and endDate are
     * wrapped in single quotes, while others such as price and volume print bare; a null in a
     * quoted field prints as the word null inside the quotes. The indexed groups each run from 0
     * to 9 before the next group starts: buy prices, then buy volumes, then buy brokers, then the
     * same three for sell. For example, with symbol set to "ABC" the text begins
     * SearchBean{symbol='ABC', and continues with reqId and the remaining inherited fields.
     */
    @Override
    public String toString() {
        return "SearchBean{" +
                "symbol='" + symbol + '\'' +
                ", reqId=" + reqId +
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
                '}';
    }

}
