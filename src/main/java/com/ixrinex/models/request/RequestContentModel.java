/*
 * Serializable holder for a single id string.
 */
package com.ixrinex.models.request;

import java.io.Serializable;

public class RequestContentModel implements Serializable{

    public String id;

}
