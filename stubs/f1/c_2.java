// Stands in for androidx.sqlite's FrameworkSQLiteOpenHelperFactory under its obfuscated name; the
// configuration only keeps it.
package f1;

/**
 * Empty, unlike FrameworkSQLiteOpenHelperFactory, which creates open helpers.
 */
public class c_2 {
}
