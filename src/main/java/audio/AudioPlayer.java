package audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's audio: one background music track on a MediaPlayer and short effects on a SoundPool.
 *
 * A url is either an absolute file path ("/..." or "file://..."), a network url ("http(s)://...",
 * music only), or a path relative to the game's assets (read from the APK's assets). playMusic
 * returns that location as played: a file path or network url as given, a relative path as the
 * game's asset path; "" when the music could not be started.
 *
 * setVolume is a master volume: it scales the music (at once) and later effects.
 * pause/reset pause and resume the music, resume stops it, suspend stops the playing effects
 * (the names are the ones GameManager calls).
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";

    private Context context;
    private SoundPool soundPool;
    private MediaPlayer musicPlayer;
    private boolean musicPrepared;
    private boolean musicPaused;
    private float musicVolume = 1f;
    private float masterVolume = 1f;

    /** url -> sound id of the pool; loaded ids; volumes waiting for a sound to finish loading. */
    private final Map<String, Integer> soundIds = new HashMap<>();
    private final List<Integer> loadedIds = new ArrayList<>();
    private final Map<Integer, List<Float>> pendingPlays = new HashMap<>();
    private final List<Integer> streamIds = new ArrayList<>();

    public synchronized void init(int maxStreams, Context context) {
        this.context = context.getApplicationContext();
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder().setMaxStreams(maxStreams).setAudioAttributes(attributes).build();
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> onSoundLoaded(sampleId, status == 0));
    }

    /** Replaces the current music with url; returns the location played, or "" on failure. */
    public synchronized String playMusic(String url, boolean loop, float volume) {
        stopMusic();
        if (context == null || url == null || url.isEmpty()) return "";
        MediaPlayer player = new MediaPlayer();
        musicPlayer = player;
        musicVolume = volume;
        musicPaused = false;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            if (isAsset(url)) {
                try (AssetFileDescriptor afd = context.getAssets().openFd(url)) {
                    player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                }
            } else {
                player.setDataSource(url);
            }
            player.setLooping(loop);
            applyMusicVolume();
            player.setOnErrorListener((mp, what, extra) -> {
                Log.w(TAG, "music error " + what + "/" + extra + " for " + url);
                return false;
            });
            if (isNetwork(url)) {
                player.setOnPreparedListener(mp -> onMusicPrepared(mp));
                player.prepareAsync();
            } else {
                player.prepare();
                onMusicPrepared(player);
            }
            return url;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play music " + url, e);
            stopMusic();
            return "";
        }
    }

    private synchronized void onMusicPrepared(MediaPlayer player) {
        if (player != musicPlayer) return;
        musicPrepared = true;
        if (!musicPaused) player.start();
    }

    public synchronized void playEffect(String url, float volume) {
        if (soundPool == null || url == null || url.isEmpty()) return;
        Integer id = soundIds.get(url);
        if (id == null) {
            id = loadSound(url);
            if (id == 0) return;
            soundIds.put(url, id);
        }
        if (loadedIds.contains(id)) {
            playSound(id, volume);
        } else {
            List<Float> pending = pendingPlays.get(id);
            if (pending == null) pendingPlays.put(id, pending = new ArrayList<>());
            pending.add(volume);
        }
    }

    private int loadSound(String url) {
        try {
            if (isNetwork(url)) {
                Log.w(TAG, "effects play from files or assets only: " + url);
                return 0;
            }
            if (isAsset(url)) {
                try (AssetFileDescriptor afd = context.getAssets().openFd(url)) {
                    return soundPool.load(afd, 1);
                }
            }
            String path = url.startsWith("file:") ? Uri.parse(url).getPath() : url;
            return soundPool.load(path, 1);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot load effect " + url, e);
            return 0;
        }
    }

    private synchronized void onSoundLoaded(int sampleId, boolean ok) {
        List<Float> pending = pendingPlays.remove(sampleId);
        if (!ok) {
            Log.w(TAG, "effect failed to load: " + sampleId);
            soundIds.values().remove(sampleId);
            return;
        }
        loadedIds.add(sampleId);
        if (pending == null) return;
        for (float volume : pending) playSound(sampleId, volume);
    }

    private void playSound(int id, float volume) {
        if (soundPool == null) return;
        float v = volume * masterVolume;
        int stream = soundPool.play(id, v, v, 1, 0, 1f);
        if (stream != 0) streamIds.add(stream);
    }

    public synchronized void setVolume(float volume) {
        masterVolume = volume;
        applyMusicVolume();
    }

    private void applyMusicVolume() {
        if (musicPlayer == null) return;
        float v = musicVolume * masterVolume;
        musicPlayer.setVolume(v, v);
    }

    /** Pauses the music (activity paused, game's pauseBGM). */
    public synchronized void pause() {
        musicPaused = true;
        if (musicPlayer != null && musicPrepared && musicPlayer.isPlaying()) musicPlayer.pause();
    }

    /** Resumes paused music (activity resumed, game's resumeBGM). */
    public synchronized void reset() {
        if (!musicPaused) return;
        musicPaused = false;
        if (musicPlayer != null && musicPrepared) musicPlayer.start();
    }

    /** Stops the music (game's stopBGM). */
    public synchronized void resume() {
        stopMusic();
    }

    /** Stops every playing effect (game's stopAllSounds). */
    public synchronized void suspend() {
        if (soundPool == null) return;
        for (int stream : streamIds) soundPool.stop(stream);
        streamIds.clear();
    }

    public synchronized void shutdown() {
        stopMusic();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        soundIds.clear();
        loadedIds.clear();
        pendingPlays.clear();
        streamIds.clear();
    }

    private void stopMusic() {
        if (musicPlayer == null) return;
        try {
            if (musicPrepared) musicPlayer.stop();
        } catch (IllegalStateException e) {
            Log.w(TAG, "stop music", e);
        }
        musicPlayer.release();
        musicPlayer = null;
        musicPrepared = false;
        musicPaused = false;
    }

    private static boolean isNetwork(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    private static boolean isAsset(String url) {
        return !url.startsWith("/") && !url.contains("://") && !url.startsWith("file:");
    }
}
