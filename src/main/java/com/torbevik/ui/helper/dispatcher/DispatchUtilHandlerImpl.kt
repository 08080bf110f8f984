package com.torbevik.ui.helper.dispatcher

import com.torbevik.R
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher

class DispatchUtilHandlerImpl(
    private val dispatcher: IActionDispatcher,
    private val contextProvider: ContextProvider
) : DispatchUtilHandler {

    override fun showProgress() {
        runOnUiThread {
            DialogUrlBuilder("tyto://general/progress"){
                message(R.string.WAIT_LOADING)
            }.let {
                dispatcher.dispatchUrl(it.prepare())
            }
        }
    }

    override fun hideProgress() {
        hideDialog("tyto://general/progress")
    }

    override fun hideDialog(route: String) {
        runOnUiThread {
            // Dismissal is itself a dialog route, and its dialog_url parameter names the dialog to
            // close.
            DialogUrlBuilder("tyto://general/dismiss"){
                parameter("dialog_url",route)
            }.let {
                dispatcher.dispatchUrl(it.prepare())
            }
        }
    }

    override fun playTutorial(url: String) {
        runOnUiThread {
            RouteUrlBuilder("tyto://video_player"){
                parameter("video_url",url)
            }.let {
                dispatcher.dispatchUrl(it.prepare())
            }
        }
    }

    /**
     * When no activity context is available, the runnable is dropped and the action does not
     * happen.
     */
    private fun runOnUiThread(runnable: Runnable) {
        contextProvider.activityContext?.runOnUiThread(runnable)
    }
}
