/*
 * Fills the three dependency fields of an OcrBottomSheetDialogFragment through Dagger's
 * MembersInjector contract. create stores one provider per field. injectMembers later asks each
 * provider for a value and passes it to the matching static setter, which writes the field
 * directly. The setters can also be called on their own with a ready value.
 */
package com.torbevik.ui.ocr;

import com.torbevik.data.repository.ocr.OcrRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OcrBottomSheetDialogFragment_MembersInjector implements MembersInjector<OcrBottomSheetDialogFragment> {
  private final Provider<OcrHelper> ocrHelperProvider;

  private final Provider<OcrRepository> ocrRepositoryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Only providers are kept here and none is called, so each injectMembers call resolves its
   * values through get() at that moment.
   */
  private OcrBottomSheetDialogFragment_MembersInjector(
      Provider<OcrHelper> ocrHelperProvider, Provider<OcrRepository> ocrRepositoryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.ocrHelperProvider = ocrHelperProvider;
    this.ocrRepositoryProvider = ocrRepositoryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(OcrBottomSheetDialogFragment instance) {
    // Fields are set in declaration order: OCR helper, repository, analytics. If a provider's
    // get() throws, the fields before it stay set and the later ones are left untouched.
    injectOcrHelper(instance, ocrHelperProvider.get());
    injectOcrRepository(instance, ocrRepositoryProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<OcrBottomSheetDialogFragment> create(
      Provider<OcrHelper> ocrHelperProvider, Provider<OcrRepository> ocrRepositoryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new OcrBottomSheetDialogFragment_MembersInjector(ocrHelperProvider, ocrRepositoryProvider, analyticsReporterProvider);
  }

  /**
   * Writes the field directly, so ocrHelper and the other injected fields must stay visible to
   * this package. Making them private breaks this class.
   */
  public static void injectOcrHelper(OcrBottomSheetDialogFragment instance,
      OcrHelper ocrHelper) {
    instance.ocrHelper = ocrHelper;
  }

  public static void injectOcrRepository(OcrBottomSheetDialogFragment instance,
      OcrRepository ocrRepository) {
    instance.ocrRepository = ocrRepository;
  }

  public static void injectAnalyticsReporter(OcrBottomSheetDialogFragment instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
