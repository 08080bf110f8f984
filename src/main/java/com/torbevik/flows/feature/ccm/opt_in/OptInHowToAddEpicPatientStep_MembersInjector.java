/*
 * Fills the seven injectable fields of an existing OptInHowToAddEpicPatientStep. create builds an
 * injector over seven providers, and injectMembers gets one object from each in turn. The values
 * are spread across four injectors. The flow serializer and exam repository go to the dispatch
 * step setters. The step registry, dispatcher and UI factory go to the dispatch navigation step
 * setters. The toolbar manager goes to the navigation onboarding step setter, and only the storage
 * helper goes to this class's own setter.
 */
package com.torbevik.flows.feature.ccm.opt_in;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.NavigationOnboardingStep_MembersInjector;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OptInHowToAddEpicPatientStep_MembersInjector implements MembersInjector<OptInHowToAddEpicPatientStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  /**
   * Private, so instances come only from create, which forwards the providers in this same
   * parameter order.
   */
  private OptInHowToAddEpicPatientStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  /**
   * Every provider is asked once per call, in declaration order. If one throws, the fields set
   * before it keep their values and the rest stay unset.
   */
  @Override
  public void injectMembers(OptInHowToAddEpicPatientStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The hub step has its own toolbar setter, but here the toolbar manager is set through the
    // navigation onboarding step injector's helper, so this class defines no injectToolbarManager.
    NavigationOnboardingStep_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
  }

  public static MembersInjector<OptInHowToAddEpicPatientStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StorageHelper> storageHelperProvider) {
    return new OptInHowToAddEpicPatientStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, toolbarManagerProvider, storageHelperProvider);
  }

  /**
   * This is the only setter this class defines. It assigns the field directly with no null check,
   * so the field must remain reachable from this package.
   */
  public static void injectStorageHelper(OptInHowToAddEpicPatientStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }
}
