package com.obsalio.englishgrammar.data.model;

/**
 * One row of assets/data/pVerb.json.
 */
public class PhrasalVerb {
    public String pVerb;
    public String meaning;
}
