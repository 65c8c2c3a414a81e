package com.talbera.nameart.Barrie.Oshawa;

import android.content.Context;

import com.talbera.nameart.Surrey.Calgaray;

import java.util.ArrayList;

/**
 * Background picker of the editor: a tap stores the background index.
 */
public class Burlington extends Sherbrooke {

    public Burlington(ArrayList<Calgaray> arrayList, Context mContext) {
        super(arrayList, mContext);
    }

    /**
     * Only the stored setting differs from the frame picker; preview loading and the re-render on
     * tap come from Sherbrooke.
     */
    @Override
    protected void setId(String id) {
        appPrefs.setBackgroundId(id);
    }
}
