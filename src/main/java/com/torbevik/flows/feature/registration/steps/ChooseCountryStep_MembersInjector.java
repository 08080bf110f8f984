/*
 * Supplies a ChooseCountryStep with eight dependencies after construction. injectMembers reads
 * each provider once and passes the values, from base class down, to the injectors of
 * DispatchStep, DispatchNavigationStep and RegistrationStep. It finishes with settingsController,
 * the only field this class writes. create must be used to obtain an injector, because the
 * constructor is private.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ChooseCountryStep_MembersInjector implements MembersInjector<ChooseCountryStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * Only stores the providers; no get() happens until injectMembers, so a binding that cannot be
   * satisfied shows up at injection time, not here.
   */
  private ChooseCountryStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SettingsController> settingsControllerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  /**
   * The order is fixed: inherited fields first, the step's own last. settingsManager and
   * settingsController come from two separate providers and land in two separate fields, one set
   * by RegistrationStep_MembersInjector and one here. A provider that throws leaves every field
   * after it unassigned; for example, a failure at publicManagerProvider leaves the last three
   * fields untouched.
   */
  @Override
  public void injectMembers(ChooseCountryStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
  }

  /**
   * Builds a fresh injector holding the given providers; the arguments are passed straight through
   * in constructor order.
   */
  public static MembersInjector<ChooseCountryStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new ChooseCountryStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, settingsControllerProvider);
  }

  /**
   * Plain field assignment into the instance, so the field cannot be private; null for instance
   * throws NullPointerException, while a null controller is simply stored.
   */
  public static void injectSettingsController(ChooseCountryStep instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }
}
