/*
 * Wires a ChooseProviderStep with twelve dependencies taken from Dagger providers. create builds
 * the injector around the providers, and injectMembers reads each one once per call. Base helpers
 * write the two dispatch-step fields and the three navigation-step fields. The static helpers
 * below then write the seven fields reached through this step's own type. Nothing is checked along
 * the way: each stored value is exactly what the provider returned.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Keeps providers, not instances, so the same injector can be applied to many steps, each getting
 * values resolved at its own injection time.
 */
public final class ChooseProviderStep_MembersInjector implements MembersInjector<ChooseProviderStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * DialogStepRegistry is used without an import, so it resolves in this package.
   */
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Named as a reporter but typed AnalyticsEventsManager; it lands in the step's analyticsReporter
   * field.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  /**
   * Private, so only create calls it; it stores the twelve providers without calling any of them.
   */
  private ChooseProviderStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
  }

  @Override
  public void injectMembers(ChooseProviderStep instance) {
    // The order runs from base class to subclass, with twelve get() calls in all; an exception
    // from any provider stops the sequence and leaves the step partly filled.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The settings, dialog and analytics fields here go through this step's own helpers, not a
    // shared base helper, so they must be reachable as fields of ChooseProviderStep.
    injectOnlineSessionManager(instance, onlineSessionManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
  }

  /**
   * The parameter order matches the constructor, and the twelve type arguments all differ, so
   * swapping two arguments fails to compile instead of miswiring.
   */
  public static MembersInjector<ChooseProviderStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    return new ChooseProviderStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, onlineSessionManagerProvider, userManagerProvider, dialogRegistryProvider, settingsManagerProvider, analyticsReporterProvider, stateHolderProvider, tytoServiceLinesDataHolderProvider);
  }

  /**
   * Each helper below is public and static, so a field can be set without a provider; each assigns
   * directly, so the target field must not be private.
   */
  public static void injectOnlineSessionManager(ChooseProviderStep instance,
      OnlineSessionManager onlineSessionManager) {
    instance.onlineSessionManager = onlineSessionManager;
  }

  public static void injectUserManager(ChooseProviderStep instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDialogRegistry(ChooseProviderStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectSettingsManager(ChooseProviderStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * The AnalyticsEventsManager is stored under the step's analyticsReporter name.
   */
  public static void injectAnalyticsReporter(ChooseProviderStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  /**
   * A null from the provider would be stored as null; nothing here checks it.
   */
  public static void injectStateHolder(ChooseProviderStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * Last of the seven own fields, so it stays unset if any earlier provider throws.
   */
  public static void injectTytoServiceLinesDataHolder(ChooseProviderStep instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }
}
