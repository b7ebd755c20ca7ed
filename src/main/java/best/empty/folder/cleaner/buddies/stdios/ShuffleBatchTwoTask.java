package best.empty.folder.cleaner.buddies.stdios;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

class ShuffleBatchTwoTask extends AsyncTask<Void, Void, Void> {

    final Best_ExitActivity activity;

    ShuffleBatchTwoTask(Best_ExitActivity bestexitactivity) {
        activity = bestexitactivity;
    }

    /**
     * Picks 2 distinct random entries of youLikeItems into youLikePicks, or all of them when it
     * holds fewer, so a draw always finds an untaken index.
     */
    protected Void pickRandomItems(Void[] params) {
        int count = 0;

        try {
            activity.loadYouLikeApps();
            // When youLikeItems is empty, youLikePicks is not reassigned, yet message 2 is still
            // sent.
            if(activity.youLikeItems.size() > 0) {
                Random random = new Random();
                activity.youLikePicks = new ArrayList<FileItem>(2);
                for(activity.youLikeIndexes = new ArrayList<Integer>(2); count < Math.min(2, activity.youLikeItems.size()); count++) {
                    // draw again until an index not yet taken comes up
                    do {
                        int j = random.nextInt(activity.youLikeItems.size());
                        if(!activity.youLikeIndexes.contains(Integer.valueOf(j)))
                            activity.youLikeIndexes.add(Integer.valueOf(j));
                        else
                        if(activity.youLikeIndexes.contains(Integer.valueOf(j)))
                            continue;
                        FileItem fileitem = (FileItem)activity.youLikeItems.get(j);
                        activity.youLikePicks.add(fileitem);
                        break;
                    } while(true);
                }

            }
            activity.handler.sendMessage(activity.handler.obtainMessage(2));
        }
        catch(Exception exception) {
            // Any exception sends 99, which ExitHandler ignores.
            activity.handler.sendMessage(activity.handler.obtainMessage(99));
        }

        return null;
    }

    protected void handleResult(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return pickRandomItems(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
