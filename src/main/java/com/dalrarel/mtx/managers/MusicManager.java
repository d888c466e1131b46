package com.dalrarel.mtx.managers;

/**
 * Holds the game's audio; sounds are played through its audio manager.
 */
public class MusicManager {

    private final AudioManager audioManager = new AudioManager();

    public AudioManager getAudioManager() {
        return audioManager;
    }
}
