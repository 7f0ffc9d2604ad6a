/*
 * Static audio helper with two separate channels: a SoundPool for short effects and one
 * MediaPlayer for music, plus a one-shot synthesized tone. INIT must run before PLAY(activity,
 * sound), because it builds the pool and fills the map from resource id to pool id. MAIN must run
 * before PLAY() or STOP(), which start or pause that single player. GENSOUND fills an 8-bit sine
 * buffer and plays it through a new static AudioTrack.
 */
package sounds;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.SoundPool;

import basic.game.core.basicgame.GameActivity;
import basic.game.core.basicgame.R;

import game.GameView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Sound {
    private static Map<Integer, Integer> soundIds = new HashMap<>();
    private static Random RD = new Random();
    private static SoundPool soundPool;
    private static int ISound;
    /**
     * Reads ISound when it runs on the UI thread, not when it is posted.
     */
    private static Runnable RunPlay = new Runnable() {
        @Override
        public void run() {
            // Left and right volume 1, priority 1, no loop, normal rate.
            soundPool.play(ISound,1,1,1,0,1);
        }
    };

    public static void INIT(Context context) {
        AudioAttributes audioAttributes =
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
        SoundPool.Builder builder = new SoundPool.Builder();
        builder.setMaxStreams(10);
        builder.setAudioAttributes(audioAttributes);
        soundPool = builder.build();

        String packageName = context.getPackageName();
        // Every int constant of R.raw is loaded, music files included. The key is the Android
        // resource id and the value is the id the pool returns.
        Field[] fields = R.raw.class.getFields();
        for(int i=0; i<fields.length; i++){
            Field field = fields[i];
            if(field.getType().getName().equals("int")){
                String name = field.getName();
                int id = context.getResources().getIdentifier(name, "raw", packageName);
                int mId = soundPool.load(context, id, 1);
                soundIds.put(id, mId);
            }
        }
    }

    public static void MAIN(Context context,int idResource, boolean cycle) {
        mPlayer = MediaPlayer.create(context, idResource);
        mPlayer.setLooping(cycle);
    }

    public static void PLAY(GameActivity activity,int sound) {
        // An id that INIT did not load gives null here, and unboxing it into the int field throws.
        ISound = soundIds.get(sound);
        activity.runOnUiThread(RunPlay);
    }

    public static void PLAY() {
        if (!mPlayer.isPlaying()) mPlayer.start();
    }

    public static void CRASH(GameView gv) {
    }

    public static void STOP() {
        if(mPlayer.isPlaying()) mPlayer.pause();

    }

    private static MediaPlayer mPlayer;
    public static void GENSOUND(int fr, int size){
        byte sampleData [] = new byte[size];
        for(int i = 0; i < size ; i++){
            // At 44100 samples per second, fr=441 gives one cycle every 100 samples.
            double value = Math.sin( fr * (2 * Math.PI) * i / 44100 ); // Sine wave
            // 8-bit PCM is unsigned with silence at 128, so the wave spans 1 to 255 around it.
            sampleData[i] = (byte) (128 + value * 127);  // Higher amplitude increases volume
        }
        // In static mode the buffer holds size bytes, one per 8-bit sample, so the whole wave is
        // written before play starts.
        AudioTrack audioTrack = new AudioTrack( AudioManager.STREAM_MUSIC,
                44100, AudioFormat.CHANNEL_OUT_DEFAULT,
                AudioFormat.ENCODING_PCM_8BIT, size,
                AudioTrack.MODE_STATIC);
        audioTrack.write(sampleData, 0, sampleData.length);
        audioTrack.play();
    }
}
