/*
 * Contract for producing CCM flows and single steps: flow getters return step sequences for
 * reminders, onboarding, opt-in and asthma plan recommendation, while step getters return one step
 * for use on its own.
 */
package com.torbevik.domain.ccm

import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.step.Step
import com.torbevik.ui.ccm.dashboard.cell.ReminderType

interface CcmFlowManager {
    fun getSelectAndAddReminderFlow(): Flow

    /**
     * reminderType picks the flow, and it decides whether selectProgram and fetchSettings are used
     * at all.
     */
    fun getAddReminderFlow(reminderType: ReminderType, selectProgram: Boolean, fetchSettings: Boolean): Flow

    fun getAddCheckupReminderFlow(selectCheckup: Boolean): Flow

    fun getReminderStep(title: String): Step

    fun getAddReminderInitialStep(title: String): Step

    fun getDiaryCommentStep(): Step

    fun getOnboardingFlow(): Flow

    fun getHypertensionOnboardingFlow(): Flow

    fun getOptInFlow(medicalCondition: String): Flow

    fun getAsthmaPlanRecommendationFlow(showPlanIntro: Boolean): Flow
}
