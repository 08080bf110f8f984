/*
 * Sets up a GetShareCodeStep from five providers. Only the flow serializer and exam repository go
 * through DispatchStep's helpers. The dispatcher, settings manager and visit repository are
 * written by this class, so this injector gives the step no step registry or UI factory. create
 * builds the injector, and injectMembers must run before the step reads these fields.
 */
package com.torbevik.domain.exam.exam_sent;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GetShareCodeStep_MembersInjector implements MembersInjector<GetShareCodeStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  private GetShareCodeStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
  }

  /**
   * The two base fields come first, then the three own ones. With five providers, one injection
   * makes five get() calls.
   */
  @Override
  public void injectMembers(GetShareCodeStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectVisitRepository(instance, visitRepositoryProvider.get());
  }

  public static MembersInjector<GetShareCodeStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider) {
    return new GetShareCodeStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatcherProvider, settingsManagerProvider, visitRepositoryProvider);
  }

  /**
   * Unlike the other step injectors here, this one writes the dispatcher through its own helper
   * rather than through DispatchNavigationStep_MembersInjector.
   */
  public static void injectDispatcher(GetShareCodeStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectSettingsManager(GetShareCodeStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Writes the visit repository, the one dependency of this step that the other step injectors
   * here do not take.
   */
  public static void injectVisitRepository(GetShareCodeStep instance,
      VisitRepository visitRepository) {
    instance.visitRepository = visitRepository;
  }
}
