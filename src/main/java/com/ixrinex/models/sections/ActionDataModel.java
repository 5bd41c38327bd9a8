package com.ixrinex.models.sections;

/**
 * One key and value of an action's data; Opener copies the value into the CatModel field named by
 * the key.
 */
public class ActionDataModel {
    public String key;
    public String value;
}
