package com.talbera.nameart.Barrie.Oshawa;

import android.content.Context;

import com.talbera.nameart.Surrey.Calgaray;

import java.util.ArrayList;

/**
 * Font picker of the editor: a tap stores the font index.
 */
public class GreaterSudbury extends Sherbrooke {

    public GreaterSudbury(ArrayList<Calgaray> arrayList, Context mContext) {
        super(arrayList, mContext);
    }

    /**
     * Stores the tapped list position as the font index; the rest of the tap handling is
     * inherited.
     */
    @Override
    protected void setId(String id) {
        appPrefs.setFontsID(id);
    }
}
