/*
 * Lists the lung-sound insight types that screen data can be built for.
 */
package com.torbevik.domain.insights

enum class InsightTypeConfiguration {
    WHEEZES, CRACKLES, RHONCHI
}
