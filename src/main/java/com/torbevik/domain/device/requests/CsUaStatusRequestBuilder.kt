/*
 * Produces the base JSON-RPC message with its method forced to CS_UA_CHANNEL.
 */
package com.torbevik.domain.device.requests

internal class CsUaStatusRequestBuilder: GeneralRequestBuilder() {

    override fun build(): String {
        setMethod("CS_UA_CHANNEL")
        return super.build()
    }

}
