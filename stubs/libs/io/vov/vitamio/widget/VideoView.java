// Stand-in for Vitamio's VideoView: the platform VideoView, reporting to Vitamio's listener types.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {

    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private int bufferPercentage;

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Once prepared, the initial buffering counts as done: listeners get onPrepared, then the
     * MEDIA_INFO_BUFFERING_END info.
     */
    private void init() {
        super.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                bufferPercentage = 0;
                mp.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
                        bufferPercentage = percent;
                        if (onBufferingUpdateListener != null)
                            onBufferingUpdateListener.onBufferingUpdate(new MediaPlayer(mp), percent);
                    }
                });
                if (onPreparedListener != null)
                    onPreparedListener.onPrepared(new MediaPlayer(mp));
                if (onInfoListener != null)
                    onInfoListener.onInfo(new MediaPlayer(mp), MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            }
        });
        super.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                return onInfoListener != null && onInfoListener.onInfo(new MediaPlayer(mp), what, extra);
            }
        });
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    public void setOnCompletionListener(final MediaPlayer.OnCompletionListener l) {
        super.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                l.onCompletion(new MediaPlayer(mp));
            }
        });
    }

    public void setOnErrorListener(final MediaPlayer.OnErrorListener l) {
        super.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                return l.onError(new MediaPlayer(mp), what, extra);
            }
        });
    }

    public void seekTo(long msec) {
        // Casts to int, so a position above Integer.MAX_VALUE milliseconds wraps around; Vitamio's
        // seekTo keeps the full long.
        seekTo((int) msec);
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }
}
