/*
 * Fills the injected fields of an AnalyticsEventsManagerImpl after it has been constructed. It
 * keeps five providers of AnalyticsReporter, told apart only by their @Named qualifiers, plus one
 * AnalyticsFlowState provider. injectMembers reads each provider once and writes each value into
 * the matching field. The static inject methods carry the qualifiers and can also be called alone
 * to set a single field.
 */
package com.torbevik.domain.analytics;

import com.torbevik.domain.interfaces.AnalyticsReporter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import javax.inject.Named;

public final class AnalyticsEventsManagerImpl_MembersInjector implements MembersInjector<AnalyticsEventsManagerImpl> {
  /**
   * All five reporter providers share one type, so the compiler cannot catch a swap. The
   * constructor and create must keep them in their declared parameter order, or a provider in the
   * wrong position feeds the wrong reporter into a field with no compile error.
   */
  private final Provider<AnalyticsReporter> localAnalyticsReporterProvider;

  private final Provider<AnalyticsReporter> firebaseAnalyticsReporterProvider;

  private final Provider<AnalyticsReporter> cleverTapAnalyticsReporterProvider;

  private final Provider<AnalyticsReporter> brazeAnalyticsReporterProvider;

  private final Provider<AnalyticsReporter> mixPanelAnalyticsReporterProvider;

  private final Provider<AnalyticsFlowState> analyticsFlowStateProvider;

  private AnalyticsEventsManagerImpl_MembersInjector(
      Provider<AnalyticsReporter> localAnalyticsReporterProvider,
      Provider<AnalyticsReporter> firebaseAnalyticsReporterProvider,
      Provider<AnalyticsReporter> cleverTapAnalyticsReporterProvider,
      Provider<AnalyticsReporter> brazeAnalyticsReporterProvider,
      Provider<AnalyticsReporter> mixPanelAnalyticsReporterProvider,
      Provider<AnalyticsFlowState> analyticsFlowStateProvider) {
    this.localAnalyticsReporterProvider = localAnalyticsReporterProvider;
    this.firebaseAnalyticsReporterProvider = firebaseAnalyticsReporterProvider;
    this.cleverTapAnalyticsReporterProvider = cleverTapAnalyticsReporterProvider;
    this.brazeAnalyticsReporterProvider = brazeAnalyticsReporterProvider;
    this.mixPanelAnalyticsReporterProvider = mixPanelAnalyticsReporterProvider;
    this.analyticsFlowStateProvider = analyticsFlowStateProvider;
  }

  @Override
  public void injectMembers(AnalyticsEventsManagerImpl instance) {
    // Fields are set in a fixed order, reporters first and flow state last, each from a fresh
    // provider call. Values are assigned as given with no null check. A provider that throws
    // leaves all later fields unset.
    injectLocalAnalyticsReporter(instance, localAnalyticsReporterProvider.get());
    injectFirebaseAnalyticsReporter(instance, firebaseAnalyticsReporterProvider.get());
    injectCleverTapAnalyticsReporter(instance, cleverTapAnalyticsReporterProvider.get());
    injectBrazeAnalyticsReporter(instance, brazeAnalyticsReporterProvider.get());
    injectMixPanelAnalyticsReporter(instance, mixPanelAnalyticsReporterProvider.get());
    injectAnalyticsFlowState(instance, analyticsFlowStateProvider.get());
  }

  public static MembersInjector<AnalyticsEventsManagerImpl> create(
      Provider<AnalyticsReporter> localAnalyticsReporterProvider,
      Provider<AnalyticsReporter> firebaseAnalyticsReporterProvider,
      Provider<AnalyticsReporter> cleverTapAnalyticsReporterProvider,
      Provider<AnalyticsReporter> brazeAnalyticsReporterProvider,
      Provider<AnalyticsReporter> mixPanelAnalyticsReporterProvider,
      Provider<AnalyticsFlowState> analyticsFlowStateProvider) {
    return new AnalyticsEventsManagerImpl_MembersInjector(localAnalyticsReporterProvider, firebaseAnalyticsReporterProvider, cleverTapAnalyticsReporterProvider, brazeAnalyticsReporterProvider, mixPanelAnalyticsReporterProvider, analyticsFlowStateProvider);
  }

  /**
   * The qualifier names which AnalyticsReporter binding belongs in this field. Each of the five
   * string values must match the name used where that reporter is bound.
   */
  @Named("LocalReporter")
  public static void injectLocalAnalyticsReporter(AnalyticsEventsManagerImpl instance,
      AnalyticsReporter localAnalyticsReporter) {
    // Direct assignment requires this field to be non-private in AnalyticsEventsManagerImpl.
    instance.localAnalyticsReporter = localAnalyticsReporter;
  }

  @Named("Firebase")
  public static void injectFirebaseAnalyticsReporter(AnalyticsEventsManagerImpl instance,
      AnalyticsReporter firebaseAnalyticsReporter) {
    instance.firebaseAnalyticsReporter = firebaseAnalyticsReporter;
  }

  @Named("CleverTap")
  public static void injectCleverTapAnalyticsReporter(AnalyticsEventsManagerImpl instance,
      AnalyticsReporter cleverTapAnalyticsReporter) {
    instance.cleverTapAnalyticsReporter = cleverTapAnalyticsReporter;
  }

  @Named("Braze")
  public static void injectBrazeAnalyticsReporter(AnalyticsEventsManagerImpl instance,
      AnalyticsReporter brazeAnalyticsReporter) {
    instance.brazeAnalyticsReporter = brazeAnalyticsReporter;
  }

  @Named("MixPanel")
  public static void injectMixPanelAnalyticsReporter(AnalyticsEventsManagerImpl instance,
      AnalyticsReporter mixPanelAnalyticsReporter) {
    instance.mixPanelAnalyticsReporter = mixPanelAnalyticsReporter;
  }

  /**
   * Unlike the reporter fields, this one has no qualifier, so it takes the single unqualified
   * AnalyticsFlowState binding.
   */
  public static void injectAnalyticsFlowState(AnalyticsEventsManagerImpl instance,
      AnalyticsFlowState analyticsFlowState) {
    instance.analyticsFlowState = analyticsFlowState;
  }
}
