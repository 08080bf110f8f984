/*
 * Assembles a JoinVisitAlertStep, the most heavily wired provision in this group. Seven
 * dependencies are gathered: analytics, a service controller, an action dispatcher, a state
 * holder, a locale helper, a visit repository and a Base64 wrapper.
 * DomainModule.provideJoinVisitAlertStep receives them in exactly that order. The create method
 * stores the Providers, and each get call resolves all seven afresh before the static helper calls
 * the module and checks the result for null.
 */
package com.torbevik.di.module;

import com.torbevik.core.base64.Base64Wrapper;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.LocaleHelper;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.visit.join.JoinVisitAlertStep;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideJoinVisitAlertStepFactory implements Factory<JoinVisitAlertStep> {
  /**
   * Module whose provideJoinVisitAlertStep receives the seven resolved dependencies.
   */
  private final DomainModule module;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  private final Provider<Base64Wrapper> base64WrapperProvider;

  /**
   * Assignment only. None of the seven Providers is invoked here, so a failing dependency surfaces
   * at get, not when the factory is created.
   */
  private DomainModule_ProvideJoinVisitAlertStepFactory(DomainModule module,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<StateHolder> stateHolderProvider,
      Provider<LocaleHelper> localeHelperProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<Base64Wrapper> base64WrapperProvider) {
    this.module = module;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
    this.base64WrapperProvider = base64WrapperProvider;
  }

  @Override
  public JoinVisitAlertStep get() {
    // The seven Providers are resolved strictly left to right, analytics first and the Base64
    // wrapper last. The first one that throws aborts the call before the module method runs. A new
    // set of values is requested on every call; any sharing depends on the Providers' own scoping.
    return provideJoinVisitAlertStep(module, analyticsReporterProvider.get(), serviceControllerProvider.get(), dispatcherProvider.get(), stateHolderProvider.get(), localeHelperProvider.get(), visitRepositoryProvider.get(), base64WrapperProvider.get());
  }

  /**
   * All seven parameter types differ, so a Provider passed in the wrong position fails to compile
   * instead of wiring the wrong dependency.
   */
  public static DomainModule_ProvideJoinVisitAlertStepFactory create(DomainModule module,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<StateHolder> stateHolderProvider,
      Provider<LocaleHelper> localeHelperProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<Base64Wrapper> base64WrapperProvider) {
    return new DomainModule_ProvideJoinVisitAlertStepFactory(module, analyticsReporterProvider, serviceControllerProvider, dispatcherProvider, stateHolderProvider, localeHelperProvider, visitRepositoryProvider, base64WrapperProvider);
  }

  public static JoinVisitAlertStep provideJoinVisitAlertStep(DomainModule instance,
      AnalyticsEventsManager analyticsReporter, ServiceController serviceController,
      IActionDispatcher dispatcher, StateHolder stateHolder, LocaleHelper localeHelper,
      VisitRepository visitRepository, Base64Wrapper base64Wrapper) {
    // Throws NullPointerException when provideJoinVisitAlertStep returns null, so a
    // JoinVisitAlertStep is always present at the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideJoinVisitAlertStep(analyticsReporter, serviceController, dispatcher, stateHolder, localeHelper, visitRepository, base64Wrapper));
  }
}
