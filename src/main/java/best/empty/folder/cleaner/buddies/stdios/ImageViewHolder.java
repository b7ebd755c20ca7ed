/*
 * Holds the logo and name views of one row so binding a recycled row needs no lookup by id.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.widget.ImageView;
import android.widget.TextView;

class ImageViewHolder {

    ImageView logoView;
    TextView nameView;
}
