/*
 * Extensions on FlowModel: is5gNetworkAllowed is false only when deviceType equals G1 ignoring
 * case, so g1 also gives false; a missing deviceType, or a null model in the Safe variant, gives
 * true.
 */
package com.torbevik.ui.wizard.pairing.core

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.ui.helper.equalsIgnoreCase

fun FlowModel.is5gNetworkAllowed(): Boolean =
    (get("deviceType") as String?)?.let { !it.equalsIgnoreCase("G1") } ?: true

fun FlowModel?.is5gNetworkAllowedSafe(): Boolean =
    this?.is5gNetworkAllowed() ?: true
