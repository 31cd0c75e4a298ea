// Stand-in for the IM cloud SDK (io.rong.*), which no registry serves: the chat input's camera
// extension.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class CameraInputProvider extends InputProvider.ExtendProvider {
    public CameraInputProvider(RongContext context) {
        super(context);
    }
}
