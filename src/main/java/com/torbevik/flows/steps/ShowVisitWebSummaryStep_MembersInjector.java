/*
 * Fills a ShowVisitWebSummaryStep from ten Dagger providers, ordered like the other
 * navigation-step injectors. create builds the injector. Each injectMembers call pulls one value
 * per provider. The flow serializer and exam repository go through DispatchStep_MembersInjector.
 * The step registry, dispatcher and flow UI factory go through
 * DispatchNavigationStep_MembersInjector. The settings manager, dispatch util handler, general
 * repository, security repository and flow manager are this step's own fields, set by the public
 * static setters here.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.general.GeneralRepository;
import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.domain.flow.FlowManager;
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

public final class ShowVisitWebSummaryStep_MembersInjector implements MembersInjector<ShowVisitWebSummaryStep> {
  /**
   * Ten providers, one per field. The first five feed the two base layers and the last five feed
   * the step's own fields.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<GeneralRepository> generalRepositoryProvider;

  private final Provider<SecurityRepository> securityRepositoryProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private ShowVisitWebSummaryStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<GeneralRepository> generalRepositoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<FlowManager> flowManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.generalRepositoryProvider = generalRepositoryProvider;
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.flowManagerProvider = flowManagerProvider;
  }

  @Override
  public void injectMembers(ShowVisitWebSummaryStep instance) {
    // Base-layer fields are filled before the step's own fields. A provider that throws leaves
    // every later field unset.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    // The dispatcher goes into the navigation base's field. This class has no dispatcher setter of
    // its own.
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The five setters below write fields declared for ShowVisitWebSummaryStep. Each one stores
    // its value without reading any other field.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectGeneralRepository(instance, generalRepositoryProvider.get());
    injectSecurityRepository(instance, securityRepositoryProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
  }

  public static MembersInjector<ShowVisitWebSummaryStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<GeneralRepository> generalRepositoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<FlowManager> flowManagerProvider) {
    // The arguments follow constructor order. Each of the ten types appears once, so a swap would
    // fail to compile.
    return new ShowVisitWebSummaryStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider, dispatchUtilHandlerProvider, generalRepositoryProvider, securityRepositoryProvider, flowManagerProvider);
  }

  public static void injectSettingsManager(ShowVisitWebSummaryStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDispatchUtilHandler(ShowVisitWebSummaryStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * Assigns the given repository directly, null included. The field must be visible from this
   * package.
   */
  public static void injectGeneralRepository(ShowVisitWebSummaryStep instance,
      GeneralRepository generalRepository) {
    instance.generalRepository = generalRepository;
  }

  public static void injectSecurityRepository(ShowVisitWebSummaryStep instance,
      SecurityRepository securityRepository) {
    instance.securityRepository = securityRepository;
  }

  /**
   * The flow manager is the last field injectMembers assigns in each injection.
   */
  public static void injectFlowManager(ShowVisitWebSummaryStep instance,
      FlowManager flowManager) {
    instance.flowManager = flowManager;
  }
}
