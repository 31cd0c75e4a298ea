// Stand-in for the author's unpublished view library (com.genius.views), which no registry serves:
// the text field the login screen's layout names.
package com.genius.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class Clear_EditText extends EditText {
    public Clear_EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
