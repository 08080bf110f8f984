/*
 * Status card with a title, subtitle, static illustration, looping search animation, action button
 * and back control, switched among four states by setter calls. Each state setter overwrites the
 * texts, the illustration, the animation's visibility, the button's visibility and the stored
 * button callback, so the last call wins. The click listeners are set once in init and read the
 * callback fields only at click time, so swapping callbacks needs no new listener. The back
 * control is shown only while a back callback is set.
 */
package com.torbevik.feature.night_light.uielements

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import com.airbnb.lottie.LottieAnimationView
import com.torbevik.R
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.TytoButton
import com.torbevik.ui.widget.TytoTextView

/**
 * Card shown when the device is not connected.
 */
class NightLightConnectionStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val connectionBack: View
    private val ivImage: ImageView
    private val lottieSearching: LottieAnimationView
    private val tvTitle: TytoTextView
    private val tvSubtitle: TytoTextView
    val btnAction: TytoButton

    /**
     * Null makes a button tap do nothing; setSearchingState clears it while the button is hidden.
     */
    private var onButtonClickCallback: (() -> Unit)? = null
    private var onBackClickCallback: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_night_light_connection_state, this, true)
        connectionBack = findViewById<View>(R.id.connection_back)
        ivImage = findViewById<ImageView>(R.id.iv_image)
        lottieSearching = findViewById<LottieAnimationView>(R.id.lottie_searching_device)
        tvTitle = findViewById<TytoTextView>(R.id.tv_title)
        tvSubtitle = findViewById<TytoTextView>(R.id.tv_subtitle)
        btnAction = findViewById<TytoButton>(R.id.btn_action)

        // Reads the field on each tap, so it always runs the callback of the latest state setter.
        btnAction.onClick { onButtonClickCallback?.invoke() }
        connectionBack.onClick { onBackClickCallback?.invoke() }
    }

    fun setEnablePermissionsState(onActionClick: () -> Unit) {
        tvTitle.text = context.getTytoString(R.string.NIGHT_LIGHT_ENABLE_BLUETOOTH_SETTINGS_TITLE)
        tvSubtitle.text = context.getTytoString(R.string.NIGHT_LIGHT_ENABLE_BLUETOOTH_SETTINGS_MESSAGE)
        // Stops a search animation left running by an earlier setSearchingState call and hides it.
        stopSearchingLottie()
        applyStaticIllustration(R.drawable.searching_night_light)
        btnAction.text = context.getTytoString(R.string.NIGHT_LIGHT_ENABLE_BLUETOOTH_SETTINGS_ACTION)
        btnAction.visibility = VISIBLE
        onButtonClickCallback = onActionClick
    }

    fun setEnableBluetoothState(onActionClick: () -> Unit) {
        tvTitle.text = context.getTytoString(R.string.NIGHT_LIGHT_TURN_ON_BLUETOOTH_TITLE)
        tvSubtitle.text = context.getTytoString(R.string.NIGHT_LIGHT_TURN_ON_BLUETOOTH_MESSAGE)
        stopSearchingLottie()
        applyStaticIllustration(R.drawable.searching_night_light)
        btnAction.text = context.getTytoString(R.string.NIGHT_LIGHT_TURN_ON_BLUETOOTH_ACTION)
        btnAction.visibility = VISIBLE
        onButtonClickCallback = onActionClick
    }

    fun setSearchingState() {
        tvTitle.text = context.getTytoString(R.string.NIGHT_LIGHT_CONNECTING_DEVICE)
        tvSubtitle.text = context.getTytoString(R.string.NIGHT_LIGHT_PLEASE_WAIT)
        // The static illustration stays visible here, and the animation is shown in addition to
        // it.
        applyStaticIllustration(R.drawable.searching_night_light)
        applySearchingLottie()
        btnAction.visibility = GONE
        // Clears the previous state's action so it cannot fire from the hidden button.
        onButtonClickCallback = null
    }

    fun setNotFoundState(onTryAgain: () -> Unit) {
        tvTitle.text = context.getTytoString(R.string.NIGHT_LIGHT_DEVICE_NO_FOUND)
        tvSubtitle.text = context.getTytoString(R.string.NIGHT_LIGHT_DEVICE_NO_FOUND_SUBTITLE)
        applyStaticIllustration(R.drawable.searching_night_light_not_found)
        stopSearchingLottie()
        btnAction.text = context.getTytoString(R.string.KEY_TRY_AGAIN)
        btnAction.visibility = VISIBLE
        onButtonClickCallback = onTryAgain
    }

    private fun applySearchingLottie() {
        lottieSearching.visibility = VISIBLE
        lottieSearching.setAnimation(R.raw.night_light_searching_device)
        // Loops until stopSearchingLottie or a detach cancels it.
        lottieSearching.repeatCount = ValueAnimator.INFINITE
        // Restarts from the first frame each time the searching state is entered.
        lottieSearching.progress = 0f
        lottieSearching.playAnimation()
    }

    private fun stopSearchingLottie() {
        lottieSearching.cancelAnimation()
        lottieSearching.visibility = GONE
    }

    private fun applyStaticIllustration(drawableResId: Int) {
        ivImage.visibility = VISIBLE
        ivImage.setImageResource(drawableResId)
    }

    /**
     * Changes only the title; the next state setter replaces it with that state's text.
     */
    fun setTitle(text: CharSequence) {
        tvTitle.text = text
    }

    fun setTitle(@StringRes textResId: Int) {
        tvTitle.text = context.getTytoString(textResId)
    }

    fun setOnBackClickListener(callback: (() -> Unit)?) {
        onBackClickCallback = callback
        // Passing null removes the handler and hides the back control.
        connectionBack.visibility = if (callback != null) VISIBLE else GONE
    }

    override fun onDetachedFromWindow() {
        // Stops the looping animation when the card leaves the window.
        lottieSearching.cancelAnimation()
        super.onDetachedFromWindow()
    }
}
