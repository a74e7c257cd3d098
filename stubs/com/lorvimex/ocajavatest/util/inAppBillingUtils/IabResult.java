// Billing stand-in: the outcome of a billing call, a response code (OK = 0) and a message.
package com.lorvimex.ocajavatest.util.inAppBillingUtils;

public class IabResult {
    static final int OK = 0;
    static final int NOT_PAID = 1;

    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage + " (response " + mResponse + ")";
    }
}
