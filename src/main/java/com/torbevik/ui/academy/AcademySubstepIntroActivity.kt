/*
 * Shows the intro screen for the current academy substep and forwards every user action to its
 * presenter. onCreate inflates the view binding, installs the toolbar and builds the progress
 * helper through initUI. Both onStart and onResume ask the presenter to re-read the step and
 * substep from the controller, then redraw the progress list, the title and the icon. The primary
 * button advances to the next substep, the skip menu item calls the presenter's skip, and back or
 * the toolbar arrow records back analytics before discarding the flow.
 */
package com.torbevik.ui.academy

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityAcademySubstepIntroBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.academy.base.AcademyProgressHelper
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.StatusBarMode
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.onClick
import nucleus.factory.RequiresPresenter

@RequiresPresenter(AcademySubstepIntroPresenter::class)
internal class AcademySubstepIntroActivity :
    DaggerNucleusAppCompatActivity<AcademySubstepIntroPresenter, ActivityComponent>(),
    AcademySubstepIntroPresenter.View {

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.ACADEMY_STATE
    override fun getActivityScreenKey(): IAnalyticsScreenNames = AnalyticsScreenNames.ACADEMY_STATE
    private lateinit var binding: ActivityAcademySubstepIntroBinding
    /**
     * Created in initUI, which onCreate calls, so it is set before onStart first calls updateUI;
     * if it were ever null, the safe call would skip the progress update instead of crashing.
     */
    private var academyProgressHelper: AcademyProgressHelper? = null

    override fun statusBarColor(): StatusBarMode {
        return StatusBarMode.BRANDED
    }

    override fun presenterComponent(): ActivityComponent {
        return TorbeVikApplication.appComponent.plus()
    }

    override fun args(): Bundle {
        // Falls back to an empty Bundle when the launching intent has no extras, so the presenter
        // always receives a non-null argument bundle.
        return intent?.extras ?: Bundle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAcademySubstepIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarWrapper.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar arrow goes through onTytoBackPressed, so it records back analytics and
        // discards exactly as the back path does.
        binding.toolbarWrapper.toolbar.setNavigationOnClickListener {
            onTytoBackPressed()
        }

        initUI()
    }

    override fun onStart() {
        super.onStart()
        // The model is refreshed here and again in onResume, so returning from a stopped state
        // reads the controller twice; updateModel only reassigns two fields, so the repeat is
        // harmless.
        presenter.updateModel()
        updateUI()
    }

    override fun onResume() {
        super.onResume()
        presenter.updateModel()
        updateUI()
    }

    override fun onTytoBackPressed() {
        // Analytics are sent before discard, while this screen is still the current one.
        handleBackButtonAnalytics()
        presenter.discard()
    }

    private fun initUI() {
        binding.buttonHolder.primaryButton().onClick {
            presenter.nextSubStep()
        }

        // The helper draws into the progress RecyclerView and uses the application instance as its
        // context instead of the activity.
        academyProgressHelper  = AcademyProgressHelper(TorbeVikApplication.instance, binding.viewAcademyProgress.rvProgressItemsList)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.skip, menu)
        menu?.applyBranding(true)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the skip item is consumed here and returns true; any other item, including home,
        // falls through to the superclass.
        when (item.itemId) {
            R.id.skip -> {
                presenter.skip()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun updateUI() {
        // The presenter must have run updateModel first, otherwise the title and icon reflect the
        // previously cached step.
        academyProgressHelper?.setProgress(presenter.getAcademyProgress())
        binding.tvExamName.text = presenter.getTitleString()

        // The step type is matched as a plain string. An empty type, which the presenter returns
        // when no step is loaded, or any unknown type leaves the icon as it was.
        when (presenter.getStepType()) {
            "ACADEMY_STEP_HEART" -> binding.ivAcademyIntroIcon.setImageResource(R.drawable.academy_intro_heart)
            "ACADEMY_STEP_LUNGS" -> binding.ivAcademyIntroIcon.setImageResource(R.drawable.academy_intro_lungs)
            "ACADEMY_STEP_EAR" -> binding.ivAcademyIntroIcon.setImageResource(R.drawable.academy_intro_ear)
            "ACADEMY_STEP_THROAT" -> binding.ivAcademyIntroIcon.setImageResource(R.drawable.academy_intro_throat)
        }
    }
}
