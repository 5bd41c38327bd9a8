/*
 * Serializable pair of catid and itemid strings.
 */
package com.ixrinex.models.request;

import java.io.Serializable;

public class RequestBuyModel implements Serializable {
    public String catid;
    public String itemid;
}
