// Stand-in for the BeldeTro chat service SDK, which no registry serves: the error the SDK reports.
package com.beldetro.chat.exceptions;

public class BeldeTroException extends Exception {
    private final String code;
    private final String details;

    public BeldeTroException(String code, String details) {
        super(details);
        this.code = code;
        this.details = details;
    }

    public String getCode() {
        return code;
    }

    public String getDetails() {
        return details;
    }
}
