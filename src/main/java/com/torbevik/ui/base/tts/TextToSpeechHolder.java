package com.torbevik.ui.base.tts;

/**
 * Implemented by screens that own a {@link TextToSpeechHelper}.
 */
public interface TextToSpeechHolder {
    TextToSpeechHelper getTextToSpeechHelperInstance();
}
