/*
 * Socket form carrying an array of room codes; the array is stored by reference, so later edits to
 * it stay visible.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

public class ChatReadMessageRequest extends BaseSocketForm {
    private String[] roomCodeList;

    public void setRoomCodeList(String[] roomCodeList) {
        this.roomCodeList = roomCodeList;
    }
}
