/*
 * Callback that reports either a success or a failure.
 */
package com.galvevia;

public interface NetworkCallbackN {
    void success();
    void failure();
}
