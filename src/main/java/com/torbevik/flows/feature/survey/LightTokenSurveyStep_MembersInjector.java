/*
 * Fills the dependency fields of a LightTokenSurveyStep after it has been constructed, following
 * Dagger's MembersInjector contract. create stores eight providers, and each injectMembers call
 * asks every provider for a value once and writes it into the step. Fields handled by the
 * DispatchStep, DispatchNavigationStep and BaseSurveyStep injectors go through those injectors'
 * static helpers. The two fields specific to this step go through the helpers at the bottom of the
 * file.
 */
package com.torbevik.flows.feature.survey;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.light_token.LightTokenRepository;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.survey.SurveyManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LightTokenSurveyStep_MembersInjector implements MembersInjector<LightTokenSurveyStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<LightTokenRepository> lightTokenRepositoryProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  /**
   * Private, so create is the only way to build an instance; it only stores the providers and
   * calls none of them, so no dependency is resolved until injectMembers runs.
   */
  private LightTokenSurveyStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<LightTokenRepository> lightTokenRepositoryProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.lightTokenRepositoryProvider = lightTokenRepositoryProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public void injectMembers(LightTokenSurveyStep instance) {
    // Fields reached through the DispatchStep, DispatchNavigationStep and BaseSurveyStep helpers
    // are set before this step's own two. Each provider is asked once per call, and whatever it
    // returns, null included, is written without a check.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    BaseSurveyStep_MembersInjector.injectSurveyManager(instance, surveyManagerProvider.get());
    injectLightTokenRepository(instance, lightTokenRepositoryProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
  }

  public static MembersInjector<LightTokenSurveyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<LightTokenRepository> lightTokenRepositoryProvider,
      Provider<StorageHelper> storageHelperProvider) {
    // Arguments pass on positionally in declaration order; every provider has a different type, so
    // a swapped pair would not compile.
    return new LightTokenSurveyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, surveyManagerProvider, lightTokenRepositoryProvider, storageHelperProvider);
  }

  /**
   * Public and static so a caller holding a ready LightTokenRepository can set this one field
   * without building the whole injector; it writes the field directly, which needs the field to be
   * visible within this package.
   */
  public static void injectLightTokenRepository(LightTokenSurveyStep instance,
      LightTokenRepository lightTokenRepository) {
    instance.lightTokenRepository = lightTokenRepository;
  }

  /**
   * Same direct write as above; any earlier value of storageHelper is replaced.
   */
  public static void injectStorageHelper(LightTokenSurveyStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }
}
