// Stand-in for the Facebook FacebookException: a failed SDK operation.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
