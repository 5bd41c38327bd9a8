/*
 * Serializable holder for one code string.
 */
package com.ixrinex.models.request;

import java.io.Serializable;

public class RequestGiftCardModel implements Serializable{

    public String code;

}
