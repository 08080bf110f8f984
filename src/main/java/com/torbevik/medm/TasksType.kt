/*
 * String constants naming the spirometry, body weight and blood pressure task types.
 */
package com.torbevik.medm

object TasksType {
    const val TASKS_TYPE_SPIROMETRY = "Spirometry"
    const val TASKS_TYPE_WEIGHT = "Body Weight"
    const val TASKS_TYPE_BLOOD_PRESSURE = "Blood Pressure"
}
