package com.torbevik.core.install_referrer

import io.reactivex.Single

/**
 * Gives the Play Store install referrer of this installation.
 */
interface InstallReferrerWrapper {
    fun getInstallReferrer(): Single<String>
}
