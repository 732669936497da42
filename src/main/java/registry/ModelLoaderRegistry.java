/*
 * Groups model loaders into named buckets and keeps bucket names in first-registration order, so
 * lookups walk them in that order. getLoaders creates buckets on demand and getDataTypes scans all
 * of them; both lock on the registry.
 */
package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class ModelLoaderRegistry {
    public final ArrayList keys = new ArrayList();
    public final HashMap loaders = new HashMap();

    /**
     * Collects each loader's data class where the loader accepts modelClass and its data class
     * fits resourceClass, without duplicates, in bucket then loader order. Example: a loader
     * (Object, InputStream) with a request (String, Object) adds InputStream once.
     */
    public final synchronized <T, R> List<Class<R>> getDataTypes(Class<T> modelClass, Class<R> resourceClass) {
        ArrayList arrayList = new ArrayList();
        Iterator it = keys.iterator();
        while (it.hasNext())
        {
            String str = (String) it.next();
            List list = (List) loaders.get(str);
            if (list == null)
            {
                continue;
            }
            Iterator it2 = list.iterator();
            while (it2.hasNext())
            {
                Loader loader = (Loader) it2.next();
                if (loader.modelClass.isAssignableFrom(modelClass) && resourceClass.isAssignableFrom(loader.dataClass) && !arrayList.contains(loader.dataClass))
                {
                    arrayList.add(loader.dataClass);
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns the stored list itself, so loaders added to it join the registry.
     */
    public final synchronized List<Loader<?, ?>> getLoaders(String str) {
        List<Loader<?, ?>> list;
        if (!keys.contains(str)) {
            keys.add(str);
        }
        list = (List) loaders.get(str);
        if (list == null) {
            list = new ArrayList<>();
            loaders.put(str, list);
        }
        return list;
    }

    public static final class Loader<T, R> {
        public final Class<T> modelClass;
        public final Class<R> dataClass;
        public final ModelLoaderFactory<T, R> factory;

        public Loader(Class<T> modelClass, Class<R> dataClass, ModelLoaderFactory<T, R> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }
}
