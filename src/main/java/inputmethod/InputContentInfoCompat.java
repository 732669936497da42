/*
 * Version-neutral holder for committed content (content URI, clip description, link URI) that
 * sends every call through one InputContentInfoImpl chosen at construction. On API 25 and newer
 * the calls go to a platform InputContentInfo. On older versions a plain value holder answers
 * them, so permission requests do nothing and unwrap yields null.
 */
package inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {

    public final InputContentInfoImpl info;

    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        // The API level alone picks the backing, and both backings take the same three values.
        this.info = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ? new InputContentInfoApi25(contentUri, description, linkUri) : new InputContentInfoLegacy(contentUri, description, linkUri);
    }

    public InputContentInfoCompat(InputContentInfoImpl info) {
        this.info = info;
    }

    public static final class InputContentInfoApi25 implements InputContentInfoImpl {
        public final InputContentInfo info;

        public InputContentInfoApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.info = new InputContentInfo(contentUri, description, linkUri);
        }

        /**
         * Used for objects handed over by the platform; anything other than an InputContentInfo
         * fails the cast with ClassCastException.
         */
        public InputContentInfoApi25(Object obj) {
            this.info = (InputContentInfo) obj;
        }

        @Override
        public final void requestPermission() {
            this.info.requestPermission();
        }

        @Override
        public final Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public final Object unwrap() {
            return this.info;
        }

        @Override
        public final Uri getContentUri() {
            return this.info.getContentUri();
        }
    }

    /**
     * Stores the three values as given, with no checks, for devices below API 25.
     */
    public static final class InputContentInfoLegacy implements InputContentInfoImpl {
        public final ClipDescription description;
        public final Uri contentUri;
        public final Uri linkUri;

        public InputContentInfoLegacy(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public final void requestPermission() {
        }

        @Override
        public final Uri getLinkUri() {
            return this.linkUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public final Object unwrap() {
            // No platform object exists below API 25, so callers must handle null.
            return null;
        }

        @Override
        public final Uri getContentUri() {
            return this.contentUri;
        }
    }

    /**
     * Common surface that both backings implement; unwrap gives the platform object or null.
     */
    public interface InputContentInfoImpl {
        Uri getContentUri();

        Uri getLinkUri();

        ClipDescription getDescription();

        void requestPermission();

        Object unwrap();
    }
}
