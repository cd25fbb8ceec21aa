/* Stand-in for Play services' sign-in failure (ApiException): thrown by Task.getResult when the
 * sign-in result carries no account. */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    /**
     * Built from a message here, unlike Play services, whose ApiException takes a Status and
     * reports its status code.
     */
    public ApiException(String message) {
        super(message);
    }
}
