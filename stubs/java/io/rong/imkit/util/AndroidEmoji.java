// Stand-in for the IM cloud SDK (io.rong.*), which no registry serves: emoji handling; the text is
// returned as a Spannable, with no emoji images.
package io.rong.imkit.util;

import android.text.Spannable;
import android.text.SpannableString;

public class AndroidEmoji {
    public static Spannable ensure(String text) {
        return new SpannableString(text);
    }
}
