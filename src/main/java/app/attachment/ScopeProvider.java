/*
 * Declares one method, newCacheMap, through which implementers hand back an Object.
 */
package app.attachment;

public interface ScopeProvider {
    Object newCacheMap();
}
