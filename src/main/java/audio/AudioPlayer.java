/*
 * Keeps a single MediaPlayer for the music and a SoundPool whose loads finish asynchronously.
 * Effect plays asked during loading are queued per sound id and played from the load listener.
 * init must run first, because it stores the context and builds the pool. The music volume and
 * each effect volume are multiplied by the master volume.
 */
package audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's audio: one background music track on a MediaPlayer, short effects on a SoundPool.
 * A url is a file path, or a path relative to the game's assets. setVolume is a master volume over
 * the music and the effects. pause/resumeMusic pause and resume the music, stopMusic stops it,
 * stopEffects stops the playing effects (the names GameManager calls).
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";

    private Context context;
    private SoundPool soundPool;
    private MediaPlayer musicPlayer;
    /**
     * Only pause sets this, so resumeMusic never starts music that was stopped or never paused.
     */
    private boolean musicPaused;
    private float musicVolume = 1f;
    private float masterVolume = 1f;

    /** url -> sound id; volumes of plays asked before their sound finished loading. */
    private final Map<String, Integer> soundIds = new HashMap<>();
    /**
     * A list here means the sound is still loading; a null value means it has loaded.
     */
    private final Map<Integer, List<Float>> pendingPlays = new HashMap<>();
    /**
     * Every stream started since the last stopEffects or shutdown, including streams that have
     * already finished.
     */
    private final List<Integer> streamIds = new ArrayList<>();

    public void init(int maxStreams, Context context) {
        this.context = context;
        soundPool = new SoundPool.Builder().setMaxStreams(maxStreams).build();
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            // put stores null whatever the status, which marks the sound loaded, and returns the
            // queued volumes; they are played only when status is 0.
            List<Float> pending = pendingPlays.put(sampleId, null);
            if (status == 0 && pending != null) {
                for (float volume : pending) playSound(sampleId, volume);
            }
        });
    }

    /** Replaces the music with url; returns the location played, "" when it could not start. */
    public String playMusic(String url, boolean loop, float volume) {
        stopMusic();
        musicPlayer = new MediaPlayer();
        musicVolume = volume;
        musicPaused = false;
        try {
            if (isAsset(url)) {
                // The descriptor's offset and length pick the asset out of the package file, and
                // try-with-resources closes it once setDataSource returns.
                try (AssetFileDescriptor afd = context.getAssets().openFd(url)) {
                    musicPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                }
            } else {
                musicPlayer.setDataSource(url);
            }
            musicPlayer.setLooping(loop);
            // The volume is set before start so playback begins at the scaled level; for example,
            // 0.5 times a master volume of 0.8 gives 0.4.
            applyMusicVolume();
            musicPlayer.prepare();
            musicPlayer.start();
            return url;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play music " + url, e);
            stopMusic();
            return "";
        }
    }

    public void playEffect(String url, float volume) {
        Integer id = soundIds.get(url);
        // Only the first request for a url loads it. The new empty list put below marks the id as
        // loading, so this call's volume is queued and later played by the load listener.
        if (id == null) {
            try {
                if (isAsset(url)) {
                    try (AssetFileDescriptor afd = context.getAssets().openFd(url)) {
                        id = soundPool.load(afd, 1);
                    }
                } else {
                    id = soundPool.load(url, 1);
                }
            } catch (IOException e) {
                Log.w(TAG, "cannot load effect " + url, e);
                return;
            }
            soundIds.put(url, id);
            pendingPlays.put(id, new ArrayList<>());
        }
        List<Float> pending = pendingPlays.get(id);
        if (pending != null) {
            pending.add(volume);
        } else {
            playSound(id, volume);
        }
    }

    private void playSound(int id, float volume) {
        // The master volume is applied at play time, so setVolume leaves effects that are already
        // playing unchanged.
        float scaledVolume = volume * masterVolume;
        // The arguments are priority 1, no loop (0) and normal rate (1f); the returned stream id
        // is kept for stopEffects.
        streamIds.add(soundPool.play(id, scaledVolume, scaledVolume, 1, 0, 1f));
    }

    public void setVolume(float volume) {
        masterVolume = volume;
        applyMusicVolume();
    }

    private void applyMusicVolume() {
        if (musicPlayer == null) return;
        float scaledVolume = musicVolume * masterVolume;
        musicPlayer.setVolume(scaledVolume, scaledVolume);
    }

    /** Pauses the music (activity paused, game's pauseBGM). */
    public void pause() {
        if (musicPlayer == null || !musicPlayer.isPlaying()) return;
        musicPlayer.pause();
        musicPaused = true;
    }

    /** Resumes paused music (activity resumed, game's resumeBGM). */
    public void resumeMusic() {
        if (musicPlayer == null || !musicPaused) return;
        musicPlayer.start();
        musicPaused = false;
    }

    /** Stops the music (game's stopBGM). */
    public void stopMusic() {
        if (musicPlayer == null) return;
        musicPlayer.release();
        // null marks that there is no music, which turns pause, resumeMusic and applyMusicVolume
        // into no-ops.
        musicPlayer = null;
    }

    /** Stops every playing effect (game's stopAllSounds). */
    public void stopEffects() {
        for (int stream : streamIds) soundPool.stop(stream);
        streamIds.clear();
    }

    public void shutdown() {
        stopMusic();
        // After this the pool is released, so init must run again before any effect plays.
        soundPool.release();
        soundIds.clear();
        pendingPlays.clear();
        streamIds.clear();
    }

    private static boolean isAsset(String url) {
        // Example: "sfx/click.ogg" is an asset, while "/data/a.ogg" and any string containing
        // "://" are not.
        return !url.startsWith("/") && !url.contains("://");
    }
}
