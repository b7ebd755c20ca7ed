/*
 * Final class that declares no members.
 */
package best.empty.folder.cleaner.buddies.stdios;

public final class Helpers {
}
