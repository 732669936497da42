/*
 * Declares no methods, so any class can implement it.
 */
package handler;

public interface ResultHandler {
}
