/*
 * Sets an InformAboutTdUpdateDialog's analytics reporter and state holder. injectMembers takes one
 * value from each stored provider and writes it through a static setter declared here; unlike the
 * presenter injectors, it calls no other injector.
 */
package com.torbevik.ui.device.inform_update;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.state_holder.StateHolder;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InformAboutTdUpdateDialog_MembersInjector implements MembersInjector<InformAboutTdUpdateDialog> {
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private InformAboutTdUpdateDialog_MembersInjector(
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StateHolder> stateHolderProvider) {
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  /**
   * The analytics reporter is written before the state holder, so if its provider throws, neither
   * field changes.
   */
  @Override
  public void injectMembers(InformAboutTdUpdateDialog instance) {
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
  }

  public static MembersInjector<InformAboutTdUpdateDialog> create(
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StateHolder> stateHolderProvider) {
    return new InformAboutTdUpdateDialog_MembersInjector(analyticsReporterProvider, stateHolderProvider);
  }

  public static void injectAnalyticsReporter(InformAboutTdUpdateDialog instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  /**
   * Overwrites any earlier value without checking it, so a null argument leaves the field null.
   */
  public static void injectStateHolder(InformAboutTdUpdateDialog instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }
}
