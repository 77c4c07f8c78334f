/*
 * Stand-in for the host game SDK framework's module context: what the host hands a module at start.
 */
package sdk.main;

import android.content.Context;

public class ModuleContext {

    private final Context appContext;
    private final String config;

    public ModuleContext(Context appContext, String config) {
        this.appContext = appContext;
        this.config = config;
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * The module's settings, as JSON text.
     */
    public String config() {
        return config;
    }
}
