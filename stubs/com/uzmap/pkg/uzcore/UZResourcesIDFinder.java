// Stand-in for the hybrid-app engine's resource finder: looks up the app's resources by name.
package com.uzmap.pkg.uzcore;

import android.content.Context;

public class UZResourcesIDFinder {

    private static Context sContext;

    /** Called by the engine's application when it starts. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static int getResIdID(String name) {
        return sContext.getResources().getIdentifier(name, "id", sContext.getPackageName());
    }
}
