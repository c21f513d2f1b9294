/*
 * Holds three groups of chart figures (inflow, outflow and net), each a fixed triple of BigDecimal
 * values. The outer object is mutable and each field stays null until its setter is called. Each
 * nested class takes all three values in its constructor and exposes only getters, so changing a
 * figure means building a new triple and passing it to the setter.
 */
package com.telrerel.yxg.view.widget.capitalChart.data;

import java.math.BigDecimal;

public class CapitalChartData {
  /**
   * Null until setInflow runs; getInflow returns whatever was last set, null included.
   */
  private InflowValues inflow;
  private OutflowValues outflow;
  private NetValues net;

  public InflowValues getInflow() {
    return inflow;
  }

  public void setInflow(InflowValues inflow) {
    this.inflow = inflow;
  }

  public OutflowValues getOutflow() {
    return outflow;
  }

  public void setOutflow(OutflowValues outflow) {
    this.outflow = outflow;
  }

  public NetValues getNet() {
    return net;
  }

  public void setNet(NetValues net) {
    this.net = net;
  }

  /**
   * NetValues and OutflowValues share this exact shape. None of them checks its arguments, so a
   * null passed in comes back unchanged from the matching getter.
   */
  public static class InflowValues {
    private BigDecimal first;
    private  BigDecimal second;
    private BigDecimal third;

    public InflowValues(BigDecimal first, BigDecimal second, BigDecimal third) {
      this.first = first;
      this.second = second;
      this.third = third;
    }

    public BigDecimal getThird() {
      return third;
    }

    public BigDecimal getFirst() {
      return first;
    }

    public BigDecimal getSecond() {
      return second;
    }
  }

  public static class OutflowValues {
    private BigDecimal first;
    private  BigDecimal second;
    private BigDecimal third;

    public OutflowValues(BigDecimal first, BigDecimal second, BigDecimal third) {
      this.first = first;
      this.second = second;
      this.third = third;
    }

    public BigDecimal getThird() {
      return third;
    }

    public BigDecimal getFirst() {
      return first;
    }

    public BigDecimal getSecond() {
      return second;
    }
  }

  public static class NetValues {
    private BigDecimal first;
    private  BigDecimal second;
    private BigDecimal third;

    public NetValues(BigDecimal first, BigDecimal second, BigDecimal third) {
      this.first = first;
      this.second = second;
      this.third = third;
    }

    public BigDecimal getThird() {
      return third;
    }

    public BigDecimal getFirst() {
      return first;
    }

    public BigDecimal getSecond() {
      return second;
    }
  }

}
