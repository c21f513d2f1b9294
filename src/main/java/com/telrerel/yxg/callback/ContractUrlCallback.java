/*
 * Hands back a contract URL string to the object that asked for it.
 */
package com.telrerel.yxg.callback;

public interface ContractUrlCallback {
    void getContractUrl(String url);
}
