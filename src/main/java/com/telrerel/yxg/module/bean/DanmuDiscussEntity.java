/*
 * Declares nothing beyond EntityBase, so an instance carries only the inherited fields.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

public class DanmuDiscussEntity extends EntityBase {
}
