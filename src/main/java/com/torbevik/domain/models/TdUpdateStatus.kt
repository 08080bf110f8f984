/*
 * Lists the stages of an update, from no update available through download, verification,
 * decryption and installation, ending at updated or failed.
 */
package com.torbevik.domain.models

import com.google.gson.annotations.SerializedName

// @SerializedName maps each entry to its serialized status name
enum class TdUpdateStatus {
    /**
     * Gson matches these names exactly, including case, so a status string not listed here
     * deserializes to null rather than to an entry.
     */
    @SerializedName("NoUpdateAvailable")
    NO_UPDATE_AVAILABLE,
    @SerializedName("AvailableNotStarted")
    AVAILABLE_NOT_STARTED,
    @SerializedName("Accepted")
    ACCEPTED,
    @SerializedName("Paused")
    PAUSED,
    @SerializedName("Downloading")
    DOWNLOADING,
    @SerializedName("VerifyingDownload")
    VERIFYING_DOWNLOAD,
    @SerializedName("DecryptDownload")
    DECRYPT_DOWNLOAD,
    @SerializedName("ReadyToInstall")
    READY_TO_INSTALL,
    @SerializedName("Installing")
    INSTALLING,
    @SerializedName("VerifyingInstallation")
    VERIFYING_INSTALLATION,
    @SerializedName("Failed")
    FAILED,
    @SerializedName("Updated")
    UPDATED
}
