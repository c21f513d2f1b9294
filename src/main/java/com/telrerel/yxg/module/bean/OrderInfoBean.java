/*
 * Read-only details of one order: identifiers, package, customer, amounts, payment and survey
 * state, a signing URL and the serving staff. The amounts mix boxed Double fields, which can be
 * null, with pay_price held as text, so callers convert and null-check each amount themselves.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 订单详情（/api/v1/client/orders/{order_no}）
 */
public class OrderInfoBean implements Serializable {

    private String order_no;
    private String navi_code;
    private String product_id;
    private String package_code;
    private String package_name;
    private String service_time;
    private String customer_code;
    private String customer_name;
    private String customer_phone;
    /**
     * Boxed, so it stays null when no value was filled in; unboxing a null Double in arithmetic
     * throws NullPointerException.
     */
    private Double order_price;
    /**
     * Held as a String, unlike the Double amounts around it; parse it before doing any arithmetic.
     */
    private String pay_price;
    private Double to_pay_amount;
    private Double paid_price;
    /**
     * Boxed like the other amounts, so it is null when absent.
     */
    private Double pay_price_step_size;
    /**
     * Primitive, so 0 when never set; has_paid is kept as a separate flag.
     */
    private int pay_status;
    private boolean has_paid;
    private boolean has_survey;
    private String survey_template_id;
    private String sign_url;
    /**
     * When non-null, serializing this order also needs StaffBean to be Serializable, or Java
     * throws NotSerializableException.
     */
    private StaffBean staff;

    public String getOrder_no() {
        return order_no;
    }

    public String getNavi_code() {
        return navi_code;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getPackage_code() {
        return package_code;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getService_time() {
        return service_time;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public Double getOrder_price() {
        return order_price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public Double getTo_pay_amount() {
        return to_pay_amount;
    }

    public Double getPaid_price() {
        return paid_price;
    }

    public Double getPay_price_step_size() {
        return pay_price_step_size;
    }

    public int getPay_status() {
        return pay_status;
    }

    public boolean isHas_paid() {
        return has_paid;
    }

    public boolean isHas_survey() {
        return has_survey;
    }

    public String getSurvey_template_id() {
        return survey_template_id;
    }

    public String getSign_url() {
        return sign_url;
    }

    public StaffBean getStaff() {
        return staff;
    }
}
