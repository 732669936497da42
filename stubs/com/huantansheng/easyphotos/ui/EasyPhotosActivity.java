// Stand-in for EasyPhotos' album screen (not served by any registry): hands on to the system image
// picker (up to PickerSettings.maxCount images), copies each picked image into the cache so it has a
// file path, and returns them as Photo list under "keyOfEasyPhotosResult".
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.OpenableColumns;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import photopick.settings.PickerSettings;

public class EasyPhotosActivity extends Activity {
    private static final int PICK = 1;
    private static long lastOpened = -1;

    /** True for a second open within 800 ms of the last one (a double tap), which is then skipped. */
    public static boolean g() {
        long now = SystemClock.uptimeMillis();
        boolean again = lastOpened >= 0 && now - lastOpened < 800;
        if (!again) {
            lastOpened = now;
        }
        return again;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, PickerSettings.maxCount > 1);
            try {
                startActivityForResult(pick, PICK);
            } catch (ActivityNotFoundException e) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<Photo> photos = new ArrayList<>();
        File dir = new File(getCacheDir(), "picked");
        dir.mkdirs();
        for (int i = 0; i < uris.size() && i < Math.max(1, PickerSettings.maxCount); i++) {
            String name = displayName(uris.get(i));
            File copy = new File(dir, i + "_" + name);
            try (InputStream in = getContentResolver().openInputStream(uris.get(i));
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                photos.add(new Photo(name, copy.getPath()));
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        }
        finish();
    }

    private String displayName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0).replace('/', '_');
            }
        } catch (RuntimeException e) {
            // A provider without a name column: the name falls back below.
        }
        String last = uri.getLastPathSegment();
        return last == null ? "image.jpg" : last.replace('/', '_');
    }
}
