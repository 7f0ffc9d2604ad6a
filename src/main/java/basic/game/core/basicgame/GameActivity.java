/*
 * Hosts the game. onCreate configures the window and the audio stream, initializes sound, installs
 * a GameView as the content, starts the Mobile Ads SDK and gets a Firestore instance. onStart then
 * adds an AdmobAds overlay on top of that content. The back key only moves the GameView's status
 * field between states, and firebaseCheckForUpdateScore compares a score with a single shared
 * best-score document, writes it when it is higher, and fills strBestOfWorld for display.
 */
package basic.game.core.basicgame;

import ads.AdmobAds;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import game.GameApp;
import game.GameView;

import sounds.Sound;

import java.util.HashMap;
import java.util.Map;

public class GameActivity extends Activity {

    private static final String TAG = "MyDebug";
    public GameView gv;
    public AdmobAds admob;
    public GameApp app;
    private Map<Integer, View> views = new HashMap<Integer, View>();
    private FirebaseFirestore db;
    /**
     * Empty until the first Firestore read completes, so anything that draws it shows nothing
     * before then.
     */
    public String strBestOfWorld = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noTitle();
        full();
        musicStream();
        app = (GameApp) getApplicationContext();
        Sound.INIT(this);
        // The GameView is assigned and installed here, before onStart, because AdmobAds overlays
        // its banner with addContentView onto this content.
        setContentView(gv = new GameView(this));

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

          db = FirebaseFirestore.getInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs every time the activity returns to the foreground, so the null check keeps
        // it to one AdmobAds instance and one banner overlay.
        if (admob == null)
            admob = new AdmobAds(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // request issued by the lose screen before sharing
            case 1133: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Sharing goes ahead only when the first requested permission was granted; a
                    // denial or an empty result does nothing.
                    gv.scrLose.share();
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void noTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void full() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void musicStream() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on the view's handler, so no
        // queued game work runs after the activity is gone.
        gv.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // In the road maker, the back key saves the road to a file before moving to state 100.
        if (gv.status == GameView.ROAD_MAKER) {
            gv.map.road.saveToFile();
            gv.status = 100;
        } else {
            // super.onBackPressed is never called, so the back key never closes the activity. From
            // state 100 it does nothing, from 102 it goes to 100, and from any other state it goes
            // to 99.
            switch (gv.status) {
                case 100:
                    break;
                case 102:
                    gv.status = 100;
                    break;
                default:
                    gv.status = 99;
            }
        }
    }

    public void firebaseCheckForUpdateScore(int score) {
        // Every player reads and writes the same fixed document, best/BEST1.
        DocumentReference docRef = db.collection("best").document("BEST1");
        docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    Map<String, Object> map = null;
                    DocumentSnapshot document = task.getResult();
                    if (document.exists()) {
                        Log.d(TAG, "DocumentSnapshot data: " + document.getData());
                        map = document.getData();
                        // Firestore returns stored whole numbers as Long, so this step expects a
                        // numeric score field on the existing document.
                        int bestScore = ((Long) map.get("score")).intValue();
                        // Only a strictly higher score overwrites the record. With 12 stored, a
                        // score of 15 writes 15 together with the current country and time; a
                        // score of 12 writes nothing.
                        if (score > bestScore) {
                            map.put("score", score);
                            // The locale's display country is stored as a readable name, not as a
                            // code.
                            map.put("country", getResources().getConfiguration().locale.getDisplayCountry());
                            map.put("time", Timestamp.now());
                            docRef.update(map);
                        }
                    } else {
                        Log.d(TAG, "No such document");
                        map = new HashMap<>();
                        map.put("score", score);
                        map.put("country", getResources().getConfiguration().locale.getDisplayCountry());
                        map.put("time", Timestamp.now());
                        // set creates the document when it does not exist yet, so the first score
                        // ever reported becomes the best.
                        docRef.set(map);
                    }

                    if (map != null) {
                        // Built from the local map, so it shows the new value right away without
                        // waiting for the write to finish. With the example above, it shows "Best:
                        // level 15 from" followed by the country name.
                        strBestOfWorld = "Best: level " + map.get("score") + " from " + map.get("country");
                    }
                } else {
                    Log.d(TAG, "get failed with ", task.getException());
                }
            }
        });
    }
}
