package com.galvevia.EventCallback;

/**
 * Posted on the EventBus with the OTP read from a received SMS.
 */
public class SMSSettoEtCallbackEvent {

    private final String otp;

    public SMSSettoEtCallbackEvent(String otp) {
        this.otp = otp;
    }

    public String getOtp() {
        return otp;
    }
}
