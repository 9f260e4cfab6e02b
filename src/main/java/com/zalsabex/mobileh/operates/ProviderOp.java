/*
 * Reads a login flag from another app's content provider and returns it as a string.
 */
package com.zalsabex.mobileh.operates;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zalsabex.base.utils.L;

public class ProviderOp {
    public static String getLoginState(Context context){
        String content = "content://com.zalsabex.askdr.stateprovider/query";
        // Returned unchanged when the provider is missing, the query returns no rows, or the query
        // throws.
        String isLoginned = "0";
        try {
            Cursor cs = context.getContentResolver().query(
                    Uri.parse(content),
                    null, null, null, null);
            if (cs != null) {
                if (cs.moveToNext()) {
                    // Only the first column of the first row is read.
                    isLoginned = cs.getString(0);
                }
                cs.close();
            }
        } catch (Exception e) {
            L.i(e.toString());
        }
        return isLoginned;
    }
}
