/*
 * Fills three fields of a CheckupTipView from Dagger providers. create stores the providers, and
 * injectMembers calls get() on each and passes the result to a matching static setter. Unlike the
 * nearby presenter injectors, it calls no parent type's injector, so only the fields declared here
 * are set.
 */
package com.torbevik.ui.exam.tips;

import com.torbevik.data.repository.checkup_tips.CheckupTipsRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CheckupTipView_MembersInjector implements MembersInjector<CheckupTipView> {
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<CheckupTipsRepository> checkupTipsRepositoryProvider;

  /**
   * Only stores the providers; none is called until injectMembers, so building the injector
   * resolves no dependencies.
   */
  private CheckupTipView_MembersInjector(
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<CheckupTipsRepository> checkupTipsRepositoryProvider) {
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.checkupTipsRepositoryProvider = checkupTipsRepositoryProvider;
  }

  @Override
  public void injectMembers(CheckupTipView instance) {
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    // The repository is set last, so if an earlier provider throws, this field stays unset.
    injectCheckupTipsRepository(instance, checkupTipsRepositoryProvider.get());
  }

  public static MembersInjector<CheckupTipView> create(
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<CheckupTipsRepository> checkupTipsRepositoryProvider) {
    return new CheckupTipView_MembersInjector(analyticsReporterProvider, dispatcherProvider, checkupTipsRepositoryProvider);
  }

  public static void injectAnalyticsReporter(CheckupTipView instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  /**
   * A plain assignment without checks; a second call simply overwrites the previous dispatcher.
   */
  public static void injectDispatcher(CheckupTipView instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectCheckupTipsRepository(CheckupTipView instance,
      CheckupTipsRepository checkupTipsRepository) {
    instance.checkupTipsRepository = checkupTipsRepository;
  }
}
