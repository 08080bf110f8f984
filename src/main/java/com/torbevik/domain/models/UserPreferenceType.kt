package com.torbevik.domain.models

/**
 * There is one entry for each unit field of UserPreferences.
 */
enum class UserPreferenceType {
  TEMPERATURE_UNIT,
  LENGTH_UNIT,
  WEIGHT_UNIT,
  BLOOD_GLUCOSE_UNIT,  // mmol/L vs mg/dl
}
