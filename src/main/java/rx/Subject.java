/*
 * Marker interface with no members, parameterized by value type T.
 */
package rx;

public interface Subject<T> { }
