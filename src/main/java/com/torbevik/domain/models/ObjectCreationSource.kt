package com.torbevik.domain.models

/// <summary>
/// Represent if the object is created from a mobile device or from the tyto server
/// </summary>
enum class ObjectCreationSource {
    /**
     * Ordinals follow declaration order, so reordering these changes ordinal and compareTo
     * results.
     */
    Mobile,
    Server
}
