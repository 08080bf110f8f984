/*
 * Fills the eleven dependency fields of a HandleTeladocDeeplinkStep from Dagger providers. create
 * wraps the providers. Each injectMembers call then takes one value from every provider and passes
 * it to a static setter: the FlowSerializer and ExamRepository go through
 * DispatchStep_MembersInjector, and the other nine go through setters in this class. The step ends
 * up holding both an IActionDispatcher, in dispatcher, and a DispatchUtilHandler, in
 * dispatchUtilHandler, so the two must not be mixed up when a binding changes. Every setter
 * assigns the field straight on the instance, which requires those fields to be visible within
 * this package.
 */
package com.torbevik.flows.steps.teladoc;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HandleTeladocDeeplinkStep_MembersInjector implements MembersInjector<HandleTeladocDeeplinkStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<FlowManager> flowManagerProvider;

  /**
   * This provider is typed IActionDispatcher, unlike the GetTeladocInsurancePayersStep injector,
   * where a provider of the same name supplies a DispatchUtilHandler.
   */
  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Separate from dispatcherProvider: it feeds the dispatchUtilHandler field, not dispatcher.
   */
  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * The constructor only stores the providers and requests no value. A dependency that cannot be
   * built therefore fails when injectMembers runs, not here.
   */
  private HandleTeladocDeeplinkStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<FlowManager> flowManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<PatientManager> patientManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.userManagerProvider = userManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public void injectMembers(HandleTeladocDeeplinkStep instance) {
    // The two DispatchStep fields are set first. The rest follow in the order of the constructor
    // parameters, and each provider is queried exactly once per call.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    // Passes the IActionDispatcher; the DispatchUtilHandler arrives separately in the last
    // assignment of this method.
    injectDispatcher(instance, dispatcherProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  /**
   * This is the public entry point, since the constructor is private. The eleven providers are
   * positional and must match the constructor's order.
   */
  public static MembersInjector<HandleTeladocDeeplinkStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<FlowManager> flowManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<PatientManager> patientManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new HandleTeladocDeeplinkStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dataStoreProvider, flowManagerProvider, dispatcherProvider, tytoServiceLinesDataHolderProvider, patientManagerProvider, stateHolderProvider, userManagerProvider, settingsManagerProvider, dispatchUtilHandlerProvider);
  }

  /**
   * Each static setter assigns one field as given, with no null check. It can be used alone to
   * replace a single dependency on an existing step.
   */
  public static void injectDataStore(HandleTeladocDeeplinkStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectFlowManager(HandleTeladocDeeplinkStep instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  /**
   * Takes an IActionDispatcher, so a DispatchUtilHandler cannot be passed here by mistake;
   * injectDispatchUtilHandler is the setter for that one.
   */
  public static void injectDispatcher(HandleTeladocDeeplinkStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectTytoServiceLinesDataHolder(HandleTeladocDeeplinkStep instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }

  public static void injectPatientManager(HandleTeladocDeeplinkStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  public static void injectStateHolder(HandleTeladocDeeplinkStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectUserManager(HandleTeladocDeeplinkStep instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectSettingsManager(HandleTeladocDeeplinkStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDispatchUtilHandler(HandleTeladocDeeplinkStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
