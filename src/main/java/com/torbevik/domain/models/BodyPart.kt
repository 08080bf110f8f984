/*
 * Holds free-text details and the symptoms recorded for one body part.
 */
package com.torbevik.domain.models

import java.util.ArrayList

data class BodyPart(var moreDetails: String, var symptoms: ArrayList<Symptom>)
