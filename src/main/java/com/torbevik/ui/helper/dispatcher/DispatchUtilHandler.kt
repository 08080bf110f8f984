/*
 * UI actions for showing and hiding progress, dismissing dialogs by route, and playing tutorials.
 */
package com.torbevik.ui.helper.dispatcher

interface DispatchUtilHandler {
    fun showProgress()
    fun hideProgress()

    fun hideDialog(route: String)

    fun playTutorial(url: String)
}
