/*
 * Pairs an insurer's id and name with its country and default organization id.
 */
package com.torbevik.domain.models

data class InsurerEntry (var id: Int, var name: String,
                         var countryId: Int, var countryName: String,
                         var defaultOrganizationId: Int)
