/*
 * Holds a single code string; unlike every request model in this package set, it does not
 * implement Serializable.
 */
package com.ixrinex.models.respons;

public class ResponsBuyModel{

    //region Fields -----------------------------------------------------------------------------------------------------------------------
    public String code;

    //endregion -----------------------------------------------------------------------------------------------------------------------


}
