/*
 * Holds an error's type and description text, with an explicit public no-argument constructor.
 */
package com.ixrinex.models;

public class ErrorModel {

    public ErrorModel() {
    }

    public String type;
    public String description;

}
