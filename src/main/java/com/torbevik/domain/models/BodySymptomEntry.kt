/*
 * Maps string keys to body part records for one symptom entry.
 */
package com.torbevik.domain.models

import java.util.HashMap

data class BodySymptomEntry(
    var bodyParts: HashMap<String, BodyPart>? = null
)
