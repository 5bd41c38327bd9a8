/*
 * Holds int status, token, authKey, message and a nested UserModel.
 */
package com.ixrinex.models.respons;

import com.ixrinex.models.UserModel;

public class ResponsOtpModel{

    public int status;
    public String token;
    public String authKey;
    public String message;
    public UserModel user;
}
