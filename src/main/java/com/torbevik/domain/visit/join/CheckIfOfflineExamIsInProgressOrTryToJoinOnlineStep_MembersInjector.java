/*
 * Sets the ten dependency fields of a CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep after it
 * has been constructed. create captures one provider per dependency. injectMembers then calls get
 * on each provider once and hands the result to a static setter. The first two setters are
 * DispatchStep_MembersInjector's, for the inherited exam-repository and flow-serializer fields;
 * the remaining eight belong to this class and assign the step's own fields directly. Nothing is
 * resolved while the injector is being built, so a failing binding surfaces only when
 * injectMembers runs.
 */
package com.torbevik.domain.visit.join;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.academy.AcademyStepController;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep_MembersInjector implements MembersInjector<CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep> {
  /**
   * Each field holds a provider rather than a value. Every injection therefore asks for a fresh
   * lookup, and the binding's scope decides whether the same object comes back each time.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<PatientManager> patientsManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<AcademyStepController> academyStepControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Only create calls this constructor. It does no work beyond storing the ten providers.
   */
  private CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<AcademyStepController> academyStepControllerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.patientsManagerProvider = patientsManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.academyStepControllerProvider = academyStepControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep instance) {
    // Inherited fields are filled before this step's own ones. If one get call throws, the fields
    // after it are left unset and the step is only partly injected.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // The setters run in the same order as create's parameters. Reordering them changes only when
    // each provider is queried, not which field receives which value.
    injectStateHolder(instance, stateHolderProvider.get());
    injectPatientsManager(instance, patientsManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectVisitRepository(instance, visitRepositoryProvider.get());
    injectOnlineSessionManager(instance, onlineSessionManagerProvider.get());
    injectAcademyStepController(instance, academyStepControllerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * Every parameter has a distinct type, so passing two providers in swapped positions fails to
   * compile instead of injecting the wrong object.
   */
  public static MembersInjector<CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<AcademyStepController> academyStepControllerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stateHolderProvider, patientsManagerProvider, dialogRegistryProvider, dispatcherProvider, visitRepositoryProvider, onlineSessionManagerProvider, academyStepControllerProvider, settingsManagerProvider);
  }

  /**
   * These setters assign the step's fields directly, which needs those fields to be visible from
   * this package. They do not check for null.
   */
  public static void injectStateHolder(
      CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * The field is called patientsManager although its type is PatientManager, and the setter and
   * provider use the same name. Renaming the field means renaming this setter and its call in
   * injectMembers too.
   */
  public static void injectPatientsManager(
      CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep instance,
      PatientManager patientsManager) {
    instance.patientsManager = patientsManager;
  }

  public static void injectDialogRegistry(
      CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectDispatcher(
      CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectVisitRepository(
      CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep instance,
      VisitRepository visitRepository) {
    instance.visitRepository = visitRepository;
  }

  public static void injectOnlineSessionManager(
      CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep instance,
      OnlineSessionManager onlineSessionManager) {
    instance.onlineSessionManager = onlineSessionManager;
  }

  /**
   * Public static setters like this one let another injector reuse them with an object it has
   * already resolved, in the same way DispatchStep_MembersInjector's setters are reused above.
   */
  public static void injectAcademyStepController(
      CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep instance,
      AcademyStepController academyStepController) {
    instance.academyStepController = academyStepController;
  }

  public static void injectSettingsManager(
      CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
