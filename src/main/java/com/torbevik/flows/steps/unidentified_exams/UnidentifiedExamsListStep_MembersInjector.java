/*
 * Sets the eight injected fields of an existing UnidentifiedExamsListStep under Dagger's
 * MembersInjector contract. create keeps one provider per field. injectMembers resolves each
 * provider on every call and writes the result. Base-class fields go first through
 * DispatchStep_MembersInjector and DispatchNavigationStep_MembersInjector. Then examManager,
 * dispatchUtilHandler and unidentifiedExamsManager are set through static setters in this class.
 */
package com.torbevik.flows.steps.unidentified_exams;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UnidentifiedExamsListStep_MembersInjector implements MembersInjector<UnidentifiedExamsListStep> {
  /**
   * The injector keeps providers, never their values, so each injection can receive whatever the
   * providers return at that moment.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider;

  /**
   * Reachable only through create. No argument is checked, so a null provider fails at its get()
   * call during injection.
   */
  private UnidentifiedExamsListStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.examManagerProvider = examManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.unidentifiedExamsManagerProvider = unidentifiedExamsManagerProvider;
  }

  @Override
  public void injectMembers(UnidentifiedExamsListStep instance) {
    // Every get() happens here, once per call. Injecting twice resolves all eight providers twice
    // and overwrites the earlier values.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // This step's own fields come after the inherited ones, in the order the providers are passed
    // to create.
    injectExamManager(instance, examManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectUnidentifiedExamsManager(instance, unidentifiedExamsManagerProvider.get());
  }

  /**
   * The providers are positional, so their order must match the constructor parameters one for
   * one.
   */
  public static MembersInjector<UnidentifiedExamsListStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider) {
    return new UnidentifiedExamsListStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, examManagerProvider, dispatchUtilHandlerProvider, unidentifiedExamsManagerProvider);
  }

  /**
   * Static setters like this one assign a single field without needing an injector instance, which
   * requires the field to be accessible from this package.
   */
  public static void injectExamManager(UnidentifiedExamsListStep instance,
      ExamManager examManager) {
    instance.examManager = examManager;
  }

  /**
   * Writes only dispatchUtilHandler; the other fields are untouched.
   */
  public static void injectDispatchUtilHandler(UnidentifiedExamsListStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * Last field set by injectMembers; a later call replaces the value.
   */
  public static void injectUnidentifiedExamsManager(UnidentifiedExamsListStep instance,
      UnidentifiedExamsManager unidentifiedExamsManager) {
    instance.unidentifiedExamsManager = unidentifiedExamsManager;
  }

}
