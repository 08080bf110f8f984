/*
 * Pairs a unit string with its value string, both defaulted.
 */
package com.torbevik.domain.models

data class UserPreferenceData(
  val unit: String = "",
  val unitValue: String = ""
)
