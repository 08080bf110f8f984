/*
 * Fills the dependency fields of an already constructed ChooseShareExamsStep, following Dagger's
 * members-injection pattern rather than constructor injection. The static create method passes ten
 * providers to the private constructor. Each later injectMembers call takes one value from every
 * provider and writes it into the step. Five of those values go to base-type fields through the
 * static helpers of DispatchStep_MembersInjector and DispatchNavigationStep_MembersInjector. The
 * other five go through this class's own static inject methods, which other code may also call to
 * set a single field.
 */
package com.torbevik.flows.steps.choose_exams;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ChooseShareExamsStep_MembersInjector implements MembersInjector<ChooseShareExamsStep> {
  /**
   * Providers are stored instead of values, so nothing is obtained until injectMembers runs.
   * Whether two injected steps share an object is decided by the binding behind each provider, not
   * here.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  /**
   * Private, so instances come only from create. The providers are stored unchecked, so a null one
   * shows up as a NullPointerException inside injectMembers when its get() is reached, after the
   * fields before it have already been written.
   */
  private ChooseShareExamsStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider, Provider<PatientManager> patientManagerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<CheckupManager> checkupManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.examManagerProvider = examManagerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.checkupManagerProvider = checkupManagerProvider;
  }

  @Override
  public void injectMembers(ChooseShareExamsStep instance) {
    // Base-type fields are written by reusing the static helpers of the base injectors, so
    // ChooseShareExamsStep must be assignable to the parameter types those helpers accept. This
    // class never assigns those five fields itself.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The remaining fields live on ChooseShareExamsStep itself. Each field is written once per
    // call, so injecting the same step twice replaces all ten with whatever the providers return
    // the second time.
    injectExamManager(instance, examManagerProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectCheckupManager(instance, checkupManagerProvider.get());
  }

  /**
   * Entry point for the wiring code; it forwards its arguments to the constructor in the same
   * order. All ten provider types differ, so passing two in swapped positions fails to compile
   * instead of miswiring a field.
   */
  public static MembersInjector<ChooseShareExamsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider, Provider<PatientManager> patientManagerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<CheckupManager> checkupManagerProvider) {
    return new ChooseShareExamsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, examManagerProvider, patientManagerProvider, settingsControllerProvider, dispatchUtilHandlerProvider, checkupManagerProvider);
  }

  /**
   * Bare assignment with no null check. Because a separate class writes the field directly,
   * examManager and the four fields set below must stay non-private on ChooseShareExamsStep.
   */
  public static void injectExamManager(ChooseShareExamsStep instance, ExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectPatientManager(ChooseShareExamsStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  public static void injectSettingsController(ChooseShareExamsStep instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectDispatchUtilHandler(ChooseShareExamsStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectCheckupManager(ChooseShareExamsStep instance,
      CheckupManager checkupManager) {
    instance.checkupManager = checkupManager;
  }
}
