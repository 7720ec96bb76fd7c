/*
 * A single callback method that takes one result string per payment outcome.
 */
package com.weldatra.open;

/**
 * Gets the payment result: "100…" paid, "-100…" failed, "0…" cancelled, "" closed.
 */
public interface PayCallback {

	public void callback(String result);

}
