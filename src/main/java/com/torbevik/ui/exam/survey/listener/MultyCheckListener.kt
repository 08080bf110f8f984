package com.torbevik.ui.exam.survey.listener

/**
 * Callback given the selected state of every choice, in list order, after a change.
 */
interface MultyCheckListener {

    fun onCheckChanged(selectedPositions: List<Boolean>)
}
