package cmj.app_mine.login;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.network.ProcessCallBack;
import cmj.baselibrary.network.SimpleCallBack;
import cmj.baselibrary.network.api.ApiClient;

import com.alibaba.fastjson.JSONObject;
import com.luojilab.router.facade.annotation.RouteNode;

/**
 * Stand-in for the sign-in service's screens (ylsh://mine/login and ylsh://mine/register): its one
 * button signs the server's member in through BaseApplication and closes the screen.
 */
@RouteNode(path = "/login")
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setId(android.R.id.button1);
        button.setText("登录");
        // The request is an empty JSONObject, so no entered name or password reaches login; the
        // Login endpoint returns its seeded member either way.
        button.setOnClickListener(v -> ApiClient.getApiClientInstance(this).login(new JSONObject(),
                new SimpleCallBack<>(null, new ProcessCallBack<GetMemberMessageResult>() {
                    @Override
                    public void onProcessResult(GetMemberMessageResult bean) {
                        BaseApplication.getInstance().setMemberMessage(bean);
                        finish();
                    }
                })));
        setContentView(button);
    }

    @RouteNode(path = "/register")
    public static class Register extends LoginActivity {
    }
}
