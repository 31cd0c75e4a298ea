package com.fenvitro.im.main;

class FailureRefreshRunnable implements Runnable {
    final ClientDataCallback outer;

    FailureRefreshRunnable(ClientDataCallback caller) {
        this.outer = caller;
    }

    @Override
    public void run() {
        // Runs on the UI thread because it changes a view. It only stops the spinner.
        outer.fragment.refreshLayout.setRefreshing(false);
    }
}
