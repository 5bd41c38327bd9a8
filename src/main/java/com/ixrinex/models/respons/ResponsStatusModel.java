/*
 * Holds int status and mode plus two separate text fields, message and msg; both ints read 0 when
 * they are unset.
 */
package com.ixrinex.models.respons;

public class ResponsStatusModel{

    //region Fields -----------------------------------------------------------------------------------------------------------------------
    public int status;
    public int mode;
    public String message;
    public String msg;

    //endregion -----------------------------------------------------------------------------------------------------------------------


}
