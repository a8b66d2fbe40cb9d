/*
 * Callback with a single success notification and no failure path.
 */
package com.galvevia;

public interface NetworkCallbackM {
    void success();
}
