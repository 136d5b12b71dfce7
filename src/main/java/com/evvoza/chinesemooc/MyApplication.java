/*
 * Process-wide setup. onCreate initializes the shared ImageLoader with its default configuration,
 * which activities later fetch through ImageLoader.getInstance, and calls DbService.getInstance.
 * getDaoSession opens the database named by Constants.DB_NAME on its first call and returns that
 * same session to every later caller.
 */
package com.evvoza.chinesemooc;

import android.app.Application;
import android.content.Context;

import com.evvoza.chinesemooc.db.DaoMaster;
import com.evvoza.chinesemooc.db.DaoSession;
import com.evvoza.chinesemooc.service.DbService;
import com.evvoza.chinesemooc.utils.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        DbService.getInstance(this);
    }

    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            // The application context is used so the cached static session is not tied to
            // whichever activity asked first.
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), Constants.DB_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }
}
