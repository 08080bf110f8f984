/*
 * Runs a Bluetooth measurement screen. It inflates the result layout and shows instructions and a
 * device visual taken from the presenter's external device instructions. It starts a result search
 * once both Bluetooth and GPS are on. onCreate sets the content, then the toolbar, then the view,
 * and builds the view only if the presenter reports that server instructions exist. Each onResume
 * either opens manual entry, goes back, or tracks the screen and calls checkAndStartSearch.
 * turnOnBluetooth opens the system enable dialog, and an OK result runs checkAndStartSearch again.
 */
package com.torbevik.ui.omron

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityOmronResultBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.external_devices.ExternalDeviceAssetProperties
import com.torbevik.domain.models.external_devices.ExternalDeviceData
import com.torbevik.ui.base.NavigationStepActivity
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.TytoUniversalVisual
import nucleus.factory.RequiresPresenter

@RequiresPresenter(BaseResultPresenter::class)
abstract class BaseResultActivity<P : BaseResultPresenter<*>> : NavigationStepActivity<P, ActivityComponent>(), BaseResultPresenter.View {
    companion object {
        /**
         * Request code that links the system enable-Bluetooth dialog to its result in
         * onActivityResult.
         */
        private const val REQUEST_ENABLE_BT = 45396
    }

    override fun turnOnBluetooth() {
        val bluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivityForResult(bluetoothIntent, REQUEST_ENABLE_BT)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A non-OK result for the Bluetooth request is ignored here, and other request codes go to
        // the superclass.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK)
                checkAndStartSearch()
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun checkAndStartSearch() {
        // The checks run in order: Bluetooth off shows the bottom sheet, GPS off shows the alert,
        // and the search starts only when both are on.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            presenter.showNoBluetoothBottomSheet()
        } else if (presenter.isGpsEnabled()) {
            presenter.searchForResults()
        } else {
            presenter.showNoGpsAlert()
        }
    }

    override fun presenterComponent(): ActivityComponent =
            TorbeVikApplication.appComponent.plus()

    /**
     * Set by configureContentView. Any read before that throws. A subclass that assigns another
     * binding type makes configureToolBar and configureView return early, while
     * startTextBlinkingAnimation and setInstructions cast it directly.
     */
    open lateinit var binding: ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureContentView()
        configureToolBar()
        // With no server instructions, configureView is skipped, so no instructions, visual or
        // manual-entry listener are set up.
        if (!presenter.checkIfServerInstructionsForExternalDeviceAvailable()) return
        configureView()
    }

    open fun configureContentView() {
        binding = ActivityOmronResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    open fun configureToolBar() {
        // The as? cast returns null for any other binding type, which leaves the toolbar unset.
        val toolbarBinding = binding as? ActivityOmronResultBinding
        toolbarBinding ?: return
        setSupportActionBar(toolbarBinding.toolbarWrapper.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        toolbarBinding.toolbarWrapper.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    open fun configureView() {
        val bindingView = binding as? ActivityOmronResultBinding
        bindingView ?: return

        initUI()

        bindingView.btnEnterManually.onClick() {
            presenter.enterManuallyResult()
        }
    }

    override fun onResume() {
        super.onResume()

        // Manual input takes precedence over going back. Tracking and the search run only when
        // neither applies, and this happens on every resume, including the return from the
        // settings screens.
        when{
            presenter.shouldOpenManualInputScreen() -> presenter.openManualEnterScreen(presenter.shouldOpenOcr())
            presenter.shouldReturnBack() -> presenter.back()
            else -> {
                presenter.trackScreenView(getAnalyticsScreenName())

                checkAndStartSearch()
            }
        }
    }

    open fun startTextBlinkingAnimation() {
        (binding as ActivityOmronResultBinding).tvStatus.apply {
            val blinkingAnim = AnimationUtils.loadAnimation(this@BaseResultActivity, R.anim.rpm_waiting_for_measurement)
            startAnimation(blinkingAnim)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // stopPairing is posted to the UI thread after the superclass has finished destroying the
        // activity.
        runOnUiThread {
            presenter.stopPairing()
        }
    }

    override fun enableGps() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    override fun closePairing() {
        // Routed through runOnUiThread so that a call from another thread still reaches the back
        // dispatcher on the main thread.
        runOnUiThread { onBackPressedDispatcher.onBackPressed() }
    }

    override fun getActivityContext(): Context = this

    override fun getActivityAnalyticsScreenName(): IAnalyticsScreenNames? = getAnalyticsScreenName()

    override fun args(): Bundle {
        // Returns an empty Bundle instead of null when the intent has no extras.
        return intent?.extras ?: Bundle()
    }

    /**
     * The screen view is instead tracked explicitly in onResume through trackScreenView.
     */
    override fun trackAnalytics(): Boolean = false

    open fun initUI() {
        // `persistent?.isEmpty() == false` means non-null and non-empty, so persistent wins over
        // connecting. For example, an empty persistent with connecting set shows connecting. When
        // the instructions are null or neither case applies, nothing is set.
        presenter.getExternalDeviceInstructions()?.let {
            when {
                it.persistent?.isEmpty() == false -> setInstructions(it.persistent!!)
                it.connecting != null -> setInstructions(it.connecting!!)
            }
        }
    }

    /**
     * A field overwrites its text only when it is non-null. The visual is set next, and the status
     * blink restarts on each call.
     */
    open fun setInstructions(externalDeviceData: ExternalDeviceData) {
        (binding as ActivityOmronResultBinding).apply {
            externalDeviceData.instructions?.let {
                tvInstruction.text = getTytoString(it)
            }
            externalDeviceData.brandedTips?.let {
                tvStatus.text = getTytoString(it)
            }
            setVisual(externalDeviceData.assetProperties, tuvDevice)
        }

        startTextBlinkingAnimation()
    }

    fun setVisual(
        externalDeviceAssetProperties: ExternalDeviceAssetProperties?,
        universalVisualView: TytoUniversalVisual
    ) {
        // Tries in order: for Lottie, a remote URL, then a local asset that exists; for
        // non-Lottie, the URL or else localName, which must pass assetExists. Anything left falls
        // back to the bundled asset, with missing branding flags treated as false.
        val context: Context = this
        val bgColor = ContextCompat.getColor(context, R.color.primary_tyto_black)

        universalVisualView.setBrandingColor(bgColor)

        if (externalDeviceAssetProperties != null) {
            if (externalDeviceAssetProperties.isLottie()) {
                val remoteUrl = presenter.buildVisualUrl(externalDeviceAssetProperties)
                if (remoteUrl != null) {
                    universalVisualView.setRemoteLottie(
                        remoteUrl,
                        externalDeviceAssetProperties.branded ?: false,
                        externalDeviceAssetProperties.partlyBranded ?: false
                    )
                    return
                }

                val localName = externalDeviceAssetProperties.localName
                if (!localName.isNullOrEmpty() &&
                    TytoUniversalVisual.assetExists(context, localName)
                ) {
                    universalVisualView.setAsset(
                        localName,
                        externalDeviceAssetProperties.branded ?: false,
                        externalDeviceAssetProperties.partlyBranded ?: false
                    )
                    return
                }
            } else {
                // The remote URL takes precedence over localName, but whichever is chosen is used
                // only if assetExists accepts it.
                val sourceUrlOrLocal = presenter.buildVisualUrl(externalDeviceAssetProperties)
                    ?: externalDeviceAssetProperties.localName
                if (!sourceUrlOrLocal.isNullOrEmpty() &&
                    TytoUniversalVisual.assetExists(context, sourceUrlOrLocal)
                ) {
                    universalVisualView.setAsset(
                        sourceUrlOrLocal,
                        externalDeviceAssetProperties.branded ?: false,
                        externalDeviceAssetProperties.partlyBranded ?: false
                    )
                    return
                }
            }
        }

        // No usable remote or local visual: use the bundled asset for the checkup type
        val fallbackAsset = getFallbackAssetForDeviceType(getCheckupType())
        // An unknown or null checkup type gives "", which leaves the view with only the branding
        // color.
        if (fallbackAsset.isNotEmpty()) {
            universalVisualView.setAsset(
                fallbackAsset,
                externalDeviceAssetProperties?.branded ?: false,
                externalDeviceAssetProperties?.partlyBranded ?: false
            )
        }
    }

    /**
     * Maps a checkup type to a bundled asset name and returns "" for any other value.
     */
    private fun getFallbackAssetForDeviceType(checkupType: String?): String {
        return when (checkupType) {
            "WEIGHT" -> "ic_weight_omron"
            "SPIROMETRY" -> "ic_connectivity_spirometer"
            "OXIMETER" -> "ic_nonin"
            "BLOOD_PRESSURE" -> "ic_bp_evolv_exam"
            else -> ""
        }
    }
}
