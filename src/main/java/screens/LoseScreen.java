/*
 * Game-over screen with a text view, a REPLAY button and a SHARE button, all drawn scaled by
 * gv.rate. Touch events go to both buttons, and their click listeners act on the shared gv.status
 * or start a share. SHARE saves the bitmap from gv.getBmShare() to the media store and sends it
 * with a message naming gv.ga.app.levelDone. It tries an activity in this app's own package first
 * and falls back to a system chooser. show() marks the screen as showing and then shows both
 * buttons.
 */
package screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;

import game.GameView;

import java.util.Random;

import sprites.GameButton;
import sprites.GameTextView;

import utilities.PermissionHandler;

public class LoseScreen extends Screen{

    private GameTextView tvGameOver;
    private GameButton btPlayAgain;
    private GameButton btShare;
    private Random rd=new Random();
    public LoseScreen(GameView gv) {
        super(gv);
        init();
    }

    private void init() {
        btPlayAgain =new GameButton(gv);
        btPlayAgain.text="REPLAY";
        btPlayAgain.setOnClickListener(new GameButton.OnClickListener() {
            @Override
            public void onClick(GameButton gameButton) {
                // ScoreScreen sets status -1 on any touch, so a replay click after that screen
                // restarts the game. Any status other than 100 or -1 is reset to 0 instead.
                switch (gv.status){
                    case 100:
                    case -1:
                        gv.again();
                        break;
                    default:
                        gv.status=0;
                        break;
                }
            }
        });
        tvGameOver=new GameTextView(gv);
        tvGameOver.y=40;

        btPlayAgain.yStart=120;
        btPlayAgain.xStart=btPlayAgain.x;

        btShare =new GameButton(gv);
        btShare.text="SHARE";
        // Stacks SHARE under REPLAY with a 4-unit gap in unscaled units. For example, REPLAY at y
        // 60 with h 30 puts SHARE at y 94.
        btShare.y=btPlayAgain.y+btPlayAgain.h+4;
        btShare.xStart=btShare.x;
        btShare.yStart=120;
        btShare.setOnClickListener(new GameButton.OnClickListener() {
            @Override
            public void onClick(GameButton gameButton) {
                share();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        // The save/restore pair keeps the gv.rate scale from carrying over into later drawing on
        // the same canvas.
        canvas.save();
        canvas.scale(gv.rate,gv.rate);
        btPlayAgain.draw(canvas);
        btShare.draw(canvas);
        tvGameOver.draw(canvas);
        canvas.restore();
    }

    /**
     * Both buttons receive every event; nothing here checks which button lies under the touch.
     */
    public void onTouch(MotionEvent event) {
        btPlayAgain.onTouch(event);
        btShare.onTouch(event);
    }
    /**
     * Proceeds only when PermissionHandler.RequestPermission returns true and a share bitmap
     * exists. The first intent is limited to this app's package by setPackage. If no activity
     * there accepts it, ActivityNotFoundException leads to a chooser over all apps, with a subject
     * added. The image is attached only when insertImage returns a non-null string, so a failed
     * save still shares the text.
     */
    public void share(){
        if(PermissionHandler.RequestPermission((Activity) gv.getContext())){
            Bitmap bmShare=gv.getBmShare();
            if(bmShare!=null){
                // Locking on the bitmap stops other code that synchronizes on the same object from
                // changing it while it is written to the media store.
                synchronized (bmShare){
                    String linkPlayStore = "https://play.google.com/store/apps/details?id="+gv.getContext().getPackageName();
                    String shareMsg = "Hello! I have reached level "+gv.ga.app.levelDone+" in Soft Road Fighter.\nTry it: " + linkPlayStore;
                    String pathImage = null;
                    try{
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        pathImage = MediaStore.Images.Media.insertImage(gv.getContext().getContentResolver(), bmShare, "", null);
                        if (pathImage != null) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(pathImage));
                        }
                        shareIntent.setType("image/png");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                        shareIntent.setPackage(gv.getContext().getPackageName());
                        gv.getContext().startActivity(shareIntent);
                    }catch (android.content.ActivityNotFoundException ex){
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The image inserted above is shared again, so the media store keeps one
                        // copy.
                        if (pathImage == null)
                            pathImage = MediaStore.Images.Media.insertImage(gv.getContext().getContentResolver(), bmShare, "", null);
                        if (pathImage != null) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(pathImage));
                        }
                        shareIntent.setType("image/png");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Soft Road Fighter game");
                        gv.getContext().startActivity(Intent.createChooser(shareIntent, "Share with friends"));
                    }
                }
            }
        }
    }
    /**
     * Inserts the image and parses its Uri once, before the attempt, then reuses that Uri in both
     * the package-limited intent and the chooser fallback.
     */
    public void shareOld(){
        if(PermissionHandler.RequestPermission((Activity) gv.getContext())){
            Bitmap bmShare=gv.getBmShare();
            synchronized (bmShare){
            String pathImage = MediaStore.Images.Media.insertImage(gv.getContext().getContentResolver(), bmShare, "", null);
            Uri uri = pathImage == null ? null : Uri.parse(pathImage);
            String linkPlayStore = "https://play.google.com/store/apps/details?id="+gv.getContext().getPackageName();
            String shareMsg = "Hello! I have reached level "+gv.ga.app.levelDone+" in Soft Road Fighter.\nTry it: " + linkPlayStore;
            try{
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (uri != null) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
                }
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                shareIntent.setPackage(gv.getContext().getPackageName());
                gv.getContext().startActivity(shareIntent);
            }catch (android.content.ActivityNotFoundException ex){
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (uri != null) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
                }
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Soft Road Fighter game");
                gv.getContext().startActivity(Intent.createChooser(shareIntent, "Share with friends"));
            }
            }
        }
    }


    /**
     * Tries a store-app view intent first. If no activity can handle it, opens the web details
     * page for this package.
     */
    protected void rate() {
        try {
            gv.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market //details?type=" + gv.getContext().getPackageName())));
        }catch (android.content.ActivityNotFoundException ex){
            gv.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + gv.getContext().getPackageName())));
        }
    }
    @Override
    public void show() {
        super.show();
        btPlayAgain.show();
        btShare.show();
    }
}
