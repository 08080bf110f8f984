/*
 * Shows the academy splash screen, with its presenter created through the RequiresPresenter
 * annotation. onCreate inflates the layout, routes toolbar up-navigation to the same back handling
 * as a back press and builds the UI from the presenter's first-time flag. The first visit shows
 * welcome text, the owl image and tips with the progress block hidden, while a later visit only
 * hides the tips. The progress list is refilled from the presenter on every onStart, and Continue
 * and back are passed to the presenter's continueAcademy and discard.
 */
package com.torbevik.ui.academy

import android.os.Bundle

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityAcademySplashBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.academy.base.AcademyProgressHelper
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.StatusBarMode
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible

import nucleus.factory.RequiresPresenter

@RequiresPresenter(AcademySplashPresenter::class)
class AcademySplashActivity : DaggerNucleusAppCompatActivity<AcademySplashPresenter, ActivityComponent>(), AcademySplashPresenter.View {

    /**
     * Created in initUI during onCreate, which runs before onStart, so the safe call in onStart
     * finds it set.
     */
    private var academyProgressHelper: AcademyProgressHelper? = null
    private var analyticsScreenName = AnalyticsScreenNames.ACADEMY_WELCOME_BACK

    override fun getActivityScreenKey(): IAnalyticsScreenNames  = AnalyticsScreenNames.ACADEMY_WELCOME_BACK
    override fun getAnalyticsScreenName() = AnalyticsScreenNames.ACADEMY_WELCOME_BACK
    override fun presenterComponent() = TorbeVikApplication.appComponent.plus()

    private lateinit var binding: ActivityAcademySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAcademySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarWrapper.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Up-navigation takes the same path as a hardware back press.
        binding.toolbarWrapper.toolbar.setNavigationOnClickListener { onTytoBackPressed() }
        initUI()
    }


    override fun statusBarColor() = StatusBarMode.BRANDED

    /**
     * The back analytics are reported before the presenter discards the step.
     */
    override fun onTytoBackPressed() {
        handleBackButtonAnalytics()
        presenter.discard()
    }

    private fun initUI() {
        // Read through the presenter from the controller each time; it is not cached.
        val isFirstTime = presenter.isFirstTime
        if (isFirstTime) {
            analyticsScreenName = AnalyticsScreenNames.ACADEMY_WELCOME_BACK
            binding.ivCongratsTyto.setImageResource(R.drawable.academy_splash_owl)
            binding.tvWelcomeBack.text = getTytoString(R.string.ACADEMY_WELCOM_TO)
            binding.btnContinue.text = getTytoString(R.string.KEY_SYMPTOMS_FLOW_START)
            binding.tvLearnHow.visible()
            binding.clAcademyProgress.gone()
            binding.tipsView.visible()
        } else {
            // On a later visit only the tips are hidden, and the progress block and texts keep
            // their layout defaults.
            binding.tipsView.gone()
        }
        // Built in both cases, with the application context, even when the progress container is
        // gone on a first visit.
        academyProgressHelper = AcademyProgressHelper(TorbeVikApplication.instance, binding.viewAcademyProgress.rvProgressItemsList)
        binding.btnContinue.onClick { presenter.continueAcademy() }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the list is rebuilt each time the activity becomes visible
        // again.
        academyProgressHelper?.setProgress(presenter.academyProgressForSplash())
    }

    /**
     * Falls back to an empty Bundle when the intent carries no extras.
     */
    override fun args() = intent.extras ?: Bundle()
}
