// Stand-in for the IronSource mediation SDK's error value: a code and a message.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    /**
     * No getErrorCode here, unlike IronSource's error.
     */
    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
