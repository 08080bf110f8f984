/*
 * Injects a ChooseZipCodePresenter's fields after it has been created, using Dagger's
 * MembersInjector interface. An injector is built only through create, from four providers. The
 * first three values, for toolbar, step registry and analytics reporting, are set by the shared
 * ApiCheck and NavigationStep helpers. The fourth, an Android location manager, is assigned by
 * this class's own static setter, and it is the only dependency here that differs from the
 * registration presenters that use a dialog registry.
 */
package com.torbevik.ui.registration.choose_zip;

import com.torbevik.core.location.IAndroidLocationManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("KotlinInternal")
public final class ChooseZipCodePresenter_MembersInjector implements MembersInjector<ChooseZipCodePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Read only inside injectMembers, once per call, so the presenter receives whatever instance the
   * provider returns at that moment.
   */
  private final Provider<IAndroidLocationManager> locationManagerProvider;

  private ChooseZipCodePresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IAndroidLocationManager> locationManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  /**
   * The single public way to build the injector; the providers are stored in their given order and
   * none is checked for null.
   */
  public static MembersInjector<ChooseZipCodePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IAndroidLocationManager> locationManagerProvider) {
    return new ChooseZipCodePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, locationManagerProvider);
  }

  @Override
  public void injectMembers(ChooseZipCodePresenter instance) {
    // Each provider's get runs in turn; if one throws, the fields from that point onward are left
    // unset.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
  }

  /**
   * A static setter so the field can be filled without an injector instance; the value is stored
   * as given, and the presenter's locationManager field must be reachable from this package.
   */
  public static void injectLocationManager(ChooseZipCodePresenter instance,
      IAndroidLocationManager locationManager) {
    instance.locationManager = locationManager;
  }
}
