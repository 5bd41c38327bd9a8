/*
 * Wraps a list of CatModel under cats; on a new object the list is null, not empty, so callers
 * must handle both cases.
 */
package com.ixrinex.models.respons;

import com.ixrinex.models.CatModel;

import java.util.List;

public class ResponsCatsModel{

    //region Fields -----------------------------------------------------------------------------------------------------------------------

    public List<CatModel> cats;

    //endregion -----------------------------------------------------------------------------------------------------------------------


}
