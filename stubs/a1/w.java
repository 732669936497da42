// Stands in for Room's SQLiteCopyOpenHelper (pre-packaged database copy) under its obfuscated
// name; this app ships no database file, so only the configuration slot is used.
package a1;

public class w {
    public e_2 g;
}
