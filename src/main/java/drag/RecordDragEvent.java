/*
 * Has no fields or methods; it serves only as a type.
 */
package drag;

public class RecordDragEvent {
}
