package com.torbevik.feature.night_light.uielements.routine

/** Sentinel value meaning no timer. */
private const val NO_TIMER_MINUTES = -1
