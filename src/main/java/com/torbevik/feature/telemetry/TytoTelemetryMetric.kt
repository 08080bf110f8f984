/*
 * Models a named metric value as a sealed hierarchy: gauges hold a Long or a Double, and counters
 * only a Long. stringValue renders the value with toString, and dataType maps each branch to its
 * data type with an exhaustive when. The nested Long and Double names shadow Kotlin's types, hence
 * the kotlin.Long qualification.
 */
package com.torbevik.feature.telemetry

sealed class TytoTelemetryMetric<T> {
    abstract val name: String
    abstract val value: T

    open val stringValue: String
        get() = value.toString()

    sealed class Gauge<T> : TytoTelemetryMetric<T>() {
        data class Long(
            override val name: String,
            override val value: kotlin.Long,
        ) : Gauge<kotlin.Long>()

        data class Double(
            override val name: String,
            override val value: kotlin.Double,
        ) : Gauge<kotlin.Double>()
    }

    sealed class Counter<T> : TytoTelemetryMetric<T>() {
        data class Long(
            override val name: String,
            override val value: kotlin.Long,
        ) : Counter<kotlin.Long>()
    }
}

val TytoTelemetryMetric<*>.dataType
    get() =
        when (this) {
            is TytoTelemetryMetric.Gauge -> TytoTelemetryDataType.GAUGE
            is TytoTelemetryMetric.Counter -> TytoTelemetryDataType.COUNTER
        }
