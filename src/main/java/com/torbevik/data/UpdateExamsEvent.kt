package com.torbevik.data

/**
 * Event indicating a need to update the list of exams or exam data.
 */
class UpdateExamsEvent
