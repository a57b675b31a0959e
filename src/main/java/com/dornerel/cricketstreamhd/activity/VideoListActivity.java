/*
 * Shows a list of video entries received through the launching Intent and opens a player screen
 * for the tapped entry, placing an interstitial ad in front of it from the network that
 * dftrebbpl.AD_TYPE_SHOWN names. onCreate checks connectivity, then initUI builds the list and
 * calls loadSDK, which initializes the chosen ad SDK and hands off to initializeBanner to attach
 * banners and reveal the UI. The reload button runs getData, which fetches and parses a fresh list
 * on a worker thread. The response can switch the ad network, after which the banners are rebuilt
 * and the list refreshed on the UI thread. The network choice lives in static dftrebbpl fields, so
 * it persists across instances of this activity.
 */
package com.dornerel.cricketstreamhd.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.dornerel.cricketstreamhd.R;
import com.dornerel.cricketstreamhd.adapter.oetubpl;
import com.dornerel.cricketstreamhd.model.yunvbbpl;
import com.dornerel.cricketstreamhd.utils.dftrebbpl;
import com.dornerel.cricketstreamhd.utils.lkobpl;
import com.dornerel.cricketstreamhd.utils.qarbpl;
import com.dornerel.cricketstreamhd.utils.qawbpl;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListActivity extends AppCompatActivity {

    /**
     * Backs listView; getData clears it and notifies it after the new entries are added to
     * videoList.
     */
    oetubpl adapter;

    Handler handler;
    public static boolean is_exit=false; //is exit app
    public static boolean is_load=false; //set by reload so that no ad is shown after loading
    /**
     * When false, a list tap first removes the handler's pending messages with what code 0.
     */
    public static boolean is_load_in_main=false;

    qarbpl connectionDetector;

    /**
     * Root layout that banners are added to; containerLayout holds the list and is placed relative
     * to the banners through RelativeLayout rules.
     */
    private RelativeLayout mainActivityLayout;
    private RelativeLayout containerLayout;

    Button btnReload;

    ListView listView;
    ProgressDialog pd;

    lkobpl alertDialog = new lkobpl();
    /**
     * Replaced in initUI by the "videolist" Intent extra, then cleared and refilled by getData on
     * the UI thread.
     */
    private ArrayList<yunvbbpl> videoList = new ArrayList<>();
    /**
     * Staging list filled on getData's worker thread and copied into videoList only inside
     * runOnUiThread, so the displayed list is changed on the main thread.
     */
    private ArrayList<yunvbbpl> videoItemsNew = new ArrayList<yunvbbpl>();

    private InterstitialAd mInterstitialAd;
    private StartAppAd startAppAd;
    private AdView mAdViewBottom;
    private AdRequest adRequest;
    /**
     * Static, so the StartApp banners are shared by every instance of this activity; getData hides
     * both when the network switches to AdMob.
     */
    private static Banner startAppBannerBottom;
    private static Banner startAppBannerTop;

    /**
     * Shown before loadSDK and dismissed once an SDK path finishes or stops early because of a
     * missing app ID.
     */
    private ProgressDialog startingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();

        setContentView(R.layout.activity_main);

        connectionDetector = new qarbpl(getApplicationContext());

        // Without a connection only the alert is shown and initUI never runs, leaving the list,
        // dialogs and adapter unset; getData and loadSDK rely on initUI having run first.
        if (!connectionDetector.isConnectingToInternet()) {
            alertDialog.showAlertDialog(this, "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        } else {

            initUI();
        }
    }

    private void initUI() {

        // The cast expects an ArrayList of yunvbbpl under "videolist"; showPlayer later indexes
        // this list by the tapped position.
        videoList = (ArrayList<yunvbbpl>) getIntent().getSerializableExtra("videolist");

        mainActivityLayout = findViewById(R.id.mainActivity);
        containerLayout = findViewById(R.id.containerLayout);

        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");

        startingDialog = new ProgressDialog(this);
        startingDialog.setMessage("Starting App...");

        listView = findViewById(R.id.listView);

        adapter = new oetubpl(this, R.layout.row_video_list, videoList);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                if (!is_load_in_main) {
                    handler.removeMessages(0);
                }

                // StartApp must load successfully before showAd, so a failed load skips the ad and
                // opens the player at once; the AdMob interstitial is loaded inside
                // displayAdAndGoToNext instead.
                if(dftrebbpl.AD_TYPE_SHOWN.equals(dftrebbpl.AD_TYPE_STARTAPP)) {

                    startAppAd.loadAd(new AdEventListener() { //check ad exist or not? first
                        @Override
                        public void onReceiveAd(Ad ad) {
                            displayAdAndGoToNext(position);
                        }

                        @Override
                        public void onFailedToReceiveAd(Ad ad) {
                            //if failed then go on without an ad
                            showPlayer(position);
                        }
                    });
                }else if(dftrebbpl.AD_TYPE_SHOWN.equals(dftrebbpl.AD_TYPE_ADMOB))
                {

                    displayAdAndGoToNext(position);
                }
            }
        });

        btnReload = findViewById(R.id.btnReload);

        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks the refresh as user-triggered so getData skips the refresh interstitial;
                // getData resets the flag when it finishes.
                is_load = true;
                getData();
            }
        });

        // Dismissed by loadSDK's early returns, by the StartApp banner branch, or by
        // initializeAdMobInterstitial.
        startingDialog.show();

        loadSDK();
    }

    /**
     * Picks the player by the entry's status: exactly "yes" starts pplobpl, any other value starts
     * nhjfbpl; the entry's URL travels in the "url" extra.
     */
    private void showPlayer(int position){

        // pd may still be up from displayAdAndGoToNext, so it is closed before leaving this
        // screen.
        pd.dismiss();

        Intent i;

        if (videoList.get(position).getStatus().equals("yes")) {

            i = new Intent(VideoListActivity.this, pplobpl.class);
        } else {

            i = new Intent(VideoListActivity.this, nhjfbpl.class);
        }

        i.putExtra("url", videoList.get(position).getUrl());
        startActivity(i);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Empties both lists and the adapter, shows pd, then requests dftrebbpl.BASE_URL with no
     * parameters on a new thread. Parsing happens on that thread, while toasts, SDK reload and the
     * list refresh are posted back through runOnUiThread.
     */
    public void getData() {

        videoList.clear();
        videoItemsNew.clear();
        adapter.clear();

        pd.setMessage("Please Wait...");
        pd.show();

        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> params = new Hashtable<>();
                final String response = qawbpl.sendRequest(dftrebbpl.BASE_URL, params);

                Log.v("response", String.valueOf(response));

                if (response != null) {

                    try {

                        JSONObject obj = new JSONObject(response);
                        JSONArray array = obj.getJSONArray("data");

                        // Only the first element of "data" is read: one string holding the stream
                        // list and the ad network name, joined by AD_CHARACTER_SEPARATOR. A value
                        // L + separator + N gives urlList L and network N; without a separator,
                        // index 1 throws and the catch below leaves videoItemsNew empty.
                        String res = array.get(0).toString();

                        Log.v("response data", res);

                        String[] streamsAndNetwork = res.split(Pattern.quote(dftrebbpl.AD_CHARACTER_SEPARATOR));

                        String urlList = streamsAndNetwork[0];
                        // AD_TYPE_CHANGED becomes true only when the server names a network other
                        // than the one in use; a name matching neither constant leaves both fields
                        // as they were.
                        if (streamsAndNetwork[1].equals(dftrebbpl.AD_TYPE_ADMOB)) {

                            if (dftrebbpl.AD_TYPE_SHOWN.equals(dftrebbpl.AD_TYPE_ADMOB)) {
                                dftrebbpl.AD_TYPE_CHANGED = false; //not changed so ads will not be changed always when refreshing UI
                            }
                            else
                            {
                                dftrebbpl.AD_TYPE_SHOWN = dftrebbpl.AD_TYPE_ADMOB;
                                dftrebbpl.AD_TYPE_CHANGED = true; //ad network changed, the SDK gets reloaded on the UI thread
                            }
                        } else if (streamsAndNetwork[1].equals(dftrebbpl.AD_TYPE_STARTAPP)) {

                            if (dftrebbpl.AD_TYPE_SHOWN.equals(dftrebbpl.AD_TYPE_STARTAPP)) {
                                dftrebbpl.AD_TYPE_CHANGED = false; //not changed so ads will not be changed always when refreshing UI
                            }
                            else
                            {
                                dftrebbpl.AD_TYPE_SHOWN = dftrebbpl.AD_TYPE_STARTAPP;
                                dftrebbpl.AD_TYPE_CHANGED = true; //ad network changed, the SDK gets reloaded on the UI thread
                            }
                        }

                        // Every caret in the list becomes '@' before the list is split.
                        String modifiedUrlList = urlList.replaceAll("\\^", "@");

                        Log.v("response converted", res);

                        // Pattern.quote makes each separator match literally. Entries are split by
                        // URLS_SEPARATOR, and each entry by URLS_SPLITTOR into url, title and
                        // status. An entry with fewer than three parts throws an index exception
                        // caught below: entries parsed before it stay in videoItemsNew and are
                        // still shown, and the rest are dropped.
                        String[] separated = modifiedUrlList.split(Pattern.quote(dftrebbpl.URLS_SEPARATOR));

                        for (int i = 0; i < separated.length; i++) {

                            String[] separated1 = separated[i].split(Pattern.quote(dftrebbpl.URLS_SPLITTOR));

                            String url = separated1[0];
                            String title = separated1[1];
                            String status = separated1[2];

                            videoItemsNew.add(new yunvbbpl(url, title, status));
                        }

                    } catch (JSONException | IndexOutOfBoundsException e) {

                        e.printStackTrace();
                    }
                }

                // Runs after a parse failure as well, so pd is hidden and the list refreshed with
                // whatever was parsed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // For toast if something wrong occured
                        if (response == null) {

                            // A null response is reported as a connection problem only when
                            // isConnectingToInternet returns false; otherwise a generic error
                            // toast is shown.
                            qarbpl connectionDetector = new qarbpl(VideoListActivity.this);
                            if (connectionDetector.isConnectingToInternet())
                                Toast.makeText(VideoListActivity.this, "Unknown error occured. Please try again", Toast.LENGTH_LONG).show();
                            else
                                Toast.makeText(VideoListActivity.this, "Please check your internet connection!!", Toast.LENGTH_LONG).show();

                        }

                        // After a network switch the old network's banners are hidden and loadSDK
                        // builds the new ones; the flag is then cleared so a later refresh with
                        // the same network leaves the banners alone.
                        if (dftrebbpl.AD_TYPE_CHANGED) {

                            if (dftrebbpl.AD_TYPE_SHOWN.equals(dftrebbpl.AD_TYPE_ADMOB)) {

                                if (startAppBannerBottom != null && startAppBannerTop != null) { //remove banner of StartApp
                                    startAppBannerTop.setVisibility(View.GONE); //hide
                                    startAppBannerBottom.setVisibility(View.GONE);
                                }
                            } else if(dftrebbpl.AD_TYPE_SHOWN.equals(dftrebbpl.AD_TYPE_STARTAPP)) {

                                if(mAdViewBottom!=null) {
                                    mAdViewBottom.setVisibility(View.GONE);
                                }
                            }

                            loadSDK(); //reload sdk
                            dftrebbpl.AD_TYPE_CHANGED = false;
                        }

                        if (pd.isShowing() && pd != null) {

                            pd.hide();
                        }

                        videoList.addAll(videoItemsNew); //add arraylist
                        adapter.notifyDataSetChanged();

                        // The refresh interstitial runs only when is_load is false; the reload
                        // button sets it to true before calling getData, and it is reset just
                        // below.
                        if (!is_load) {

                            displayAd();
                        }

                        is_load = false;
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onResume() {

        // Clears the shared is_back flag each time this screen returns to the foreground.
        if (dftrebbpl.is_back) {
            dftrebbpl.is_back = false;
        }

        super.onResume();

        // Closes a loading dialog left open when a tap opened the player.
        if (pd != null)
            pd.dismiss();
    }

    @Override
    public void onBackPressed() {

        // Until is_exit is set, back is handed to llkbpl.app_launched instead of finishing the
        // activity.
        if (!is_exit)
            llkbpl.app_launched(this);
        else
            super.onBackPressed();
    }

    /**
     * Initializes the SDK that AD_TYPE_SHOWN names, then builds its banners. With an empty app ID
     * it dismisses the starting dialog, shows a toast and returns before initializeBanner, so no
     * banner is attached and changeVisibilityOnLoading never runs.
     */
    private void loadSDK(){

        if (dftrebbpl.AD_TYPE_SHOWN.equals(dftrebbpl.AD_TYPE_ADMOB)) {

            if(dftrebbpl.ADMOB_APP_ID.equals("")){

                if(startingDialog.isShowing()){
                    startingDialog.dismiss();
                }

                Toast.makeText(this,"No Admob ID!!",Toast.LENGTH_LONG).show();
                return;
            }

            MobileAds.initialize(getApplicationContext(), dftrebbpl.ADMOB_APP_ID);

            // This one request is reused for the bottom banner and for every interstitial load.
            adRequest = new AdRequest.Builder().build();
        } else if (dftrebbpl.AD_TYPE_SHOWN.equals(dftrebbpl.AD_TYPE_STARTAPP)) {

            if(dftrebbpl.STARTAPP_APP_ID.equals("")){

                if(startingDialog.isShowing()){
                    startingDialog.dismiss();
                }
                Toast.makeText(this,"No StartApp ID!!",Toast.LENGTH_LONG).show();
                return;
            }

            StartAppSDK.init(this, dftrebbpl.STARTAPP_APP_ID, false);
            // startAppAd is created only here, so the StartApp click and refresh paths depend on
            // loadSDK having taken this branch.
            startAppAd = new StartAppAd(this);
        }

        initializeBanner();
    }

    private void initializeBanner(){

        // The same LayoutParams object is edited and reapplied, so rules from an earlier call stay
        // on it unless a later addRule sets the same verb.
        RelativeLayout.LayoutParams containerLayoutParams=(RelativeLayout.LayoutParams) containerLayout.getLayoutParams();

        if (dftrebbpl.AD_TYPE_SHOWN.equals(dftrebbpl.AD_TYPE_ADMOB)) {

            mAdViewBottom = new AdView(this);
            mAdViewBottom.setAdSize(AdSize.SMART_BANNER);
            mAdViewBottom.setAdUnitId(dftrebbpl.MAINACTIVITY_ADMOB_BANNER_AD_ID);

            mAdViewBottom.loadAd(adRequest);

            // The fixed ID lets the container's ABOVE rule refer to this banner; the StartApp
            // branch uses 210 and 211 the same way.
            mAdViewBottom.setId(310);

            RelativeLayout.LayoutParams adViewBottomParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adViewBottomParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            containerLayoutParams.addRule(RelativeLayout.ABOVE,mAdViewBottom.getId()); //child layout above adview
            containerLayout.setLayoutParams(containerLayoutParams);

            mainActivityLayout.addView(mAdViewBottom, adViewBottomParameters);

            // Creating the interstitial is the last AdMob step, and it is where the starting
            // dialog is closed for this network.
            initializeAdMobInterstitial();

        }else if(dftrebbpl.AD_TYPE_SHOWN.equals(dftrebbpl.AD_TYPE_STARTAPP)){


            startAppBannerBottom = new Banner(this);
            startAppBannerBottom.setId(210);

            RelativeLayout.LayoutParams bannerBottomParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerBottomParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            containerLayoutParams.addRule(RelativeLayout.ABOVE,startAppBannerBottom.getId()); //child layout above adview
            containerLayout.setLayoutParams(containerLayoutParams);

            mainActivityLayout.addView(startAppBannerBottom, bannerBottomParameters);

            startAppBannerTop = new Banner(this);

            RelativeLayout.LayoutParams bannerTopParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerTopParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

            startAppBannerTop.setId(211);

            // The container now sits between the two banners: above the bottom one through ID 210
            // and below the top one through ID 211.
            containerLayoutParams.addRule(RelativeLayout.BELOW,startAppBannerTop.getId()); //child layout below top banner
            containerLayout.setLayoutParams(containerLayoutParams);

            mainActivityLayout.addView(startAppBannerTop, bannerTopParameters);

            if(startingDialog.isShowing()){
                startingDialog.dismiss();
            }
        }

        changeVisibilityOnLoading();
    }

    /**
     * Reveals the reload button, the list and the root layout, whichever is GONE; it is reached
     * only after a banner branch completes.
     */
    private void changeVisibilityOnLoading(){

        if (btnReload.getVisibility() == View.GONE) {
            btnReload.setVisibility(View.VISIBLE);
        }

        if (listView.getVisibility() == View.GONE) {
            listView.setVisibility(View.VISIBLE);
        }

        if (mainActivityLayout.getVisibility() == View.GONE) {
            mainActivityLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initializeAdMobInterstitial(){

        // Initializing mInterstitialAd
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(dftrebbpl.MAINACTIVITY_ADMOB_INTERSTITIAL_AD_ID);

        if(startingDialog.isShowing()){
            startingDialog.dismiss();
        }
    }

    /**
     * Refresh-time interstitial with no follow-up navigation. On AdMob a separate local dialog
     * covers the load, is dismissed on load or failure, and the ad is shown as soon as it loads.
     * On StartApp showAd is called directly, with listeners that do nothing.
     */
    private void displayAd(){

        if (dftrebbpl.AD_TYPE_SHOWN.equals(dftrebbpl.AD_TYPE_ADMOB)) {

            final ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage("PLease Wait....");
            pd.show();

            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    pd.dismiss();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    pd.dismiss();

                    mInterstitialAd.show();
                }
            });
        } else if (dftrebbpl.AD_TYPE_SHOWN.equals(dftrebbpl.AD_TYPE_STARTAPP)) {

            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {

                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {

                }
            });
        }
    }

    /**
     * Shows an interstitial, then opens the player for position. On AdMob, pd covers the load and
     * the player opens when the ad is closed or fails to load. On StartApp the click handler has
     * already loaded the ad; the player opens when the ad is hidden, or 2000 ms after it could not
     * be displayed.
     */
    private void displayAdAndGoToNext(final int position){

        if (dftrebbpl.AD_TYPE_SHOWN.equals(dftrebbpl.AD_TYPE_ADMOB)) {

            pd.show();

            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {

                    // pd was already dismissed in onAdLoaded; showPlayer dismisses it again before
                    // starting the player.
                    showPlayer(position);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    pd.dismiss();

                    showPlayer(position);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    pd.dismiss();

                    mInterstitialAd.show();
                }
            });
        } else if (dftrebbpl.AD_TYPE_SHOWN.equals(dftrebbpl.AD_TYPE_STARTAPP)) {

            pd.show();

            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {

                    showPlayer(position);
                }

                @Override
                public void adDisplayed(Ad ad) {

                    // The ad is now on screen, so the waiting dialog is hidden; showPlayer runs
                    // later from adHidden.
                    pd.hide();
                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {

                    //ad could not be shown, open the player after a short delay
                    Handler handler=new Handler();
                    // Keeps the waiting dialog up for two seconds before the player opens without
                    // an ad.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            pd.hide();
                            showPlayer(position);
                        }
                    },2000);
                }
            });
        }
    }
}
