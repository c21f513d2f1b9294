/*
 * Language codes in the lowercase form returned by Locale.getLanguage, which LanguageUtil compares
 * against the default locale; Hebrew is listed as "iw".
 */
package com.telrerel.yxg.utils

object ConstCountryCode {
    const val LANGUAGE_DEFAULT = ""
    const val LANGUAGE_EN = "en"
    const val LANGUAGE_HI = "hi"
    const val LANGUAGE_JA = "ja"
    const val LANGUAGE_UZ = "uz"
    const val LANGUAGE_ES = "es"
    const val LANGUAGE_AR = "ar"
    const val LANGUAGE_FR = "fr"
    const val LANGUAGE_IW = "iw"
    const val LANGUAGE_TH = "th"
    const val LANGUAGE_PT = "pt"
    const val LANGUAGE_NB = "nb"
    const val LANGUAGE_ZH = "zh"
}
