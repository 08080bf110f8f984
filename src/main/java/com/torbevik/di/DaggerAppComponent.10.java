package com.torbevik.di;

import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.ccm.onboarding.ActionPlanSavedStep;
import com.torbevik.flows.feature.ccm.onboarding.AsthmaPlanIntroStep;
import com.torbevik.flows.feature.ccm.onboarding.CcmOnboardingWizardStep;
import com.torbevik.flows.feature.ccm.onboarding.ExamSavedStep;
import com.torbevik.flows.feature.ccm.onboarding.ExploreCareCenterStep;
import com.torbevik.flows.feature.ccm.onboarding.HypertensionOnboardingWelcomeStep;
import com.torbevik.flows.feature.ccm.onboarding.HypertensionOnboardingWelcomeStep_MembersInjector;
import com.torbevik.flows.feature.ccm.onboarding.MedicationSavedStep;
import com.torbevik.flows.feature.ccm.onboarding.OnboardingWelcomeStep;
import com.torbevik.flows.feature.ccm.onboarding.SetupActionPlanStep;
import com.torbevik.flows.feature.ccm.onboarding.SetupMedicationsStep;
import com.torbevik.flows.feature.ccm.onboarding.SetupMedicationsStep_MembersInjector;
import com.torbevik.flows.feature.ccm.onboarding.SuccessOnboardingStep;
import com.torbevik.flows.feature.ccm.onboarding.SuccessOnboardingStep_MembersInjector;
import com.torbevik.flows.feature.ccm.opt_out.CareCenterSettingsStep;
import com.torbevik.flows.feature.ccm.reminders.CcmAddReminderInitialStep;
import com.torbevik.flows.feature.ccm.reminders.CcmFetchMedicationNamesStep;
import com.torbevik.flows.feature.ccm.reminders.CcmFetchMedicationNamesStep_MembersInjector;
import com.torbevik.flows.feature.ccm.reminders.CcmFetchSettingsStep;
import com.torbevik.flows.feature.ccm.reminders.CcmFetchSettingsStep_MembersInjector;
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyStep;
import com.torbevik.flows.feature.ccm.reminders.CcmReminderSelectProgramStep;
import com.torbevik.flows.feature.ccm.reminders.CcmReminderStep;
import com.torbevik.flows.feature.ccm.reminders.CcmReminderStep_MembersInjector;
import com.torbevik.flows.feature.ccm.reminders.CcmReminderSummaryStep;
import com.torbevik.flows.feature.ccm.reminders.CcmReminderSummaryStep_MembersInjector;
import com.torbevik.flows.feature.ccm.reminders.PostCcmReminderStep;
import com.torbevik.flows.feature.ccm.reminders.PostCcmReminderStep_MembersInjector;
import com.torbevik.flows.feature.ccm.reminders.list.CcmRemindersListStep;
import com.torbevik.flows.feature.ccm.reminders.list.CcmRemindersListStep_MembersInjector;
import com.torbevik.ui.wizard.core.ui.WizardStep_MembersInjector;

/**
 * Dagger component class that holds the field-injection routines for the care-management
 * onboarding, reminder and opt-out steps. Each routine fills in fields on a step object that
 * something else has already constructed.
 */
public final class DaggerAppComponent {
  /**
   * Step-level component. It builds no dependencies of its own: every value it injects comes from
   * a provider on the parent app component.
   */
  private static final class StepComponentImpl implements StepComponent {
    /**
     * Parent component whose providers supply every injected value. Whether a dependency is shared
     * or created fresh on each get() is decided by that provider's binding, not by these routines.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Fills the DispatchStep fields first, then the DispatchNavigationStep fields. Base-class
     * fields are always set before subclass fields, so a subclass injector can rely on the base
     * fields already being present. It returns the same instance it was given, changed in place,
     * not a copy.
     */
    private CcmAddReminderInitialStep injectCcmAddReminderInitialStep(
        final CcmAddReminderInitialStep instance) {
      // The flow serializer and the exam repository are the two DispatchStep fields. Every routine
      // in this component sets them first, including steps that get nothing else from the
      // navigation layer.
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * Same base and navigation wiring as the other navigation steps, plus one step-specific field.
     */
    private CcmReminderStep injectCcmReminderStep(final CcmReminderStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The data store is set after all inherited fields, keeping the base-to-subclass order.
      CcmReminderStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    private CcmReminderFrequencyStep injectCcmReminderFrequencyStep(
        final CcmReminderFrequencyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private CcmReminderSelectProgramStep injectCcmReminderSelectProgramStep(
        final CcmReminderSelectProgramStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * Summary step: on top of the navigation wiring it receives the flow manager and the
     * repository used by the other reminder steps.
     */
    private CcmReminderSummaryStep injectCcmReminderSummaryStep(
        final CcmReminderSummaryStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The flow manager comes from the same parent provider that also feeds the onboarding
      // welcome, medication setup and reminders-list steps.
      CcmReminderSummaryStep_MembersInjector.injectCcmFlowManager(instance, appComponentImpl.provideCcmFlowManagerProvider.get());
      // The ccmRepository field is filled from provideTasksRepositoryProvider. Every ccmRepository
      // field in this component comes from that provider, so changing its binding changes all of
      // them at once.
      CcmReminderSummaryStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      return instance;
    }

    /**
     * This routine skips the DispatchNavigationStep injector. The step registry, dispatcher and
     * flow UI factory are never set here, so code reached through this step must not depend on
     * them being injected.
     */
    private PostCcmReminderStep injectPostCcmReminderStep(final PostCcmReminderStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // Step-specific fields follow the two DispatchStep fields, still in base-to-subclass order.
      PostCcmReminderStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      PostCcmReminderStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      PostCcmReminderStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * Like the post-reminder step, this sets only the DispatchStep fields plus its own repository
     * and dispatch util handler. No navigation fields are injected.
     */
    private CcmFetchMedicationNamesStep injectCcmFetchMedicationNamesStep(
        final CcmFetchMedicationNamesStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      CcmFetchMedicationNamesStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      CcmFetchMedicationNamesStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * Settings fetch is wired the same way as the medication-names fetch: DispatchStep fields,
     * then the repository and dispatch util handler, with no navigation fields.
     */
    private CcmFetchSettingsStep injectCcmFetchSettingsStep(final CcmFetchSettingsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      CcmFetchSettingsStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      CcmFetchSettingsStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * The reminders list has the largest set of step-specific fields. All five are applied after
     * the three navigation fields.
     */
    private CcmRemindersListStep injectCcmRemindersListStep(final CcmRemindersListStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The ccmRepository field here also comes from provideTasksRepositoryProvider, like every
      // other ccmRepository in this component.
      CcmRemindersListStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      // The dialog registry comes from a separate provider from the step registry injected above.
      // The two are distinct bindings.
      CcmRemindersListStep_MembersInjector.injectPatientsManager(instance, appComponentImpl.providePatientManagerProvider.get());
      CcmRemindersListStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      CcmRemindersListStep_MembersInjector.injectCcmFlowManager(instance, appComponentImpl.provideCcmFlowManagerProvider.get());
      CcmRemindersListStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * This step and the others with only the five base and navigation lines get no step-specific
     * fields. A field added to such a step also needs a matching line here, or it is left unset.
     */
    private ActionPlanSavedStep injectActionPlanSavedStep(final ActionPlanSavedStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private AsthmaPlanIntroStep injectAsthmaPlanIntroStep(final AsthmaPlanIntroStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private ExploreCareCenterStep injectExploreCareCenterStep(
        final ExploreCareCenterStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private MedicationSavedStep injectMedicationSavedStep(final MedicationSavedStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private ExamSavedStep injectExamSavedStep(final ExamSavedStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private OnboardingWelcomeStep injectOnboardingWelcomeStep(final OnboardingWelcomeStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * The hypertension welcome step differs from the plain onboarding welcome step only by the
     * injected flow manager.
     */
    private HypertensionOnboardingWelcomeStep injectHypertensionOnboardingWelcomeStep(
        final HypertensionOnboardingWelcomeStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      HypertensionOnboardingWelcomeStep_MembersInjector.injectCcmFlowManager(instance, appComponentImpl.provideCcmFlowManagerProvider.get());
      return instance;
    }

    private SetupActionPlanStep injectSetupActionPlanStep(final SetupActionPlanStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * The medication setup step adds the flow manager after the navigation fields. The action plan
     * setup step beside it does not receive one.
     */
    private SetupMedicationsStep injectSetupMedicationsStep(final SetupMedicationsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      SetupMedicationsStep_MembersInjector.injectCcmFlowManager(instance, appComponentImpl.provideCcmFlowManagerProvider.get());
      return instance;
    }

    /**
     * This step goes through three injector layers in order: DispatchStep, then
     * DispatchNavigationStep, then WizardStep. The wizard fields are set last because WizardStep
     * sits lowest of the three in this chain.
     */
    private CcmOnboardingWizardStep injectCcmOnboardingWizardStep(
        final CcmOnboardingWizardStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The wizard manager, settings manager and dispatch util handler are all WizardStep fields.
      // Any other step built on WizardStep needs these same three lines.
      WizardStep_MembersInjector.injectWizardManager(instance, appComponentImpl.provideWizardManagerProvider.get());
      WizardStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      WizardStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * The success step sets four step-specific fields after the navigation wiring. The state
     * holder is injected only here in this component.
     */
    private SuccessOnboardingStep injectSuccessOnboardingStep(final SuccessOnboardingStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The repository, state holder, data store and dispatch util handler are applied in that
      // order. None of them is read during injection, so reordering these four among themselves
      // does not change the result. They must still stay after the base and navigation lines.
      SuccessOnboardingStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      SuccessOnboardingStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      SuccessOnboardingStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      SuccessOnboardingStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * The opt-out settings step gets only the base and navigation fields, even though it is in a
     * different package from the onboarding steps.
     */
    private CareCenterSettingsStep injectCareCenterSettingsStep(
        final CareCenterSettingsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }
  }
}
