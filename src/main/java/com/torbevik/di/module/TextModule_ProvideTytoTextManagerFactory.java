/*
 * Supplies the TytoTextManager by handing TextModule a map from String keys to TytoUrlText values.
 * get() resolves the whole map from its provider each time and passes it to the module. The
 * returned manager must be non-null or checkNotNullFromProvides throws.
 */
package com.torbevik.di.module;

import com.torbevik.domain.text.TytoTextManager;
import com.torbevik.domain.text.TytoUrlText;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class TextModule_ProvideTytoTextManagerFactory implements Factory<TytoTextManager> {
  private final TextModule module;

  /**
   * The map comes from a single provider, so each get() receives it as one resolved value rather
   * than one provider per entry.
   */
  private final Provider<Map<String, TytoUrlText>> urlTextsProvider;

  private TextModule_ProvideTytoTextManagerFactory(TextModule module,
      Provider<Map<String, TytoUrlText>> urlTextsProvider) {
    this.module = module;
    this.urlTextsProvider = urlTextsProvider;
  }

  @Override
  public TytoTextManager get() {
    return provideTytoTextManager(module, urlTextsProvider.get());
  }

  public static TextModule_ProvideTytoTextManagerFactory create(TextModule module,
      Provider<Map<String, TytoUrlText>> urlTextsProvider) {
    return new TextModule_ProvideTytoTextManagerFactory(module, urlTextsProvider);
  }

  /**
   * Callers holding a map already can build the manager here directly.
   */
  public static TytoTextManager provideTytoTextManager(TextModule instance,
      Map<String, TytoUrlText> urlTexts) {
    return Preconditions.checkNotNullFromProvides(instance.provideTytoTextManager(urlTexts));
  }
}
