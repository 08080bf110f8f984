/*
 * Groups optional spirometry extras: expected PEF, FEV1 and FVC, measured FVC, and a chart.
 */
package com.torbevik.medm

data class SpirometerAdditionalData(
		val pefExpected: SpirometerDataUnit?,
		val fev1Expected: SpirometerDataUnit?,
		val fvcExpected: SpirometerDataUnit?,
		val fvc: SpirometerDataUnit?,
		val fvcChart: SpirometerFvcChart?
)
