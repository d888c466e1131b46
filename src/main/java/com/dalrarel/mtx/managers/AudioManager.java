package com.dalrarel.mtx.managers;

import com.badlogic.gdx.audio.Sound;

/**
 * Plays sounds while the sound preference is on.
 */
public class AudioManager {

    public void playSound(Sound sound, float volume) {
        if (SettingsManager.isSoundOn()) sound.play(volume);
    }
}
