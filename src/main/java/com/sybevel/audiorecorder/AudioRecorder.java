/*
 * Records microphone audio to a file through one static MediaRecorder. record stops any running
 * recording, builds and prepares a new recorder, then starts it, and stop ends and releases it.
 * bRecording reports whether a recording was started and has not been stopped since.
 */
package com.sybevel.audiorecorder;

import android.media.MediaRecorder;

import java.io.IOException;

public class AudioRecorder {
    private static MediaRecorder mediaRecorder = null;

    private static boolean bRecording = false;
    public static void record(String audioFilePath){
        stop();
        initMediaRecorder(audioFilePath);
        mediaRecorder.start();
        bRecording = true;
    }
    private static void initMediaRecorder(String audioFilePath){
        try{
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs the source, then the output format, then the encoder, set in
            // this order before prepare.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setOutputFile(audioFilePath);
            mediaRecorder.prepare();
        }
        catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            // Rethrowing as an unchecked exception stops record from calling start on the nulled
            // recorder.
            throw new RuntimeException(e);
        }
    }

    public static void stop(){
        if(mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.reset();   // You can reuse the object by going back to setAudioSource() step
            mediaRecorder.release(); // Now the object cannot be reused

            mediaRecorder = null;
        }
        bRecording = false;
    }
    public static boolean isRecording(){
        return bRecording;
    }
}
