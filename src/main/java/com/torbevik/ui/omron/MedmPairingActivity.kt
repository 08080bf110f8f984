/*
 * Binds the base pairing screen to the MedM pairing presenter and its View contract, leaving
 * concrete subclasses to finish it.
 */
package com.torbevik.ui.omron

import com.torbevik.ui.medm.MedMPairingPresenter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(MedMPairingPresenter::class)
abstract class MedmPairingActivity : BasePairingActivity<MedMPairingPresenter>(),
    MedMPairingPresenter.View {
}
