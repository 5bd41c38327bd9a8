/*
 * Serializable holder for a single catid string.
 */
package com.ixrinex.models.request;

import java.io.Serializable;

public class RequestBookmarkModel implements Serializable {

    public String catid;

}
