/*
 * Holds chart points as float lists: one best loop plus all loops.
 */
package com.torbevik.medm

data class SpirometerFvcChart(
		val bestLoop: List<Float>,
		val loops: List<List<Float>>
)
