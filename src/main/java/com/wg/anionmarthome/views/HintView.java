/*
 * Shows a short toast; the int overload resolves a string resource id, then delegates to the
 * String overload.
 */
package com.wg.anionmarthome.views;

import android.content.Context;
import android.widget.Toast;

public class HintView {

    public static void hint(Context context, int content) {
        hint(context, context.getString(content));
    }

    public static void hint(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
}
