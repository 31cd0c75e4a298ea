// Stand-in for the IM cloud SDK (io.rong.*), which no registry serves: an extension of the chat
// input bar; the stand-in's chat screen keeps the ones it is given and offers text only.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public abstract class InputProvider {
    public abstract static class ExtendProvider extends InputProvider {
        protected final RongContext context;

        public ExtendProvider(RongContext context) {
            this.context = context;
        }
    }
}
