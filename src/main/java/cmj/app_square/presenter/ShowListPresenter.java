package cmj.app_square.presenter;

import cmj.app_square.contract.ShowListContract;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;

import java.util.ArrayList;
import java.util.List;

public class ShowListPresenter extends ShowPagePresenter<ShowListContract.View> implements ShowListContract.Presenter {
    private ArrayList<GetShowTopicListResult> topicList;

    public ShowListPresenter(ShowListContract.View view) {
        super(view, 0);
        view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getShowListDataFromNet(1);
        api().getShowTopicList("{}", new SimpleArrayCallBack<>(view, new ProcessArrayCallBack<GetShowTopicListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetShowTopicListResult> list) {
                topicList = list;
                view.updateTopicView();
            }
        }));
    }

    @Override
    public List<GetShowTopicListResult> getTopicList() {
        return topicList;
    }
}
