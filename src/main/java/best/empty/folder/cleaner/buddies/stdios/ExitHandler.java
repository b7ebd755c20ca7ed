/*
 * Main-thread handler that redraws one of three grids on the exit activity when its pick list is
 * ready. Message 0 shows recomodedPicks, 1 shows awesomePicks and 2 shows youLikePicks, each only
 * when that list holds at least one item. Any other code, such as 99, is ignored.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {

    final Best_ExitActivity activity;

    ExitHandler(Best_ExitActivity bestexitactivity) {
        activity = bestexitactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        // Codes other than 0, 1 and 2 fall through to here and do nothing.
        default:
            return;

        case 0:
            // An empty pick list leaves the current grid untouched rather than showing an empty
            // one.
            if(activity.recomodedPicks.size() > 0)
            {
                activity.showRecomodedGrid(activity.recomodedPicks);
                return;
            }
            break;

        case 1:
            if(activity.awesomePicks.size() > 0)
            {
                activity.showAwesomeGrid(activity.awesomePicks);
                return;
            }
            break;

        case 2:
            if(activity.youLikePicks.size() > 0)
            {
                activity.showYouLikeGrid(activity.youLikePicks);
            }
            break;
        }
    }
}
