/*
 * Injects eight dependencies into an existing PrePairingWelcomeStep, filling its fields in three
 * layers. Two come from DispatchStep_MembersInjector's setters and three from
 * DispatchNavigationStep_MembersInjector's setters. The last three fields are declared for this
 * step and set by the static setters in this class. create captures the eight Providers once, and
 * each injectMembers call reads all of them again, so every injection gets values fresh from the
 * Providers.
 */
package com.torbevik.flows.feature.pre_pairing_welcome;

import com.torbevik.data.repository.academy.AcademyRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Immutable after create, since every field is a final Provider; the injector keeps no reference
 * to any step it has filled.
 */
public final class PrePairingWelcomeStep_MembersInjector implements MembersInjector<PrePairingWelcomeStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<AcademyRepository> academyRepositoryProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Reachable only through create. The Providers are stored unchecked, so a null one surfaces as a
   * failure on the first injectMembers call.
   */
  private PrePairingWelcomeStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.academyRepositoryProvider = academyRepositoryProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(PrePairingWelcomeStep instance) {
    // The step is passed to the DispatchStep and DispatchNavigationStep setters, so it must be
    // assignable to the types those setters accept. Changing the step's superclass breaks these
    // five calls at compile time.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The fields declared for this step come last. With 8 Providers the split is 2 base, 3
    // navigation and 3 own. A Provider that throws from get stops injection midway and leaves the
    // later fields unset.
    injectAcademyRepository(instance, academyRepositoryProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * Arguments are forwarded in constructor order. Adding a dependency to the step means adding a
   * parameter here, in the constructor, and a line in injectMembers.
   */
  public static MembersInjector<PrePairingWelcomeStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new PrePairingWelcomeStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, academyRepositoryProvider, stateHolderProvider, settingsManagerProvider);
  }

  /**
   * Writes the field directly, with no null check, replacing whatever the step held. It is usable
   * without a Provider, for example when wiring a step by hand.
   */
  public static void injectAcademyRepository(PrePairingWelcomeStep instance,
      AcademyRepository academyRepository) {
    instance.academyRepository = academyRepository;
  }

  /**
   * Same pattern as injectAcademyRepository: a direct field write, so the target field must be at
   * least package-visible.
   */
  public static void injectStateHolder(PrePairingWelcomeStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectSettingsManager(PrePairingWelcomeStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
