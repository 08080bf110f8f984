package com.torbevik.ui.device

/**
 * Container for algo data
 */
data class AlgoData(
        val checkupType: String,
        val audioArtifact: Boolean,
        val audioQualityBar: Double,
        val guiAudioIndicator: GuiAudioIndicator,
        val guiAudioQualityBar: Double,
        val movement: Boolean,
        val outOfBand: Boolean,
        val recordState: String,
        val speech: Boolean,
        val strongPress: Boolean,
        val uvulaDetected: Boolean,
        val earDrumDetected: Boolean,
        val stepError: Boolean
)
