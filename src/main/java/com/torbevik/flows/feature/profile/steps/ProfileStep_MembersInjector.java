/*
 * Injects eight dependencies into an existing ProfileStep. Five fields are filled through the
 * DispatchStep and DispatchNavigationStep setters, and the three fields ProfileStep declares are
 * filled through this class's static setters. Those three setters also serve the injectors of
 * ApproveProfilePreviewStep and PatientProfilePreviewStep, which pass their own steps in as
 * ProfileStep values. create captures the Providers, and every injectMembers call reads them all
 * once.
 */
package com.torbevik.flows.feature.profile.steps;

import com.torbevik.data.repository.exam.ExamRepository;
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
 * Holds only final Providers, so it carries no per-step state between injections.
 */
public final class ProfileStep_MembersInjector implements MembersInjector<ProfileStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, leaving create as the only way in. Arguments are stored unchecked, so a null Provider
   * fails later on get.
   */
  private ProfileStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(ProfileStep instance) {
    // Base layers come first, 2 from DispatchStep and 3 from DispatchNavigationStep, then this
    // step's 3 own fields, giving 8 in total.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // A value returned as null by get is written unchanged, since none of the setters test for
    // null.
    injectUserManager(instance, userManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * Forwards to the private constructor in parameter order. The types are distinct, so a swapped
   * argument does not compile.
   */
  public static MembersInjector<ProfileStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new ProfileStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, userManagerProvider, dispatchUtilHandlerProvider, dialogRegistryProvider);
  }

  /**
   * Public static, so the subclass injectors can call it with their own step instances. Changing
   * its name or parameters breaks those callers. It writes the field directly, replacing any
   * earlier value.
   */
  public static void injectUserManager(ProfileStep instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Shared with the subclass injectors in the same way as injectUserManager; a direct, unchecked
   * field write.
   */
  public static void injectDispatchUtilHandler(ProfileStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * Last of the three shared setters. Like the others, it requires the field to be visible to this
   * class.
   */
  public static void injectDialogRegistry(ProfileStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
