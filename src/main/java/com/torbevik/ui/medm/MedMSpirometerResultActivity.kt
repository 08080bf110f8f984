/*
 * Result screen for a spirometer measurement, backed by MedMSpirometerResultPresenter. It inflates
 * the spirometer binding, caches four of its views, and starts a looping connectivity animation.
 * lottieSetLoopCountAnimation then moves through the blow instructions, and
 * enableManualResultSection and lottieSetVisible toggle parts of the layout. getAnimationName and
 * getText map each SpirometryStep to an asset name and a string resource, and lottieSetAnimation
 * resets the visual before loading the next asset. configureContentView must run before any of
 * these methods, because they read the lateinit view fields.
 */
package com.torbevik.ui.medm

import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.databinding.ActivitySpirometerResultBinding
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.online.bluetooth.BluetoothDeviceType
import com.torbevik.R
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.omron.MedmResultActivity
import com.torbevik.ui.widget.TytoUniversalVisual
import nucleus.factory.RequiresPresenter

@RequiresPresenter(value = MedMSpirometerResultPresenter::class)
open class MedMSpirometerResultActivity : MedmResultActivity() {
    private lateinit var tuvDevice: TytoUniversalVisual
    private lateinit var ivPairing: ImageView
    private lateinit var manualSection: ConstraintLayout
    private lateinit var tvStatus: TextView

    override fun configureContentView() {
        binding = ActivitySpirometerResultBinding.inflate(layoutInflater)
        // The views are cached only when the cast succeeds, which it does here because the binding
        // was just inflated as that type; otherwise the lateinit fields would throw on first
        // access.
        setContentView(binding.root)
        (binding as? ActivitySpirometerResultBinding)?.let { binding ->
            tuvDevice = binding.tuvDevice
            ivPairing = binding.ivPairing
            manualSection = binding.manualSection
            tvStatus = binding.tvStatus
        }
    }

    override fun configureToolBar() {
        (binding as? ActivitySpirometerResultBinding)?.let { binding ->
            setSupportActionBar(binding.toolbarWrapper.toolbar)
            val supportActionBar = supportActionBar
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true)
            }
            // The toolbar navigation goes through the back dispatcher, so it behaves like the
            // system back action.
            binding.toolbarWrapper.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
    }

    override fun configureView() {
        initUI()
    }

    override fun initUI() {
        (binding as? ActivitySpirometerResultBinding)?.let { binding ->
            binding.btnEnterManually.onClick() {
                presenter.enterManuallyResult()
            }
            // The screen starts with the visual shown and the connectivity animation looping until
            // a later step replaces it.
            lottieSetVisible(true)
            lottieSetDisconnectedAnimation()
        }
    }

    /**
     * Connection events are ignored here; the on-screen state changes only through the lottie
     * methods.
     */
    override fun onConnect() {
    }

    override fun onDisconnect() {
    }

    override fun getBleDeviceType(): BluetoothDeviceType {
        return BluetoothDeviceType.SPIROMETER
    }

    /**
     * Opens the manual entry screen on spirometry and asks it to return to this screen.
     */
    override fun getViewParametersForManualScreen(): Map<String, String> {
        val map = ArrayMap<String, String>()
        map["extra_screen"] = "SPIROMETRY"
        map["BACK_TO_ORIGIN_SCREEN_VALUE"] = "true"
        return map
    }

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.MEDM_SPIROMETER_RESULT

    fun lottieSetDisconnectedAnimation() {
        // Every step uses the same text size of 20.
        changeAnimationTextTo(getText(SpirometryStep.CONNECTIVITY), 20f)
        lottieSetAnimation(
            getAnimationName(SpirometryStep.CONNECTIVITY),
            true,
            branded = true,
            partiallyBranded = false
        )
    }

    fun lottieSetLoopCountAnimation(loopCount: Int) {
        // For example, 1 plays step two once and 2 plays step three once. A value of 3 leaves the
        // current text and animation untouched, and any other value, such as 0 or 4, loops step
        // one.
        when (loopCount) {
            LOOP1 -> {
                changeAnimationTextTo(getText(SpirometryStep.STEP_TWO), 20f)
                lottieSetAnimation(
                    getAnimationName(SpirometryStep.STEP_TWO),
                    false,
                    branded = false,
                    partiallyBranded = true
                )
            }

            LOOP2 -> {
                changeAnimationTextTo(getText(SpirometryStep.STEP_THREE), 20f)
                lottieSetAnimation(
                    getAnimationName(SpirometryStep.STEP_THREE),
                    false,
                    branded = false,
                    partiallyBranded = true
                )
            }

            LOOP3 -> {}
            else -> {
                changeAnimationTextTo(getText(SpirometryStep.STEP_ONE), 20f)
                lottieSetAnimation(
                    getAnimationName(SpirometryStep.STEP_ONE),
                    true,
                    branded = false,
                    partiallyBranded = true
                )
            }
        }
    }

    /**
     * These mappings are exhaustive over the enum, so a new step needs a branch here and in
     * getText.
     */
    fun getAnimationName(spirometryStep: SpirometryStep): String {
        return when (spirometryStep) {
            SpirometryStep.CONNECTIVITY -> "ic_connectivity_spirometer_white"
            SpirometryStep.STEP_ONE -> "spirometer_animation_01"
            SpirometryStep.STEP_TWO -> "spirometer_animation_02"
            SpirometryStep.STEP_THREE -> "spirometer_animation_03"
        }
    }

    open fun getText(spirometryStep: SpirometryStep): Int {
        return when (spirometryStep) {
            SpirometryStep.CONNECTIVITY -> R.string.SPIROMETER_MEASUREMENT_DISCONNECTED
            SpirometryStep.STEP_ONE -> R.string.SPIROMETER_MEASUREMENT_BLOW_1
            SpirometryStep.STEP_TWO -> R.string.SPIROMETER_MEASUREMENT_BLOW_2
            SpirometryStep.STEP_THREE -> R.string.SPIROMETER_MEASUREMENT_BLOW_3
        }
    }

    private fun changeAnimationTextTo(textId: Int, textSize: Float) {
        tvStatus.textSize = textSize
        tvStatus.text = this.getTytoString(textId)
    }

    private fun lottieSetAnimation(
        animationName: String,
        infiniteLoop: Boolean,
        branded: Boolean,
        partiallyBranded: Boolean
    ) {
        // The running animation is cancelled before its repeat count and asset are changed.
        if (tuvDevice.isAnimating()) {
            tuvDevice.cancelAnimation()
        }
        // -1 repeats the animation forever
        tuvDevice.animationRepeatCount = if (infiniteLoop) -1 else 0
        // A repeat count of 0 plays the asset once.
        tuvDevice.setAsset(animationName, branded, partiallyBranded)
        // Progress is reset so the new asset starts from its first frame.
        tuvDevice.setAnimationProgress(0f)
    }

    open fun lottieSetVisible(isVisible: Boolean) {
        // The pairing image and the visual are inverse; the image becomes INVISIBLE, so it keeps
        // its layout space instead of collapsing.
        ivPairing.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
        tuvDevice.setVisible(isVisible)
    }

    fun enableManualResultSection(enable: Boolean) {
        if (enable) {
            manualSection.visibility = View.VISIBLE
        } else {
            // GONE removes the manual section from the layout entirely.
            manualSection.visibility = View.GONE
        }
    }

    override fun getActivityScreenKey() = AnalyticsScreenNames.MEDM_SPIROMETER_RESULT

    /**
     * This is the same "SPIROMETRY" value as the pairing activity's checkupType and the manual
     * screen extra.
     */
    override fun getCheckupType(): String {
        return "SPIROMETRY"
    }

    enum class SpirometryStep {
        CONNECTIVITY,
        STEP_ONE,
        STEP_TWO,
        STEP_THREE
    }

    /**
     * These are the loopCount values that lottieSetLoopCountAnimation handles by name; any other
     * value falls to its step one branch.
     */
    companion object {
        const val LOOP1 = 1
        const val LOOP2 = 2
        const val LOOP3 = 3
    }
}
