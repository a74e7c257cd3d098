/*
 * An exception that carries an IabResult built from a response code and a message. The result's
 * message becomes the exception message, and getResult returns the result itself.
 */
package com.lorvimex.ocajavatest.util.inAppBillingUtils;

class IabException extends Exception {
    private final IabResult mResult;

    private IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    private IabException(IabResult r, Exception cause) {
        // The cause may be null; the two-argument constructor passes null.
        super(r.getMessage(), cause);
        mResult = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabResult getResult() { return mResult; }
}
