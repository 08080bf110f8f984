/*
 * Adds loopCount, taking an Int sampleTime, to the connect/disconnect listener.
 */
package com.torbevik.medm

interface MedMManagerSpirometerListener : MedMManagerListener {
    fun loopCount(sampleTime: Int)
}
