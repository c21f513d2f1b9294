/*
 * Declares an empty final class with no fields or methods.
 */
package com.telrerel.yxg.tracking;

public final class c$$ExternalSyntheticBackport0 {
}
