/*
 * Holds one remote reading whose value and unit may each be absent.
 */
package com.torbevik.domain.models

data class RemoteMeasurement(val result: Float?, val measurementUnit: String?)
