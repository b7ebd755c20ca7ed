/*
 * Plain record of one entry's name, path and image path, plus two static lists that any code can
 * read or replace through static accessors.
 */
package best.empty.folder.cleaner.buddies.stdios;

import java.util.ArrayList;

public class FileItem {

    /**
     * Both lists are raw ArrayLists shared by all code; setItems and setSecondaryItems swap the
     * reference, so anyone holding the old list keeps seeing the old contents.
     */
    public static ArrayList items = new ArrayList();
    public static ArrayList secondaryItems = new ArrayList();
    String imagePath;
    String name;
    String path;

    public FileItem() {
        // Each field starts as an empty string rather than null until a setter stores another
        // value.
        name = "";
        path = "";
        imagePath = "";
    }

    public static ArrayList getItems() {
        return items;
    }

    public static void setItems(ArrayList arraylist) {
        items = arraylist;
    }

    public static ArrayList getSecondaryItems() {
        return secondaryItems;
    }

    public static void setSecondaryItems(ArrayList arraylist) {
        secondaryItems = arraylist;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String s) {
        imagePath = s;
    }

    public String getName() {
        return name;
    }

    public void setName(String s) {
        name = s;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String s) {
        path = s;
    }
}
