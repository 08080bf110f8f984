/*
 * Fills the dependency fields of a PostChangePasswordStep that has already been constructed,
 * following Dagger's MembersInjector contract. create stores six Providers. Each injectMembers
 * call takes one value from every Provider and writes it into the step. The two fields handled by
 * DispatchStep_MembersInjector's shared setters are written first, then the four fields this step
 * declares, through the static setters below.
 */
package com.torbevik.flows.feature.password;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.password.PasswordManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Keeps only final Provider references and nothing per step, so one injector can serve any number
 * of step instances.
 */
public final class PostChangePasswordStep_MembersInjector implements MembersInjector<PostChangePasswordStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<PasswordManager> passwordManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  /**
   * Private, so create is the only way to obtain one. No argument is checked here, so a null
   * Provider fails only when injectMembers calls get on it.
   */
  private PostChangePasswordStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<PasswordManager> passwordManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.passwordManagerProvider = passwordManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public void injectMembers(PostChangePasswordStep instance) {
    // The base-step setters run first. get is called once per Provider on every injection, so
    // whether two steps share a value depends on the Provider, not on this class.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // A null returned by any get is written as is, because none of the setters check their
    // argument.
    injectPasswordManager(instance, passwordManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
  }

  /**
   * The arguments are passed to the constructor in the same order. Every parameter has a distinct
   * type, so swapping two of them fails to compile.
   */
  public static MembersInjector<PostChangePasswordStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<PasswordManager> passwordManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StorageHelper> storageHelperProvider) {
    return new PostChangePasswordStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, passwordManagerProvider, dispatchUtilHandlerProvider, dialogRegistryProvider, storageHelperProvider);
  }

  /**
   * Public and static, so other code can set this field without a Provider. Like the three setters
   * below, it writes the field directly, which requires the field not to be private, and it
   * overwrites any earlier value.
   */
  public static void injectPasswordManager(PostChangePasswordStep instance,
      PasswordManager passwordManager) {
    instance.passwordManager = passwordManager;
  }

  public static void injectDispatchUtilHandler(PostChangePasswordStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectDialogRegistry(PostChangePasswordStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectStorageHelper(PostChangePasswordStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }
}
