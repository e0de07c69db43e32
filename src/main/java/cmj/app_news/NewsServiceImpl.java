/*
 * Gives other modules two uses of NewsFragment: the news tab with no arguments and the video tab
 * with a linktype argument.
 */
package cmj.app_news;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cmj.componentservice.news.NewsService;

public class NewsServiceImpl implements NewsService {
    @Override
    public Fragment getNewsFragment() {
        return new NewsFragment();
    }

    /**
     * The news fragment asking for video news (linktype 5).
     */
    @Override
    public Fragment getVideoFragment() {
        Bundle args = new Bundle();
        // This key must match the one NewsFragment reads in initData.
        args.putInt("linktype", 5);
        Fragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
