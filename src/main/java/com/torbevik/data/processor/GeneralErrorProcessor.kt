/*
 * Decides how to react to a failed request by checking its throwable, and can tell the app-wide
 * error manager about lost connectivity, an invalid session or a one-time-code mismatch. Two flags
 * control whether connectivity and session errors are reported. The flags come first from a
 * GeneralErrorProcessorParams among the call params, then from a GeneralErrorProcessorData
 * annotation, and otherwise default to true. The method returns true only when an invalid session
 * was reported. Every other path returns false.
 */
package com.torbevik.data.processor

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.TorbeVikApplication
import java.net.UnknownHostException
import retrofit2.HttpException

class GeneralErrorProcessor(
    private val gson: Gson
) : TytoHttpErrorProcessor {

    /**
     * Example: an HttpException with status 401 and body {"code":"ERROR_INVALID_SESSION"}, with no
     * params and no annotation, enables both flags, reports the invalid session and returns true.
     */
    override fun process(
        throwable: Throwable,
        annotations: Array<Annotation>,
        params: List<Any>,
        errorBody: String?
    ): Boolean {
        val generalErrorProcessorData = annotations
            .filterIsInstance<GeneralErrorProcessorData>()
            .firstOrNull()
        val generalErrorParams = params
            .filterIsInstance<GeneralErrorProcessorParams>()
            .firstOrNull()

        // Call-site params take precedence over the method annotation
        val handleConnectivity = when {
            generalErrorParams != null -> generalErrorParams.handleConnectivity
            generalErrorProcessorData != null -> generalErrorProcessorData.handleConnectivity
            else -> true
        }
        // This uses the same precedence as above, so with neither source present both reactions
        // stay enabled.
        val handleInvalidSession = when {
            generalErrorParams != null -> generalErrorParams.handleInvalidSession
            generalErrorProcessorData != null -> generalErrorProcessorData.handleInvalidSession
            else -> true
        }

        return when (throwable) {
            is HttpException -> {
                val code = throwable.code()
                when {
                    // A non-positive status counts as a network failure before any body parsing
                    // happens.
                    code <= 0 -> handleNetworkError(handleConnectivity)
                    // With no body there is no code to match, so the error is left unhandled.
                    errorBody == null -> return false
                    else -> {
                        try {
                            // Any exception thrown while parsing or reading the body ends in the
                            // catch below and yields false.
                            val errors = gson.fromJson<Map<String, Any?>>(
                                errorBody, object : TypeToken<Map<String, Any?>>() {}.type
                            )

                            // The value is compared with equals against the string constants, so
                            // only a matching string triggers a handler.
                            val errorCode = errors["code"]

                            when {
                                code == 401 && errorCode == cInvalidSessionError ->
                                    handleInvalidSessionError(handleInvalidSession)
                                code <= 0 -> handleNetworkError(handleConnectivity)
                                // A one-time-code mismatch is matched on the body code alone,
                                // whatever the status. It is gated by handleConnectivity.
                                errorCode == cInvalidTotpError -> handleTotpError(handleConnectivity)
                                else -> return false
                            }
                        } catch (e: Exception) {
                            return false
                        }
                    }
                }
            }
            is UnknownHostException -> handleNetworkError(handleConnectivity)
            else -> false
        }
    }

    /**
     * The method always returns false, so the caller still treats the failure as unhandled after
     * the clock error is reported.
     */
    private fun handleTotpError(handleConnectivity: Boolean): Boolean {
        if (handleConnectivity) {
            TorbeVikApplication.instance.generalErrorManager.handleClockError()
        }
        return false
    }

    /**
     * It returns the flag itself, which makes this the only path in process that can yield true.
     */
    private fun handleInvalidSessionError(handleInvalidSession: Boolean): Boolean {
        if (handleInvalidSession) {
            TorbeVikApplication.instance.generalErrorManager.handleInvalidSession()
        }
        return handleInvalidSession
    }

    private fun handleNetworkError(handleConnectivity: Boolean): Boolean {
        if (handleConnectivity) {
            TorbeVikApplication.instance.generalErrorManager.handleNetworkError()
        }
        return false
    }

    companion object {
        private const val cInvalidSessionError = "ERROR_INVALID_SESSION"
        private const val cInvalidTotpError = "ERROR_TOTP_DOES_NOT_MATCH"
    }
}
