/*
 * Debounces a boolean issue flag, with separate delays for entering and leaving the issue state; a
 * non-positive delay switches at once. The only state is the reported value, starting false, and
 * the last time the raw input matched it.
 */
package com.torbevik.web_rtc.chimeNativeSdk.quality.domain

// Switches the reported value only after the raw value has disagreed with it for the configured delay.
internal class TytoChimeQualityDebouncer(
    private val delayBadMillis: Long,
    private val delayStabilizedMillis: Long,
) {
    private var debouncedValue = false
    private var lastAgreementTimeMillis: Long? = null

    fun update(rawValue: Boolean, nowMillis: Long = System.currentTimeMillis()): Boolean {
        if (debouncedValue == rawValue) {
            lastAgreementTimeMillis = nowMillis
            return debouncedValue
        }

        val delayMillis = if (rawValue) delayBadMillis else delayStabilizedMillis
        if (delayMillis <= 0L) {
            debouncedValue = rawValue
            lastAgreementTimeMillis = nowMillis
            return debouncedValue
        }

        val lastAgreementAt = lastAgreementTimeMillis
        if (lastAgreementAt == null) {
            lastAgreementTimeMillis = nowMillis
            return debouncedValue
        }

        // The delay is counted from the last agreement, so with delayBadMillis 3000 and agreement
        // at 1000, raw true at 3500 still returns false, but at 4000 it switches to true.
        if (nowMillis - lastAgreementAt < delayMillis) {
            return debouncedValue
        }

        debouncedValue = rawValue
        lastAgreementTimeMillis = nowMillis
        return debouncedValue
    }
}
