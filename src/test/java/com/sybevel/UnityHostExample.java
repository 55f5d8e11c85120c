// The example: stands in for Unity and for the device's decoder (WAV files only).
package com.sybevel;

import android.app.Activity;
import com.sybevel.audioplayer2.AudioPlayer;
import com.sybevel.audiorecorder.AudioRecorder;
import com.unity3d.player.UnityPlayer;
import java.io.File;
import java.util.concurrent.TimeUnit;
import javax.sound.sampled.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Each block runs only when its system property is set; the printed lines show state after
     * each call.
     */
    @Test
    public void run() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        String audio = System.getProperty("audio"), record = System.getProperty("record");
        if (audio != null) {
            ShadowMediaPlayer.setMediaInfoProvider(source -> {
                try {
                    AudioFileFormat wav = AudioSystem.getAudioFileFormat(new File(audio));
                    // The duration in milliseconds is frames × 1000 ÷ frame rate, so 88200 frames
                    // at 44100 frames/s give 2000 ms; multiplying first keeps the whole
                    // milliseconds.
                    return new ShadowMediaPlayer.MediaInfo(
                            (int) (wav.getFrameLength() * 1000 / wav.getFormat().getFrameRate()), 0);
                } catch (Exception e) {
                    // A file the sound API cannot read yields no media info.
                    return null;
                }
            });
            call("setAudioSource", 0, () -> AudioPlayer.setAudioSource(audio));
            // Loops only when the system property loop is "true".
            call("play, 1 s later", 1000, () -> AudioPlayer.play(Boolean.getBoolean("loop")));
            call("pause, 1 s later", 1000, AudioPlayer::pause);
            call("seekAt(500)", 0, () -> AudioPlayer.seekAt(500));
            // Waiting the full duration after resuming at 500 ms runs past the end of the clip.
            call("resume, past the end", AudioPlayer.getDuration(), AudioPlayer::resume);
            call("stop", 0, AudioPlayer::stop);
        }
        if (record != null) {
            call("record", 0, () -> AudioRecorder.record(record));
            call("stop", 0, AudioRecorder::stop);
        }
    }

    /**
     * Runs the action first and then waits ms of looper time, so each printed line shows the state
     * after that wait, followed by the recorder flag.
     */
    private static void call(String name, int ms, Runnable call) {
        call.run();
        System.out.println(name + ": " + playerAfter(ms) + " " + AudioRecorder.isRecording());
    }

    static String playerAfter(int ms) {
        // Advancing the main looper's clock is what moves the shadow player's position forward.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        return AudioPlayer.isPlaying() + " " + AudioPlayer.isPaused() + " " + AudioPlayer.getDuration() + " "
                + AudioPlayer.getPosition();
    }
}
