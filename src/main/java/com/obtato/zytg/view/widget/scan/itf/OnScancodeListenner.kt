/*
 * Single-method callback interface through which an implementer receives a String code.
 */
package com.obtato.zytg.view.widget.scan.itf

interface OnScancodeListenner {
    fun onBackCode(code:String)
}
