// Stand-in for the IM cloud SDK (io.rong.*), which no registry serves: a voice message; the
// stand-in neither sends nor delivers one.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
    private Uri uri;

    public Uri getUri() {
        return uri;
    }
}
