/*
 * Holds an int status with content and title strings; status reads 0 when it is never set, so a 0
 * cannot be told apart from a missing value.
 */
package com.ixrinex.models.respons;

public class ResponsContentModel{

    //region Fields -----------------------------------------------------------------------------------------------------------------------
    public int status;
    public String content;
    public String title;
    //endregion -----------------------------------------------------------------------------------------------------------------------

}
