/*
 * Drives the Mine tab. It builds the fixed rows, including the cache folder's current size,
 * empties that folder on request and fetches the member's notice counts. The constructor registers
 * it with the view through setPresenter, and bindPresenter starts the notice fetch. The reply is
 * kept in noticeData, and updateMineView tells the view to read it back.
 */
package cmj.app_mine.presenter;

import android.content.Context;

import cmj.app_mine.R;
import cmj.app_mine.contract.MineContract;
import cmj.app_mine.data.MineData;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetUserNoticeNumResult;
import cmj.baselibrary.network.ProcessCallBack;
import cmj.baselibrary.network.SimpleCallBack;
import cmj.baselibrary.network.api.ApiClient;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MinePresenter implements MineContract.Presenter {
    private final Context context;
    private final MineContract.View view;
    /**
     * Null until the first notice reply arrives; each later reply replaces it.
     */
    private GetUserNoticeNumResult noticeData;

    public MinePresenter(Context context, MineContract.View view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Fetches the notice counts.
     */
    @Override
    public void bindPresenter() {
        updateMessageNotice();
    }

    @Override
    public void onDetach() {
    }

    /**
     * The rows in the order of MineFragment's switch; the last one later carries the invite code.
     */
    @Override
    public List<MineData> getMineListData() {
        List<MineData> list = new ArrayList<>();
        list.add(new MineData("金币订单", "", R.drawable.w_jinbi));
        list.add(new MineData("邀请列表", "", R.drawable.w_yaoqing));
        // Integer division rounds down, so a 1536-byte cache shows as 1KB and anything under 1024
        // bytes shows as 0KB.
        list.add(new MineData("清除缓存", size(context.getCacheDir()) / 1024 + "KB", R.drawable.w_huancun));
        list.add(new MineData("客服中心", "", R.drawable.w_kefu));
        list.add(new MineData("设置", "", R.drawable.w_shezhi));
        list.add(new MineData("分享我们", "", R.drawable.w_fenxiang));
        return list;
    }

    /**
     * Adds up lengths recursively. An entry whose listFiles is null, such as a plain file, counts
     * its own length, and an empty folder counts 0.
     */
    private static long size(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += size(f);
        }
        return size;
    }

    /**
     * Deletes everything in the cache folder.
     */
    @Override
    public void clearCache() {
        delete(context.getCacheDir());
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Each child is emptied before it is deleted, because File.delete only removes an
                // empty folder. The cache folder itself is kept, and the results of delete are not
                // checked.
                delete(f);
                f.delete();
            }
        }
    }

    @Override
    public GetUserNoticeNumResult getUserNoticeData() {
        return noticeData;
    }

    @Override
    public void updateMessageNotice() {
        JSONObject req = new JSONObject();
        req.put("userid", BaseApplication.getInstance().getUserId());
        // The callback gets the view. The stored reply replaces any earlier counts before the view
        // is told to refresh.
        ApiClient.getApiClientInstance(context).getUserNoticeNum(req, new SimpleCallBack<>(view, new ProcessCallBack<GetUserNoticeNumResult>() {
            @Override
            public void onProcessResult(GetUserNoticeNumResult bean) {
                noticeData = bean;
                view.updateMineView();
            }
        }));
    }
}
