/*
 * Loads private clinician entries from the attached MyPhysiciansStep and hands them, sorted by
 * clinicianId, to the View; the other calls pass user actions on to the step. Loading is a
 * subscription registered with addDisposable, with the dispatcher's progress indicator shown until
 * it succeeds or fails. Deleting reloads the list whatever the outcome. Calls that reach the step
 * are skipped while no step is attached.
 */
package com.torbevik.ui.my_physicians

import com.torbevik.R
import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.domain.models.PrivateClinicianEntry
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.my_physician.MyPhysiciansStep
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class MyPhysiciansListPresenter :
    NavigationStepPresenter<MyPhysiciansListPresenter.View, MyPhysiciansStep>() {

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * The list is requested once the step is attached, which happens as the view is taken.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        getMyPhysiciansList()
    }

    /**
     * Also called after every delete, so the list is refetched from the step rather than edited in
     * place.
     */
    fun getMyPhysiciansList() {
        // Without a step nothing is requested and no progress is shown.
        val step = this.step ?: return
        dispatcher.showProgress()
        addDisposable(step.getAllPrivateClinicians().subscribe({ list ->
            dispatcher.hideProgress()
            // The placeholder row is added only when direct share is enabled and the step is in
            // the share-exam flow.
            if (settingsManager.getUserPrivileges().enableDirectShare && isShareExamFlow()) {
                // Sorting happens before the insert, so the placeholder stays first: ids 7 and 3
                // become -1, 3, 7.
                val mutableList = list.sortedBy { it.clinicianId }.toMutableList()
                // Placeholder entry for sharing directly, without a saved contact
                mutableList.add(0, PrivateClinicianEntry(-1, "", "", "", "", "", ""))
                view?.showPhysiciansList(mutableList)
            } else {
                view?.showPhysiciansList(list.sortedBy { item -> item.clinicianId })
            }

        }, { e ->
            dispatcher.hideProgress()
            // On error the view gets an empty list, which also switches the subtitle to the
            // add-contact text, then a generic error toast.
            view?.showPhysiciansList(emptyList())
            view?.showToastOnScreen(R.string.KEY_ERROR)
        }))
    }

    /**
     * Reports false when no step is attached.
     */
    fun isShareExamFlow() = step?.isShareExamFlow() ?: false

    fun addPrivateClinician() {
        step?.addPrivateClinician()
    }

    fun editPrivateClinician(clinician: PrivateClinicianEntry) {
        step?.editPrivateClinician(clinician)
    }

    /**
     * Progress is shown before the step call and hidden in either callback.
     */
    fun deletePrivateClinician(clinician: PrivateClinicianEntry) {
        dispatcher.showProgress()
        step?.deletePrivateClinician(clinician, object : ResultListener<Int, NativeError> {
            override fun onSuccess(response: Int) {
                dispatcher.hideProgress()
                getMyPhysiciansList()
            }

            override fun onFail(response: NativeError) {
                dispatcher.hideProgress()
                getMyPhysiciansList()
                // On failure the list is still reloaded, so the view matches whatever the step now
                // holds.
                view?.showToastOnScreen(R.string.KEY_ERROR)
            }
        })

    }

    fun onClinicianSelected(clinician: PrivateClinicianEntry) {
        step?.onClinicianSelected(clinician)
    }

    fun openLearnMoreScreen() {
        step?.openLearnMoreScreen()
    }

    /**
     * Contract the fragment implements; both methods are called from the presenter's async
     * callbacks through the nullable view.
     */
    interface View : NavigationStepPresenter.NavigationStepView {
        fun showPhysiciansList(entries: List<PrivateClinicianEntry>)
        fun showToastOnScreen(message: Int)
    }
}
