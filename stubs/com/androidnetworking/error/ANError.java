// Stand-in for the Fast Android Networking library (not served by any registry): a failed request.
package com.androidnetworking.error;

public class ANError extends Exception {
    /**
     * Unlike the library's ANError, this one carries no error code or body.
     */
    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
