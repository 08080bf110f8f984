/*
 * Queues text for Android TextToSpeech and speaks it once the engine reports successful
 * initialization. speakText starts initialization if needed and enqueues the text with its flush
 * flag. It drains the queue at once if the engine is ready; otherwise the init callback drains it.
 * onStop shuts the engine down and increments a generation counter, so a late callback from the
 * old engine is ignored and the next speakText starts a new engine.
 */
package com.torbevik.ui.base.tts

import android.speech.tts.TextToSpeech
import com.torbevik.TorbeVikApplication
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue

class TextToSpeechHelper {
    private var isSuccessInit: Boolean = false
    private var isInInitializationProcess: Boolean = false
    /**
     * Incremented on each init attempt and in onStop. Each callback captures the value current at
     * its start and returns early if the value has changed since.
     */
    private var initGeneration: Int = 0
    private var tts: TextToSpeech? = null
    private val textQueue: Queue<Pair<String, Boolean>> = LinkedBlockingQueue<Pair<String, Boolean>>()

    init {
        initTTS()
    }

    private fun initTTS() {
        // Does nothing when an engine is already starting or ready, so repeated speakText calls
        // create only one engine.
        if (!isInInitializationProcess && !isSuccessInit) {
            isInInitializationProcess = true
            val generation = ++initGeneration
            TytoLogger.d(
                TytoModule.TytoModuleGeneral,
                "TextToSpeechHelper.kt:initTTS()"
            )
            tts = TextToSpeech(TorbeVikApplication.instance) { status ->
                if (generation != initGeneration) return@TextToSpeech
                isInInitializationProcess = false
                isSuccessInit = status == TextToSpeech.SUCCESS
                TytoLogger.d(
                    TytoModule.TytoModuleGeneral,
                    "TextToSpeechHelper.kt:initTTS() initCallback isSuccessInit: $isSuccessInit"
                )
                if (isSuccessInit) {
                    runWorkOnQueue()
                }
            }
        }
    }

    private fun runWorkOnQueue() {
        val item = textQueue.poll()

        if (item != null && item.first.isNotEmpty()) {
            // A flush of true maps to QUEUE_FLUSH, which drops speech already queued in the
            // engine; false appends with QUEUE_ADD.
            val queueMode = if (!item.second) TextToSpeech.QUEUE_ADD else TextToSpeech.QUEUE_FLUSH
            tts?.speak(item.first, queueMode, null, null)
        }

        // Recurses until poll returns null, so every item queued so far is passed to the engine in
        // insertion order.
        if (item != null) {
            runWorkOnQueue()
        }
    }

    fun speakText(textToSpeechText: String, flush: Boolean = true) {
        if (textToSpeechText.isEmpty()) {
            return
        }
        TytoLogger.d(
            TytoModule.TytoModuleGeneral,
            "TextToSpeechHelper.kt:speakText(): text: $textToSpeechText; flush: $flush"
        )
        initTTS()
        textQueue.add(Pair(textToSpeechText, flush))
        if (isSuccessInit) {
            runWorkOnQueue()
        }
    }

    fun onStop() {
        TytoLogger.d(
            TytoModule.TytoModuleGeneral,
            "TextToSpeechHelper.kt:onStop() stop and shutdown tts."
        )
        isSuccessInit = false
        isInInitializationProcess = false
        initGeneration++
        tts?.stop()
        tts?.shutdown()
        tts = null
    }
}
