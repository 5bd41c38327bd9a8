/*
 * Top-level holder for the list of FrontPageModel sections under data.
 */
package com.ixrinex.models.sections;

import java.util.List;

@SuppressWarnings("ALL")
public class FrontPageResponseModel {

    // FIELDS ///////////////////////////////////////////////////////////////////////////////////////////
    public List<FrontPageModel> data;
}
