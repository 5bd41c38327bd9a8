/*
 * Serializable holder for catid, a free string, and an int page that is 0 unless set.
 */
package com.ixrinex.models.request;

import java.io.Serializable;

public class RequestCatsModel implements Serializable{

    public String catid;
    public String free;
    public int page;


}
