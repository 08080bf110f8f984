package com.torbevik.domain.models

/**
 * One symptom reported for a body part (see [BodyPart]).
 */
class Symptom
