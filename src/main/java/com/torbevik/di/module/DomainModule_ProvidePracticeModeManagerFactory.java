/*
 * Supplies a PracticeModeManager built from eight dependencies: exam, device, dialog registry,
 * state holder, dispatcher, storage helper, patient manager and the TytoServiceLinesDataHolder.
 * The factory is created with providers only. Each get() call pulls one value from every provider
 * and gives them to DomainModule.providePracticeModeManager in that fixed order. The static helper
 * then refuses a null return from the module by throwing a NullPointerException.
 */
package com.torbevik.di.module;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.practice_mode.PracticeModeManager;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvidePracticeModeManagerFactory
    implements Factory<PracticeModeManager> {
  /**
   * Used only inside get(), where it becomes the instance argument of the static helper. A null
   * module therefore surfaces as a NullPointerException at the first get(), not at create.
   */
  private final DomainModule module;

  /**
   * The eight provider fields mirror the module method's parameters one to one. Adding or
   * reordering a dependency means changing the field, constructor, create, get and the static
   * helper together, or the arguments stop lining up by type.
   */
  private final Provider<ExamManager> examManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  /**
   * Private, and it only stores references. The providers are not called here, so a provider whose
   * own dependencies are not ready yet can still be passed in.
   */
  private DomainModule_ProvidePracticeModeManagerFactory(
      DomainModule module,
      Provider<ExamManager> examManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    this.module = module;
    this.examManagerProvider = examManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
  }

  @Override
  public PracticeModeManager get() {
    // Arguments are evaluated left to right, so the exam manager is resolved first and the service
    // lines data holder last. If an earlier provider throws, the later ones are not asked.
    return providePracticeModeManager(
        module,
        examManagerProvider.get(),
        deviceManagerProvider.get(),
        dialogRegistryProvider.get(),
        stateHolderProvider.get(),
        dispatcherProvider.get(),
        storageHelperProvider.get(),
        patientManagerProvider.get(),
        tytoServiceLinesDataHolderProvider.get());
  }

  public static DomainModule_ProvidePracticeModeManagerFactory create(
      DomainModule module,
      Provider<ExamManager> examManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    return new DomainModule_ProvidePracticeModeManagerFactory(
        module,
        examManagerProvider,
        deviceManagerProvider,
        dialogRegistryProvider,
        stateHolderProvider,
        dispatcherProvider,
        storageHelperProvider,
        patientManagerProvider,
        tytoServiceLinesDataHolderProvider);
  }

  /**
   * Takes already resolved values, so it can be called directly without going through the
   * providers. It does not look at any argument itself and leaves every check on them to the
   * module method.
   */
  public static PracticeModeManager providePracticeModeManager(
      DomainModule instance,
      ExamManager examManager,
      DeviceManager deviceManager,
      DialogStepRegistry dialogRegistry,
      StateHolder stateHolder,
      IActionDispatcher dispatcher,
      StorageHelper storageHelper,
      PatientManager patientManager,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    return Preconditions.checkNotNullFromProvides(
        instance.providePracticeModeManager(
            examManager,
            deviceManager,
            dialogRegistry,
            stateHolder,
            dispatcher,
            storageHelper,
            patientManager,
            tytoServiceLinesDataHolder));
  }
}
