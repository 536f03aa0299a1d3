/*
 * Plays the system default notification sound and stops it two seconds later. The constructor
 * resolves the sound's Uri once. Each execute builds a new Handler and Ringtone, starts playback,
 * then posts a delayed empty message whose handler stops the ringtone if it is still playing. Any
 * exception during setup is logged and the call returns without rethrowing.
 */
package com.prirero.android.functions;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import app.MainApplication;
import common.AppLogger;

class PlaySoundFunction extends PrireRoFunction {
    protected Uri mNotification;
    protected Ringtone mRingtone;
    protected Handler mHandler;

    PlaySoundFunction() {
        super();
        mNotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    @Override
    public void execute(Fragment fragment) {
        try {
            // stops the sound once the delayed message arrives
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (mRingtone != null && mRingtone.isPlaying()) {
                        mRingtone.stop();
                    }
                }
            };
            mRingtone = RingtoneManager.getRingtone(MainApplication.getInstance(), mNotification);
            mRingtone.play();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } catch (Exception e) {
            AppLogger.logError("PlaySoundFunction", "Unable to play sound notification!");
        }
    }
}
