/*
 * Fills the dependency fields of an existing VisitIntakeWebViewStep from eleven providers captured
 * by `create`. `injectMembers` resolves them in three tiers. Two fields go through
 * DispatchStep_MembersInjector and three through DispatchNavigationStep_MembersInjector. The
 * remaining six, from security repository to state holder, go through this class's static setters,
 * which assign one instance field each. TeladocVisitIntakeWebViewStep_MembersInjector follows the
 * same layout with eight more providers.
 */
package com.torbevik.flows.steps.visitIntake;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.general.GeneralRepository;
import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VisitIntakeWebViewStep_MembersInjector implements MembersInjector<VisitIntakeWebViewStep> {
  /**
   * The providers are stored unresolved. `injectMembers` calls `get()` on each one every time it
   * runs, not once per injector.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  /**
   * This provider yields the IActionDispatcher for the navigation-tier field. The
   * DispatchUtilHandler for this step's own field comes from `dispatchUtilHandlerProvider`.
   */
  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SecurityRepository> securityRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<GeneralRepository> generalRepositoryProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * The constructor is private and only stores references, so `create` is the one entry point and
   * building the injector never triggers a provider.
   */
  private VisitIntakeWebViewStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<GeneralRepository> generalRepositoryProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<StateHolder> stateHolderProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.generalRepositoryProvider = generalRepositoryProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  /**
   * The fields are assigned in parameter order: shared, then navigation, then the step's own. A
   * provider that throws stops injection there and leaves every later field null. A new dependency
   * needs a matching line here, or its field silently stays null.
   */
  @Override
  public void injectMembers(VisitIntakeWebViewStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectSecurityRepository(instance, securityRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectGeneralRepository(instance, generalRepositoryProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
  }

  /**
   * Arguments pass positionally into the private constructor. Because the eleven Provider types
   * are all different, any misordering is a compile error.
   */
  public static MembersInjector<VisitIntakeWebViewStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<GeneralRepository> generalRepositoryProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<StateHolder> stateHolderProvider) {
    return new VisitIntakeWebViewStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, securityRepositoryProvider, dispatchUtilHandlerProvider, settingsManagerProvider, generalRepositoryProvider, tytoServiceLinesDataHolderProvider, stateHolderProvider);
  }

  /**
   * These public static setters let other injectors fill the same fields, the way this class uses
   * DispatchStep_MembersInjector. Each assigns directly, so a null instance throws
   * NullPointerException.
   */
  public static void injectSecurityRepository(VisitIntakeWebViewStep instance,
      SecurityRepository securityRepository) {
    instance.securityRepository = securityRepository;
  }

  public static void injectDispatchUtilHandler(VisitIntakeWebViewStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectSettingsManager(VisitIntakeWebViewStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectGeneralRepository(VisitIntakeWebViewStep instance,
      GeneralRepository generalRepository) {
    instance.generalRepository = generalRepository;
  }

  public static void injectTytoServiceLinesDataHolder(VisitIntakeWebViewStep instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }

  /**
   * The state holder is the final assignment in `injectMembers`, so it is the field most likely to
   * remain null after a failed injection.
   */
  public static void injectStateHolder(VisitIntakeWebViewStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }
}
