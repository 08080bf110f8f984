/*
 * Activity for the academy lobby shown before an exam, driven by a Nucleus presenter through its
 * View interface. onCreate inflates the layout and labels the two buttons: the secondary button,
 * labelled as starting the exam, calls skipClicked, and the primary button calls tutorialClicked.
 * The checkup and category come from the intent extras "lobby_checkup" and "lobby_category". The
 * tips header is recoloured, and both tip arrows report to the presenter for analytics. onResume
 * hands control to the presenter, which may block the device or close this screen.
 */
package com.torbevik.ui.academy_new.lobby

import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentAcademyNewLobbyBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.TipEntry
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.tips.ITipActionListener
import com.torbevik.utils.AcademyNewAbTestingUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(AcademyNewLobbyPresenter::class)
class AcademyNewLobbyActivity : DaggerNucleusAppCompatActivity<AcademyNewLobbyPresenter, ActivityComponent>(),
    AcademyNewLobbyPresenter.View, ITipActionListener {

    /**
     * Assigned in onCreate. Any access before that throws, because the property is lateinit.
     */
    lateinit var binding: FragmentAcademyNewLobbyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off the base class's trackAnalytics flag. The presenter sends its own screen
        // impression when it takes the view.
        trackAnalytics = false
        binding = FragmentAcademyNewLobbyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.buttonHolder.secondaryButton().setOnClickListener { presenter.skipClicked() }
        binding.buttonHolder.primaryButton().setOnClickListener { presenter.tutorialClicked() }
        binding.buttonHolder.secondaryButton().text = getTytoString(R.string.ACADEMY_START_EXAM_BUTTON)
        binding.buttonHolder.primaryButton().text = getTytoString(R.string.ACADEMY_WATCH_TUTORIAL)


        // If the view is not found, the safe call skips the step. After recolouring, the tag is
        // cleared to null.
        binding.tipsView.findViewById<TextView>(R.id.tv_tip_text_title)?.let {
            it.setTextColor(ContextCompat.getColor(this, R.color.primary_tyto_black))
            it.tag = null
        }

        // SRC_IN tints the header icon's drawn pixels with the colour and keeps its shape.
        binding.tipsView.findViewById<ImageView>(R.id.civTipsHeader)?.let {
            it.setColorFilter(
                ContextCompat.getColor(this, R.color.primary_tyto_black),
                PorterDuff.Mode.SRC_IN
            )
            it.tag = null
        }

        // Both arrows report the same analytics click, so direction is not recorded.
        binding.tipsView.leftArrowClickedCallback = {
            presenter.trackArrowClicked()
        }

        binding.tipsView.rightArrowClickedCallback = {
            presenter.trackArrowClicked()
        }
    }


    /**
     * Only reports back-button analytics. Nothing here calls finish.
     */
    override fun onTytoBackPressed() {
        handleBackButtonAnalytics()
    }

    override fun onResume() {
        super.onResume()
        // Runs after super, so the presenter sees the resumed state. It re-blocks the device or,
        // once the tutorial has been played, closes this screen.
        presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the tips auto swipe when the activity is destroyed.
        binding.tipsView.stopAutoSwipe()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }

    override fun presenterComponent(): ActivityComponent {
        return TorbeVikApplication.appComponent.plus()
    }

    override fun getCheckup(): String? {
        // Returns null when the extra is absent. The presenter then uses an empty string as the
        // checkup.
        return intent.getStringExtra("lobby_checkup")
    }

    override fun getCategory(): String? {
        return intent.getStringExtra("lobby_category")
    }

    override fun setTitle(text: String) {
        binding.title.text = text
    }

    override fun loadLobbyImage(checkup: String, academyAssetsDir: String?) {
        AcademyNewAbTestingUtils.loadLobbyImage(binding.image, checkup, academyAssetsDir)
    }

    override fun setTips(tips: List<TipEntry>) {
        // Passes this activity as the tip action listener, along with the fragment manager.
        binding.tipsView.setTips(tips, this, supportFragmentManager)
    }

    override fun blueBtnSetText(text: String) {
        binding.buttonHolder.primaryButton().text = text
    }

    override fun close() {
        finish()
    }

    override fun skipBtnSetVisible(visible: Boolean) {
        binding.buttonHolder.secondaryButton().setVisibleAndGone(visible)
    }

    /**
     * Left empty, so play-video requests from the tips view do nothing here.
     */
    override fun onPlayVideo(url: String) {
    }
    /**
     * Always returns a new empty Bundle.
     */
    override fun args(): Bundle = Bundle()
    override fun onAction(action: String) {}
    /**
     * Stops the tips auto swipe when the tips view asks for it.
     */
    override fun onStopAutoSwipe() {
        binding.tipsView.stopAutoSwipe()
    }

    override fun onClickAnalytics(actionName: IAnalyticsActionNames) {
        // no need here currently
    }
}
