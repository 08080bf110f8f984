/*
 * Callback pair for success and failure outcomes of separate types; Stub ignores both, for callers
 * that need no result.
 */
package com.torbevik.domain.interfaces

interface ResultListener<SuccessType, FailType> {
    fun onSuccess(response: SuccessType)
    fun onFail(response: FailType)

    class Stub<SuccessType, FailType> : ResultListener<SuccessType, FailType> {
        override fun onSuccess(response: SuccessType) {
        }

        override fun onFail(response: FailType) {
        }
    }
}
