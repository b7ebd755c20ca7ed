/*
 * Holds one compile-time flag, ENABLED, fixed at true.
 */
package best.empty.folder.cleaner.buddies.stdios;

public final class FeatureFlags {
    public static final boolean ENABLED = true;
}
