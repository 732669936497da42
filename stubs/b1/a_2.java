// Stands in for Room's AutoMigrationSpec under its obfuscated name.
package b1;

public interface a_2 {
}
