/*
 * Binds each MineData to a Mine tab row. The title and message go to two text views, and the
 * icon's drawable id goes to an image view.
 */
package cmj.app_mine.adapter;

import android.widget.ImageView;

import cmj.app_mine.R;
import cmj.app_mine.data.MineData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The Mine tab's rows: icon, title and message.
 */
public class MineFragmentAdapter extends BaseQuickAdapter<MineData, BaseViewHolder> {

    public MineFragmentAdapter(int layoutResId, List<MineData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineData item) {
        // The message is read only when a row is bound, so a changed message shows once the row is
        // bound again.
        helper.setText(R.id.mMineListTitle, item.getTitle()).setText(R.id.mMineListMessage, item.getMessage());
        ((ImageView) helper.getView(R.id.mMineListIcon)).setImageResource(item.getIcon());
    }
}
