/*
 * Fills the dependency fields of a MultiProviderConnectedStep through Dagger's MembersInjector
 * contract. create keeps six Providers. injectMembers asks each of them once per call. The flow
 * serializer and exam repository are set through the DispatchStep helpers, and the state holders,
 * dispatch helper, user manager and instructions manager through this class's own setters. No
 * DispatchNavigationStep helper is called, so only two fields come from that base-helper side.
 */
package com.torbevik.flows.feature.multi_provider.connected;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager;
import com.torbevik.domain.state_holder.states.TytoStateHolders;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MultiProviderConnectedStep_MembersInjector implements MembersInjector<MultiProviderConnectedStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<TytoStateHolders> tytoStateHoldersProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<TytoExternalInstructionsManager> instructionsManagerProvider;

  /**
   * Private, so instances come only from create. The providers are stored unchanged and are not
   * read until injectMembers.
   */
  private MultiProviderConnectedStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<TytoStateHolders> tytoStateHoldersProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<TytoExternalInstructionsManager> instructionsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.tytoStateHoldersProvider = tytoStateHoldersProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.userManagerProvider = userManagerProvider;
    this.instructionsManagerProvider = instructionsManagerProvider;
  }

  /**
   * Six get() calls run in order, each just before its setter. A failing get() leaves the earlier
   * fields set and the later ones untouched.
   */
  @Override
  public void injectMembers(MultiProviderConnectedStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectTytoStateHolders(instance, tytoStateHoldersProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectInstructionsManager(instance, instructionsManagerProvider.get());
  }

  /**
   * The constructor takes the providers in this same order. Their types all differ, so a swap does
   * not compile.
   */
  public static MembersInjector<MultiProviderConnectedStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<TytoStateHolders> tytoStateHoldersProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<TytoExternalInstructionsManager> instructionsManagerProvider) {
    return new MultiProviderConnectedStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, tytoStateHoldersProvider, dispatchUtilHandlerProvider, userManagerProvider, instructionsManagerProvider);
  }

  /**
   * Direct field write: MultiProviderConnectedStep.tytoStateHolders must be visible from this
   * package. A null instance throws NullPointerException, and a null value is stored unchecked.
   */
  public static void injectTytoStateHolders(MultiProviderConnectedStep instance,
      TytoStateHolders tytoStateHolders) {
    instance.tytoStateHolders = tytoStateHolders;
  }

  public static void injectDispatchUtilHandler(MultiProviderConnectedStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectUserManager(MultiProviderConnectedStep instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * The field is named instructionsManager but holds a TytoExternalInstructionsManager. Like the
   * other setters it is public and static, so it can swap this one dependency without running
   * injectMembers.
   */
  public static void injectInstructionsManager(MultiProviderConnectedStep instance,
      TytoExternalInstructionsManager instructionsManager) {
    instance.instructionsManager = instructionsManager;
  }
}
