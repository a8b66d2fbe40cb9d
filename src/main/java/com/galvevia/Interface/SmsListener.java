/*
 * Callback contract that hands received message text to an implementer as a plain string.
 */
package com.galvevia.Interface;

public interface SmsListener
{
    public void onMessageReceived(String messageText);
}
