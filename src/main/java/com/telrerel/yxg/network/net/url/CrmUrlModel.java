/*
 * Lists the relative paths of the customer, follow-up, certification, product, coupon and survey
 * endpoints as string constants. The version is written into each path as /apiv2 or /apiv3, with
 * no slash after api as the other path classes have. No path here carries a placeholder, so none
 * needs values substituted.
 */
package com.telrerel.yxg.network.net.url;

public class CrmUrlModel {
    //上传客户日志
    public static final String CUSTOMER_LOG = "/apiv3/customer/log";

    //获取客户详情
    public static final String GET_CUSTOMER_LIST = "/apiv2/customer/detail";

    //确认跟进
    public static final String SUBMIT_CONFIRM = "/apiv3/task/contact/confirm";

    //获取跟进轨迹
    public static final String GET_FOLLOW_TRACK = "/apiv3/task/contact/track";

    //拿CA认证结果
    public static final String CERTIFICATION_RESULT = "/apiv2/ca/status";

    //获取客户的电话
    public static final String CUSTOMER_MOBILE_LIST = "/apiv3/customer/phone";

    //拨打电话，回调接口
    public static final String CALL_CUSTOMER_MOBILE = "/apiv3/customer/call";

    //提交/取得 调研数据
    public static final String GET_OR_SUBMIT_SURVEY = "/apiv2/survey/add";

    //搜索 客户
    public static final String SEARCH_CUSTOMER = "/apiv3/customer/search";

    /**
     * Belongs to the /apiv3/task/contact group, along with the confirm, track, end, tag and add
     * paths.
     */
    public static final String GET_UP_FOLLOW_LIST = "/apiv3/task/contact/list";

    //结束 跟进
    public static final String FOLLOW_END = "/apiv3/task/contact/end";

    //跟进 标签
    public static final String FORWARD_DETAIL = "/apiv3/task/contact/tag";

    /**
     * The product, certification, coupon and survey paths stay on /apiv2, while the customer, task
     * and user paths use /apiv3.
     */
    public static final String GET_PACKAGE_LIST = "/apiv2/product/list";

    public static final String GET_PACKAGE_INFO = "/apiv2/product/detail";

    public static final String GET_ADDRESS_INFO = "/apiv2/ca/address";
    public static final String SUBMIT_CERTIFICATION = "/apiv2/ca/auth";
    public static final String GET_COUPON_LIST = "/apiv2/coupon/list";

    public static final String FEED_BACK = "/apiv3/user/report";
    public static final String EMPLOYEE_MOBILE = "/apiv3/user/call";

    public static final String FORWARD_DETAIL_WITH_NO_TAG = "/apiv3/task/contact/add";

    public static final String GET_SURVEY_LIST = "/apiv2/survey/list";
}
