/*
 * Serializable set of user identity and credential strings, nested inside ResponsOtpModel.
 */
package com.ixrinex.models;

import java.io.Serializable;

public class UserModel  implements Serializable {
    public String username;
    public String token;
    public String name;
    public String photo;
    public String authkey;

}
