/*
 * Opens the local SQLite database that holds the ARVideoSyncModel table and publishes an Aorm
 * Session for it through the static getSession. Android creates a declared content provider when
 * the app process starts, so onCreate runs before activities do, and getSession returns null until
 * it has run. The resolver methods themselves answer with null or 0 whatever the URI.
 */
package com.ixrinex.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import cn.ieclipse.aorm.Aorm;
import cn.ieclipse.aorm.Session;

import com.ixrinex.models.db.ARVideoSyncModel;

public class VideoSyncProvider extends ContentProvider {
    public static final String AUTH = "com.ixrinex.provider.video";
    public static final Uri URI = Uri.parse("content://" + AUTH);

    private SQLiteOpenHelper mOpenHelper;
    /**
     * Static so other classes can reach the database without a provider reference. It is replaced
     * each time onCreate runs.
     */
    private static Session session;

    public static Session getSession() {
        return session;
    }


    @Override
    public boolean onCreate() {
        // Database file "noorbin.tc" at version 1. The inner onCreate runs only when the file does
        // not exist yet. onUpgrade runs only after the version number passed here is raised, and
        // it calls Aorm.updateTable for the model class.
        mOpenHelper = new SQLiteOpenHelper(getContext(), "noorbin.tc", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                Aorm.createTable(db, ARVideoSyncModel.class);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Aorm.updateTable(db, ARVideoSyncModel.class);
            }
        };
        session = new Session(mOpenHelper, getContext().getContentResolver());
        // Returning true tells the system the provider loaded successfully.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        // No cursor is returned for any URI or selection.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri,  ContentValues values) {

        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        return 0;
    }

    @Override
    public int update(Uri uri,  ContentValues values, String selection,
                       String[] selectionArgs) {

        return 0;
    }
}
