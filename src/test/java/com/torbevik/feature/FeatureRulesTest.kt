/*
 * Checks two feature rules without the app running: how the night light's routine days convert to
 * and from a bit mask, and how the telemetry cache keeps batches on disk. Each telemetry test
 * builds a cache from the application context and one config, writes batches, and then reads them
 * back through the same instance or a later one, as the app would after a restart.
 */
package com.torbevik.feature

import android.app.Application
import android.content.Context
import com.torbevik.feature.night_light.model.NightLightRoutineWeekdayMask
import com.torbevik.feature.night_light.model.data.NightLightWeekDay
import com.torbevik.feature.telemetry.TytoDefaultTelemetryCache
import com.torbevik.feature.telemetry.TytoTelemetryCacheBatch
import com.torbevik.feature.telemetry.TytoTelemetryCacheConfig
import com.torbevik.feature.telemetry.TytoTelemetryCacheEntry
import com.torbevik.feature.telemetry.TytoTelemetryDataType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The plain Application takes the place of the app's own class, so the app's startup code does not
 * run in these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureRulesTest {

    /** The routine's repeat days as the night light's firmware reads them: Sunday is bit 0. */
    @Test
    fun nightLightRoutineDaysMapToTheFirmwareMask() {
        val weekdays = setOf(NightLightWeekDay.MONDAY, NightLightWeekDay.FRIDAY)
        // Monday is bit 1 and Friday is bit 5, so the mask is 2 + 32 = 34.
        assertEquals(0b0100010, NightLightRoutineWeekdayMask.fromWeekdays(weekdays))
        // 0b11000001 sets bits 0, 6 and 7, but only Sunday and Saturday come back, so bit 7 stands
        // for no day.
        assertEquals(setOf(NightLightWeekDay.SUNDAY, NightLightWeekDay.SATURDAY), NightLightRoutineWeekdayMask.toWeekdays(0b11000001))
        assertTrue(NightLightRoutineWeekdayMask.isAllDays(NightLightRoutineWeekdayMask.fromWeekdays(NightLightWeekDay.entries.toSet())))
        // 0x80 has bit 7 alone, which counts as no days.
        assertTrue(NightLightRoutineWeekdayMask.isNoDays(0x80))
        // 0x3F sets bits 0 to 5, Sunday through Friday, and leaves Saturday out.
        assertFalse(NightLightRoutineWeekdayMask.isAllDays(0x3F))
    }

    /** Metrics that could not be sent yet are cached on disk and read back after a restart. */
    @Test
    fun cachedTelemetryOutlivesARestart() {
        val context: Context = RuntimeEnvironment.getApplication()
        val config = TytoTelemetryCacheConfig("telemetry", 3_600_000, 64_000, 256_000, 86_400_000, "metrics_", ".ndjson")
        val batch = TytoTelemetryCacheBatch(
            reportedAtMs = System.currentTimeMillis(),
            properties = mapOf("app_version" to "1.0"),
            metrics = listOf(
                TytoTelemetryCacheEntry("visit_join_ms", TytoTelemetryDataType.GAUGE, longValue = 1200),
                TytoTelemetryCacheEntry("exam_uploads", TytoTelemetryDataType.COUNTER, doubleValue = 2.5),
            )
        )
        TytoDefaultTelemetryCache(context, config).appendBatch(batch)

        // A second instance over the same context and config finds the batch the first one wrote,
        // equal to it.
        val restarted = TytoDefaultTelemetryCache(context, config)
        assertEquals(listOf(batch), restarted.readAllBatches())
        restarted.clear()
        // After clear, even a new instance reads an empty list, so clearing removes what was
        // stored on disk.
        assertEquals(emptyList<TytoTelemetryCacheBatch>(), TytoDefaultTelemetryCache(context, config).readAllBatches())
    }

    /** A batch cached after the cache was read is kept with the earlier one. */
    @Test
    fun telemetryCachedAfterAReadIsKept() {
        val context: Context = RuntimeEnvironment.getApplication()
        val config = TytoTelemetryCacheConfig("telemetry", 3_600_000, 64_000, 256_000, 86_400_000, "metrics_", ".ndjson")
        fun batch(ms: Long) = TytoTelemetryCacheBatch(
            reportedAtMs = ms,
            properties = mapOf("app_version" to "1.0"),
            metrics = listOf(TytoTelemetryCacheEntry("visit_join_ms", TytoTelemetryDataType.GAUGE, longValue = 1200))
        )
        val cache = TytoDefaultTelemetryCache(context, config)
        val first = batch(System.currentTimeMillis())
        cache.appendBatch(first)
        // The result is dropped; this read only has to happen between the two appends.
        cache.readAllBatches()
        val second = batch(first.reportedAtMs + 1)
        cache.appendBatch(second)
        // Both batches come back, in the order they were appended.
        assertEquals(listOf(first, second), cache.readAllBatches())
        cache.clear()
    }
}
