/*
 * Shows the pre-checkup screen for the current academy substep. It shows an instruction naming the
 * substep, a toolbar title derived from the checkup type, and an icon chosen by step type. The
 * primary button advances to the next substep. The secondary button replays the tutorial video,
 * which makes the presenter step back to the previous substep. The model is refreshed and the UI
 * redrawn only in onStart. Skip and back are handled as on the intro screen: back records
 * analytics and then discards.
 */
package com.torbevik.ui.academy

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityAcademySubstepPrecheckupBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.StatusBarMode
import com.torbevik.ui.external_exam.base.getTitleString
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import nucleus.factory.RequiresPresenter

@RequiresPresenter(AcademySubstepPrecheckupPresenter::class)
internal class AcademySubstepPrecheckupActivity : DaggerNucleusAppCompatActivity<AcademySubstepPrecheckupPresenter, ActivityComponent>(),
    AcademySubstepPrecheckupPresenter.View {
    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.ACADEMY_PRE_CHECKUP
    override fun getActivityScreenKey(): AnalyticsScreenNames = AnalyticsScreenNames.ACADEMY_PRE_CHECKUP
    private lateinit var binding: ActivityAcademySubstepPrecheckupBinding

    override fun statusBarColor(): StatusBarMode {
        return StatusBarMode.BRANDED
    }

    override fun presenterComponent(): ActivityComponent {
        return TorbeVikApplication.appComponent.plus()
    }

    override fun args(): Bundle {
        // Unlike the intro screen, this reads intent without a safe call, which is fine because an
        // activity's intent is set whenever onCreate runs; an intent without extras still yields
        // an empty Bundle.
        return intent.extras ?: Bundle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAcademySubstepPrecheckupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarWrapper.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarWrapper.toolbar.setNavigationOnClickListener {
            onTytoBackPressed()
        }

        initUI()
    }

    override fun onStart() {
        super.onStart()
        // The refresh happens only in onStart, so a pause and resume without a stop does not
        // redraw the screen.
        presenter.updateModel()
        updateUI()
    }

    override fun onTytoBackPressed() {
        handleBackButtonAnalytics()
        presenter.discard()
    }

    private fun initUI() {
        binding.buttonHolder.primaryButton().onClick {
            presenter.nextSubStep()
        }

        binding.buttonHolder.secondaryButton().onClick {
            // Replay is routed through the presenter, which reports the replay and moves the
            // controller back one substep.
            presenter.replayVideo()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.skip, menu)
        menu?.applyBranding(true)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.skip -> {
                presenter.skip()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun updateUI() {
        // The translated substep title is lowercased with the device's default locale and inserted
        // into the instruction string resource.
        binding.tvPracticeYour.text = getTytoString(R.string.ACADEMY_FLOW_PRE_CHECKUP_INSTRUCTION, presenter.getStepTitle().lowercase())
        // The toolbar title comes from the checkup type, which is an empty string when no step is
        // loaded.
        setToolbarTitle(getTitleString(presenter.getCheckupType()))

        // Unrecognised or empty step types leave the icon unchanged.
        when (presenter.getStepType()) {
            "ACADEMY_STEP_HEART" -> binding.ivPrecheckupIcon.setImageResource(R.drawable.academy_precheckup_heart)
            "ACADEMY_STEP_LUNGS" -> binding.ivPrecheckupIcon.setImageResource(R.drawable.academy_precheckup_lungs)
            "ACADEMY_STEP_EAR" -> binding.ivPrecheckupIcon.setImageResource(R.drawable.academy_precheckup_ear)
            "ACADEMY_STEP_THROAT" -> binding.ivPrecheckupIcon.setImageResource(R.drawable.academy_precheckup_throat)
        }
    }
}
