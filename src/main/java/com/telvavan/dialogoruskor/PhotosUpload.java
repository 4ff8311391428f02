/*
 * Runs the photo picking step. The two upload buttons and the skip button send clicks to
 * UploadClickListener with flags 0, 1 and 2. On API 23 and above it asks for read access to
 * external storage. If the user refuses the request for good, an alert offers a
 * SettingsDialogClickListener choice. Each activity result goes to a PhotoResultRunnable on a new
 * thread. The static getPathFromUri and queryDataPath turn a content Uri into a file path: they
 * check the Uri authority and read the media DATA column through a ContentResolver.
 */
package com.telvavan.dialogoruskor;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import workers.PhotoResultRunnable;

import app.dialogue.SettingsDialogClickListener;
import handlers.UploadClickListener;

import helpers.AppHelper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PhotosUpload extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public static int settingsRequestCode;
    public Button uploadMaleButton, uploadFemaleButton, skipButton;
    public android.net.Uri photoUri;
    public Context appContext;
    public SharedPreferences preferences;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_upload);
        String prefsName = "com.telvavan.dialogoruskor";
        this.preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        uploadMaleButton = (Button) findViewById(R.id.uploadMale);
        uploadFemaleButton = (Button) findViewById(R.id.uploadFemale);
        skipButton = (Button) findViewById(R.id.skipNext);
        ImageView maleImage = (ImageView) findViewById(R.id.maleSpace);
        ImageView femaleImage = (ImageView) findViewById(R.id.femaleSpace);
        // Runtime permissions exist only from API 23; below that they are granted at install, so
        // no request is made. Request code 0 is the one onRequestPermissionsResult checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }
        appContext = this.getApplicationContext();
        uploadMaleButton.setOnClickListener(new UploadClickListener(this, 0));
        uploadFemaleButton.setOnClickListener(new UploadClickListener(this, 1));
        skipButton.setOnClickListener(new UploadClickListener(this,2));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the storage request from onCreate uses code 0.
        if (requestCode == 0) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // The alert appears for a denied permission when any of these holds: it is
                    // POST_NOTIFICATIONS and AppHelper reports no support for it, the API is below
                    // 23, or shouldShowRequestPermissionRationale returns false. After a denial,
                    // that last case means the system will not ask again, so only the settings
                    // screen can grant the permission.
                    if ((!AppHelper.supportsNotificationPermission() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission))
                            || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        // A separate dialog is built for each denied permission in the loop.
                        AlertDialog dialog = new AlertDialog.Builder(this).create();
                        dialog.setTitle("Alert");
                        dialog.setMessage("App needs to access the Camera.");
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "DONT ALLOW", new SettingsDialogClickListener(this,0));
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "SETTINGS", new SettingsDialogClickListener(this,1));
                        dialog.show();
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent imageRetrievedDataIntent) {
        // Each result is passed to PhotoResultRunnable whatever its request or result code. The
        // runnable runs on a new thread, so this method returns at once.
        Thread thread = new Thread(new PhotoResultRunnable(this, resultCode, requestCode, imageRetrievedDataIntent));
        thread.start();
        // Changes the label even when the picker was cancelled, since resultCode is not checked
        // here.
        skipButton.setText(R.string.next);
    }

    /**
     * First finds a fallback path: the last segment of a Google Photos Uri, or otherwise the DATA
     * column of the Uri itself. Then, for document Uris from the media, downloads or external
     * storage providers, it replaces that path with one derived from the document id. Other
     * authorities keep the fallback.
     */
    public static String getPathFromUri(PhotosUpload upload, Context context, Uri uri) {
        Log.i("Uri", uri.toString());
        Log.i("ctx", context.toString());
        Log.i("ret1", "ret is recogniZed");
        String path;
        // Takes this provider's last path segment as the path without querying.
        if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
            path = uri.getLastPathSegment();
        } else {
            path = queryDataPath(upload.getContentResolver(), uri, null);
        }
        // Only document Uris carry an id; the provider branches below parse it.
        String documentId = DocumentsContract.isDocumentUri(context, uri) ? DocumentsContract.getDocumentId(uri) : "";
        Log.i("documentIdRet", documentId);
        String authority = uri.getAuthority();
        if ("com.android.providers.media.documents".equals(authority)) {
            Log.i("ret3", "isMediaDoc(uriAuthority");
            // Example: id "image:42" splits into type "image" and id "42". The query always
            // targets the images table, because contentUri already starts as that table.
            String[] parts = documentId.split(":");
            if (parts.length == 2) {
                Log.i("ret4", "isMediaDoc(uriAuthority");
                String type = parts[0];
                String id = parts[1];
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Log.i("ret10", contentUri.toString());
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    Log.i("ret9", "imageequals(docType)");
                }
                // For id "42" the selection is "_id = 42". A non-numeric id skips the query and
                // keeps the fallback path.
                String selection = "_id = " + id;
                Log.i("ret11", selection);
                // The id goes into the selection text, so only numeric ids are queried
                if (TextUtils.isDigitsOnly(id)) {
                    path = queryDataPath(upload.getContentResolver(), contentUri, selection);
                }
                Log.i("ret12", String.valueOf(path));
            }
        } else if ("com.android.providers.downloads.documents".equals(authority) && TextUtils.isDigitsOnly(documentId)) {
            Log.i("ret5", "isDownloadDoc(uriAuthority");
            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                    Long.valueOf(documentId));
            path = queryDataPath(upload.getContentResolver(), contentUri, null);
        } else if ("com.android.externalstorage.documents".equals(authority)) {
            Log.i("ret6", "isExternalStoreDoc(uriAuthority");
            String[] parts = documentId.split(":");
            if (parts.length == 2) {
                String type = parts[0];
                String relativePath = parts[1];
                // Only the primary volume is mapped. For "primary:DCIM/a.jpg" the path becomes the
                // external storage directory plus "/DCIM/a.jpg"; other volumes keep the fallback
                // path.
                if ("primary".equalsIgnoreCase(type)) {
                    path = Environment.getExternalStorageDirectory() + "/" + relativePath;
                }
            }
        }
        Log.i("ret2", String.valueOf(path));
        Log.i("isAboveKitKat", "isAboveKitKat");
        return path;
    }

    /**
     * Queries every column with the given selection and returns the DATA value of the first row.
     * It returns "" when the cursor is null, has no rows or lacks a DATA column.
     */
    public static String queryDataPath(ContentResolver resolver, Uri queryUri, String selection) {
        String path = "";
        Log.i("ret13", "i got here");
        Cursor query = resolver.query(queryUri, (String[]) null, selection, (String[]) null, null);
        Log.i("ret14", "i got here");
        if (query == null || !query.moveToFirst()) {
            path = "";
        } else {
            Log.i("ret15", "i got here");
            Log.i("ret16", "i got here");
            // getColumnIndex returns -1 for a missing column; the check avoids calling getString
            // with -1.
            if (query.getColumnIndex(MediaStore.Images.Media.DATA) != -1) {
                Log.i("ret17", "i got here");
                path = query.getString(query.getColumnIndex(MediaStore.Images.Media.DATA));
            }
        }
        // The cursor is closed on both branches before returning.
        if (query != null) {
            query.close();
        }
        Log.i("ret0", "ret is recogniZed");
        return path;
    }

}
