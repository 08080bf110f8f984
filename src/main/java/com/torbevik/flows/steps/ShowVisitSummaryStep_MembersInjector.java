/*
 * Fills a ShowVisitSummaryStep from ten Dagger providers, at three levels of the step. create
 * builds the injector. Each injectMembers call takes one value from every provider. The flow
 * serializer and exam repository go through DispatchStep_MembersInjector. The step registry,
 * dispatcher and flow UI factory go through DispatchNavigationStep_MembersInjector. The settings
 * manager, flow manager, notes manager, online session manager and visit repository are the step's
 * own fields, set by this class's static setters. Each setter assigns directly and can also be
 * called alone.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ShowVisitSummaryStep_MembersInjector implements MembersInjector<ShowVisitSummaryStep> {
  /**
   * One provider per injected field, ten in all. Each injectMembers call makes exactly ten get()
   * calls, one per provider.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<VisitNotificationNotesManager> notesManagerProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  private ShowVisitSummaryStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<VisitNotificationNotesManager> notesManagerProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.notesManagerProvider = notesManagerProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
  }

  @Override
  public void injectMembers(ShowVisitSummaryStep instance) {
    // The order runs from the most general layer to the most specific: DispatchStep fields, then
    // DispatchNavigationStep fields, then this step's own. If a provider throws partway, the
    // layers above it are filled and the rest are not.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    // Here the dispatcher is stored through the navigation base's setter, not a setter of this
    // class. That means the field belongs to the DispatchNavigationStep side of the step.
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // From here on, the five assignments target fields declared for ShowVisitSummaryStep, through
    // this class's own setters below.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectNotesManager(instance, notesManagerProvider.get());
    injectOnlineSessionManager(instance, onlineSessionManagerProvider.get());
    injectVisitRepository(instance, visitRepositoryProvider.get());
  }

  public static MembersInjector<ShowVisitSummaryStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<VisitNotificationNotesManager> notesManagerProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider) {
    // The ten providers are passed on in constructor order. Since all ten types differ, the
    // compiler rejects a swapped argument.
    return new ShowVisitSummaryStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider, flowManagerProvider, notesManagerProvider, onlineSessionManagerProvider, visitRepositoryProvider);
  }

  /**
   * The setters below each assign one field directly. They never read the step or any other field,
   * so their order in injectMembers does not change what they store.
   */
  public static void injectSettingsManager(ShowVisitSummaryStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectFlowManager(ShowVisitSummaryStep instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectNotesManager(ShowVisitSummaryStep instance,
      VisitNotificationNotesManager notesManager) {
    instance.notesManager = notesManager;
  }

  public static void injectOnlineSessionManager(ShowVisitSummaryStep instance,
      OnlineSessionManager onlineSessionManager) {
    instance.onlineSessionManager = onlineSessionManager;
  }

  public static void injectVisitRepository(ShowVisitSummaryStep instance,
      VisitRepository visitRepository) {
    // The visit repository is the last value injectMembers assigns. Only a provider failure can
    // stop it from being set.
    instance.visitRepository = visitRepository;
  }
}
