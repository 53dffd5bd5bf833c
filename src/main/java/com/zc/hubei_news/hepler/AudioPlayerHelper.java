package com.zc.hubei_news.hepler;

import android.content.Context;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Listening to news: fetches the audio (text read aloud) of a content or of a column and hands it
 * to the StarrySky player.
 */
public class AudioPlayerHelper {

    private AudioPlayerHelper() {
    }

    /**
     * The audio of one content; it becomes the play list and starts when autoPlay.
     */
    public static void getAudioInform(CompositeDisposable disposable, Context context, int contentId, final boolean autoPlay) {
        disposable.add(BaseModel.instance().findBaiduAudioByContentId(contentId)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        SongInfo song = JsonParser.getAudioInform(s);
                        if (song == null) {
                            ToastUtils.showToast("暂无音频");
                            return;
                        }
                        play(Collections.singletonList(song), autoPlay);
                    }
                }));
    }

    /**
     * The audios of a column's news, in list order; they become the play list and the first starts
     * when autoPlay.
     */
    public static void getHomeAudioList(CompositeDisposable disposable, Context context, int columnId, final boolean autoPlay) {
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", columnId);
        ComParamsHelper.setNodeCode(params);
        disposable.add(BaseModel.instance().findBaiduAudiosByChannelId(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        List<SongInfo> songs = JsonParser.getNewsAudioList(s);
                        if (songs == null || songs.isEmpty()) {
                            ToastUtils.showToast("暂无音频");
                            return;
                        }
                        play(songs, autoPlay);
                    }
                }));
    }

    private static void play(List<SongInfo> songs, boolean autoPlay) {
        if (autoPlay) {
            StarrySky.Companion.with().playMusic(songs, 0);
        } else {
            StarrySky.Companion.with().updatePlayList(songs);
        }
    }
}
