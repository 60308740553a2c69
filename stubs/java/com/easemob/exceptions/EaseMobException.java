/* Stand-in for the Easemob chat SDK 2.x EaseMobException: a failed SDK call with its error code. */
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    private final int errorCode;

    public EaseMobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
