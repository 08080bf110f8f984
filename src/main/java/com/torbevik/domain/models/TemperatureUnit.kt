/*
 * Chooses which of two temperature scales is used: Celsius or Fahrenheit.
 */
package com.torbevik.domain.models

enum class TemperatureUnit {
    CELSIUS, FAHRENHEIT
}
