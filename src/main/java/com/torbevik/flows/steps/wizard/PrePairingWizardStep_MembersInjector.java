/*
 * Fills the injectable fields of an existing PrePairingWizardStep under Dagger's MembersInjector
 * contract. create stores ten providers, and each injectMembers call takes one value from every
 * provider and hands it to a static setter. Eight of those values set fields inherited through
 * DispatchStep, DispatchNavigationStep and WizardStep by calling those classes' injectors. The
 * remaining two, the StateHolder and the AcademyRepository, are written by this class's own
 * setters.
 */
package com.torbevik.flows.steps.wizard;

import com.torbevik.data.repository.academy.AcademyRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.wizard.WizardManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.wizard.core.ui.WizardStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PrePairingWizardStep_MembersInjector implements MembersInjector<PrePairingWizardStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<WizardManager> wizardManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * One of the two providers for fields declared on PrePairingWizardStep itself rather than on a
   * parent step class.
   */
  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<AcademyRepository> academyRepositoryProvider;

  /**
   * Private and reached only through create. It stores the providers without calling them, so
   * building the injector does not resolve any dependency.
   */
  private PrePairingWizardStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<WizardManager> wizardManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<AcademyRepository> academyRepositoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.wizardManagerProvider = wizardManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.academyRepositoryProvider = academyRepositoryProvider;
  }

  /**
   * Parent-class fields are injected before the step's own fields, and each provider's get() runs
   * at the moment its field is set. A provider that throws partway through leaves the earlier
   * fields set and the later ones untouched.
   */
  @Override
  public void injectMembers(PrePairingWizardStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    WizardStep_MembersInjector.injectWizardManager(instance, wizardManagerProvider.get());
    WizardStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    WizardStep_MembersInjector.injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    // The StateHolder is set before the AcademyRepository, matching their order in the constructor
    // and in create.
    injectStateHolder(instance, stateHolderProvider.get());
    injectAcademyRepository(instance, academyRepositoryProvider.get());
  }

  /**
   * Each parameter has a different provider type, so passing them in the wrong order is a compile
   * error rather than a silent mix-up.
   */
  public static MembersInjector<PrePairingWizardStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<WizardManager> wizardManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<AcademyRepository> academyRepositoryProvider) {
    return new PrePairingWizardStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, wizardManagerProvider, settingsManagerProvider, dispatchUtilHandlerProvider, stateHolderProvider, academyRepositoryProvider);
  }

  /**
   * Writes the field directly, so the field must not be private to PrePairingWizardStep. Passing
   * null simply stores null.
   */
  public static void injectStateHolder(PrePairingWizardStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * Shares its name and shape with the setter in
   * FirstTimeUseHowToDoOnboardingStep_MembersInjector, but it takes a PrePairingWizardStep, so the
   * two are separate methods.
   */
  public static void injectAcademyRepository(PrePairingWizardStep instance,
      AcademyRepository academyRepository) {
    instance.academyRepository = academyRepository;
  }
}
