/*
 * Adds two push-notification handlers to the Dagger-built Set<TytoPushNotificationHandler>. Each
 * @IntoSet provider contributes one singleton element, so whatever injects that set receives both
 * handlers. The scheduled-visit handler is given settings, patient, user, dispatch and state
 * collaborators. The organization-not-linked handler works through DialogStepRegistry. The two
 * share only ServiceController.
 */
package com.torbevik.di.module

import com.torbevik.domain.notifications.handler.TytoPushNotificationHandler
import com.torbevik.domain.notifications.handler.multi_provider.TytoOrganizationNotLinkedPushNotificationHandler
import com.torbevik.domain.notifications.handler.scheduled_visit.TytoScheduledVisitPushNotificationHandler
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.router.IActionDispatcher

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Singleton

@Module
class DeeplinkModule {
    @Provides
    @IntoSet
    @Singleton
    fun provideTytoScheduledVisitPushNotificationHandler(
        settingsManager: SettingsManager,
        patientManager: PatientManager,
        userManager: UserManager,
        dispatcher: IActionDispatcher,
        serviceController: ServiceController,
        stateHolder: StateHolder
    ): TytoPushNotificationHandler = TytoScheduledVisitPushNotificationHandler(
        settingsManager,
        patientManager,
        userManager,
        dispatcher,
        serviceController,
        stateHolder
    )

    /**
     * The declared return type TytoPushNotificationHandler, not the concrete class, is what places
     * this handler in the shared set. A provider with a narrower return type would contribute to a
     * different set.
     */
    @Provides
    @IntoSet
    @Singleton
    fun provideTytoOrganizationNotLinkedPushNotificationHandler(
        dialogStepRegistry: DialogStepRegistry,
        serviceController: ServiceController
    ): TytoPushNotificationHandler = TytoOrganizationNotLinkedPushNotificationHandler(
        dialogStepRegistry,
        serviceController
    )
}
