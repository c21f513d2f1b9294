/*
 * Lists the config keys to fetch, as a public field set directly.
 */
package com.telrerel.yxg.module.form;

import java.util.List;

/**
 * 公共配置（/api/v2/uc/config/common/list）要取的配置项
 */
public class CommonAppConfigForm {

    public List<String> configKeys;
}
