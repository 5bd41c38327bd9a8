/*
 * Serializable set of nine strings: user, otp and refrence, plus ver, modelm, manufacturer,
 * platform, display and deviceid.
 */
package com.ixrinex.models.request;

import java.io.Serializable;

public class RequestOtpModel implements Serializable {
    public String user;
    public String otp;
    public String refrence;
    public String ver;
    public String modelm;
    public String manufacturer;
    public String platform;
    public String display;
    public String deviceid;
}
