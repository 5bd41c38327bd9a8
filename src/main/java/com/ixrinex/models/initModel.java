/*
 * Holds a version string plus type and message text, with no logic.
 */
package com.ixrinex.models;

public class initModel{
    public String version;
    public String type;
    public String message;
}
