/*
 * Fills a scrolling recommended-news view from the server and opens a news item when one is
 * tapped. initView finds the view and sets the click handler. initData then uses the arguments to
 * decide whether to add the e-paper and what to send in the request.
 */
package cmj.app_news;

import android.os.Bundle;

import cmj.app_news.weight.MarqueeRecommedView;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import com.alibaba.fastjson.JSONObject;
import com.evvovo.ui.EPaperFragment;

import java.util.ArrayList;

/**
 * The news tab: the recommended news scrolling, the e-paper below. With a "linktype" argument (the
 * video tab) it asks for the news of that link type and holds no e-paper.
 */
public class NewsFragment extends BaseFragment {
    private MarqueeRecommedView mRecommendView;

    @Override
    public int getLayoutId() {
        return R.layout.news_fragment_news;
    }

    @Override
    public void initView() {
        mRecommendView = rootView.findViewById(R.id.mRecommendView);
        mRecommendView.setOnItemClickListener((data, position) -> ChoiceSkip.skipToNews(activity, data));
    }

    @Override
    public void initData(Bundle args) {
        JSONObject req = new JSONObject();
        // With no arguments this is the plain news tab: the e-paper goes into the mEPaper
        // container and the request stays empty. Any argument bundle takes the else branch and
        // sends linktype, which Bundle.getInt reads as 0 if the key is absent.
        if (args == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.mEPaper, new EPaperFragment()).commit();
        } else {
            req.put("linktype", args.getInt("linktype"));
        }
        ApiClient.getApiClientInstance(activity).getRecommendNews(req, new SimpleArrayCallBack<>(null,
                new ProcessArrayCallBack<GetNewsListResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetNewsListResult> list) {
                        // Each reply replaces everything in the recommended view; the callback
                        // gets no view.
                        mRecommendView.setNewData(list);
                    }
                }));
    }
}
