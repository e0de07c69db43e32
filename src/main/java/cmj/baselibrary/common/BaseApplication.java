/*
 * Keeps app-wide state behind a static instance set in onCreate: the signed-in member, mirrored to
 * preferences as JSON under "member", the showVideo preference, the launch time and a list of live
 * activities. The list is kept by lifecycle callbacks the application registers on itself. Callers
 * reach all of it through getInstance, which is null until onCreate has run.
 */
package cmj.baselibrary.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.util.PreferenceUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the signed-in member (kept in preferences), the show-video flag and the open activities.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static BaseApplication instance;
    /**
     * Added on create and removed on destroy, so it holds the created, not yet destroyed
     * activities in creation order.
     */
    private final List<Activity> activities = new ArrayList<>();
    private GetMemberMessageResult memberMessage;
    private long launchTime;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        launchTime = System.currentTimeMillis();
        registerActivityLifecycleCallbacks(this);
        // A stored member keeps the user signed in across restarts; with nothing stored,
        // memberMessage stays null, which isLogin reads as signed out.
        String member = PreferenceUtils.getInstance().getString("member");
        if (member != null) {
            memberMessage = JSON.parseObject(member, GetMemberMessageResult.class);
        }
    }

    public boolean isLogin() {
        // Signed in means only that a member object is held; none of its fields are checked.
        return memberMessage != null;
    }

    public String getUserId() {
        return isLogin() ? memberMessage.getUserid() : null;
    }

    public GetMemberMessageResult getMemberMessage() {
        return memberMessage;
    }

    /**
     * Signs the member in, or out with null.
     */
    public void setMemberMessage(GetMemberMessageResult memberMessage) {
        this.memberMessage = memberMessage;
        // Memory and preferences change together, so the next onCreate reads back the same member.
        PreferenceUtils.getInstance().put("member", memberMessage == null ? null : JSON.toJSONString(memberMessage));
    }

    public boolean isShowVideo() {
        // False when it was never set.
        return PreferenceUtils.getInstance().getBoolean("showVideo", false);
    }

    public void setShowVideo(boolean showVideo) {
        PreferenceUtils.getInstance().put("showVideo", showVideo);
    }

    public long getLaunchTime() {
        return launchTime;
    }

    /**
     * The open activities, the newest last.
     */
    public List<Activity> getActivities() {
        return activities;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
