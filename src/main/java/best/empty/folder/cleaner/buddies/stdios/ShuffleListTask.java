package best.empty.folder.cleaner.buddies.stdios;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

class ShuffleListTask extends AsyncTask<Void, Void, Void> {

    final Best_ExitActivity activity;

    ShuffleListTask(Best_ExitActivity bestexitactivity) {
        activity = bestexitactivity;
    }

    /**
     * Runs on the background thread and fills awesomePicks with every awesomeItems entry in random
     * order. Because count runs up to the full size, each index is taken exactly once. For
     * example, 4 items might come out as 2, 0, 3, 1. The last pick keeps redrawing until it hits
     * the one free index, a chance of 1 in n per draw.
     */
    protected Void pickRandomItems(Void[] params) {
        int count = 0;

        try {
            activity.loadAwesomeApps();
            // When awesomeItems is empty, awesomePicks is not reassigned, yet message 1 is still
            // sent.
            if(activity.awesomeItems.size() > 0) {
                Random random = new Random();
                activity.awesomePicks = new ArrayList<FileItem>(activity.awesomeItems.size());
                for(activity.awesomeIndexes = new ArrayList<Integer>(activity.awesomeItems.size()); count < activity.awesomeItems.size(); count++) {
                    // draw again until an index not yet taken comes up
                    do {
                        int j = random.nextInt(activity.awesomeItems.size());
                        if(!activity.awesomeIndexes.contains(Integer.valueOf(j)))
                            activity.awesomeIndexes.add(Integer.valueOf(j));
                        else
                        if(activity.awesomeIndexes.contains(Integer.valueOf(j)))
                            continue;
                        FileItem fileitem = (FileItem)activity.awesomeItems.get(j);
                        activity.awesomePicks.add(fileitem);
                        break;
                    } while(true);
                }

            }
            activity.handler.sendMessage(activity.handler.obtainMessage(1));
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
