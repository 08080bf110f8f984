/*
 * Defines the string labels "background" and "foreground".
 */
package com.torbevik.domain.service_controller

const val BACKGROUND = "background"
const val FOREGROUND = "foreground"
