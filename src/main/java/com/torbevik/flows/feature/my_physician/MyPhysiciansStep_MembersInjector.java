/*
 * Fills the dependency fields of a MyPhysiciansStep that already exists, following Dagger's
 * MembersInjector contract. create captures nine providers, and the injector keeps them for as
 * long as it lives. Each injectMembers call asks every provider for a value and writes it into the
 * given step. The five base-class values go in first through the DispatchStep and
 * DispatchNavigationStep injectors, then the four fields declared on MyPhysiciansStep go in
 * through this class's static setters.
 */
package com.torbevik.flows.feature.my_physician;

import com.torbevik.data.api.user.UserApi;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MyPhysiciansStep_MembersInjector implements MembersInjector<MyPhysiciansStep> {
  /**
   * Providers are kept instead of values, so each injectMembers call gets whatever the provider
   * returns at that moment; whether that is a shared or a fresh object is up to the provider's
   * binding.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  private final Provider<PatientManager> patientsManagerProvider;

  /**
   * Private, so create is the only way to build the injector; it stores the nine providers and
   * calls none of them.
   */
  private MyPhysiciansStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<UserApi> userApiProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<PatientManager> patientsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.userApiProvider = userApiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
    this.patientsManagerProvider = patientsManagerProvider;
  }

  @Override
  public void injectMembers(MyPhysiciansStep instance) {
    // Base-class fields are set before the step's own fields; if any get call throws, the fields
    // written before it stay set and the later ones stay unset.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectUserApi(instance, userApiProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectVisitRepository(instance, visitRepositoryProvider.get());
    injectPatientsManager(instance, patientsManagerProvider.get());
  }

  /**
   * Each parameter has a distinct type, so passing two providers in swapped order fails to compile
   * instead of miswiring the step.
   */
  public static MembersInjector<MyPhysiciansStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<UserApi> userApiProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<PatientManager> patientsManagerProvider) {
    return new MyPhysiciansStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, userApiProvider, settingsManagerProvider, visitRepositoryProvider, patientsManagerProvider);
  }

  /**
   * Each static setter assigns straight to a field of MyPhysiciansStep, so that field must not be
   * private; there is no null check, and a null argument is stored as is.
   */
  public static void injectUserApi(MyPhysiciansStep instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  public static void injectSettingsManager(MyPhysiciansStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectVisitRepository(MyPhysiciansStep instance,
      VisitRepository visitRepository) {
    instance.visitRepository = visitRepository;
  }

  /**
   * The field is named patientsManager while its type is PatientManager; renaming the field on the
   * step means changing this assignment too.
   */
  public static void injectPatientsManager(MyPhysiciansStep instance,
      PatientManager patientsManager) {
    instance.patientsManager = patientsManager;
  }
}
