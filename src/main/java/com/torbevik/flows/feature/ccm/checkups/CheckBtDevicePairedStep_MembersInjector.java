/*
 * Fills the injectable fields of an existing CheckBtDevicePairedStep using Dagger member
 * injection. create keeps eight providers, and injectMembers reads each one once per call and
 * writes the result into the step. The flow serializer and exam repository go through
 * DispatchStep_MembersInjector's helpers. The other six are set by this class's own static
 * methods, each a single field assignment. Unlike the CcmCalendarStep and CcmDiaryCommentStep
 * injectors, this one injects no step registry, dispatcher or UI factory.
 */
package com.torbevik.flows.feature.ccm.checkups;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.medm.MedMManager;
import com.torbevik.ui.ocr.OcrHelper;
import com.torbevik.ui.router.ContextProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CheckBtDevicePairedStep_MembersInjector implements MembersInjector<CheckBtDevicePairedStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<MedMManager> medMManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  /**
   * Unlike the other fields, this name has no Provider suffix, but it still holds a Provider of
   * ContextProvider. contextProvider.get() yields the ContextProvider that injectContextProvider
   * stores in the step.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<OcrHelper> ocrHelperProvider;

  /**
   * Private, so create is the only way to build one. Providers are stored unchecked, and a null
   * one fails only when injectMembers calls get on it.
   */
  private CheckBtDevicePairedStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<MedMManager> medMManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<FlowManager> flowManagerProvider, Provider<ContextProvider> contextProvider,
      Provider<OcrHelper> ocrHelperProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.medMManagerProvider = medMManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.contextProvider = contextProvider;
    this.ocrHelperProvider = ocrHelperProvider;
  }

  @Override
  public void injectMembers(CheckBtDevicePairedStep instance) {
    // The two DispatchStep fields are set first, then the six fields of this class in constructor
    // order. If a get call throws, the fields already written stay set.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectMedMManager(instance, medMManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectOcrHelper(instance, ocrHelperProvider.get());
  }

  /**
   * Parameter order mirrors the constructor. Every provider has a distinct type argument, so a
   * reordering mistake is caught at compile time.
   */
  public static MembersInjector<CheckBtDevicePairedStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<MedMManager> medMManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<FlowManager> flowManagerProvider, Provider<ContextProvider> contextProvider,
      Provider<OcrHelper> ocrHelperProvider) {
    return new CheckBtDevicePairedStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, medMManagerProvider, dialogRegistryProvider, settingsManagerProvider, flowManagerProvider, contextProvider, ocrHelperProvider);
  }

  /**
   * Each static inject method is public and can set one field without building an injector. None
   * of them checks its argument for null.
   */
  public static void injectMedMManager(CheckBtDevicePairedStep instance, MedMManager medMManager) {
    instance.medMManager = medMManager;
  }

  public static void injectDialogRegistry(CheckBtDevicePairedStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectSettingsManager(CheckBtDevicePairedStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectFlowManager(CheckBtDevicePairedStep instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectContextProvider(CheckBtDevicePairedStep instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectOcrHelper(CheckBtDevicePairedStep instance, OcrHelper ocrHelper) {
    instance.ocrHelper = ocrHelper;
  }
}
