/*
 * Derives two transcription flags from user params. Each flag is true only when its mode string is
 * non-blank and equalsIgnoreCase does not match it to "NONE". For example, null or "  " gives
 * false.
 */
package com.torbevik.domain.settings

import com.torbevik.ui.helper.equalsIgnoreCase

fun SettingsManager.enableVisitTranscriptionFeature(): Boolean =
    getUserParams().meetingTranscriptionMode.let {
        !it.isNullOrBlank() && !it.equalsIgnoreCase("NONE")
    }

fun SettingsManager.enableVisitTranscriptionFeatureForTrainingVisit(): Boolean =
    getUserParams().meetingTranscriptionModeForTraining.let {
        !it.isNullOrBlank() && !it.equalsIgnoreCase("NONE")
    }
