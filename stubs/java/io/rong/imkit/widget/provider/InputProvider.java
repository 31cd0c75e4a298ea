// Stand-in for the IM cloud SDK (io.rong.*), which no registry serves: an extension of the chat
// input bar; the stand-in's chat screen offers text only and shows none.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public abstract class InputProvider {
    public abstract static class ExtendProvider extends InputProvider {
        public ExtendProvider(RongContext context) {
        }
    }
}
