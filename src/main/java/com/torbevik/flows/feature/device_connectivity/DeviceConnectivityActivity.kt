/*
 * Shows a device connectivity screen whose contents are driven by DeviceConnectivityPresenter
 * through the View callbacks below, each of which sets one view's text, image, visibility or
 * animation. In onCreate the activity builds the layout, sets default button texts, starts the
 * connecting image animation and applies branding colors. Button taps and back navigation are
 * forwarded to the presenter, which decides what changes next. The activity holds the view binding
 * and the progress animator, and cancels the animator when it is destroyed.
 */
package com.torbevik.flows.feature.device_connectivity

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityDeviceConnectivityBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import nucleus.factory.RequiresPresenter

@RequiresPresenter(DeviceConnectivityPresenter::class)
class DeviceConnectivityActivity : DaggerNucleusAppCompatActivity<DeviceConnectivityPresenter, ActivityComponent>(), DeviceConnectivityPresenter.View {

    private lateinit var binding: ActivityDeviceConnectivityBinding
    private var progressAnimator: ObjectAnimator? = null

    /**
     * The binding must be inflated and set as content before the helpers below touch its views,
     * and the toolbar must become the support action bar before supportActionBar is used. The
     * button texts set here are defaults that the presenter can later replace.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceConnectivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            onTytoBackPressed()
        }

        setMaterialButtonsTexts()
        startAnimation()
        setupButtonsClick()
        brand()
    }

    /**
     * Reached from the toolbar navigation click. It records back-button analytics first and then
     * leaves the decision about going back to the presenter.
     */
    override fun onTytoBackPressed() {
        handleBackButtonAnalytics()
        presenter.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        progressAnimator?.cancel()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.OFFLINE_FROM_DL
    }

    public override fun presenterComponent(): ActivityComponent {
        return TorbeVikApplication.appComponent.plus()
    }

    /**
     * The bar is scaled to 0..1000 and animated from 100, so it starts one tenth full. With
     * animationTime 5000 it climbs the remaining 900 units in five seconds. The animator is stored
     * so that onDestroy can cancel it.
     */
    override fun setupProgress(animationTime: Long) {
        binding.progress.max = 1000
        progressAnimator = ObjectAnimator.ofInt(binding.progress, "progress", 100, 1000).apply {
            duration = animationTime
        }
        progressAnimator?.start()
    }

    override fun titleSetText(textResId: Int) {
        binding.title.setText(textResId)
    }

    override fun subtitleSetText(text: String) {
        binding.subTitle.text = text
    }

    override fun pairingLayoutSetVisible(isVisible: Boolean) {
        binding.pairingProgressLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun pictureSetImage(imageResId: Int) {
        binding.imageView.setImageResource(imageResId)
    }

    override fun pictureSetVisible(isVisible: Boolean) {
        binding.imageView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Resetting progress to 0 makes a newly loaded animation start from its first frame. Playback
     * itself is controlled separately by lottieSetEnabled.
     */
    override fun lottieSetAnimation(rawResId: Int) {
        binding.lottieAnimationView.setAnimation(rawResId)
        binding.lottieAnimationView.progress = 0f
    }

    override fun lottieSetEnabled(isEnabled: Boolean) {
        // Checking isAnimating stops a repeated enable from restarting playback. It also stops a
        // repeated disable from cancelling an animation that has already stopped.
        if (isEnabled && !binding.lottieAnimationView.isAnimating) {
            binding.lottieAnimationView.playAnimation()
        } else if (!isEnabled && binding.lottieAnimationView.isAnimating) {
            binding.lottieAnimationView.cancelAnimation()
        }
    }

    override fun lottieSetVisible(isVisible: Boolean) {
        binding.lottieAnimationView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun blueBtnSetText(text: String) {
        binding.blueBtn.text = text
    }

    override fun blueBtnSetVisible(isVisible: Boolean) {
        binding.blueBtn.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun connectToANewNetworkBtnSetVisible(isVisible: Boolean) {
        binding.connectToNewNetworkBtn.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun connectToANewNetworkTextBtnSetVisible(isVisible: Boolean) {
        binding.connectToNewNetworkTextBtn.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * This only shows or hides the up arrow. The toolbar navigation listener set in onCreate stays
     * attached.
     */
    override fun backBtnSetVisible(isVisible: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(isVisible)
    }

    /**
     * Both network buttons receive the same text, so whichever one the presenter shows reads the
     * same.
     */
    override fun connectToANewNetworkSetText(text: String?) {
        binding.connectToNewNetworkBtn.text = text
        binding.connectToNewNetworkTextBtn.text = text
    }

// Private functions

    private fun setMaterialButtonsTexts() {
        binding.blueBtn.text = this.getTytoString(R.string.KEY_TRY_AGAIN)
        binding.connectToNewNetworkTextBtn.text = this.getTytoString(R.string.DL_CONNECTIVITY_GOTO_PAIRING)
        binding.connectToNewNetworkBtn.text = this.getTytoString(R.string.DL_CONNECTIVITY_GOTO_PAIRING)
    }

    /**
     * The safe cast makes this do nothing when the image's drawable is not an AnimationDrawable.
     */
    private fun startAnimation() {
        (binding.imgConnecting.drawable as? AnimationDrawable)?.start()
    }

    /**
     * Both network buttons call the same presenter action, so showing either one offers the same
     * choice.
     */
    private fun setupButtonsClick() {
        binding.blueBtn.setOnClickListener { presenter.blueBtnClicked() }
        binding.connectToNewNetworkBtn.setOnClickListener { presenter.connectToNewNetworkBtnClicked() }
        binding.connectToNewNetworkTextBtn.setOnClickListener { presenter.connectToNewNetworkBtnClicked() }
    }
    /**
     * BrandingHelper supplies either the branding color or the primary color. That color is used
     * for the text of both network buttons and for the background tint of the blue button.
     */
    private fun brand() {
        val brandingColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        binding.connectToNewNetworkBtn.setTextColor(brandingColor)
        binding.connectToNewNetworkTextBtn.setTextColor(brandingColor)
        binding.blueBtn.backgroundTintList = ColorStateList.valueOf(brandingColor)

    }
}
