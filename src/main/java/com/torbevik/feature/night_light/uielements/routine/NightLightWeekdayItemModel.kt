/*
 * Holds one weekday and whether it is checked; isChecked can change in place.
 */
package com.torbevik.feature.night_light.uielements.routine

import com.torbevik.feature.night_light.model.data.NightLightWeekDay

data class NightLightWeekdayItemModel (val weekDay: NightLightWeekDay, var isChecked: Boolean)
