/*
 * Single shared login tracker that counts login attempts and collects the entry codes used on the
 * login page, sending both with each login event until reset clears them.
 */
package com.telrerel.yxg.tracking;

import com.telrerel.lib_common.util.strings.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页打点数据
 */
public class LoginTracker extends BaseTracker{

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance.
     */
    private volatile static LoginTracker instance;
    private LoginTracker() {
    }

    public static LoginTracker getInstance() {
        if (instance == null) {
            synchronized (LoginTracker.class) {
                if (instance == null) {
                    instance = new LoginTracker();
                }
            }
        }
        return instance;
    }

    //来源页面  ，在登录页的固定点
    private static String sourcePage="";

    //操作项  例如登录注册的入口 多个参数以“、”分隔
    private static List<String> operateCodes =new ArrayList<>();

    //操作次数
    private static int operateTimes;

    /**
     * Sets this class's own sourcePage, which hides BaseTracker.sourcePage inside LoginTracker.
     */
    public void setSourcePage(String sourcePage) {
        LoginTracker.sourcePage = sourcePage;
    }

    public void addOperateCode(String operateCode) {
        if (CollectionUtils.isEmpty(operateCodes)){
            operateCodes = new ArrayList<>();
        }
        operateCodes.add(operateCode);
    }

    public String getOperateCodes(){
        if (CollectionUtils.isEmpty(operateCodes)){
            return "";
        }
        // Joins the codes with "、" and ends with "。": ["a","b"] gives "a、b。"; duplicates are kept.
        return String.join("、",operateCodes)+"。";
    }

    //清除本次数据
    public void reset(){
        sourcePage="";
        if (operateCodes != null){
            operateCodes.clear();
        }
        operateTimes = 0;
    }

    //登录跟踪
    public void trackLogin(String loginType,String status){
        // Counts every call since the last reset, so the second login attempt sends operate_times
        // 2.
        ++ operateTimes;
        put("login_type",loginType);
        put("source_page",sourcePage);
        put("operate_times",operateTimes);
        put("status",status);
        put("opCode",getOperateCodes());
        track("login");
    }

}
