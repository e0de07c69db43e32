/*
 * Builds a new show: the member types text, picks a topic from the topic list and adds images one
 * at a time, and the top bar's share button hands off to the presenter to post it. Each picked
 * image is recompressed into the cache dir and uploaded with the index of a fresh slot in images
 * and a fresh ImageView in imageGrid. updateImageAdapter later fills both at that same index, so
 * the list and the grid must grow together and never be reordered. The presenter reads the post
 * through getShowDetails, getShowImages and getShowTopic, and closes the screen with
 * finishActivity.
 */
package cmj.app_square.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cmj.app_square.R;
import cmj.app_square.contract.ShowAddContract;
import cmj.app_square.presenter.ShowAddPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.util.AppConfig;
import cmj.baselibrary.util.ImageLoader;
import cmj.baselibrary.weight.TopHeadView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.entity.LocalMedia;
import com.luojilab.router.facade.annotation.RouteNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** @Description 发表晒晒 */
@RouteNode(path = "/showadd")
public class ShowAddActivity extends BaseActivity implements ShowAddContract.View {
    private EditText editText;
    private TextView topicView;
    private GridLayout imageGrid;
    /** A slot per picked image: its URL once uploaded. */
    private final List<String> images = new ArrayList<>();
    /**
     * The chosen topic, returned as is by getShowTopic; null until one is picked or restored.
     */
    private GetShowTopicListResult topic;
    /**
     * Assigned only through setPresenter; the click listeners and onActivityResult all depend on
     * it having been set during initData.
     */
    private ShowAddContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.show_activity_add;
    }

    @Override
    public void initView() {
        editText = findViewById(R.id.mEditText);
        topicView = findViewById(R.id.mTopic);
        imageGrid = findViewById(R.id.mImages);
        ((TopHeadView) findViewById(R.id.mTopHeadView)).setTopShareListener(v -> {
            // Posting needs a signed-in member, and addShow runs only when checkLogin returns
            // true.
            if (AppConfig.checkLogin(this))
                presenter.addShow();
        });
        // Request code 2 opens the topic list in select mode; onActivityResult reads the returned
        // topic under TopicDetailsActivity.KEY_DATA.
        topicView.setOnClickListener(v -> startActivityForResult(new Intent(this, ShowTopicListActivity.class).putExtra("select", true), 2));
        // Request code 1 picks any image through the system content picker.
        findViewById(R.id.mAddImage).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*"), 1));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The same key is read whether the bundle is the saved state or the intent extras that
        // BaseActivity falls back to.
        String json = savedInstanceState == null ? null : savedInstanceState.getString("topicData");
        if (json != null)
            setTopic(JSON.parseObject(json, GetShowTopicListResult.class));
        // The new presenter is not kept here; the view holds it only once setPresenter is called.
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
        // Must run after initView, since topicView is bound there; the restore path in initData
        // meets this because BaseActivity calls initView first.
        topicView.setText(topic.getTitle());
    }

    /** Request 2 returns a topic, 1 an image: written to a JPEG file, it is uploaded into a new slot. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_OK is ignored, so a cancelled picker leaves the screen
        // unchanged.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 2) {
            setTopic((GetShowTopicListResult) data.getSerializableExtra(TopicDetailsActivity.KEY_DATA));
            return;
        }
        // nanoTime gives each picked image its own file name, so repeated picks don't overwrite an
        // earlier upload source.
        File file = new File(getCacheDir(), System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            // Re-encodes the picked picture as JPEG at quality 70, whatever format it came in.
            BitmapFactory.decodeStream(in).compress(Bitmap.CompressFormat.JPEG, 70, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(file.getPath());
        // Reserves the slot before uploading: with two images already, the new one gets index 2,
        // and grid child 2 is the ImageView added next.
        images.add(null);
        imageGrid.addView(new ImageView(this), 300, 300);
        // The upload reads the JPEG just written through LocalMedia's compress path.
        presenter.uploadImage(images.size() - 1, Collections.singletonList(media));
    }

    @Override
    public String getShowDetails() {
        return editText.getText().toString();
    }

    @Override
    public String getShowImages() {
        StringBuilder builder = new StringBuilder();
        // Slots still uploading hold null and are skipped, so slots [a, null, b] give "a,b" with
        // no empty entries or stray commas.
        for (String url : images)
            if (url != null)
                builder.append(builder.length() > 0 ? "," : "").append(url);
        return builder.toString();
    }

    @Override
    public GetShowTopicListResult getShowTopic() {
        return topic;
    }

    @Override
    public void updateImageAdapter(int index, String url) {
        // index is the slot reserved in onActivityResult, and the grid child at that index is the
        // ImageView added at the same time.
        images.set(index, url);
        ImageLoader.load(this, url, (ImageView) imageGrid.getChildAt(index), ImageLoader.ImageType.FUPING);
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
