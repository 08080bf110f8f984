/*
 * Fills all eighteen dependency fields of an existing ShowSmartCheckupStep, implementing Dagger's
 * MembersInjector. create stores one provider per field, and injectMembers pulls one value from
 * each and writes it in three layers. Five fields go through the DispatchStep and
 * DispatchNavigationStep injectors, six through the static setters of
 * BaseSmartChatStep_MembersInjector, and seven through this class's own setters. Passing the
 * instance to BaseSmartChatStep_MembersInjector's setters compiles only because
 * ShowSmartCheckupStep is a BaseSmartChatStep. The providers are kept for the injector's lifetime
 * and queried again on each injection.
 */
package com.torbevik.flows.steps.smart_intake;

import com.google.gson.Gson;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ShowSmartCheckupStep_MembersInjector implements MembersInjector<ShowSmartCheckupStep> {
  /**
   * The fields from here to gsonProvider mirror BaseSmartChatStep_MembersInjector one for one. A
   * dependency added to the base step is set on this step only once a matching provider and call
   * are added here too.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The seven providers from here on feed ShowSmartCheckupStep's own fields, in the order the
   * constructor, create and injectMembers all use.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * Holds a Provider wrapping a ContextProvider, so contextProvider.get() yields the
   * ContextProvider object that injectContextProvider stores on the step.
   */
  private final Provider<ContextProvider> contextProvider;

  private ShowSmartCheckupStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider, Provider<Gson> gsonProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<ExamManager> examManagerProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<ContextProvider> contextProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
    this.gsonProvider = gsonProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.examManagerProvider = examManagerProvider;
    this.checkupManagerProvider = checkupManagerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Runs in a fixed order: the five DispatchStep and DispatchNavigationStep fields first, then the
   * six base smart-chat fields, then this class's seven. Each get() runs once per injection. If
   * any provider throws, the fields before it stay set and the ones after it are left untouched.
   */
  @Override
  public void injectMembers(ShowSmartCheckupStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // These six calls reuse the base injector's public setters instead of writing the fields here,
    // so the writes to BaseSmartChatStep's fields live in one class.
    BaseSmartChatStep_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseSmartChatStep_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseSmartChatStep_MembersInjector.injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    BaseSmartChatStep_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    BaseSmartChatStep_MembersInjector.injectDialogStepRegistry(instance, dialogStepRegistryProvider.get());
    BaseSmartChatStep_MembersInjector.injectGson(instance, gsonProvider.get());
    // From here the fields are ShowSmartCheckupStep's own. injectPatientManager and
    // injectSettingsManager are separate from the same-named methods of the other injectors,
    // because each one takes its own step type.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectCheckupManager(instance, checkupManagerProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectContextProvider(instance, contextProvider.get());
  }

  /**
   * This is the only way to get this injector, since the constructor is private. Its eighteen
   * parameters carry distinct type arguments, so a misordered call is rejected at compile time
   * instead of wiring the wrong object.
   */
  public static MembersInjector<ShowSmartCheckupStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider, Provider<Gson> gsonProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<ExamManager> examManagerProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<ContextProvider> contextProvider) {
    return new ShowSmartCheckupStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dataStoreProvider, userRepositoryProvider, dispatchUtilHandlerProvider, analyticsReporterProvider, dialogStepRegistryProvider, gsonProvider, settingsManagerProvider, deviceManagerProvider, examManagerProvider, checkupManagerProvider, patientManagerProvider, stateHolderProvider, contextProvider);
  }

  /**
   * Like every setter in this class, this is a bare field assignment with no null check, callable
   * without an injector instance. It compiles only while settingsManager is visible to this
   * package.
   */
  public static void injectSettingsManager(ShowSmartCheckupStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDeviceManager(ShowSmartCheckupStep instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectExamManager(ShowSmartCheckupStep instance, ExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectCheckupManager(ShowSmartCheckupStep instance,
      CheckupManager checkupManager) {
    instance.checkupManager = checkupManager;
  }

  public static void injectPatientManager(ShowSmartCheckupStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  /**
   * The StateHolder arrives from its provider like the other dependencies, so whether several
   * steps see the same holder depends on that provider's binding.
   */
  public static void injectStateHolder(ShowSmartCheckupStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * Stores the ContextProvider taken from contextProvider; nothing in this class calls into it.
   */
  public static void injectContextProvider(ShowSmartCheckupStep instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }
}
