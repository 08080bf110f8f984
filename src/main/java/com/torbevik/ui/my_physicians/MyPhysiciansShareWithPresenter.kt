/*
 * Drives the consent screen. It decides between a direct share and a contact share from the step's
 * target clinician and remembers the choice in isDirectShare. shareExam later uses that flag to
 * pick the analytics category, so fillUI has to run first. shareExam shows progress through the
 * injected dispatcher and hides it on both success and failure. A failure also shows a generic
 * error toast.
 */
package com.torbevik.ui.my_physicians

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.MyPhysicianCategoryNames
import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.my_physician.MyPhysiciansStep
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class MyPhysiciansShareWithPresenter: NavigationStepPresenter<MyPhysiciansShareWithPresenter.View, MyPhysiciansStep>() {

    @Inject
    lateinit var dispatcher: IActionDispatcher

    /**
     * Only fillUI writes this flag. It starts false, so a share made before fillUI is reported as
     * a contact share.
     */
    private var isDirectShare: Boolean = false

    interface View : NavigationStepView {
        fun fillUIWith(patientName: String, clinicianName: String, clinicianEmail: String, expirationHours: Int)
        fun fillDirectShareUIWith(patientName: String, clinicianEmail: String, expirationHours: Int)
        fun showToastOnScreen(message: Int)
    }

    fun fillUI(){
        val targetClinicianToShare = step?.getTargetClinicianToShare()
        val targetClinician = targetClinicianToShare?.let { it.firstName + " " + it.lastName } ?: "?"
        // Placeholder name and email are used when the step has no clinician.
        val clinicianEmail = targetClinicianToShare?.email ?: "?@?.?"

        // A missing clinician or a clinician id of -1 means a direct share
        if((targetClinicianToShare?.clinicianId ?: -1) == -1) {
            isDirectShare = true
            // A direct share reads getDirectShareExpirationHours rather than getExpirationHours.
            // Both fall back to 0 when there is no step.
            getView()?.fillDirectShareUIWith(step?.getPatientName() ?: "",
                clinicianEmail, step?.getDirectShareExpirationHours() ?: 0)
        } else {
            isDirectShare = false
            getView()?.fillUIWith(step?.getPatientName() ?: "", targetClinician,
                clinicianEmail, step?.getExpirationHours() ?: 0)
        }
    }

    fun shareExam(){
        if(isDirectShare)
            analyticsReporter.analyticsClick(MyPhysicianCategoryNames.MY_PHYSICIAN_DIRECT_SHARE, AnalyticsActionNames.SHARE, AnalyticsScreenNames.MY_PHYSICIAN_SHARE_EXAM_CONSENT)
        else
            analyticsReporter.analyticsClick(MyPhysicianCategoryNames.MY_PHYSICIAN_SHARE_WITH_CONTACT, AnalyticsActionNames.SHARE, AnalyticsScreenNames.MY_PHYSICIAN_SHARE_EXAM_CONSENT)

        // Progress is shown before the request starts. On success, hiding it is the only effect
        // here.
        showProgress(dispatcher)
        step?.shareExamWithTargetClinician(object: ResultListener<Int,NativeError>{
            override fun onSuccess(response: Int) {
                hideProgress(dispatcher)
            }

            override fun onFail(response: NativeError) {
                hideProgress(dispatcher)
                // KEY_ERROR is passed as a resource id, and the fragment resolves it to text.
                getView()?.showToastOnScreen(R.string.KEY_ERROR)
            }
        })
    }

    fun shouldShowDiaryDisclaimer(): Boolean {
        // Returns false when no step is attached.
        return step?.isPatientHasActiveProgram() ?: false
    }
}
