/*
 * Holds the shared-preference file name and the three boolean keys that Best_HomeActivity reads
 * with its defaults.
 */
package best.empty.folder.cleaner.buddies.stdios;

public class PreferenceKeys {
	public static String preferenceName = "Best_MyPreference";
	
	
	public static String repeatWithSpaceKey = "Best_isRepeatWithSpace",
			repeatWithNewLineKey = "Best_isRepeatWithNewLine",
			repeatWithVerticalSpaceKey = "Best_isRepeatWithVerticalSpace";
	
	

	public PreferenceKeys() {

	}

}
