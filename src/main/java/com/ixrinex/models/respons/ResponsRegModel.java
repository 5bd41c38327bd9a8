/*
 * Holds an int status and a refrence string; RequestOtpModel has a field with the same refrence
 * name.
 */
package com.ixrinex.models.respons;

public class ResponsRegModel{

    //region Fields -----------------------------------------------------------------------------------------------------------------------
    public int status;
    public String refrence;

    //endregion -----------------------------------------------------------------------------------------------------------------------


}
