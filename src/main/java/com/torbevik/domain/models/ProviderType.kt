/*
 * Tags a ProviderEntry as a clinician, an organization or a header.
 */
package com.torbevik.domain.models

enum class ProviderType {
    CLINICIAN,
    ORGANIZATION,
    HEADER
}
