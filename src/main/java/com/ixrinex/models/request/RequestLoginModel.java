/*
 * Serializable set of eight strings: username, password, otp, and the fields deviceid, ver,
 * modelm, manufacturer and platform.
 */
package com.ixrinex.models.request;

import java.io.Serializable;

public class RequestLoginModel implements Serializable {
    public String username;
    public String password;
    public String deviceid;
    public String ver;
    public String modelm;
    public String otp;
    public String manufacturer;
    public String platform;
}
