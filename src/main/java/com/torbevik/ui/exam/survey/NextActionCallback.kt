package com.torbevik.ui.exam.survey

/**
 * Callback for when the user asks to move on, e.g. with the keyboard's done action.
 */
interface NextActionCallback {

    fun onNextAction()
}
