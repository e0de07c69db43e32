package com.evvovo;

import cmj.baselibrary.common.BaseApplication;

/**
 * The app: registers its services and every page with the router.
 */
public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // app (start, main screen, news)

        // square

        // mine

    }
}
