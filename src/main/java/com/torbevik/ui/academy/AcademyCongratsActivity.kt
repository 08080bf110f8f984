/*
 * Shows the academy completion screen. onCreate inflates the view binding, installs the toolbar
 * and wires the primary button to the presenter, which ends the flow through its step controller.
 * Nucleus creates the presenter named in the annotation, and presenterComponent supplies the
 * component used to build it.
 */
package com.torbevik.ui.academy

import android.os.Bundle
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityAcademyCongratsBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.StatusBarMode
import com.torbevik.ui.helper.onClick
import nucleus.factory.RequiresPresenter

@RequiresPresenter(AcademyCongratsPresenter::class)
class AcademyCongratsActivity : DaggerNucleusAppCompatActivity<AcademyCongratsPresenter, ActivityComponent>(),
        AcademyCongratsPresenter.View {

    private lateinit var binding: ActivityAcademyCongratsBinding

    override fun getActivityScreenKey(): IAnalyticsScreenNames = AnalyticsScreenNames.ACADEMY_CONGRATS

    override fun presenterComponent(): ActivityComponent = TorbeVikApplication.appComponent.plus()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setContentView and initUI, because both read this
        // lateinit field.
        binding = ActivityAcademyCongratsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarWrapper.toolbar)
        initUI()
    }

    /**
     * Back only reports analytics here. It does not call discardAndExit the way the primary button
     * does.
     */
    override fun onTytoBackPressed() {
        handleBackButtonAnalytics()
    }


    private fun initUI() {
        binding.buttonHolder.primaryButton() onClick {
            presenter.discardAndExit()
        }
    }

    override fun statusBarColor(): StatusBarMode = StatusBarMode.BRANDED

    /**
     * Returns an empty Bundle when the launching intent carried no extras, so callers never
     * receive null.
     */
    override fun args(): Bundle = intent.extras ?: Bundle()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.ACADEMY_CONGRATS
}
