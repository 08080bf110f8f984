package com.torbevik.domain.models

import com.torbevik.data.api.visit.model.CreateVisitPayload

/**
 * The visit creation request as the domain names it; its property names are the request's keys.
 */
typealias VisitRequest = CreateVisitPayload
