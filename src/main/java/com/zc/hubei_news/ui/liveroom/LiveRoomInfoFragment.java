/*
 * Shows a live room's introduction, which newInstance stores as "info" in the arguments and which
 * is rendered from HTML.
 */
package com.zc.hubei_news.ui.liveroom;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseFragment;
import com.zc.hubei_news.R;

/**
 * The info tab of a live room: the room's introduction ("info", HTML allowed).
 */
public class LiveRoomInfoFragment extends JBaseFragment {

    public static LiveRoomInfoFragment newInstance(String info, int styleType) {
        LiveRoomInfoFragment fragment = new LiveRoomInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        bundle.putInt("styleType", styleType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_live_room_info;
    }

    @Override
    protected void initEventAndData() {
        String info = getArguments() == null ? null : getArguments().getString("info");
        TextView tvInfo = findViewById(R.id.tv_live_room_info);
        // Missing arguments or a null info show an empty text instead of passing null to
        // Html.fromHtml. For example, "<b>Hi</b>" shows as a bold "Hi".
        tvInfo.setText(info == null ? "" : Html.fromHtml(info));
    }
}
