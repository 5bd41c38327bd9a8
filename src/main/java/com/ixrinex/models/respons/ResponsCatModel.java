/*
 * Wraps one CatModel under the field cat.
 */
package com.ixrinex.models.respons;

import com.ixrinex.models.CatModel;

public class ResponsCatModel{
    public CatModel cat;
}
