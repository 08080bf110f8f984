/*
 * Binds the base result screen to the MedM result presenter and changes the instructions on
 * connection events: reading on connect and connecting on disconnect.
 */
package com.torbevik.ui.omron

import com.torbevik.ui.medm.MedMResultPresenter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(MedMResultPresenter::class)
abstract class MedmResultActivity : BaseResultActivity<MedMResultPresenter>(),
    MedMResultPresenter.View {
    override fun onConnect() {
        // Runs through runOnUiThread so the view updates happen on the main thread whatever thread
        // calls this.
        runOnUiThread {
            val display = presenter.getExternalDeviceInstructions()

            when {
                // Non-empty persistent instructions, shown by initUI, stay on screen through
                // connection changes.
                display?.persistent?.isEmpty() == false -> return@runOnUiThread
                display?.reading != null -> setInstructions(display.reading!!)
            }
        }
    }

    override fun onDisconnect() {
        runOnUiThread {
            val display = presenter.getExternalDeviceInstructions()

            when {
                // Same rule as onConnect: persistent instructions block the switch back to the
                // connecting instructions.
                display?.persistent?.isEmpty() == false -> return@runOnUiThread
                display?.connecting != null -> setInstructions(display.connecting!!)
            }
        }
    }
}
