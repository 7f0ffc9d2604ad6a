/*
 * Builds a bottom-anchored banner and a full-screen interstitial ad for one activity, using the
 * Google Mobile Ads SDK. The constructor loads the banner, starts the first interstitial load,
 * then overlays the banner on the activity's existing content, so the activity must already have
 * its content view set. The shared field mInterstitialAd holds the loaded interstitial: the load
 * callback sets it, and dismissal or failure clears it. Show and hide requests are posted to a
 * Handler created on the constructing thread, so the view changes run on that thread's looper.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobAds {
    /**
     * Null until the asynchronous load completes, and null again after the ad is dismissed or
     * fails to show, so callers must treat null as "not ready".
     */
    public InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Created with no Looper argument, so it binds to the thread that constructs AdmobAds;
     * GameActivity does this in onStart, on the main thread.
     */
    private Handler handler = new Handler();

    /**
     * banner must run before bannersetting, because bannersetting only attaches the view when
     * mAdView is non-null.
     */
    public AdmobAds(Activity activity) {
        banner(activity);
        interstitial(activity);
        bannersetting(activity);
    }

    private void banner(Context context) {
        mAdView = new AdView(context);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mAdView.setAdSize(AdSize.BANNER);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        // The load request goes out before the view is attached to any layout; bannersetting
        // attaches it afterwards.
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    private void interstitial(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, "ca-app-pub-0000000000000000/1111111111", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Stored only once the load succeeds, so interstitialshow sees a ready ad
                        // or null, never a half-loaded one.
                        mInterstitialAd = interstitialAd;
                        Log.i("MyDebug", "onAdLoaded");

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d("MyDebug", "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d("MyDebug", "Ad dismissed fullscreen content.");
                                // Clearing the field here means the next interstitialshow call
                                // finds null and starts a fresh load instead of showing the used
                                // ad again.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e("MyDebug", "Ad failed to show fullscreen content.");
                                // Cleared so the next interstitialshow call reloads rather than
                                // retrying an ad that could not be shown.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d("MyDebug", "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("MyDebug", "Ad showed fullscreen content.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("MyDebug", loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });
    }

    //show & hide
    public void bannershow() {
        // Posted rather than run directly, so callers on other threads can still change the
        // banner's visibility.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null)
                    mAdView.setVisibility(View.VISIBLE);
            }
        });

    }

    public void bannerhide() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null)
                    mAdView.setVisibility(View.GONE);
            }
        });

    }

    public void interstitialLoad() {

    }

    public void interstitialshow(Activity act) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Each call either shows a ready ad or starts a reload. For example, the call made
                // right after a dismissal shows nothing and only triggers a load, and a later call
                // shows the new ad once it has arrived.
                if (mInterstitialAd != null)
                    mInterstitialAd.show(act);
                else {
                    Log.d("MyDebug", "The interstitial ad wasn't ready yet.");
                    interstitial(act);
                }
            }
        });
    }

    //setting
    private void bannersetting(Activity activity) {
        if (mAdView != null) {
            RelativeLayout adLayout = new RelativeLayout(activity);
            // Gravity.BOTTOM inside a full-screen RelativeLayout pins the banner to the bottom
            // edge of the screen.
            adLayout.setGravity(Gravity.BOTTOM);
            adLayout.addView(mAdView);

            // addContentView layers the banner over the content set earlier by setContentView
            // instead of replacing it.
            activity.addContentView(adLayout,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
