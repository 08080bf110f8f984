/*
 * Wires six dependencies into an existing OmronFTUPairStep, using Dagger Providers that create
 * captures and injectMembers later resolves. The flow serializer and exam repository are set
 * through DispatchStep_MembersInjector. The settings manager, storage helper, dialog registry and
 * flow manager are set by the static setters here. Values are fetched only during injectMembers,
 * with one get() per provider on each call.
 */
package com.torbevik.flows.steps.first;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OmronFTUPairStep_MembersInjector implements MembersInjector<OmronFTUPairStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<FlowManager> flowManagerProvider;

  /**
   * Private, so instances come only through create; it only stores the references and performs no
   * checks.
   */
  private OmronFTUPairStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<FlowManager> flowManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.flowManagerProvider = flowManagerProvider;
  }

  /**
   * The order is fixed: base fields first, then settings manager, storage helper, dialog registry
   * and flow manager. Example: each injection makes six get() calls. If the fourth, for the
   * storage helper, throws, the first three fields are set and the dialog registry and flow
   * manager remain unassigned.
   */
  @Override
  public void injectMembers(OmronFTUPairStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
  }

  public static MembersInjector<OmronFTUPairStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<FlowManager> flowManagerProvider) {
    return new OmronFTUPairStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, settingsManagerProvider, storageHelperProvider, dialogRegistryProvider, flowManagerProvider);
  }

  public static void injectSettingsManager(OmronFTUPairStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Assigns directly to the field, so the field cannot be private; a repeat call simply replaces
   * the stored helper.
   */
  public static void injectStorageHelper(OmronFTUPairStep instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectDialogRegistry(OmronFTUPairStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectFlowManager(OmronFTUPairStep instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }
}
