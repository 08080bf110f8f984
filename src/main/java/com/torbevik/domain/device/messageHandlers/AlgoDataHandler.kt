/*
 * Turns ALGO_DATA JSON-RPC messages into AlgoData objects for a callback. isValid selects messages
 * by method name. handle reads every field from the message's fullData with extension helpers and
 * replaces each absent value with a default. The defaults are false for flags, 0.0 for quality
 * bars, an empty string for text and NONE for the indicator.
 */
package com.torbevik.domain.device.messageHandlers

import com.torbevik.core.extensions.getBoolean
import com.torbevik.core.extensions.getDouble
import com.torbevik.core.extensions.safeExtract
import com.torbevik.domain.device.JsonRpc
import com.torbevik.ui.device.AlgoData
import com.torbevik.ui.device.GuiAudioIndicator

/**
 * Handler for ALGO_DATA messages
 * @property callBack callback to call when message received
 */
class AlgoDataHandler(val callBack: (AlgoData) -> Unit) : DeviceMessageHandler() {
  override fun isValid(message: JsonRpc): Boolean =
    message.method == "ALGO_DATA"

  override fun handle(message: JsonRpc) {
    // safeExtract takes its own default, while getBoolean and getDouble return nullable values
    // that the elvis operators below turn into defaults.
    val messageParams = message.fullData
    // Unknown indicator names fall back to NONE
    val guiAudioIndicator = try {
      GuiAudioIndicator.valueOf(
        messageParams.safeExtract("guiAudioIndicator",
          "NONE")
      )
    } catch (e: IllegalArgumentException) {
      GuiAudioIndicator.NONE
    }
    // The callback is invoked directly, once per handled message, on the thread that calls handle.
    callBack(
      AlgoData(
        checkupType = messageParams.safeExtract("checkupType", ""),
        audioArtifact = messageParams.getBoolean("audioArtifact") ?: false,
        audioQualityBar = messageParams.getDouble("audioQualityBar") ?: 0.0,
        guiAudioIndicator = guiAudioIndicator,
        guiAudioQualityBar = messageParams.getDouble("guiAudioQualityBar") ?: 0.0,
        movement = messageParams.getBoolean("movement") ?: false,
        outOfBand = messageParams.getBoolean("outOfBand") ?: false,
        recordState = messageParams.safeExtract("recordState", ""),
        speech = messageParams.getBoolean("speech") ?: false,
        strongPress = messageParams.getBoolean("strongPress") ?: false,
        uvulaDetected = messageParams.getBoolean("uvulaDetected") ?: false,
        earDrumDetected = messageParams.getBoolean("earDrumDetected") ?: false,
        stepError = messageParams.getBoolean("stepError") ?: false
      )
    )
  }

}
