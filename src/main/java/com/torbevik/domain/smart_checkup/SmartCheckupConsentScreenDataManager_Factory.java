/*
 * Supplies SmartCheckupConsentScreenDataManager objects for Dagger. The manager needs no
 * dependencies, so create hands out one shared factory, while each get still creates a new
 * manager.
 */
package com.torbevik.domain.smart_checkup;

import dagger.internal.Factory;

public final class SmartCheckupConsentScreenDataManager_Factory implements Factory<SmartCheckupConsentScreenDataManager> {
  @Override
  public SmartCheckupConsentScreenDataManager get() {
    return newInstance();
  }

  public static SmartCheckupConsentScreenDataManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SmartCheckupConsentScreenDataManager newInstance() {
    return new SmartCheckupConsentScreenDataManager();
  }

  /**
   * Keeping the factory in a nested class means it is created the first time create reads
   * INSTANCE.
   */
  private static final class InstanceHolder {
    static final SmartCheckupConsentScreenDataManager_Factory INSTANCE = new SmartCheckupConsentScreenDataManager_Factory();
  }
}
