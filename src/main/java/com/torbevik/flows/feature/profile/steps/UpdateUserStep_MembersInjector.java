/*
 * Fills the injectable fields of an UpdateUserStep that already exists, using six Dagger providers
 * instead of its constructor. create wraps the providers once. Each later injectMembers call takes
 * one value from every provider and writes it into the step. DispatchStep_MembersInjector sets the
 * two fields declared higher up, and the four remaining fields are set through this class's static
 * helpers. Those helpers can also be called alone by code that already holds the values.
 */
package com.torbevik.flows.feature.profile.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UpdateUserStep_MembersInjector implements MembersInjector<UpdateUserStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<PatientManager> patientsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, so create is the only way to build one; the providers are only stored here, so
   * nothing is resolved until injectMembers runs.
   */
  private UpdateUserStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<UserManager> userManagerProvider, Provider<PatientManager> patientsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.patientsManagerProvider = patientsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  /**
   * Supertype fields are set first, then the step's own, with one get() per provider per call. If
   * a provider throws, the fields before it are already assigned and the later ones are left as
   * they were. For example, a failure at patientsManagerProvider leaves the serializer, exam
   * repository and user manager set, but not the dispatcher or the dialog registry.
   */
  @Override
  public void injectMembers(UpdateUserStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectPatientsManager(instance, patientsManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<UpdateUserStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new UpdateUserStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, userManagerProvider, patientsManagerProvider, dispatcherProvider, dialogRegistryProvider);
  }

  /**
   * Writes the field directly, so the field must stay visible to this package; a null instance
   * throws NullPointerException here, and a null value is stored as given.
   */
  public static void injectUserManager(UpdateUserStep instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPatientsManager(UpdateUserStep instance,
      PatientManager patientsManager) {
    instance.patientsManager = patientsManager;
  }

  public static void injectDispatcher(UpdateUserStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectDialogRegistry(UpdateUserStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
