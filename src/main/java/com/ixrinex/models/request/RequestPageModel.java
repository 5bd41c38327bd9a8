/*
 * Serializable holder for one int page, which is 0 unless set.
 */
package com.ixrinex.models.request;

import java.io.Serializable;

public class RequestPageModel implements Serializable{

    public int page;

}
