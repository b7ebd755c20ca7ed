/*
 * Empty public class with no fields or methods.
 */
package best.empty.folder.cleaner.buddies.stdios;

public class Placeholder {
}
