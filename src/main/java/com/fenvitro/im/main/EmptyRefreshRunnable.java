package com.fenvitro.im.main;

class EmptyRefreshRunnable implements Runnable {
    final ClientDataCallback outer;

    EmptyRefreshRunnable(ClientDataCallback caller) {
        this.outer = caller;
    }

    @Override
    public void run() {
        // Runs on the UI thread when the response has no "data" array. It only stops the spinner.
        outer.fragment.refreshLayout.setRefreshing(false);
    }
}
