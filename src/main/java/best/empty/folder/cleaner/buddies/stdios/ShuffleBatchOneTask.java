package best.empty.folder.cleaner.buddies.stdios;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

class ShuffleBatchOneTask extends AsyncTask<Void, Void, Void> {

    final Best_ExitActivity activity;

    ShuffleBatchOneTask(Best_ExitActivity bestexitactivity) {
        activity = bestexitactivity;
    }

    /**
     * Picks 3 distinct random entries of recomodedItems into recomodedPicks, or all of them when it
     * holds fewer, so a draw always finds an untaken index.
     */
    protected Void pickRandomItems(Void[] params) {
        int count = 0;

        try {
            activity.loadRecomodedApps();
            // When recomodedItems is empty, recomodedPicks is not reassigned, yet message 0 is
            // still sent.
            if(activity.recomodedItems.size() > 0) {
                Random random = new Random();
                activity.recomodedPicks = new ArrayList<FileItem>(3);
                for(activity.recomodedIndexes = new ArrayList<Integer>(3); count < Math.min(3, activity.recomodedItems.size()); count++) {
                    // draw again until an index not yet taken comes up
                    do {
                        int j = random.nextInt(activity.recomodedItems.size());
                        if(!activity.recomodedIndexes.contains(Integer.valueOf(j)))
                            activity.recomodedIndexes.add(Integer.valueOf(j));
                        else
                        if(activity.recomodedIndexes.contains(Integer.valueOf(j)))
                            continue;
                        FileItem fileitem = (FileItem)activity.recomodedItems.get(j);
                        activity.recomodedPicks.add(fileitem);
                        break;
                    } while(true);
                }

            }
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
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
