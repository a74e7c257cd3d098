/*
 * Exposes a single show method, whose empty body performs no action.
 */
package com.lorvimex.ocajavatest.ads;

public class MoPubRewardVideoImpl {

    public void show() {
    }

}
