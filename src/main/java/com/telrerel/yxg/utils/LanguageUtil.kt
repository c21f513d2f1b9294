/*
 * Answers which language the default locale uses. Every property re-reads Locale.getDefault() on
 * each access, so a later Locale.setDefault is picked up without caching. Each is* check compares
 * only the language code with a ConstCountryCode value and ignores the country.
 */
package com.telrerel.yxg.utils

import java.util.Locale

object LanguageUtil {

    val language: String
        get() = Locale.getDefault().language

    /**
     * No check here uses the country; for pt_BR the language is "pt" and the country is "BR", so
     * isPortugueseLanguage is true.
     */
    val country: String
        get() = Locale.getDefault().country

    /**
     * This is an exact, case-sensitive string match on the language code.
     */
    val isArabicLanguage: Boolean
        get() = ConstCountryCode.LANGUAGE_AR == language

    val isNorwegianLanguage: Boolean
        get() = ConstCountryCode.LANGUAGE_NB == language

    val isSpanishLanguage: Boolean
        get() = ConstCountryCode.LANGUAGE_ES == language

    val isEnglishLanguage: Boolean
        get() = ConstCountryCode.LANGUAGE_EN == language

    val isJapaneseLanguage: Boolean
        get() = ConstCountryCode.LANGUAGE_JA == language

    val isPortugueseLanguage: Boolean
        get() = ConstCountryCode.LANGUAGE_PT == language

    val isUzbekLanguage: Boolean
        get() = ConstCountryCode.LANGUAGE_UZ == language

    val isHebrewLanguage: Boolean
        get() = ConstCountryCode.LANGUAGE_IW == language

    val isFranceLanguage: Boolean
        get() = ConstCountryCode.LANGUAGE_FR == language

    val isHindiLanguage: Boolean
        get() = ConstCountryCode.LANGUAGE_HI == language

    val isChineseLanguage: Boolean
        get() = ConstCountryCode.LANGUAGE_ZH == language

    val isThaiLanguage: Boolean
        get() = ConstCountryCode.LANGUAGE_TH == language
}
