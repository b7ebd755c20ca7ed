package best.empty.folder.cleaner.buddies.stdios;

class ScrollToEndTask implements Runnable {

    final Best_HomeActivity activity;

    ScrollToEndTask(Best_HomeActivity bestmainactivity) {
        activity = bestmainactivity;
    }

    @Override
    public void run()
    {
        // 130 is View.FOCUS_DOWN, so this jumps to the bottom of the log.
        activity.logScroll.fullScroll(130);
    }
}
