/*
 * Fills the injectable fields of a CcmStartExamWelcomeStep that already exists, using Dagger
 * member injection. create keeps ten providers, one per dependency. Each injectMembers call then
 * pulls one value from each provider and writes it into the step. The first eight values go
 * through the static helpers of the DispatchStep, DispatchNavigationStep and WizardStep injectors.
 * The last two, Gson and AcademyRepository, are written by this class's own static methods.
 * Nothing is cached here, so every injectMembers call asks each provider again.
 */
package com.torbevik.flows.feature.ccm.checkups;

import com.google.gson.Gson;
import com.torbevik.data.repository.academy.AcademyRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsManager;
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

public final class CcmStartExamWelcomeStep_MembersInjector implements MembersInjector<CcmStartExamWelcomeStep> {
  /**
   * The ten provider fields are final and set once by the constructor; they are read only inside
   * injectMembers.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<WizardManager> wizardManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AcademyRepository> academyRepositoryProvider;

  /**
   * Private, so instances come only from create. Each argument is stored as given with no null
   * check, so a null provider fails only later, when injectMembers calls get on it.
   */
  private CcmStartExamWelcomeStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<WizardManager> wizardManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider, Provider<Gson> gsonProvider,
      Provider<AcademyRepository> academyRepositoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.wizardManagerProvider = wizardManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.gsonProvider = gsonProvider;
    this.academyRepositoryProvider = academyRepositoryProvider;
  }

  @Override
  public void injectMembers(CcmStartExamWelcomeStep instance) {
    // Values are written in a fixed order: the DispatchStep helpers, then DispatchNavigationStep,
    // then WizardStep, then this class's own two fields. Each get happens just before its
    // assignment, so a provider that throws leaves the earlier fields set and the later ones
    // untouched.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    WizardStep_MembersInjector.injectWizardManager(instance, wizardManagerProvider.get());
    WizardStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    WizardStep_MembersInjector.injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectAcademyRepository(instance, academyRepositoryProvider.get());
  }

  /**
   * Takes the providers in the same order as the private constructor. Each parameter has a
   * different type argument, so passing two of them in swapped order does not compile.
   */
  public static MembersInjector<CcmStartExamWelcomeStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<WizardManager> wizardManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider, Provider<Gson> gsonProvider,
      Provider<AcademyRepository> academyRepositoryProvider) {
    return new CcmStartExamWelcomeStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, wizardManagerProvider, settingsManagerProvider, dispatchUtilHandlerProvider, gsonProvider, academyRepositoryProvider);
  }

  /**
   * Plain assignment with no null check. The gson field must stay visible to this package, or this
   * line stops compiling.
   */
  public static void injectGson(CcmStartExamWelcomeStep instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Can be called on its own to set only academyRepository; the value, null included, is stored as
   * is.
   */
  public static void injectAcademyRepository(CcmStartExamWelcomeStep instance,
      AcademyRepository academyRepository) {
    instance.academyRepository = academyRepository;
  }
}
