/*
 * Sends the access codes whose permissions are queried, as a public list field set directly.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

import java.util.List;

/**
 * 查询功能权限（/api/v2/uc/access/category）
 */
public class AccessPermissionForm extends BaseApiForm {

    public List<String> accessCodes;
}
