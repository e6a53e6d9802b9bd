/*
 * Draws each lullaby row from its key map: the track name as text, plus a checked or unchecked box
 * on the right chosen by the Selected flag.
 */
package com.zaldefen.ulifeplus.ui.setting.music;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.adapter.recycler.BaseRecyclerAdapter;
import com.zaldefen.ulifeplus.adapter.recycler.ViewHolder;

import app.device.session.log.Logger;

import java.util.List;
import java.util.Map;

/**
 * 音乐列表
 */

public class SoothingMusicAdapter extends BaseRecyclerAdapter<Map<SoothingMusicPresenter.SoothingMusicKey, Object>> {

    public SoothingMusicAdapter(Context context, int layoutId, List<Map<SoothingMusicPresenter.SoothingMusicKey, Object>> sd) {
        super(context, layoutId, sd);
    }


    @Override
    protected void convert(ViewHolder holder, Map<SoothingMusicPresenter.SoothingMusicKey, Object> data, int cellPos) {
        String musicName = (String) data.get(SoothingMusicPresenter.SoothingMusicKey.MusicName);
        // Selected is unboxed, so each map must hold it; loadDataList puts false into every entry.
        boolean isSelected = (boolean) data.get(SoothingMusicPresenter.SoothingMusicKey.Selected);
        Logger.i("SoothingMusicRecyclerViewAdapter", "convert >>> position=" + cellPos + " >>> musicName=" + musicName + " >>> isSelected=" + isSelected);

        TextView textView = (TextView) holder.findView(R.id.textView);//checkbox
        textView.setText(musicName);//音乐名称
        // Rows are redrawn through refreshItem after selectMusic or the ring reply flips Selected,
        // which switches this icon.
        Drawable drawable = context.getResources().getDrawable(isSelected ? R.drawable.message_cbox_checked : R.drawable.message_cbox_normal);//选中状态图标
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);//显示在右侧
    }
}
