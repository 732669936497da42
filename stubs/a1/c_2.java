// Stands in for Room's AutoClosingRoomOpenHelper under its obfuscated name; never in use here.
package a1;

public class c_2 {
}
