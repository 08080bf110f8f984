/*
 * Writes the seven dependencies of an already constructed FeatureDisclaimerStep as a Dagger
 * MembersInjector, one layer of its class hierarchy at a time. injectMembers first fills the flow
 * serializer and exam repository through DispatchStep_MembersInjector. Next it fills the step
 * registry, dispatcher and UI factory through DispatchNavigationStep_MembersInjector, and last the
 * disclaimer factory and insights manager through the setters here. create is the only way to
 * build the injector, and the providers it captures are its sole state, shared by every injection.
 */
package com.torbevik.flows.steps.disclaimer;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.disclaimer.FeatureDisclaimerFactory;
import com.torbevik.domain.insights.InsightsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FeatureDisclaimerStep_MembersInjector implements MembersInjector<FeatureDisclaimerStep> {
  /**
   * Each provider is asked once per injectMembers call, so filling one step makes seven get()
   * calls.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<FeatureDisclaimerFactory> featureDisclaimerFactoryProvider;

  private final Provider<InsightsManager> insightsManagerProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  private FeatureDisclaimerStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<FeatureDisclaimerFactory> featureDisclaimerFactoryProvider,
      Provider<InsightsManager> insightsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.featureDisclaimerFactoryProvider = featureDisclaimerFactoryProvider;
    this.insightsManagerProvider = insightsManagerProvider;
  }

  @Override
  public void injectMembers(FeatureDisclaimerStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // The navigation-layer fields come after the DispatchStep ones and before this class's own, so
    // a failing get() leaves every field of a later layer unassigned.
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // Only the two fields declared by FeatureDisclaimerStep itself are set with this class's own
    // setters.
    injectFeatureDisclaimerFactory(instance, featureDisclaimerFactoryProvider.get());
    injectInsightsManager(instance, insightsManagerProvider.get());
  }

  public static MembersInjector<FeatureDisclaimerStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<FeatureDisclaimerFactory> featureDisclaimerFactoryProvider,
      Provider<InsightsManager> insightsManagerProvider) {
    return new FeatureDisclaimerStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, featureDisclaimerFactoryProvider, insightsManagerProvider);
  }

  /**
   * Direct assignment, which needs featureDisclaimerFactory to be reachable from this package; a
   * null argument is stored without a check.
   */
  public static void injectFeatureDisclaimerFactory(FeatureDisclaimerStep instance,
      FeatureDisclaimerFactory featureDisclaimerFactory) {
    instance.featureDisclaimerFactory = featureDisclaimerFactory;
  }

  /**
   * Public and static, so a single field can be set, for example with a test double, without
   * building the injector or its providers.
   */
  public static void injectInsightsManager(FeatureDisclaimerStep instance,
      InsightsManager insightsManager) {
    instance.insightsManager = insightsManager;
  }
}
