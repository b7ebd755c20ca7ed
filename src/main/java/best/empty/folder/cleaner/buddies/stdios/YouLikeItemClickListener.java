/*
 * Adds nothing to RecomodedItemClickListener, so a tapped item opens the store page of the package
 * in its path.
 */
package best.empty.folder.cleaner.buddies.stdios;

import java.util.ArrayList;

class YouLikeItemClickListener extends RecomodedItemClickListener {

    YouLikeItemClickListener(Best_ExitActivity bestexitactivity, ArrayList arraylist) {
        super(bestexitactivity, arraylist);
    }
}
