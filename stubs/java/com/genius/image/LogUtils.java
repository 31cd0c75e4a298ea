// Stand-in for the author's unpublished helper library (com.genius.image), which no registry serves:
// debug logging.
package com.genius.image;

import android.util.Log;

public class LogUtils {
    public static void d(String message) {
        Log.d("LogUtils", message);
    }
}
