/*
 * Sets the nine dependency fields of a HeightAndWeightStep after the object already exists,
 * following Dagger's MembersInjector contract. The providers passed to create are kept for the
 * injector's whole life, and every injectMembers call pulls one value from each. Fields that
 * HeightAndWeightStep inherits are written through the static helpers of
 * DispatchStep_MembersInjector and DispatchNavigationStep_MembersInjector, most basic class first.
 * The four fields the step declares itself are then written through this class's own static
 * helpers.
 */
package com.torbevik.flows.feature.height_and_weight;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HeightAndWeightStep_MembersInjector implements MembersInjector<HeightAndWeightStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<PatientManager> patientsManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Private, so create is the only entry point. The nine providers are kept unchecked, and a null
   * one surfaces as a NullPointerException from get during injectMembers, not here.
   */
  private HeightAndWeightStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.patientsManagerProvider = patientsManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  /**
   * Each call resolves all nine providers again, so whether two steps share one SettingsManager or
   * get separate ones depends on how that provider is bound, not on this class. The order shows
   * when a get fails: flow serializer and exam repository come first, then the three navigation
   * fields, then settings, flow, patients and dispatch util handler. An exception from one get
   * leaves every later field unassigned.
   */
  @Override
  public void injectMembers(HeightAndWeightStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectPatientsManager(instance, patientsManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  /**
   * All nine provider types differ, so passing the arguments in the wrong order fails to compile
   * rather than wiring the wrong dependency.
   */
  public static MembersInjector<HeightAndWeightStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<FlowManager> flowManagerProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new HeightAndWeightStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider, flowManagerProvider, patientsManagerProvider, dispatchUtilHandlerProvider);
  }

  /**
   * This and the three helpers below are public and static, so other code can set these fields
   * without an injector instance, the same way this class sets the inherited fields through the
   * DispatchStep helpers. Each assigns the field directly, so the field must stay visible within
   * this package.
   */
  public static void injectSettingsManager(HeightAndWeightStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectFlowManager(HeightAndWeightStep instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectPatientsManager(HeightAndWeightStep instance,
      PatientManager patientsManager) {
    instance.patientsManager = patientsManager;
  }

  /**
   * Like the other helpers, it stores a null argument without complaint.
   */
  public static void injectDispatchUtilHandler(HeightAndWeightStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
