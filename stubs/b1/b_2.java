// Stands in for Room's Migration under its obfuscated name; the database declares none.
package b1;

public abstract class b_2 {
}
