/*
 * Fills the dependency fields of an InsuranceDetailsInputStep from eleven Dagger providers.
 * injectMembers sets the FlowSerializer and ExamRepository through DispatchStep_MembersInjector.
 * It then sets the StepRegistry, IActionDispatcher and TytoFlowUiFactory through
 * DispatchNavigationStep_MembersInjector, and the last six fields through the static setters here.
 * create is the public way to build the injector, and each injectMembers call takes one value from
 * every provider. The setters write the fields directly and do not check for null.
 */
package com.torbevik.flows.steps.teladoc;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.general.GeneralRepository;
import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsController;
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

public final class InsuranceDetailsInputStep_MembersInjector implements MembersInjector<InsuranceDetailsInputStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  /**
   * This provider and the next two feed fields that DispatchNavigationStep_MembersInjector sets,
   * not this class's own setters.
   */
  private final Provider<StepRegistry> stepRegistryProvider;

  /**
   * Supplies an IActionDispatcher; the separate DispatchUtilHandler comes from
   * dispatchUtilHandlerProvider below.
   */
  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SecurityRepository> securityRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * A SettingsManager and a SettingsController are both injected, into separate fields, so each
   * needs its own binding.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<GeneralRepository> generalRepositoryProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  /**
   * Stores the providers only; their values are requested later, in injectMembers.
   */
  private InsuranceDetailsInputStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<GeneralRepository> generalRepositoryProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.generalRepositoryProvider = generalRepositoryProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
  }

  @Override
  public void injectMembers(InsuranceDetailsInputStep instance) {
    // Assignments run from the DispatchStep injector to the DispatchNavigationStep injector, and
    // then to the six setters below.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    // Here the dispatcher field is set through the navigation injector, whereas the deeplink
    // step's injector assigns its own dispatcher field directly.
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // From here on, the values are set by this class's own static setters, one field each.
    injectSecurityRepository(instance, securityRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectGeneralRepository(instance, generalRepositoryProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
  }

  /**
   * This public factory is needed because the constructor is private. Its eleven providers are
   * positional and must follow the constructor's order.
   */
  public static MembersInjector<InsuranceDetailsInputStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<GeneralRepository> generalRepositoryProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    return new InsuranceDetailsInputStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, securityRepositoryProvider, dispatchUtilHandlerProvider, settingsManagerProvider, generalRepositoryProvider, settingsControllerProvider, tytoServiceLinesDataHolderProvider);
  }

  /**
   * Assigns the field as given, replacing any earlier value. It can be called on its own to swap
   * one dependency on an existing step.
   */
  public static void injectSecurityRepository(InsuranceDetailsInputStep instance,
      SecurityRepository securityRepository) {
    instance.securityRepository = securityRepository;
  }

  public static void injectDispatchUtilHandler(InsuranceDetailsInputStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectSettingsManager(InsuranceDetailsInputStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectGeneralRepository(InsuranceDetailsInputStep instance,
      GeneralRepository generalRepository) {
    instance.generalRepository = generalRepository;
  }

  /**
   * Kept apart from injectSettingsManager; each setter writes only its own field.
   */
  public static void injectSettingsController(InsuranceDetailsInputStep instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectTytoServiceLinesDataHolder(InsuranceDetailsInputStep instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }
}
