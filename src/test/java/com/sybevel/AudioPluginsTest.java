/*
 * Tests drive the static AudioPlayer and AudioRecorder calls under Robolectric, where every clip
 * the shadow media player opens lasts 2000 ms. setUp gives UnityPlayer an activity, installs that
 * duration and loads a source before each test, so every test starts from a loaded player. Player
 * checks compare the string from playerAfter, which first advances the main looper and then
 * reports playing, paused, duration and position. Recorder checks read the private static
 * mediaRecorder field to inspect its shadow.
 */
package com.sybevel;

import static com.sybevel.UnityHostExample.playerAfter;
import static org.junit.Assert.*;
import static org.robolectric.util.ReflectionHelpers.getStaticField;

import android.app.Activity;
import android.media.*;
import android.media.MediaRecorder.*;
import com.sybevel.audioplayer2.AudioPlayer;
import com.sybevel.audiorecorder.AudioRecorder;
import com.unity3d.player.UnityPlayer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AudioPluginsTest {
    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each data source reports a 2000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        AudioPlayer.setAudioSource("/a.wav");
    }

    @Test
    public void playsToItsEndOrLoopsUntilStopped() {
        AudioPlayer.play(false);
        assertEquals("true false 2000 500", playerAfter(500));
        // Another 2000 ms puts a non-looping clip at 2500 ms, past its end, so playback stops and
        // the position rests at 2000.
        assertEquals("false false 2000 2000", playerAfter(2000));
        AudioPlayer.play(true);
        // With looping, 2500 ms after the restart wraps to 2500 - 2000 = 500.
        assertEquals("true false 2000 500", playerAfter(2500));
        MediaPlayer old = getStaticField(AudioPlayer.class, "mediaPlayer");
        AudioPlayer.setAudioSource("/a.wav");
        // Setting a source again must release the previous player, which its shadow reports as
        // END.
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(old).getState());
        AudioPlayer.pause();
        AudioPlayer.stop();
        AudioPlayer.stop();
        // A repeated stop must not throw, and once stopped, duration and position read 0.
        assertEquals("false false 0 0", playerAfter(0));
    }

    @Test
    public void pausesSeeksAndResumes() {
        AudioPlayer.play(false);
        AudioPlayer.pause();
        // Pausing right after play keeps the position at 0 even though 500 ms pass.
        assertEquals("false true 2000 0", playerAfter(500));
        AudioPlayer.seekAt(1200);
        AudioPlayer.resume();
        assertEquals("true false 2000 1200", playerAfter(0));
    }

    @Test
    public void recordsTheMicrophoneUntilStopped() {
        AudioRecorder.record("/a.m4a");
        ShadowMediaRecorder recorder =
                Shadows.shadowOf((MediaRecorder) getStaticField(AudioRecorder.class, "mediaRecorder"));
        // Expects the microphone as input, an MPEG-4 file with AAC audio, one channel and the
        // given path, and a recording shadow.
        assertArrayEquals(new Object[] {AudioSource.MIC, OutputFormat.MPEG_4, AudioEncoder.AAC, 1, "/a.m4a",
                ShadowMediaRecorder.STATE_RECORDING, true},
                new Object[] {recorder.getAudioSource(), recorder.getOutputFormat(), recorder.getAudioEncoder(),
                        recorder.getAudioChannels(), recorder.getOutputPath(), recorder.getState(),
                        AudioRecorder.isRecording()});
        // A second record call while recording, then two stops, must not throw and must leave this
        // recorder released.
        AudioRecorder.record("/a.m4a");
        AudioRecorder.stop();
        AudioRecorder.stop();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertFalse(AudioRecorder.isRecording());
    }
}
