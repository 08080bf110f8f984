/*
 * Mutable record of one message, holding its text, sender, clinician details, two separate dates
 * and a new flag.
 */
package com.torbevik.domain.models

import java.util.Date

data class MessageEntry(
    var type: String,
    var dismissUrl: String,
    var id: Int,
    var patientId: Int,
    var message: String,
    var title: String,
    var sender: String,
    var date: Date,
    var messageDate: Date,
    var isNew: Boolean,
    var clinicianName: String,
    var clinicianSex: String
)
