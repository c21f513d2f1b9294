/*
 * Named integer constants: ASCII codes named for enter, space, the digits zero and nine, quotes,
 * comma and full stop, plus an empty-line count.
 */
package com.telrerel.yxg.utils

object ConstCommon {
    const val EMPTY_LINE = 0
    const val ASCII_ENTER = 10
    const val ASCII_SPACE = 32
    const val ASCII_NUM_ZERO = 48
    const val ASCII_NUM_NINE = 57
    const val ASCII_SINGLE_QUOTES = 39
    const val ASCII_DOUBLE_QUOTES = 34
    const val ASCII_COMMA = 44
    const val ASCII_FULL_STOP = 46
}
