/*
 * Stops the client-list refresh indicator on the UI thread after the client-list request fails.
 */
package com.fenvitro.im.main;

class FailureRefreshRunnable implements Runnable {
    final ClientDataCallback callback;

    FailureRefreshRunnable(ClientDataCallback caller) {
        this.callback = caller;
    }

    @Override
    public void run() {
        callback.fragment.refreshLayout.setRefreshing(false);
    }
}
