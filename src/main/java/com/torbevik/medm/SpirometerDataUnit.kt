/*
 * Pairs a measurement value with its unit, both kept as text.
 */
package com.torbevik.medm

data class SpirometerDataUnit(
		val value: String,
		val units: String
)
