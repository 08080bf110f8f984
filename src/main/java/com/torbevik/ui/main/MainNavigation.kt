package com.torbevik.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torbevik.TorbeVikApplication
import com.torbevik.data.RxBus
import com.torbevik.data.TytoOfflineFromDlFragmentBackEvent
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.interfaces.AnalyticsViewLoadExtraParamsProvider
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.ui.main.feeds.FeedsContainerFragment
import com.torbevik.ui.main.feeds.cell.IFeedsUpdatedListener
import com.torbevik.ui.main.patient.PatientListFragment
import com.torbevik.ui.main.patient.PatientListSearchFragment

/**
 * Manages the main screen's navigation by a set of fragments.
 *
 * @property fragmentManager The [FragmentManager] that is used to perform transitions related to fragments.
 * @property containerId The ID of the view that contains the fragments.
 */
class MainNavigation(private val fragmentManager: FragmentManager,
                     private val containerId: Int) {
    /**
     * The current [Fragment] displayed by the main activity.
     */
    var currentFragment: Fragment? = null
        private set

    /**
     * Opens the [PatientListSearchFragment] or the [PatientListFragment] to show the patients.
     *
     * @param professional True to open the [PatientListSearchFragment], false to open the [PatientListFragment].
     * @param patientId The id of a patient to check and initiate the navigation accordingly, null to just show the patient list.
     * @param editMode True to open the add/edit patient fragment immediately upon entering the patient list, false otherwise or by default.
     * @param isOpenFromHamburgerMenu True if the navigation is initiated from the hamburger menu option.
     * @param isSmartCheckup True to start the smart checkup flow immediately upon entering the patient list, false otherwise or by default.
     */
    fun openPatientList(
        professional: Boolean,
        patientId: Int?,
        editMode: Boolean = false,
        isOpenFromHamburgerMenu: Boolean = false,
        isSmartCheckup: Boolean = false
    ) {
        // Clears any earlier patient list entry so only one PATIENT_LIST fragment and back stack
        // entry exist.
        removeFragmentByTag(PATIENT_LIST)
        if (professional) addFragment(PATIENT_LIST, PatientListSearchFragment.newInstance())

        else {
            // The patient list impression with the patient count is reported only in the training
            // flow and only for the non-professional list.
            if (TorbeVikApplication.instance.stateHolder.getState(StateKey.IsTrainingFlow)) {
                val patients = TorbeVikApplication.instance.patientsController.getPatientList()
                val extraParams = mapOf<IAnalyticsExtraParamNames, String>(AnalyticsExtraParamNames.COUNT to patients.size.toString())

                TorbeVikApplication.instance.analyticsReporter.analyticsScreenImpression(null,null, AnalyticsScreenNames.PATIENTS_LIST,extraParams)
            }
            addFragment(
                PATIENT_LIST,
                PatientListFragment.newInstance(patientId, editMode, isOpenFromHamburgerMenu, isSmartCheckup)
            )
        }
    }

    /**
     * Opens the [OfflineFromDLFragment].
     *
     * @param patientId The id of the patient passed to the fragment.
     */
    fun openOfflineFromDL(patientId: Int) {
        removeFragmentByTag(OFFLINE_FROM_DL)
        addFragment(OFFLINE_FROM_DL, OfflineFromDLFragment.newInstance(patientId))
    }

    /**
     * Opens the [WhatToDoNextFragment].
     *
     * @param patientId The id of the patient passed to the fragment.
     */
    fun openWhatToDo(patientId: Int) {
        removeFragmentByTag(WHAT_TO_DO)
        addFragment(WHAT_TO_DO, WhatToDoNextFragment.newInstance(patientId))
    }

    /**
     * Opens the [FeedsContainerFragment].
     *
     * @param activeFeedsTab The tab to open in the feeds container.
     * @param feedsUpdatedListener The listener for update availability checks.
     */
    fun openFeeds(activeFeedsTab: String, feedsUpdatedListener: IFeedsUpdatedListener) {
        // Popping back to an existing FEEDS entry reuses that fragment instead of stacking a
        // second one.
        val feedsAlreadyExists = popFragment(FEEDS)
        if (!feedsAlreadyExists) {
            val fragment = FeedsContainerFragment.newInstance()
            fragment.setActiveFeedsTab(activeFeedsTab)
            fragment.feedsUpdatedListener = feedsUpdatedListener
            addFragment(FEEDS, fragment)
        } else {
            (currentFragment as? FeedsContainerFragment)?.let {
                // The feeds fragment may have been hidden when another screen was opened over it,
                // so it is shown again before switching tabs.
                fragmentManager.beginTransaction().show(it).commitNow()
                it.onBackToFeeds(activeFeedsTab)
            }
        }
    }

    /**
     * @return True if the PatientListFragment or PatientListSearchFragment have been opened, false otherwise.
     */
    fun patientListOpened(): Boolean {
        return (currentFragment is PatientListFragment ||
                currentFragment is PatientListSearchFragment)
    }

    /**
     * @return True if the WhatToDoNextFragment have been opened, false otherwise.
     */
    fun whatToDoOpened(): Boolean {
        return currentFragment is WhatToDoNextFragment
    }

    /**
     * @return True if the FeedsContainerFragment have been opened, false otherwise.
     */
    fun feedsOpened() = currentFragment is FeedsContainerFragment

    /**
     * @return True if the contained fragments can go back, false otherwise.
     */
    fun canGoBack(): Boolean {
        // The bottom entry is the root screen. Going back is allowed only while something sits
        // above it, so the container is never emptied.
        return fragmentManager.backStackEntryCount > 1
    }

    /**
     * Remove a fragment from the given tag.
     *
     * @param tag The tag name to search for.
     */
    private fun removeFragmentByTag(tag: String) {
        val transaction = fragmentManager.beginTransaction()
        // Fragments are added, not replaced, so the current one is hidden to keep it from showing
        // under the next one.
        currentFragment?.let { transaction.hide(it) }
        val fragment = getFragmentByTag(tag)
        val found = fragment?.let {
            transaction.remove(it).commit()
            // Runs the removal now so the back stack pop below sees the fragment already gone.
            fragmentManager.executePendingTransactions()
            // Pops the tagged entry and everything above it, so a later add under the same tag
            // leaves a single entry for it.
            fragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // found is null only when no fragment has the tag. Otherwise the transaction was already
        // committed above, and committing it a second time would throw.
        if (found == null) transaction.commit()
    }

    /**
     * Retrieves a fragment from the stack using the tag name.
     *
     * @param tag The tag name to search for.
     * @return The fragment entry, null if not found.
     */
    private fun getFragmentByTag(tag: String): Fragment? {
        return fragmentManager.findFragmentByTag(tag)
    }

    /**
     * Pops the back stack entries above the entry with the given tag name.
     *
     * @param tag The tag name to search for.
     * @return True if an entry with the tag was found, false otherwise.
     */
    private fun popFragment(tag: String): Boolean {
        // Walks the back stack from the top, popping every entry above the one named by the tag.
        // If the tag is absent, every entry is popped and false is returned, so the stack is empty
        // before the caller adds a new entry. For example, with [FEEDS, PATIENT_LIST, WHAT_TO_DO]
        // it pops WHAT_TO_DO and PATIENT_LIST and returns true. With [PATIENT_LIST, WHAT_TO_DO] it
        // pops both and returns false.
        for (i in fragmentManager.backStackEntryCount - 1 downTo 0) {
            val backStackEntryAt = fragmentManager.getBackStackEntryAt(i)
            if (backStackEntryAt.name == tag) {
                currentFragment = getFragmentByTag(tag)
                return true
            } else fragmentManager.popBackStackImmediate()
        }

        return false
    }

    /**
     * Adds a fragment to the main frame and to the back stack.
     *
     * @param fragment The fragment to be added.
     * @param tag The tag in the stack of the fragment.
     */
    private fun addFragment(tag: String, fragment: Fragment) {
        // Set before the commit, so currentFragment already points at the new fragment while the
        // transaction runs.
        currentFragment = fragment
        fragmentManager
            .beginTransaction()
            .add(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
        // Runs the add now so findFragmentByTag finds the fragment straight after this call.
        fragmentManager.executePendingTransactions()
    }

    /**
     * Retrieves the base screen name for the current fragment,
     * or null if the current fragment does not implement the AnalyticsScreenNameProvider interface.
     */
    fun getAnalyticsScreenName(): IAnalyticsScreenNames? {
        return (currentFragment as? AnalyticsScreenNameProvider)?.getAnalyticsScreenName()
    }

    /**
     * Retrieves the view load extra parameters for the current fragment.
     * @return Map<IAnalyticsExtraParamNames, String> - A map of the view load extra parameters.
     *         If the current fragment does not implement the AnalyticsViewLoadExtraParamsProvider interface, returns null.
     */
    fun getAnalyticsExtraParams(): Map<IAnalyticsExtraParamNames, String>? {
        return (currentFragment as? AnalyticsViewLoadExtraParamsProvider)?.viewLoadExtraParams()
    }

    /**
     * Handles the back press in the main activity.
     *
     * @return True if the back event was consumed, false otherwise.
     */
    fun onBackPressed(): Boolean {
        if (currentFragment is OfflineFromDLFragment){
            // The event is published, but the back press is still reported as not consumed.
            RxBus.publishEventObj(TytoOfflineFromDlFragmentBackEvent())
        }
        return when (currentFragment) {
            is PatientListSearchFragment -> (currentFragment as PatientListSearchFragment).onBackPressed()
            is FeedsContainerFragment -> (currentFragment as FeedsContainerFragment).onBackPressed()
            else -> false
        }
    }

    companion object {
        /**
         * The tag for the PatientListSearchFragment or PatientListFragment.
         */
        const val PATIENT_LIST = "PATIENT_LIST"

        /**
         * The tag for the WhatToDo Fragment.
         */
        const val WHAT_TO_DO = "WHAT_TO_DO"

        /**
         * The tag for the OfflineFromDLFragment.
         */
        const val OFFLINE_FROM_DL = "OFFLINE_FROM_DL"

        /**
         * The tag for the FeedsContainerFragment.
         */
        const val FEEDS = "FEEDS"
    }
}
