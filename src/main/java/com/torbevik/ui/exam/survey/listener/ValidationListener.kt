package com.torbevik.ui.exam.survey.listener

/**
 * Callback given whether the question at the adapter position is answered validly.
 */
interface ValidationListener {

    fun onValid(isValid: Boolean, position: Int)
}
