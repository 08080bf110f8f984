/*
 * Supplies an OcrHelper. get() resolves a SettingsManager from its provider and passes it to the
 * DomainModule's ocrHelper method; Preconditions rejects a null result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.ui.ocr.OcrHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_OcrHelperFactory implements Factory<OcrHelper> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private DomainModule_OcrHelperFactory(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public OcrHelper get() {
    // Each get() does a new settings lookup and a new module call. This factory holds no instance
    // between calls.
    return ocrHelper(module, settingsManagerProvider.get());
  }

  public static DomainModule_OcrHelperFactory create(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    return new DomainModule_OcrHelperFactory(module, settingsManagerProvider);
  }

  public static OcrHelper ocrHelper(DomainModule instance, SettingsManager settingsManager) {
    // A null from the module raises here, before any caller can receive it.
    return Preconditions.checkNotNullFromProvides(instance.ocrHelper(settingsManager));
  }
}
