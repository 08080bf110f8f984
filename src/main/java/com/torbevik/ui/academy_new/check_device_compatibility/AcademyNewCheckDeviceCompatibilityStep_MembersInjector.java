/*
 * Fills the dependency fields of an AcademyNewCheckDeviceCompatibilityStep from seven Dagger
 * providers. create only stores the providers. Each later injectMembers call takes one value from
 * every provider and writes it into the step. The inherited fields are set through the
 * DispatchStep and DispatchNavigationStep injectors, and then the two fields declared on the step
 * itself are set by the local static methods, which can also be called on their own to set a
 * single field.
 */
package com.torbevik.ui.academy_new.check_device_compatibility;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds only providers, never resolved objects, so one injector can fill any number of steps and
 * reads fresh values from the providers on each call.
 */
public final class AcademyNewCheckDeviceCompatibilityStep_MembersInjector implements MembersInjector<AcademyNewCheckDeviceCompatibilityStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<AcademyManager> academyManagerProvider;

  /**
   * Private, so instances come only through create, which passes its seven arguments through
   * unchanged and in the same order.
   */
  private AcademyNewCheckDeviceCompatibilityStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<AcademyManager> academyManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.academyManagerProvider = academyManagerProvider;
  }

  /**
   * Does no checks: a null provider is stored as is and only fails with NullPointerException when
   * injectMembers calls its get().
   */
  public static MembersInjector<AcademyNewCheckDeviceCompatibilityStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<AcademyManager> academyManagerProvider) {
    return new AcademyNewCheckDeviceCompatibilityStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dialogRegistryProvider, academyManagerProvider);
  }

  /**
   * Calls get() on each provider once per call, in this fixed order. If one get() throws, the
   * fields written before it stay set and the later ones are left untouched, so the step ends up
   * only partly injected.
   */
  @Override
  public void injectMembers(AcademyNewCheckDeviceCompatibilityStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The step's own two fields come last, after every inherited field is in place.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectAcademyManager(instance, academyManagerProvider.get());
  }

  /**
   * Assigns the field directly, which needs dialogRegistry to be visible from this package. There
   * is no null check, so a null argument becomes the field's value.
   */
  public static void injectDialogRegistry(AcademyNewCheckDeviceCompatibilityStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectAcademyManager(AcademyNewCheckDeviceCompatibilityStep instance,
      AcademyManager academyManager) {
    instance.academyManager = academyManager;
  }
}
