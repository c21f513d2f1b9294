/*
 * Logout reply that adds no fields to EntityBase.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

public class LogoutResponse extends EntityBase {
}
