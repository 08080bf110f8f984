/*
 * Lists the values that a patient history entry's type field can take.
 */
package com.torbevik.domain.models

enum class PatientHistoryEntryType {
    READYTOSEND,
    RESPONSE,
    RESPONSEONLINE,
    WAITINGRESPONSE,
    WAITINGRESPONSEONLINE,
    TOSHARE,
    SHARED,
    STORED
}
