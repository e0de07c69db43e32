/*
 * Hosts the app's bottom-navigation tabs and swaps router-supplied fragments in one container by
 * hiding and showing them instead of replacing them. initView builds the bar and the fragment list
 * in matching order and tags each fragment "Main" plus its position, so tags and list indexes must
 * stay aligned across restores. A presenter, attached through setPresenter, supplies the ad and
 * version data behind the ad popup, the update dialog and the choice of whether to insert a video
 * tab. Back presses exit only when repeated within two seconds.
 */
package com.evvovo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseTranslucentFragmentActivity;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.util.ActivityJumper;
import cmj.baselibrary.util.AppConfig;
import cmj.baselibrary.util.PreferenceUtils;
import cmj.baselibrary.util.TimeUtils;
import cmj.baselibrary.util.VersionUtils;
import cmj.bottomviewbar.BottomNavigationBar;
import cmj.bottomviewbar.BottomNavigationItem;
import cmj.componentservice.mine.MineService;
import cmj.componentservice.news.NewsService;
import cmj.componentservice.square.SquareService;

import com.luojilab.component.componentlib.router.Router;
import com.luojilab.router.facade.annotation.RouteNode;
import com.evvovo.R;
import com.evvovo.ui.contract.MainActivityContract;
import com.evvovo.ui.dialog.ScreenAdDialog;
import com.evvovo.ui.dialog.VersionDialog;
import com.evvovo.ui.presenter.MainActivityPresenterImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RouteNode(path = "/MainVC")
public class MainActivity extends BaseTranslucentFragmentActivity implements
        MainActivityContract.View {


    Router router;

    private BottomNavigationBar navigationBar;

    private MainActivityContract.Presenter presenter;

    private Fragment newsFragment;
    private Fragment videoFragment;
    private Fragment squareFragment;
    private Fragment mineFragment;
    /**
     * Tab fragments in bar order; showTab indexes this list directly, so it must match the bar's
     * item positions.
     */
    private List<Fragment> fragments ;

    /**
     * The fragment now shown; switchFragment hides it on the next switch and returns early when
     * asked to show it again.
     */
    private Fragment currentFragment;


    @Override
    public void setPresenter(Object presenter) {
        // Casts to the contract presenter; any other type throws ClassCastException.
        attachPresenter((MainActivityContract.Presenter) presenter);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not stored here; the presenter field is set only through
        // setPresenter and attachPresenter.
        new MainActivityPresenterImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        router = Router.getInstance();
        navigationBar = findViewById(R.id.bottomNavigationBar);
        BottomNavigationItem newsItem = new BottomNavigationItem(R.drawable.xinwen02, getResources().getDrawable(R.drawable.xinwen), "新闻");
        navigationBar.addItem(newsItem);


        // The video tab is added only when AppConfig enables it, which moves the square and mine
        // tabs one position right.
        if (AppConfig.getInstance().isVideoEnabled()) {
            BottomNavigationItem videoItem = new BottomNavigationItem(R.drawable.home_video_h, getResources().getDrawable(R.drawable.home_video), "视频");
            navigationBar.addItem(videoItem);
        }

        BottomNavigationItem squareItem = new BottomNavigationItem(R.drawable.guangchang02, getResources().getDrawable(R.drawable.guangchang), "广场");
        navigationBar.addItem(squareItem);
        BottomNavigationItem mineItem = new BottomNavigationItem(R.drawable.wo02, getResources().getDrawable(R.drawable.wo), "我");
        navigationBar.addItem(mineItem).setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                showTab(position);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        })
                .setFirstSelectedPosition(0).initialise();


        supportStartPostponedEnterTransition();
        fragments = new ArrayList<>();
        // On restore, fragments are found by tag instead of being created again: with video
        // enabled they are Main0 to Main3; without it, news is Main0, square Main1 and mine Main2.
        if (savedInstanceState != null) {
            newsFragment = getSupportFragmentManager().findFragmentByTag("Main" + 0);
            int index = 1;
            if (AppConfig.getInstance().isVideoEnabled()) {
                videoFragment  = getSupportFragmentManager().findFragmentByTag("Main" + index++);
            }
            squareFragment = getSupportFragmentManager().findFragmentByTag("Main" + index++);
            mineFragment = getSupportFragmentManager().findFragmentByTag("Main" + index);
        }

        NewsService newsService = (NewsService) router.getService(NewsService.class.getSimpleName());
        if (newsFragment == null) {
            newsFragment = newsService.getNewsFragment();
        }
        // The video fragment is fetched even when the video tab is disabled; showVersionDialog
        // inserts this instance if it adds the tab later.
        if (videoFragment == null) {
            videoFragment = newsService.getVideoFragment();
        }
        if (squareFragment == null) {
            SquareService squareService = (SquareService) router.getService(SquareService.class.getSimpleName());
            squareFragment = squareService.getSquareFragment();
        }
        if (mineFragment == null) {
            MineService mineService = (MineService) router.getService(MineService.class.getSimpleName());
            mineFragment = mineService.getMineFragment();
        }

        fragments.add(newsFragment);
        if (AppConfig.getInstance().isVideoEnabled()) {
            fragments.add(videoFragment);
        }
        fragments.add(squareFragment);
        fragments.add(mineFragment);
        // A fresh start shows the first tab; on restore, onRestoreInstanceState selects the saved
        // tab instead.
        if (savedInstanceState == null) {
            showTab(0);
        }

    }

    /**
     * 当前显示的Fragment
     */
    private int currentPosition = 0;

    /**
     * The position doubles as the tag suffix, so tab 2 is added as "Main2".
     */
    private void showTab(int position) {
        currentPosition = position;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switchFragment(transaction, fragments.get(position), "Main" + position);

    }

    /**
     * 切换fragment
     */
    private void switchFragment(FragmentTransaction transaction, Fragment fragment, String tag) {
        if (fragment == null || transaction == null) {
            //如果fragment、transaction全为空 就不做切换操作
            return;
        }
        if (currentFragment == fragment) {
            //如果当前已经显示的就是目标的，就不重复显示
            return;
        }
        if (!fragment.isAdded()) {
            // 如果当前fragment未被添加,则添加到Fragment管理器中
            if (currentFragment == null) {
                transaction.add(R.id.app_content, fragment, tag).commitNowAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).add(R.id.app_content, fragment, tag).commitNowAllowingStateLoss();

            }
        } else {
            // Nothing is recorded as current but the target is already attached, so every attached
            // tab is hidden before the target is shown.
            if (currentFragment == null) {
                for (Fragment f :
                        fragments) {
                    if (f != null && f.isAdded()) {
                        transaction.hide(f).commitNowAllowingStateLoss();
                    }
                }
                transaction.show(fragment).commitNowAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).show(fragment).commitNowAllowingStateLoss();
            }

        }

        // Recorded only after a real switch; the early returns leave it unchanged.
        currentFragment = fragment;
    }


    public void attachPresenter(MainActivityContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.bindPresenter();
    }


    @Override
    public View getStatueLayout(int resId) {
        return findViewById(resId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes by code: request 1 with result 4097 reselects the current tab, a 4099/4099 pair
        // goes to the news fragment, and every other result goes to the mine fragment if it
        // exists.
        if (requestCode == 1 && resultCode == 4097) {
            navigationBar.selectTab(currentPosition);
        } else if (requestCode == 4099 && resultCode == 4099 && newsFragment != null) {
            newsFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            if (mineFragment != null) {
                mineFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 接收展示 app 广告的弹框
     */
    @Override
    public void showAdDialog() {
        // Returns when there are no ads; otherwise the dialog is built once from the first ad's
        // image, so later calls show that same dialog even if the ad list has changed.
        if (presenter.getAdData() == null || presenter.getAdData().size() == 0) {
            return;
        }
        if (adDialog == null) {
            adDialog = ScreenAdDialog.newInstance(presenter.getAdData().get(0).getImgurl());
            adDialog.setOnAdClickListener(
                    () -> openAdDetail()
            );
        }
        adDialog.show(getFragmentManager(), getLocalClassName());
    }


    /**
     * 打开app广告详情
     */
    private void openAdDetail() {
        // Opens the first ad, the same entry whose image the dialog shows.
        GetAdListResult result = presenter.getAdData().get(0);
        ChoiceSkip.skipToAd(this, result);
    }

    private ScreenAdDialog adDialog;


    private VersionDialog versionDialog;

    @Override
    public void showVersionDialog() {
        // isHome becomes false only when getOpenotherlogin() is not 1 and the installed version
        // code is above the server version; for example, installed 12 against "10" gives false,
        // while installed 10 against "10" stays true.
        boolean isHome = true;
        //是否显示tab信息
        if (presenter.getVersionMessage().getOpenotherlogin() != 1 && VersionUtils.getVersionCode(this) > Integer.parseInt(presenter.getVersionMessage().getVersions())) {
            isHome = false;
        }
        // When video was not shown and isHome holds, the video tab and videoFragment are inserted
        // at position 1 of both the bar and the list, which keeps their indexes aligned.
        if (!BaseApplication.getInstance().isShowVideo() && isHome) {
            navigationBar.insertItem(1,new BottomNavigationItem(R.drawable.home_video_h, getResources().getDrawable(R.drawable.home_video), "视频")).initialise();
            fragments.add(1,videoFragment);
        }

        // The flag is stored for the rest of the app before any early return below.
        BaseApplication.getInstance().setShowVideo(isHome);


        // No prompt when the installed code is equal or newer, e.g. 12 against "10"; an older one,
        // e.g. 9 against "10", continues.
        if (VersionUtils.getVersionCode(this) >= Integer.parseInt(presenter.getVersionMessage().getVersions())) {
            return;
        }


        // There is also no prompt when the user earlier chose never for this exact server version
        // string, which OnNever saves under versioncode.
        if (PreferenceUtils.getInstance().contains("versioncode") && PreferenceUtils.getInstance().getString("versioncode").equals(presenter.getVersionMessage().getVersions())
                ) {
            return;
        }
        // Created once with the current version message; its listener reads the presenter again on
        // every click.
        if (versionDialog == null) {
            versionDialog = VersionDialog.newInstance(presenter.getVersionMessage());
            versionDialog.setOnVersionClickListener(new VersionDialog.OnVersionClickListener() {
                @Override
                public void OnUpdate() {

                    try {
                        // With isupdate 0 the dialog closes before the update URL opens; otherwise
                        // it stays up. A failure to open the URL is printed and ignored.
                        if (presenter.getVersionMessage().getIsupdate() == 0) {
                            versionDialog.dismiss();
                        }
                        Uri uri = Uri.parse(presenter.getVersionMessage().getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void OnNever() {
                    // With isupdate 1, never exits the app: setting lastBackPressTime to now makes
                    // onBackPressed see a gap under 2000 ms. Otherwise the version is remembered
                    // and the dialog closes.
                    if (presenter.getVersionMessage().getIsupdate() == 1) {
                        lastBackPressTime = System.currentTimeMillis();
                        onBackPressed();
                    } else {
                        PreferenceUtils.getInstance().put("versioncode", presenter.getVersionMessage().getVersions());
                        versionDialog.dismiss();
                    }
                }
            });
        }
        versionDialog.show(getFragmentManager(), getLocalClassName());

    }


    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // A second press within 2000 ms reports usage and exits. For example, presses at 10000 and
        // 11500 ms exit, while presses at 10000 and 12500 ms show the tip again and restart the
        // window.
        if (now - lastBackPressTime <= 2000) {
            AppConfig.reportUsage(this, BaseApplication.getInstance().getLaunchTime(),
                    TimeUtils.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));
            ActivityJumper.exitApp();
        } else {
            lastBackPressTime = now;
            showToastTips("再按一次退出应用");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the tab index is saved, because the tags already let initView find the fragments.
        outState.putInt("fposition", currentPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String POSITIION_KEY = "fposition";
        // Marks the saved tab's fragment as current before selecting the tab, so a switch to that
        // same fragment returns early instead of adding it again.
        if (savedInstanceState.containsKey(POSITIION_KEY)) {
            currentPosition = savedInstanceState.getInt(POSITIION_KEY);
            currentFragment = fragments.get(currentPosition);
            navigationBar.selectTab(currentPosition);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

}
