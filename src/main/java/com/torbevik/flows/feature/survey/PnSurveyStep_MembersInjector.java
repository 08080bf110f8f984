/*
 * Sets the twelve dependency fields of a PnSurveyStep once the step exists, per Dagger's
 * MembersInjector contract. create stores one provider per dependency, and injectMembers pulls a
 * value from each in turn and writes it into the step. The first six go through the static helpers
 * of the DispatchStep, DispatchNavigationStep and BaseSurveyStep injectors. The other six use this
 * class's own helpers, which assign the step's fields directly.
 */
package com.torbevik.flows.feature.survey;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.survey.SurveyManager;
import com.torbevik.domain.survey.pn.PushNotificationSurveyController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PnSurveyStep_MembersInjector implements MembersInjector<PnSurveyStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  /**
   * Supplies the DialogStepRegistry; kept apart from stepRegistryProvider, which fills the field
   * set through DispatchNavigationStep's helper.
   */
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<PushNotificationSurveyController> pushNotificationSurveyControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  /**
   * Only stores the twelve providers in the same order as the parameters; none is called here, so
   * building this injector does not obtain any dependency.
   */
  private PnSurveyStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<StateHolder> stateHolderProvider,
      Provider<PushNotificationSurveyController> pushNotificationSurveyControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ServiceController> serviceControllerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.pushNotificationSurveyControllerProvider = pushNotificationSurveyControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.serviceControllerProvider = serviceControllerProvider;
  }

  @Override
  public void injectMembers(PnSurveyStep instance) {
    // Fields handled by the base-type helpers are filled before the step's own, as in the other
    // survey injectors. Each get() runs once per call, and its result is stored without a null
    // check.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    BaseSurveyStep_MembersInjector.injectSurveyManager(instance, surveyManagerProvider.get());
    // From here on the values go into fields reached directly on PnSurveyStep, through the static
    // helpers below.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectPushNotificationSurveyController(instance, pushNotificationSurveyControllerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectServiceController(instance, serviceControllerProvider.get());
  }

  /**
   * Sole way to obtain this injector, since the constructor is private. The arguments pass on
   * unchanged and in order, and because the twelve providers all have different types, a
   * misordered call fails to compile.
   */
  public static MembersInjector<PnSurveyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<StateHolder> stateHolderProvider,
      Provider<PushNotificationSurveyController> pushNotificationSurveyControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ServiceController> serviceControllerProvider) {
    return new PnSurveyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, surveyManagerProvider, dialogRegistryProvider, storageHelperProvider, stateHolderProvider, pushNotificationSurveyControllerProvider, settingsManagerProvider, serviceControllerProvider);
  }

  /**
   * Each helper below is public and static so one field can be set without a full injector; it
   * overwrites the field and needs the field to be reachable from this package.
   */
  public static void injectDialogRegistry(PnSurveyStep instance, DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectStorageHelper(PnSurveyStep instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectStateHolder(PnSurveyStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectPushNotificationSurveyController(PnSurveyStep instance,
      PushNotificationSurveyController pushNotificationSurveyController) {
    instance.pushNotificationSurveyController = pushNotificationSurveyController;
  }

  /**
   * Writes settingsManager alone and returns nothing; the value is not checked or wrapped.
   */
  public static void injectSettingsManager(PnSurveyStep instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Last field set by injectMembers, so when it runs there every other field handled by this
   * injector has already been assigned.
   */
  public static void injectServiceController(PnSurveyStep instance,
      ServiceController serviceController) {
    instance.serviceController = serviceController;
  }
}
