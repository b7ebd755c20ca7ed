/*
 * Splits the variable on colons and tests each entry in the listed order with File.canRead; for
 * "/a:/b" with only /b readable the result is "/b", and an unset variable gives null at once.
 */
package best.empty.folder.cleaner.buddies.stdios;

import java.io.File;

/**
 * Finds the removable SD card below API 19, where the system names it only in SECONDARY_STORAGE.
 */
class StorageUtils {

    /**
     * The first readable folder that SECONDARY_STORAGE lists, or null when there is none.
     */
    static String getSdCardPath() {
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (secondary != null) {
            for (String path : secondary.split(":")) {
                if (new File(path).canRead()) {
                    return path;
                }
            }
        }
        return null;
    }
}
