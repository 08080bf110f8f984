// Stand-in for the HyperLog library, which no registry serves: why pushLogs failed (an HTTP status,
// or 0 when no answer came).
package com.hypertrack.hyperlog.error;

public class HLErrorResponse {

    private final int errorCode;
    private final String errorMessage;

    public HLErrorResponse(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "HLErrorResponse{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "'}";
    }
}
