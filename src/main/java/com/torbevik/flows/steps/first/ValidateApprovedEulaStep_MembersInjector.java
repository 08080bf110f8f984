/*
 * Sets the eight dependency fields of a ValidateApprovedEulaStep from Dagger Providers captured by
 * create. injectMembers resolves them in three groups. Two fields go through
 * DispatchStep_MembersInjector. The step registry, dispatcher and UI factory go through
 * DispatchNavigationStep_MembersInjector. The settings, user and first-time-use rules managers are
 * set through this class's setters.
 */
package com.torbevik.flows.steps.first;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.first_time_use.FirstTimeUseRulesManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ValidateApprovedEulaStep_MembersInjector implements MembersInjector<ValidateApprovedEulaStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  /**
   * This provider and the next two feed DispatchNavigationStep_MembersInjector rather than a
   * setter in this class.
   */
  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<FirstTimeUseRulesManager> firstTimeUseRulesManagerProvider;

  /**
   * Private, so create is the only way to build the injector; every argument stays unresolved
   * until injection.
   */
  private ValidateApprovedEulaStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<FirstTimeUseRulesManager> firstTimeUseRulesManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.firstTimeUseRulesManagerProvider = firstTimeUseRulesManagerProvider;
  }

  /**
   * Example: one injection makes eight get() calls, always in this order: two for DispatchStep
   * fields, three for DispatchNavigationStep fields and three for this class's own fields. A
   * throwing provider stops the sequence. If the settings provider fails, for instance,
   * userManager and the fields after it are left unset, while earlier fields keep their new
   * values.
   */
  @Override
  public void injectMembers(ValidateApprovedEulaStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectFirstTimeUseRulesManager(instance, firstTimeUseRulesManagerProvider.get());
  }

  /**
   * Argument order matches the constructor; since each provider's type argument differs, a
   * reordered call does not compile.
   */
  public static MembersInjector<ValidateApprovedEulaStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<FirstTimeUseRulesManager> firstTimeUseRulesManagerProvider) {
    return new ValidateApprovedEulaStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider, userManagerProvider, firstTimeUseRulesManagerProvider);
  }

  public static void injectSettingsManager(ValidateApprovedEulaStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectUserManager(ValidateApprovedEulaStep instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Like the other setters, this stores the argument directly, null included, and replaces any
   * earlier value.
   */
  public static void injectFirstTimeUseRulesManager(ValidateApprovedEulaStep instance,
      FirstTimeUseRulesManager firstTimeUseRulesManager) {
    instance.firstTimeUseRulesManager = firstTimeUseRulesManager;
  }
}
