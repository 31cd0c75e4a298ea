// Stand-in for the IM cloud SDK (io.rong.*), which no registry serves: the chat input's picture
// extension.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class ImageInputProvider extends InputProvider.ExtendProvider {
    public ImageInputProvider(RongContext context) {
        super(context);
    }
}
