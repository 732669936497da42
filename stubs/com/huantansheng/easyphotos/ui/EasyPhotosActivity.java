/*
 * Unlike the library's album screen, which stops the user at the set count, this stub lets
 * Android's picker return any number of items and keeps only the first PickerSettings.maxCount
 * that copy. It leaves out the rest.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import photopick.settings.PickerSettings;

/**
 * Stands in for the EasyPhotos album screen (served by no registry): hands the pick on to
 * Android's own picker, copies each picked item to a cache file and returns them as Photo list
 * under "keyOfEasyPhotosResult".
 */
public class EasyPhotosActivity extends Activity {
    private static final int PICK = 1;
    private static long lastStart;

    /** True when a launch came right after the previous one (a double tap); that one is skipped. */
    public static boolean g() {
        long now = SystemClock.uptimeMillis();
        if (lastStart != 0 && now - lastStart < 500) {
            return true;
        }
        lastStart = now;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(PickerSettings.isVideoOnly() ? "video/*" : "image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, PickerSettings.maxCount > 1);
            startActivityForResult(intent, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<Photo> photos = new ArrayList<>();
        File dir = new File(getCacheDir(), "picked");
        dir.mkdirs();
        for (Uri uri : uris) {
            if (photos.size() >= PickerSettings.maxCount) {
                break;
            }
            String name = uri.getLastPathSegment() == null ? "photo" : new File(uri.getLastPathSegment()).getName();
            File file = new File(dir, System.currentTimeMillis() + "_" + name);
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                photos.add(new Photo(name, uri, file.getPath()));
            } catch (Exception e) {
                file.delete();
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        finish();
    }
}
