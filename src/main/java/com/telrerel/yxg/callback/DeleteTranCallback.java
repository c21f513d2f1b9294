/*
 * Reports a deletion by integer id together with a money amount.
 */
package com.telrerel.yxg.callback;

public interface DeleteTranCallback {
    void deleteTran(int id, double money);
}
