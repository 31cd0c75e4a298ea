// Stand-in for the IM cloud SDK (io.rong.*), which no registry serves: a rich (picture and text)
// message; the stand-in neither sends nor delivers one.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RichContentMessage extends MessageContent {
    private String content;

    public String getContent() {
        return content;
    }
}
