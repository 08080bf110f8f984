/*
 * Enumerates four flows: registration, creating or editing a patient, and editing a user.
 */
package com.torbevik.domain.models

enum class FlowType { REGISTRATION, CREATE_PATIENT, EDIT_PATIENT, EDIT_USER }
