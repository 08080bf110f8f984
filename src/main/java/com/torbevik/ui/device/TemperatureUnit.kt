/*
 * Lists the two scales a temperature reading can be expressed in.
 */
package com.torbevik.ui.device

enum class TemperatureUnit {
	CELSIUS, FAHRENHEIT
}
