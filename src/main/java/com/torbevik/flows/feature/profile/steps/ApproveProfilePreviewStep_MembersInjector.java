/*
 * Fills ten dependency fields on an existing ApproveProfilePreviewStep through four layers of
 * setters. The layers run in order: DispatchStep, DispatchNavigationStep, then ProfileStep, whose
 * static setters appear in this document, and finally this step's own two fields. Because the step
 * is handed to ProfileStep_MembersInjector's setters, which take a ProfileStep,
 * ApproveProfilePreviewStep must be a ProfileStep. create captures the ten Providers, and
 * injectMembers reads each one once per injection.
 */
package com.torbevik.flows.feature.profile.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * All ten fields are final Providers set once by the constructor, so a single injector is reused
 * across steps without carrying state between them.
 */
public final class ApproveProfilePreviewStep_MembersInjector implements MembersInjector<ApproveProfilePreviewStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Private, leaving create as the only entry point. Nothing is validated, so a null Provider is
   * noticed only when injectMembers calls get.
   */
  private ApproveProfilePreviewStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(ApproveProfilePreviewStep instance) {
    // Shared setters from the base injectors are reused rather than duplicated. A change to a base
    // step's fields is picked up here through those setters, without editing this class.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // These three lines rely on ProfileStep_MembersInjector's public static setters. Renaming or
    // removing them breaks this injector and PatientProfilePreviewStep_MembersInjector.
    ProfileStep_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    ProfileStep_MembersInjector.injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    ProfileStep_MembersInjector.injectDialogRegistry(instance, dialogRegistryProvider.get());
    // The last two fields are specific to this step. The count works out as 2 + 3 + 3 + 2 = 10,
    // one line per Provider. A get that returns null is assigned as is.
    injectPatientsController(instance, patientsControllerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * The ten arguments are forwarded in constructor order. All their types are distinct, so a
   * misordered call is rejected by the compiler.
   */
  public static MembersInjector<ApproveProfilePreviewStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new ApproveProfilePreviewStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, userManagerProvider, dispatchUtilHandlerProvider, dialogRegistryProvider, patientsControllerProvider, settingsManagerProvider);
  }

  /**
   * Direct assignment, with no check, overwriting any earlier value. Being public and static, it
   * lets other code set this field without going through injectMembers.
   */
  public static void injectPatientsController(ApproveProfilePreviewStep instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  /**
   * Same direct-write pattern as injectPatientsController.
   */
  public static void injectSettingsManager(ApproveProfilePreviewStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
