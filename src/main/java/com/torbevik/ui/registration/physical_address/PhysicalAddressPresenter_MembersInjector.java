/*
 * Fills the injectable fields of a PhysicalAddressPresenter from four Dagger providers. create
 * wraps the providers without resolving them. Each injectMembers call asks every provider for one
 * value and passes it to a static setter. The toolbar manager, step registry and analytics
 * reporter go through helpers on ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector, and the location manager goes through this class's own
 * injectLocationManager, which can also be called on its own.
 */
package com.torbevik.ui.registration.physical_address;

import com.torbevik.core.location.IAndroidLocationManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PhysicalAddressPresenter_MembersInjector implements MembersInjector<PhysicalAddressPresenter> {
  // The providers stay unresolved until injectMembers, where get() runs once per call. Whether two
  // presenters end up sharing an instance therefore depends on how each provider is bound.
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IAndroidLocationManager> locationManagerProvider;

  // This constructor is private, so create is the only way to obtain an injector.
  private PhysicalAddressPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IAndroidLocationManager> locationManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<PhysicalAddressPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IAndroidLocationManager> locationManagerProvider) {
    return new PhysicalAddressPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, locationManagerProvider);
  }

  @Override
  public void injectMembers(PhysicalAddressPresenter instance) {
    // The three shared dependencies are set first through other classes' helpers, which accept
    // this presenter as their argument, and the location manager is set last. If a get() throws,
    // the fields set before it stay set and the later ones are left untouched.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
  }

  public static void injectLocationManager(PhysicalAddressPresenter instance,
      IAndroidLocationManager locationManager) {
    // This is a direct field write with no check, so a null argument is stored as null, and the
    // field must stay visible to this package for the line to compile.
    instance.locationManager = locationManager;
  }
}
