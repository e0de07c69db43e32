/*
 * Runs after BaseApplication's own setup and before any activity starts, filling the component
 * router. Each service interface gets one implementation, and each module's routable activity
 * classes are registered. Services are keyed by the interface's simple name, so a lookup must use
 * the same string, for example "NewsService". Pages are grouped under the hosts app, square and
 * mine.
 */
package com.evvovo;

import cmj.app_mine.MineServiceImpl;
import cmj.app_mine.login.LoginActivity;
import cmj.app_news.NewsServiceImpl;
import cmj.app_square.SquareServiceImpl;
import cmj.app_square.ui.ActiveListActivity;
import cmj.app_square.ui.MineLotteryListActivity;
import cmj.app_square.ui.ShowAddActivity;
import cmj.app_square.ui.ShowDetailActivity;
import cmj.app_square.ui.ShowListActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.componentservice.mine.MineService;
import cmj.componentservice.news.NewsService;
import cmj.componentservice.square.SquareService;

import com.evvovo.ui.MainActivity;
import com.evvovo.ui.WebActivity;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * The app: registers its services and every page with the router.
 */
public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Router router = Router.getInstance();
        router.addService(NewsService.class.getSimpleName(), new NewsServiceImpl());
        router.addService(SquareService.class.getSimpleName(), new SquareServiceImpl());
        router.addService(MineService.class.getSimpleName(), new MineServiceImpl());
        UIRouter uiRouter = UIRouter.getInstance();
        // Registering at application start means every routed page is known before any screen asks
        // to open one.
        uiRouter.registerUI("app", MainActivity.class, WebActivity.class);
        uiRouter.registerUI("square", ShowListActivity.class, ShowAddActivity.class, ShowDetailActivity.class,
                ActiveListActivity.class, MineLotteryListActivity.class);
        uiRouter.registerUI("mine", LoginActivity.class, LoginActivity.Register.class);
    }
}
