/*
 * Feedback screen shown after an academy substep, offering two actions: continue to the next
 * tutorial or try the same substep again. Both buttons only call the presenter, which reports the
 * choice and navigates. onCreate inflates the binding and wires the buttons; each onStart reloads
 * the presenter's model first and then sets the toolbar title from the step's checkup type. The
 * presenter is created through the nucleus annotation, with its component built from the
 * application component.
 */
package com.torbevik.ui.academy

import android.os.Bundle
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityAcademySubstepFeedbackBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.StatusBarMode
import com.torbevik.ui.external_exam.base.getTitleString
import com.torbevik.ui.helper.onClick
import nucleus.factory.RequiresPresenter

@RequiresPresenter(AcademySubstepFeedbackPresenter::class)
class AcademySubstepFeedbackActivity :
    DaggerNucleusAppCompatActivity<AcademySubstepFeedbackPresenter, ActivityComponent>(), AcademySubstepFeedbackPresenter.View {

    private lateinit var binding: ActivityAcademySubstepFeedbackBinding

    override fun getActivityScreenKey() = AnalyticsScreenNames.ACADEMY_WELCOME_BACK
    
    override fun presenterComponent(): ActivityComponent {
        return TorbeVikApplication.appComponent.plus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAcademySubstepFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarWrapper.toolbar)

        initUI()
    }

    /**
     * This override sends back presses to the analytics handler and nothing else.
     */
    override fun onTytoBackPressed() {
        handleBackButtonAnalytics()
    }

    override fun onStart() {
        super.onStart()
        // updateModel must run before updateUI: the title comes from academyStep, which stays null
        // and yields an empty checkup type until updateModel loads it.
        presenter.updateModel()
        updateUI()
    }

    private fun initUI() {
        // Continue reports the step complete and moves forward; the retry button below reports a
        // repeat and moves back.
        binding.clNextExamTutorial.onClick() {
            presenter.nextSubStep()
        }
        binding.clTryOneMoreTime.onClick() {
            presenter.previousSubStep()
        }
    }

    private fun updateUI() {
        setToolbarTitle(this.getTitleString(presenter.getCheckupType()))
    }

    override fun statusBarColor() = StatusBarMode.BRANDED

    /**
     * An empty Bundle stands in when the activity was started without extras.
     */
    override fun args(): Bundle {
        return intent.extras ?: Bundle()
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.ACADEMY_FEEDBACK
    }
}
