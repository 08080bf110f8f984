/*
 * Plays one academy substep's tutorial video and hands every navigation decision to its presenter.
 * onStart refreshes the presenter's model, sets the toolbar title and gives the player view the
 * resolved URL. The player's start, resume, pause and stop calls follow the activity's own. There
 * are three exits: reaching the end reports a full view, moves on and finishes; the skip item
 * records progress, rewinds and moves on; back records progress and discards. The screen is kept
 * awake only between onStart and onStop.
 */
package com.torbevik.ui.academy

import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityAcademySubstepVideoBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.StatusBarMode
import com.torbevik.ui.external_exam.base.getTitleString
import com.torbevik.ui.helper.applyBranding
import nucleus.factory.RequiresPresenter

@RequiresPresenter(AcademySubstepVideoPresenter::class)
class AcademySubstepVideoActivity : DaggerNucleusAppCompatActivity<AcademySubstepVideoPresenter, ActivityComponent>(), AcademySubstepVideoPresenter.View {

    @Volatile
    private var isVideoPlaying: Boolean = false

    override fun getActivityScreenKey(): IAnalyticsScreenNames {
        return getAnalyticsScreenName()
    }

    override fun presenterComponent(): ActivityComponent {
        return TorbeVikApplication.appComponent.plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.ACADEMY_VIDEO_TUTORIAL
    }


    private lateinit var binding: ActivityAcademySubstepVideoBinding


    /**
     * The end listener is attached once per creation, while onStart only supplies a fresh URL each
     * time the activity becomes visible.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAcademySubstepVideoBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbarWrapper.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarWrapper.toolbar.setNavigationOnClickListener { onTytoBackPressed() }

        with(binding.exoPlayerAcademyView) {
            setEndListener { onVideoPlayFinished() }
        }
    }

    override fun statusBarColor(): StatusBarMode {
        return StatusBarMode.BRANDED
    }

    override fun onStart() {
        super.onStart()

        // The model is refreshed before the title and URL are read, so both follow the
        // controller's current substep rather than whatever was cached when the presenter was
        // created.
        presenter.updateModel()
        isVideoPlaying = true
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        updateUI()
        // The URL is set before onStart, so the player starts with this substep's video.
        with(binding.exoPlayerAcademyView) {
            setUrl(presenter.getVideoUrl())
            onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        isVideoPlaying = false
        // This undoes the keep-awake flag added in onStart, so a stopped screen can turn off
        // normally.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.exoPlayerAcademyView.onStop()
    }

    override fun onResume() {
        super.onResume()
        binding.exoPlayerAcademyView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.exoPlayerAcademyView.onPause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the status and navigation bars and lays content out behind them. Any
        // other orientation sets SYSTEM_UI_FLAG_VISIBLE, which clears all of those flags at once.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            window.decorView.systemUiVisibility = getUiVisibilityFlags()
        else
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    private fun getUiVisibilityFlags(): Int {
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.skip, menu)
        menu?.applyBranding(true)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.skip -> {
                // Progress is read before resetPlaybackPosition, because reading it after the
                // rewind would report the start position.
                presenter.setVideoPlayingProgress(binding.exoPlayerAcademyView.videoPlayingProgress())
                binding.exoPlayerAcademyView.resetPlaybackPosition()
                presenter.nextSubStep()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onTytoBackPressed() {
        handleBackButtonAnalytics()
        // Progress reaches the controller before discard, so the watched amount is recorded even
        // when the user leaves early.
        presenter.setVideoPlayingProgress(binding.exoPlayerAcademyView.videoPlayingProgress())
        presenter.discard()
    }

    override fun args(): Bundle {
        // Falls back to an empty bundle when the activity was launched without extras, so this
        // never returns null.
        return intent.extras ?: Bundle()
    }

    private fun updateUI() {
        setToolbarTitle(this.getTitleString(presenter.checkupType))
    }

    /**
     * The full view is reported before the step advances, and the activity finishes itself after
     * the presenter has moved on.
     */
    private fun onVideoPlayFinished() {
        presenter.reportSeenVideoFully()
        presenter.nextSubStep()
        finish()
    }

}
