/*
 * Read-only string list backed by its own ArrayList copy of the input.
 */
package com.torbevik.domain.models

class TytoStringList(data: List<String>) : List<String> by ArrayList(data)
