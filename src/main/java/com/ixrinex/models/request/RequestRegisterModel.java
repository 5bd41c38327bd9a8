/*
 * Serializable set of five account strings (name, username, email, old_pass, password); no checks
 * are applied to any of them.
 */
package com.ixrinex.models.request;

import java.io.Serializable;

public class RequestRegisterModel implements Serializable {

    public String name;
    public String username;
    public String email;
    public String old_pass;
    public String password;



}
