package com.chat.chatsdk.chatui.keyboard.recorder;

/**
 * Receives a finished recording: its length in seconds and the path of the audio file.
 */
public interface AudioFinishRecorderListener {
    void onFinish(float seconds, String filePath);
}
