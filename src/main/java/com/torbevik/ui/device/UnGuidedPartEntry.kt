/*
 * Describes one part entry read by Gson, mapping JSON keys such as ug_width_percent and
 * ug_hor_bias onto name, image, index and placement fields.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

data class UnGuidedPartEntry(
	@SerializedName("name")
	val name: String,
	@SerializedName("image")
	val image: String,
	@SerializedName("guidedIndex")
	val guidedIndex: Int,
	@SerializedName("ug_width_percent")
	val ugWidthPercent: Float,
	@SerializedName("ug_hor_bias")
	val ugHorBias: Float,
	@SerializedName("ug_ver_bias")
	val ugVerBias: Float
)
