/*
 * Stops the client-list refresh indicator on the UI thread when a response has no data array.
 */
package com.fenvitro.im.main;

class EmptyRefreshRunnable implements Runnable {
    final ClientDataCallback callback;

    EmptyRefreshRunnable(ClientDataCallback caller) {
        this.callback = caller;
    }

    @Override
    public void run() {
        callback.fragment.refreshLayout.setRefreshing(false);
    }
}
