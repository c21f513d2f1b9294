/*
 * Reports the integer position of the item that was just selected.
 */
package com.telrerel.yxg.callback;

public interface ItemSelectCallback2 {
    void onItemSelected(int position);
}
