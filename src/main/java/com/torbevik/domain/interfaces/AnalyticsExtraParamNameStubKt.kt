/*
 * Adds a string extension that wraps the receiver in AnalyticsExtraParamNameStub.
 */
@file:JvmName("AnalyticsExtraParamNameStubKt")

package com.torbevik.domain.interfaces

fun String.toAnalyticsExtraParamName(): AnalyticsExtraParamNameStub {
    return AnalyticsExtraParamNameStub(this)
}
