/*
 * Sets the injectable fields of a WifiValidationStep that already exists. create stores five
 * providers, and each injectMembers call asks each one once for a value. It writes the serializer
 * and exam repository through DispatchStep_MembersInjector, then the settings controller, network
 * analyzer and dialog registry through this class's static setters.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WifiValidationStep_MembersInjector implements MembersInjector<WifiValidationStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<NetworkAnalyzer> networkAnalyzerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, so create is the only way to get an injector. Nothing is asked of the providers here.
   */
  private WifiValidationStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.networkAnalyzerProvider = networkAnalyzerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(WifiValidationStep instance) {
    // Inherited fields come first. A get() that throws leaves every later field unwritten.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    // The network analyzer is fetched on each injectMembers call, not once when the injector is
    // created.
    injectNetworkAnalyzer(instance, networkAnalyzerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * No argument is checked. A null provider surfaces later, as a NullPointerException from get()
   * in injectMembers.
   */
  public static MembersInjector<WifiValidationStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new WifiValidationStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, settingsControllerProvider, networkAnalyzerProvider, dialogRegistryProvider);
  }

  /**
   * Assigns directly, so a null settingsController is kept as is and a null instance throws a
   * NullPointerException.
   */
  public static void injectSettingsController(WifiValidationStep instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectNetworkAnalyzer(WifiValidationStep instance,
      NetworkAnalyzer networkAnalyzer) {
    instance.networkAnalyzer = networkAnalyzer;
  }

  /**
   * DialogStepRegistry is used here with no import, so it resolves to the same package as this
   * class.
   */
  public static void injectDialogRegistry(WifiValidationStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
