// Stand-in for the vendor indicator library's NativeIndexLib (com.zenretor.api.ndk): the calls the chart code
// makes on it, handed on to TechIndexLibHelper, which holds the loaded indicator file and computes through
// the Java TechIndexLib stand-in.
package com.zenretor.api.ndk;

public class NativeIndexLib {

    /** 指标库是否已导入指标文件 */
    public static boolean isLoaded() {
        return TechIndexLibHelper.isLoadOk();
    }

    /** 按请求 json 计算指标，返回结果 json */
    public static String calculate(String request) {
        return TechIndexLibHelper.computeTechIndex(request);
    }
}
