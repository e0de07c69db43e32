package cmj.app_square.ui;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmj.app_square.R;
import cmj.app_square.contract.ShowAddContract;
import cmj.app_square.presenter.ShowAddPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.util.ActivityJumper;
import cmj.baselibrary.util.AppConfig;
import cmj.baselibrary.util.ImageLoader;
import cmj.baselibrary.weight.TopHeadView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luojilab.router.facade.annotation.RouteNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @ClassName ShowAddActivity
 * @Description 发表晒晒：文字、话题（"topicData" 传入或选择）和图片
 */
@RouteNode(path = "/showadd", desc = "发表晒晒")
public class ShowAddActivity extends BaseActivity implements ShowAddContract.View {
    private static final int REQUEST_IMAGE = 1, REQUEST_TOPIC = 2;
    private EditText editText;
    private TextView topicView;
    private RecyclerView recyclerView;
    /**
     * One slot per picked image; it holds the URL once the image is uploaded, else null.
     */
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;
    private GetShowTopicListResult topic;
    private ShowAddContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.show_activity_add;
    }

    @Override
    public void initView() {
        editText = findViewById(R.id.mEditText);
        topicView = findViewById(R.id.mTopic);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ((TopHeadView) findViewById(R.id.mTopHeadView)).setTopShareListener(v -> {
            if (AppConfig.checkLogin(this)) {
                presenter.addShow();
            }
        });
        topicView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("select", true);
            ActivityJumper.startActivityForResult(this, bundle, REQUEST_TOPIC, ShowTopicListActivity.class);
        });
        findViewById(R.id.mAddImage).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), REQUEST_IMAGE));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.show_item_image) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageLoader.load(ShowAddActivity.this, item, helper.getView(R.id.mImageView), ImageLoader.ImageType.FUPING);
            }
        };
        imageAdapter.bindToRecyclerView(recyclerView);
        if (savedInstanceState != null && savedInstanceState.getString("topicData") != null) {
            setTopic(JSON.parseObject(savedInstanceState.getString("topicData"), GetShowTopicListResult.class));
        }
        new ShowAddPresenter(this, this);
    }

    @Override
    public void setPresenter(ShowAddContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View getStatueLayout(int state) {
        return null;
    }

    private void setTopic(GetShowTopicListResult topic) {
        this.topic = topic;
        topicView.setText(topic.getTitle());
    }

    /**
     * A chosen topic replaces the topic; picked images get empty slots at the end and are
     * uploaded into them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TOPIC) {
            setTopic((GetShowTopicListResult) data.getSerializableExtra(TopicDetailsActivity.KEY_DATA));
            return;
        }
        ClipData clip = data.getClipData();
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < (clip == null ? 1 : clip.getItemCount()); i++) {
            list.add(compress(clip == null ? data.getData() : clip.getItemAt(i).getUri()));
        }
        int startIndex = imageAdapter.getData().size();
        imageAdapter.addData(Collections.nCopies(list.size(), (String) null));
        presenter.uploadImage(startIndex, list);
    }

    /**
     * Writes the image as a JPEG file in the cache dir; the presenter deletes it once uploaded.
     */
    private LocalMedia compress(Uri uri) {
        File file = new File(getCacheDir(), System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            BitmapFactory.decodeStream(in).compress(Bitmap.CompressFormat.JPEG, 70, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(file.getPath());
        return media;
    }

    @Override
    public String getShowDetails() {
        return editText.getText().toString();
    }

    @Override
    public String getShowImages() {
        StringBuilder builder = new StringBuilder();
        for (String url : imageAdapter.getData()) {
            if (url != null) {
                builder.append(builder.length() > 0 ? "," : "").append(url);
            }
        }
        return builder.toString();
    }

    @Override
    public GetShowTopicListResult getShowTopic() {
        return topic;
    }

    @Override
    public void updateImageAdapter(int index, String url) {
        imageAdapter.setData(index, url);
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
