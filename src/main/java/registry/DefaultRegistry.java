/*
 * Keeps a cache of Glide load paths keyed by MultiClassKey, an atomic slot for one key, and a
 * shared EMPTY path.
 */
package registry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.ui.listener.AppUtils;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import androidx.collection.ArrayMap;

public final class DefaultRegistry {
    public static final LoadPath<?, ?, ?> EMPTY;
    public final AtomicReference<MultiClassKey> current = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> lookup = new ArrayMap<>();

    static {
        // EMPTY uses Object as its data, resource and transcode class, with a single decode path
        // that holds no decoders and a null pool.
        Class<Object> cls = Object.class;
        List emptyList = Collections.emptyList();
        AppUtils appUtils = new AppUtils();
        DecodePath decodePath = new DecodePath(cls, cls, cls, emptyList, appUtils, null);
        EMPTY = new LoadPath(cls, cls, cls, Collections.singletonList(decodePath), null);
    }
}
