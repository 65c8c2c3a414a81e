/*
 * Sets up app-wide state at startup: onCreate stores the application context and this instance in
 * static fields, then builds Otatawa and calls createDatabase, printing any exception without
 * rethrowing it.
 */
package com.talbera.nameart;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.talbera.nameart.QuebecCity.Otatawa;

public class Saanich extends Application {

    private RequestQueue mRequestQueue;
    private static Saanich mInstance;
    private static Context mContext;
    Otatawa objDb;

    public void onCreate()
    {
        super.onCreate();
        try {
            mContext = getApplicationContext();
            mInstance = this;
            objDb = new Otatawa(getApplicationContext());
            objDb.createDatabase();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
