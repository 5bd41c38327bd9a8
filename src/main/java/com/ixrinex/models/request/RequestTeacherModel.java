/*
 * Serializable holder for a single teacherid string.
 */
package com.ixrinex.models.request;

import java.io.Serializable;

public class RequestTeacherModel implements Serializable{

    public String teacherid;

}
