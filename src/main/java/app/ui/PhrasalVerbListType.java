/*
 * Captures the full type ArrayList<PhrasalVerb> so Gson can turn a JSON array into exactly that
 * list type.
 */
package app.ui;

import com.obsalio.englishgrammar.data.model.PhrasalVerb;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class PhrasalVerbListType extends TypeToken<ArrayList<PhrasalVerb>> {
    public PhrasalVerbListType() {}
}
