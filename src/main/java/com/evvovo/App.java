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
        com.luojilab.component.componentlib.router.ui.UIRouter.getInstance().registerUI("app",
                com.evvovo.ui.MainActivity.class, com.evvovo.ui.WebActivity.class);
        com.luojilab.component.componentlib.router.Router.getInstance().addService(
                cmj.componentservice.news.NewsService.class.getSimpleName(), new cmj.app_news.NewsServiceImpl());

        // square (tab, show list, topics)
        com.luojilab.component.componentlib.router.ui.UIRouter.getInstance().registerUI("square", cmj.app_square.ui.ShowListActivity.class);
        com.luojilab.component.componentlib.router.Router.getInstance().addService(cmj.componentservice.square.SquareService.class.getSimpleName(), new cmj.app_square.SquareServiceImpl());

        // square (publish, show detail, activities, lottery)
        com.luojilab.component.componentlib.router.ui.UIRouter.getInstance().registerUI("square", cmj.app_square.ui.ShowAddActivity.class,
                cmj.app_square.ui.ShowDetailActivity.class, cmj.app_square.ui.ActiveListActivity.class, cmj.app_square.ui.MineLotteryListActivity.class);

        // mine
        com.luojilab.component.componentlib.router.ui.UIRouter.getInstance().registerUI("mine",
                cmj.app_mine.login.LoginActivity.class, cmj.app_mine.login.LoginActivity.Register.class);
        com.luojilab.component.componentlib.router.Router.getInstance().addService(
                cmj.componentservice.mine.MineService.class.getSimpleName(), new cmj.app_mine.MineServiceImpl());

    }
}
