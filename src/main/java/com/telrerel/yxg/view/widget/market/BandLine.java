/*
 * A ViewContainer that ignores any minimum point count.
 */
package com.telrerel.yxg.view.widget.market;

public class BandLine extends ViewContainer {

    public BandLine() {

    }

    @Override
    public void setMinPointNumbers(int min) {
    }
}
