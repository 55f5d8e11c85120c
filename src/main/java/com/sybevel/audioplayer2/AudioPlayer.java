/*
 * Plays one audio file at a time through a single static MediaPlayer that every static method
 * shares. setAudioSource must be called first: it releases any earlier player and creates a new,
 * already prepared one, after which play, pause, resume and seekAt act on it. Each of these does
 * nothing while no player exists. The paused flag is kept beside the player because MediaPlayer
 * has no query for the paused state.
 */
package com.sybevel.audioplayer2;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class AudioPlayer extends Service {
    private static MediaPlayer mediaPlayer;
    private static boolean paused;
    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns null, so the service offers no interface to bound clients.
        return null;
    }

    public static void setAudioSource(String audioFilePath){

        // Releasing the previous player first keeps only one native player alive.
        stop();

        Log.v("Data Path: ",audioFilePath);
        // MediaPlayer.create returns null when the source cannot be opened, which leaves the other
        // methods as no-ops.
        mediaPlayer = MediaPlayer.create(UnityPlayer.currentActivity, Uri.parse(audioFilePath));
    }
    public static void play(boolean loop){
        if(mediaPlayer != null){
            mediaPlayer.setLooping(loop);
            mediaPlayer.start();
            paused = false;
        }
    }
    public static void seekAt(int ms){
        if(mediaPlayer != null){
            mediaPlayer.seekTo(ms);
        }
    }
    public static void pause(){
        if(mediaPlayer != null){

            mediaPlayer.pause();
            paused = true;
        }
    }
    public static void resume(){
        if(mediaPlayer != null){

            mediaPlayer.start();
            paused = false;
        }
    }
    public static boolean isPaused(){
        return paused;
    }
    public static void stop(){
        paused = false;
        if(mediaPlayer == null)
            return;

        mediaPlayer.stop();
        mediaPlayer.release();

        mediaPlayer = null;
    }
    public static boolean isPlaying(){
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }
    public static int getDuration(){
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }
    public static int getPosition(){
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }
}
