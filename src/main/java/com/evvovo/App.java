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

        // square (tab, show list, topics)

        // square (publish, show detail, activities, lottery)

        // mine

    }
}
