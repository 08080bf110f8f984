/*
 * Drives an Android screen that pairs an external measuring device: it lays out pairing
 * instructions and a visual, then hands the Bluetooth and location checks and the pairing itself
 * to its presenter. Each onResume runs a gate that needs Bluetooth on and then location on before
 * presenter.startPairing is called, and onStop stops pairing again. The result of the Bluetooth
 * enable dialog comes back through onActivityResult, which either reruns the gate or closes the
 * screen. setVisual tries a remote visual, then a local asset, then a fallback asset chosen by
 * checkupType.
 */
package com.torbevik.ui.omron

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityOmronPairingBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.external_devices.ExternalDeviceAssetProperties
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.widget.TytoUniversalVisual
import nucleus.factory.RequiresPresenter

/**
 * Subclasses fix the concrete presenter type P, while the annotation tells the Nucleus factory
 * which presenter class to create.
 */
@RequiresPresenter(BasePairingPresenter::class)
abstract class BasePairingActivity<P : BasePairingPresenter<*>> :
    DaggerNucleusAppCompatActivity<P, ActivityComponent>(),
    BasePairingPresenter.View {

    /**
     * Gives the presenter the extras of the launching intent, which is null when the activity was
     * started without any.
     */
    override val args: Bundle?
        get() = intent?.extras

    /**
     * Assigned in onCreate before initUI runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityOmronPairingBinding

    override fun presenterComponent(): ActivityComponent = TorbeVikApplication.appComponent.plus()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOmronPairingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarWrapper.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarWrapper.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Runs after the binding and toolbar are set up, because initUI writes into the bound
        // views.
        initUI()
    }

    override fun onResume() {
        super.onResume()
        // This runs every time the screen returns to the foreground, so coming back from the
        // Bluetooth or location settings rechecks the gate and resumes pairing.
        checkAndStartPairing()
    }

    override fun turnOnBluetooth() {
        startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Declining the Bluetooth request leaves the screen, and any other request code goes to
        // the superclass.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                checkAndStartPairing()
            } else {
                closePairing()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun checkAndStartPairing() {
        // Bluetooth is checked before location, and each failure shows its own prompt and returns,
        // so pairing starts only when both checks pass.
        if (!presenter.isBTEnabled()) {
            presenter.showBtDeviceNotConnectedBottomSheet()
            return
        }

        if (!presenter.isGpsEnabled()) {
            presenter.showNoGpsAlert()
            return
        }

        presenter.startPairing()
    }

    override fun onStop() {
        super.onStop()
        // Stops pairing whenever the screen is no longer visible, and onResume starts it again.
        runOnUiThread { presenter.stopPairing() }
    }

    override fun enableGps() {
        // No result is awaited here, because the location check runs again in onResume when the
        // user returns.
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    private fun startTextBlinkingAnimation() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.rpm_waiting_for_measurement)
        binding.tvStatus.startAnimation(animation)
    }

    override fun closePairing() {
        // Going through runOnUiThread lets the presenter call closePairing from any thread.
        runOnUiThread { onBackPressedDispatcher.onBackPressed() }
    }

    override val activityContext: Context get() = this

    override val activityAnalyticsScreenName: IAnalyticsScreenNames get() = getActivityScreenKey()

    open fun initUI() {
        // If there are no instructions, or the pairing section is null or empty, only the error
        // dialog is shown; otherwise the visual, the texts and the blinking status are set up.
        presenter.getExternalDeviceInstructions(checkupType)?.let { instructions ->
            val pairingData = instructions.pairing

            if (pairingData == null || pairingData.isEmpty()) {
                presenter.showNoInstructionsResourceErrorDialog()
                return
            }

            setVisual(pairingData.assetProperties, binding.tuvPairing)
            // Each text is replaced only when present, so a null tip or instruction keeps the text
            // from the layout.
            pairingData.brandedTips?.let { binding.tvStatus.text = getTytoString(it) }
            pairingData.instructions?.let { binding.tvDescription.text = getTytoString(it) }

            startTextBlinkingAnimation()
        } ?: presenter.showNoInstructionsResourceErrorDialog()
    }

    private fun setVisual(
        externalDeviceAssetProperties: ExternalDeviceAssetProperties?,
        universalVisualView: TytoUniversalVisual,
    ) {
        // The branding colour is set before the null check, so it applies even when there are no
        // asset properties.
        val context = this

        universalVisualView.setBrandingColor(
            ContextCompat.getColor(context, R.color.primary_tyto_black),
        )

        if (externalDeviceAssetProperties == null) return

        if (externalDeviceAssetProperties.isLottie()) {
            // A loop value of true gives -1, while false or null gives 0.
            val repeatCount = if (externalDeviceAssetProperties.loop == true) -1 else 0
            universalVisualView.animationRepeatCount = repeatCount

            // For a Lottie visual, a remote URL takes precedence, and the local name is used only
            // if it is non-empty and the asset exists.
            val visualUrl = presenter.buildVisualUrl(externalDeviceAssetProperties)
            if (visualUrl != null) {
                universalVisualView.setRemoteLottie(
                    url = visualUrl,
                    branded = externalDeviceAssetProperties.branded ?: false,
                    partiallyBranded = externalDeviceAssetProperties.partlyBranded ?: false)
                return
            }

            val localName = externalDeviceAssetProperties.localName
            if (!localName.isNullOrEmpty() && TytoUniversalVisual.assetExists(context, localName)) {
                universalVisualView.setAsset(
                    name = localName,
                    branded = externalDeviceAssetProperties.branded ?: false,
                    partiallyBranded = externalDeviceAssetProperties.partlyBranded ?: false,
                )
                return
            }
        } else {
            // For a non-Lottie visual, the URL, or else the local name, must pass assetExists
            // before setAsset uses it.
            val visualRef = presenter.buildVisualUrl(externalDeviceAssetProperties)
                ?: externalDeviceAssetProperties.localName

            if (!visualRef.isNullOrEmpty() && TytoUniversalVisual.assetExists(context, visualRef)) {
                universalVisualView.setAsset(
                    name = visualRef,
                    branded = externalDeviceAssetProperties.branded ?: false,
                    partiallyBranded = externalDeviceAssetProperties.partlyBranded ?: false,
                )
                return
            }
        }

        // No usable remote or local visual: fall back to a bundled asset for the device type
        val fallbackAsset = getFallbackAssetForDeviceType(checkupType)
        // This is reached only when no earlier branch returned; an unknown or null checkupType
        // gives an empty name, so only the branding colour stays set.
        if (fallbackAsset.isNotEmpty()) {
            // The fallback visual always repeats, whatever the loop value is.
            universalVisualView.animationRepeatCount = -1
            universalVisualView.setAsset(
                name = fallbackAsset,
                branded = externalDeviceAssetProperties.branded ?: false,
                partiallyBranded = externalDeviceAssetProperties.partlyBranded ?: false,
            )
        }
    }

    /**
     * For example, "WEIGHT" gives "ic_weight_omron", and any other value, null included, gives an
     * empty string.
     */
    private fun getFallbackAssetForDeviceType(checkupType: String?): String = when (checkupType) {
        "BLOOD_PRESSURE" -> "omron_evolv_pairing_animation"
        "WEIGHT" -> "ic_weight_omron"
        "SPIROMETRY" -> "ic_spirometer_pairing"
        "OXIMETER" -> "ic_nonin"
        else -> ""
    }

    override val pairingConfirmationTitle: Int get() = R.string.PAIRING_SUCCESSFUL

    companion object {
        /**
         * Matched in onActivityResult to recognise the result of the Bluetooth enable request.
         */
        private const val REQUEST_ENABLE_BT = 45396
    }
}
