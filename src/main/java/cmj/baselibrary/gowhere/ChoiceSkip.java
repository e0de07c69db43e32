package cmj.baselibrary.gowhere;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cmj.baselibrary.R;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqReadAdAddGold;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.PopupUtil;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceSkip {

    /**
     * 跳转到新闻详情页
     */
    public static void skipToNews(Context context, GetNewsListResult content) {
        if (content != null) {
            // A mini program id longer than two characters takes priority over every other field;
            // a null or shorter id falls through to the normal routing.
            if (content.wx_mini_id != null && content.wx_mini_id.length() > 2) {
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = content.wx_mini_id; // 填小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            } else {
                // A non-empty veer is opened as a web page. It is wrapped in a WebMessage with the
                // flag that skipToAd takes from getIsshowhead forced to true, serialized to JSON
                // and passed under "message". The return skips the linktype switch.
                if (!TextUtils.isEmpty(content.veer)) {
                    Bundle bundle = new Bundle();
                    JsonService jsonService = JsonService.Factory.getInstance().create();
                    bundle.putString("message", jsonService.toJsonString(new WebMessage(content.veer, true)));
                    UIRouter.getInstance().openUri(context, "ylsh://app/ZXWebViewVC", bundle);
                    return;
                }
                switch (content.linktype) {
                    case 0:
                    case 1:
                    case 2:
                    // Types 0, 1, 2 and 10 share the article route, which also passes isyun as
                    // isCloud.
                    case 10:
                        //文章新闻或者开始视频，直接进入新闻详情页
                        UIRouter.getInstance().openUri(context,
                                "ylsh://news/NewsDetailsVC?" + "newsid=" + content.newsid + "&isCloud=" + content.isyun, null);
                        break;
                    case 4:
                        //直播
                        UIRouter.getInstance().openUri(context, "ylsh://news/LiveDetailsVC?" + "liveid=" + content.connectid, null);
                        break;
                    case 5:
                        //视频,进入单独的视频详情页
                        UIRouter.getInstance().openUri(context,"ylsh://news/video_videodetails?vid=" + content.connectid, null);
                        break;
                    case 6:
                        //进入图集
                        UIRouter.getInstance().openUri(context,"ylsh://news/AtlasDetailsVC?id=" + content.connectid + "&newsid=" + content.newsid, null);
                        break;
                    case 7:
                        UIRouter.getInstance().openUri(context,"ylsh://square/shakehome", null);
                        break;
                    case 8:
                        UIRouter.getInstance().openUri(context,"ylsh://news/NewsSpecialVC?newsid=" + content.newsid + "&id=" + content.connectid, null);
                        break;
                    case 18:
                        UIRouter.getInstance().openUri(context,"ylsh://square/govern_question_detial?pid=" + content.newsid, null);
                        break;

                }
            }
        }
    }

    /**
     * 跳转到广告详情页
     */
    public static void skipToAd(Context context, GetAdListResult content) {
        if (content != null) {
            // The gold request is asynchronous, and the navigation below does not wait for it. Its
            // popup can appear after the next screen opens, and only when the server reports
            // success.
            if (BaseApplication.getInstance().isLogin()) {
                ReqReadAdAddGold req = new ReqReadAdAddGold();
                req.setAdid(content.getPid());
                req.setUserid(BaseApplication.getInstance().getUserId());
                ApiClient.getApiClientInstance(context).readAdGold(req, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack() {
                    @Override
                    public void onProcessResult(ArrayList list) {
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult baseResult) {
                        if (baseResult.isSuccessRequest()) {
                            // The view is inflated with no parent because it is handed to
                            // PopupUtil, which shows it on the white background set just before.
                            View view = LayoutInflater.from(context).inflate(R.layout.base_dialog_add_gold, null);
                            TextView textView = view.findViewById(R.id.mTextView);
                            textView.setText(baseResult.msg);
                            PopupUtil.setBackgroundColor(Color.WHITE);
                            PopupUtil.showCustomView(view);
                        }
                    }
                }));
            }
            // A scheme path longer than ten characters is opened directly as a router URI and ends
            // the method, so the url is not looked at.
            if (content.getSchemepath() != null && content.getSchemepath().length() > 10) {
                UIRouter.getInstance().openUri(context, content.getSchemepath(), null);
                return;
            }
            // Any failure while reading or routing the url is printed and swallowed, so a bad ad
            // opens nothing but does not crash.
            try {
                // With an empty url nothing opens, although the gold request above may already
                // have been sent.
                if (TextUtils.isEmpty(content.getUrl()))
                    return;
                // 含有"{"的url是带type和id的json跳转目标
                if (!content.getUrl().contains("{")) {
                    // A url without a brace goes to the web view, and the header flag is true only
                    // when isshowhead is 1.
                    Bundle bundle = new Bundle();
                    JsonService jsonService = JsonService.Factory.getInstance().create();
                    bundle.putString("message", jsonService.toJsonString(new WebMessage(content.getUrl(),
                            content.getIsshowhead() == 1)));
                    UIRouter.getInstance().openUri(context, "ylsh://app/ZXWebViewVC", bundle);
                    return;
                }
                String type = null;
                int id = 0;
                try {
                    JSONObject object = new JSONObject(content.getUrl());
                    type = object.getString("type");
                    id = object.getInt("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both oid and fxid are null here, so ad targets never add those query parameters.
                skipToPage(context,type,id,null,null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The lookup has two steps: the string maps to an int code, and the code picks the URI. A null
     * type makes the string switch throw a NullPointerException, which the catch prints, so
     * nothing opens. An unknown type keeps the code at -1.
     */
    public static void skipToPage(Context context,String type,int id,String oid,String fxid){
        try {
            int pageCode = -1;
            switch (type) {
                case "showlist":
                    pageCode = 0;
                    break;
                case "livelist":
                    pageCode = 1;
                    break;
                case "enrolllist":
                    pageCode = 2;
                    break;
                case "votelist":
                    pageCode = 3;
                    break;
                case "surveylist":
                    pageCode = 4;
                    break;
                case "activelist":
                    pageCode = 5;
                    break;
                case "baoliao":
                    pageCode = 6;
                    break;
                case "drawlist":
                    pageCode = 7;
                    break;
                case "livedetail":
                    pageCode = 8;
                    break;
                case "enrolldetail":
                    pageCode = 9;
                    break;
                case "votedetail":
                    pageCode = 10;
                    break;
                case "baoliaodetail":
                    pageCode = 11;
                    break;
                case "drawdetail":
                    pageCode = 12;
                    break;
                case "surveydetail":
                    pageCode = 13;
                    break;
                case "newsdetail":
                    pageCode = 14;
                    break;
                case "singlelist":
                    pageCode = 15;
                    break;
                case "singlelist2":
                    pageCode = 16;
                    break;
                case "grouplist":
                    pageCode = 17;
                    break;
                case "grouplist2":
                    pageCode = 18;
                    break;
                case "goodsdetail":
                    pageCode = 19;
                    break;
                case "singledetail":
                    pageCode = 20;
                    break;
                case "groupdetail":
                    pageCode = 21;
                    break;
            }
            // Any code with no case below, including -1, leads to no navigation.
            switch (pageCode) {
                case 0:
                    UIRouter.getInstance().openUri(context,"ylsh://square/showlist", null);
                    break;
                case 1:
                    //直播列表
                    UIRouter.getInstance().openUri(context,"ylsh://news/livelist", null);
                    break;
                case 2://预约列表
                case 3://投票列表
                case 4://问卷列表
                case 5://活动列表
                    UIRouter.getInstance().openUri(context,"ylsh://square/activelist?id=" + id, null);
                    break;
                case 6:
                    UIRouter.getInstance().openUri(context,"ylsh://news/reportlist", null);
                    break;
                case 7:
                    UIRouter.getInstance().openUri(context,"ylsh://square/shakehome", null);
                    break;
                case 8:
                    UIRouter.getInstance().openUri(context,"ylsh://news/LiveDetailsVC?liveid=" + id, null);
                    break;
                case 11:
                    UIRouter.getInstance().openUri(context,"ylsh://news/reportdetails?reportid=" + id, null);
                    break;
                case 12:
                    UIRouter.getInstance().openUri(context,"ylsh://square/shakedetail?drawId=" + id, null);
                    break;
                case 14:
                    // This page is always marked isFromAd=true, whoever calls skipToPage.
                    UIRouter.getInstance().openUri(context,"ylsh://news/NewsDetailsVC?isFromAd=true&newsid=" + id, null);
                    break;
                // The four mall list codes differ only in two flags: isgroup is true for 17 and
                // 18, and isfirst is true for 15 and 17.
                case 15:
                    UIRouter.getInstance().openUri(context, "ylsh://mall/malllist?isgroup=false&" + "isfirst=true&id=" + id, null);
                    break;
                case 16:
                    UIRouter.getInstance().openUri(context, "ylsh://mall/malllist?isgroup=false&" + "isfirst=false&id=" + id, null);
                    break;
                case 17:
                    UIRouter.getInstance().openUri(context, "ylsh://mall/malllist?isgroup=true&" + "isfirst=true&id=" + id, null);
                    break;
                case 18:
                    UIRouter.getInstance().openUri(context, "ylsh://mall/malllist?isgroup=true&" + "isfirst=false&id=" + id, null);
                    break;
                case 19:
                    // 跳转商品详情页
                    UIRouter.getInstance().openUri(context, "ylsh://mall/productdetails?id=" + id, null);
                    break;
                case 20:
                    // 跳转商品详情页
                    UIRouter.getInstance().openUri(context,
                            "ylsh://mall/productdetails?id=" + id + (fxid != null ? "&fxid=" + fxid : ""), null);
                    break;
                case 21:// 跳转拼团商品详情页
                    UIRouter.getInstance().openUri(context, "ylsh://mall/collagedetails?id=" + id + (oid != null ? "&oid=" + oid : "")
                            + (fxid != null ? "&fxid=" + fxid : ""), null);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
