/*
 * Holds one swappable TytoTelemetry delegate and forwards each call to it, doing nothing while
 * none is set. Because the field is volatile, a set or release on one thread is seen by callers on
 * other threads. isEnabled reports only whether a delegate exists.
 */
package com.torbevik.feature.telemetry

class TytoTelemetryWrapper : TytoTelemetry {

    @Volatile private var delegate: TytoTelemetry? = null

    fun set(delegate: TytoTelemetry?) {
        this.delegate = delegate
    }

    /**
     * The field is cleared before flushing, so new reports stop reaching the old instance while it
     * flushes and stops.
     */
    fun release() {
        val previous = delegate
        delegate = null

        previous?.flush()
        previous?.stop()
    }

    override fun start() {
        delegate?.start()
    }

    override fun stop() {
        delegate?.stop()
    }

    override fun report(metric: TytoTelemetryMetric<*>) {
        delegate?.report(metric)
    }

    override fun reportBatch(metrics: List<TytoTelemetryMetric<*>>) {
        delegate?.reportBatch(metrics)
    }

    override fun flush() {
        delegate?.flush()
    }

    override fun setProperty(key: String, value: String?) {
        delegate?.setProperty(key, value)
    }

    override fun setExportEnabled(enabled: Boolean) {
        delegate?.setExportEnabled(enabled)
    }

    override fun isEnabled(): Boolean {
        return delegate != null
    }
}
