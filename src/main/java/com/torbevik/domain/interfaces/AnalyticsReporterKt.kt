/*
 * Helpers that build analytics name values from raw strings, each by wrapping the string in the
 * matching stub class, plus a null-tolerant capitalization helper.
 */
@file:JvmName("AnalyticsReporterKt")

package com.torbevik.domain.interfaces

import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import java.util.Locale

/**
 * Lowercases the whole string, then uppercases only its first character, both with the device's
 * default locale; "hELLO wORLD" becomes "Hello world", and null stays null. Results can change
 * with the locale, because case mapping is locale-specific.
 */
fun String?.capitalizeFirstLetter(): String? {
    return this?.lowercase(Locale.getDefault())?.capitalize(
        Locale.getDefault()
    )
}

/**
 * Each deprecated builder skips the generated name constants and accepts any string unchecked.
 */
@Deprecated(
    message = "Don't use this func, only if no other way." +
            " Use AnalyticsScreenNames",
)
fun DONT_USE_createAnalyticsScreenName(screenStr: String): IAnalyticsScreenNames {
    return AnalyticsScreenNameStub(screenStr)
}

@Deprecated(
    message = "Don't use this func, only if no other way." +
            " Use AnalyticsActionNames",
)
fun DONT_USE_createAnalyticsAction(actionStr: String): IAnalyticsActionNames {
    return AnalyticsActionNameStub(actionStr)
}

@Deprecated(
    message = "Don't use this func, only if no other way." +
            " Use AnalyticsCategoryNames",
)
fun DONT_USE_createAnalyticsCategory(categoryStr: String): IAnalyticsCategoryNames {
    return AnalyticsCategoryNameStub(categoryStr)
}

/**
 * Not deprecated; it does the same as toAnalyticsExtraParamName but returns the interface type.
 */
fun createAnalyticsExtraParamName(name: String): IAnalyticsExtraParamNames {
    return AnalyticsExtraParamNameStub(name)
}
