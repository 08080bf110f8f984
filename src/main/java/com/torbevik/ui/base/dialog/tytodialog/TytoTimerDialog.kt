/*
 * Message dialog with a 30-second countdown that closes itself once the network is connected.
 * Showing it calls speakText and starts a CountDownTimer. Each tick either dismisses when
 * NetworkChangeReceiver reports a connection or rewrites the message with the seconds left. If the
 * count runs out while still showing, the item's action_url is decoded and dispatched before
 * dismissing. startTimer cancels any previous timer first, and dismiss and render also stop it.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import com.torbevik.R
import com.torbevik.receiver.NetworkChangeReceiver
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper
import java.net.URLDecoder

internal class TytoTimerDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper,
) : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    /**
     * Never reassigned, so every restart counts down from the full 30 seconds again.
     */
    private var countDownTime: Long = COUNTDOWN_VALUE_SECS
    private var timer: CountDownTimer? = null

    companion object {
        /**
         * In seconds; startTimer multiplies by 1000 to get the timer's milliseconds.
         */
        private const val COUNTDOWN_VALUE_SECS = 30L
    }

    init {
        val view = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        layoutInflater.inflate(R.layout.view_dialog_message, view.findViewById(R.id.tytoContent), true)
        setView(view)
        setOnShowListener {
            speakText()
            startTimer()
        }
        setOnCancelListener {
            stopTimer()
        }
    }

    override fun dismiss(){
        stopTimer()
        super.dismiss()
    }

    /**
     * Stops the running timer and rebuilds the content, restarting only if already visible; before
     * the first show, the show listener starts it instead.
     */
    override fun render() {
        stopTimer()
        super.render()
        if(isShowing) {
            startTimer()
        }
    }

    /**
     * Initial content shows the full count, for example "30" in the message.
     */
    override fun setContent() {
        setMessageWithTime(countDownTime)
    }

    private fun startTimer() {
        stopTimer()
        // Skips starting when the count is not positive; with the fixed 30 it always passes.
        if (countDownTime > 0) {
            // 30 s becomes 30000 ms total, with a tick every 1000 ms.
            object : CountDownTimer(countDownTime * 1000, 1000) {
                override fun onFinish() {
                    val keys = item.extractedKeys
                    val actionUrl = keys["action_url"]
                    // Skips the action if the dialog was already closed another way.
                    if (isShowing) {
                        actionUrl?.let {
                            dispatcher.dispatchUrl(URLDecoder.decode(it, "UTF-8"))
                        }
                        // Any exception thrown by dismiss is swallowed.
                        try {
                            dismiss()
                        } catch (e: Exception) {
                            /* no-op */
                        }
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    // here we will check connection if it's connected then we can dismiss the dialog.
                    if (NetworkChangeReceiver.isNetworkConnected()) {
                        try {
                            dismiss()
                        } catch (e: Exception) {
                            /* no-op */
                        }
                    } else {
                        // Whole seconds left, rounded down: 29400 ms shows 29.
                        setMessageWithTime(millisUntilFinished / 1000)
                    }
                }
            }.apply {
                timer = this
                start()
            }
        }
    }

    private fun stopTimer() {
        timer?.cancel()
    }

    private fun setMessageWithTime(duration: Long) {
        // The "message" key holds a string resource id as text, parsed with toInt and formatted
        // with the duration; a missing key hides the label, and a non-numeric value throws
        // NumberFormatException.
        val message = item.extractedKeys["message"]?.let {
            context.getTytoString(it.toInt(), duration)
        }
        findViewById<TextView>(R.id.message)?.run {
            text = message
            setVisibleAndGone(!message.isNullOrEmpty())
        }
    }
}
