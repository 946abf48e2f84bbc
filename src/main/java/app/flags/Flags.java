/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package app.flags;

public final class Flags {
}
