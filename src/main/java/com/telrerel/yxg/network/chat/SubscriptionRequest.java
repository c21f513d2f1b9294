/*
 * Holds the callback, the name and the code lists for one subscription, and turns a caller's
 * period code into a periodType value.
 */
package com.telrerel.yxg.network.chat;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.ChatMessageCallback;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionRequest {
    public ChatMessageCallback config;
    public String name;
    public List<String> primaryList = new ArrayList<>();
    public List<String> secondaryList = new ArrayList<>();
    /**
     * Stays 24 when the period passed in is none of 30, 31, 10, 11 or 63; for example, a period of
     * 5 keeps 24, 31 gives 21, and 63 also gives 24.
     */
    public int periodType = 24;

    public int firstIndex = -1, secondIndex = -1, thirdIndex = -1;

    public SubscriptionRequest(ChatMessageCallback config, String name, int period){
        this.config = config;
        this.name = name;
        if (period == 30){
            periodType = 10;
        }else if (period == 31){
            periodType = 21;
        }else if (period == 10){
            periodType = 23;
        }else if (period == 11){
            periodType = 25;
        }else if (period == 63){
            periodType = 24;
        }
    }


    public SubscriptionRequest(ChatMessageCallback config, String combination, String id, String name, int period){
        // An empty combination or id is skipped, so each list holds at most one entry after this
        // constructor.
        if (!StringUtils.isEmpty(combination)){
            primaryList.add(combination);
        }
        if (!StringUtils.isEmpty(id)){
            secondaryList.add(id);
        }
        this.config = config;
        this.name = name;
        if (period == 30){
            periodType = 10;
        }else if (period == 31){
            periodType = 21;
        }else if (period == 10){
            periodType = 23;
        }else if (period == 11){
            periodType = 25;
        }else if (period == 63){
            periodType = 24;
        }

    }
}
