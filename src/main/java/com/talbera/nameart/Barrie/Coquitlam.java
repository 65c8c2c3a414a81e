/*
 * Shows a screen where the user types a name and goes on, with ads placed around it. onCreateView
 * inflates the layout, FindControl binds the views and starts a banner load, and then the Facebook
 * SDK is set up and a native ad is requested with this fragment as its listener. OK stores the
 * uppercased name through appPrefs, resets the frame, font and background ids to "0" and moves on
 * to StCatharines, while Cancel empties the field. A loaded native ad replaces the imgAdd
 * placeholder in template_Container, and a failed one triggers a fallback Google native express ad
 * into the same container.
 */
package com.talbera.nameart.Barrie;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.talbera.nameart.R;
import com.talbera.nameart.StJohns.Cambridge;
import com.talbera.nameart.StJohns.Guelph;
import com.talbera.nameart.StJohns.Kelowna;

public class Coquitlam extends Fragment implements View.OnClickListener,AdListener
{

    ImageView imgAdd;
    EditText TitleText;
    FrameLayout FE_Cancel,FE_OK,template_Container;

    String name = "";
    TextView CancelText,OkText;
    ProgressDialog dia;
    int width;
    RelativeLayout RL_BannerAd;
    AdView adView;
    Cambridge appPrefs;

    // facebook ad
    public NativeAd nativeAd;
    NativeExpressAdView nativeAdView;

    public Coquitlam()
    {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_create, container, false);
        // Any exception here is swallowed and the inflated view is still returned, so a failure
        // partway through FindControl leaves later fields null and skips the native ad request.
        try {
            FindControl(rootView);

            FacebookSdk.sdkInitialize(getActivity());
            AppEventsLogger.activateApp(getActivity());

            AdSettings.addTestDevice(Kelowna.TestDeviceFB);
            Guelph.loadADAudiounce();

            // Each fragment instance keeps its own native ad, which goes with the fragment.
            nativeAd = new NativeAd(getActivity(), Kelowna.BG_Native_KEY);
            nativeAd.setAdListener(this);
            nativeAd.loadAd();
        }catch (Exception e){
        }
        return rootView;
    }

    /**
     * Binds the views, sends OK and Cancel to onClick, creates appPrefs and starts the banner
     * request; it runs right after inflation, before any click or ad callback can use these
     * fields.
     */
    private void FindControl(View rootView) {

        template_Container = (FrameLayout) rootView.findViewById(R.id.template_Container);
        imgAdd = (ImageView) rootView.findViewById(R.id.imgAdd);

        appPrefs = new Cambridge(getActivity());
        TitleText = (EditText) rootView.findViewById(R.id.titletext);
        FE_Cancel = (FrameLayout) rootView.findViewById(R.id.FL_Cancel);
        FE_OK = (FrameLayout) rootView.findViewById(R.id.FL_OK);
        CancelText = (TextView) rootView.findViewById(R.id.txtCancel);
        OkText = (TextView) rootView.findViewById(R.id.txtOk);

        FE_OK.setOnClickListener(this);
        FE_Cancel.setOnClickListener(this);

        RL_BannerAd = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);

        // The banner view is built in code and only put into RL_BannerAd once it loads, so the
        // container stays empty if loading fails.
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Kelowna.AM_BANNER_ON_HOME);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Kelowna.TestDeviceID).build();
        adView.loadAd(adRequest);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                try {
                    // A view can have only one parent, so clearing the container first lets a
                    // later load add adView again without addView failing because adView is
                    // already a child.
                    RL_BannerAd.removeAllViews();
                    RL_BannerAd.addView(adView);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        FragmentManager fragmentManager = getFragmentManager();

        switch (v.getId())
        {
            case R.id.FL_OK:

                try {
                    // Only an exactly empty field is skipped; text of only spaces still passes and
                    // is stored as typed, and typing "ann lee" stores "ANN LEE".
                    if (!TitleText.getText().toString().equals("")) {
                        name = TitleText.getText().toString();
                        name = name.toUpperCase();
                        appPrefs.setUserName(name);
                        // The frame, font and background ids are reset to "0" so the next screen
                        // does not start from ids an earlier name left in appPrefs.
                        appPrefs.setFrameId("0");
                        appPrefs.setFontsID("0");
                        appPrefs.setBackgroundId("0");
                        StCatharines fragment2 = new StCatharines();
                        // addToBackStack(null) lets Back return from StCatharines to this screen.
                        fragmentManager.beginTransaction()
                                .replace(R.id.MainContainer,fragment2)
                                .addToBackStack(null)
                                .commit();
                    }
                }catch (Exception e){
                    e.fillInStackTrace();
                }
                break;

            case R.id.FL_Cancel:

                try {
                    // Clearing the text lets the hint show again, and the hint is set in code each
                    // time.
                    TitleText.setText("");
                    TitleText.setHint("Enter Your Text");
                }catch (Exception e){
                    e.fillInStackTrace();
                }
                break;
        }
    }

    public void showProgress(){
        dia = new ProgressDialog(getActivity());
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    /**
     * Only failures of the native ad placement are handled; ""+ turns the key into a string so it
     * can be compared with the placement id.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        if (ad.getPlacementId().equals(""+ Kelowna.BG_Native_KEY)) {

            try{
                Log.e("Native Ad","Error");
                nativeAdView = new NativeExpressAdView(getActivity());
                nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // The fallback ad asks for a fixed 360 by 320 size, while the layout params
                // stretch the view to the parent's width.
                nativeAdView.setAdSize(new AdSize(360, 320));

                nativeAdView.setAdUnitId(""+ Kelowna.AM_NATIVE_BIG_HOME);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(Kelowna.TestDeviceID).build();
                nativeAdView.loadAd(adRequest);

                // The listener is attached after loadAd and inside the try, so if building the view
                // threw, no listener is attached.
                nativeAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        try {
                            // Unlike the primary path in onAdLoaded, the container is cleared
                            // before adding, so the fallback ad is the only child left.
                            imgAdd.setVisibility(View.GONE);
                            template_Container.removeAllViews();
                            template_Container.addView(nativeAdView);
                            Log.e("NativeAddStatus","Loded");
                        }catch (Exception e){
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }
                });
            }catch (Exception e){
            }
        }
    }
    @Override
    public void onAdLoaded(Ad ad)
    {
        // A fragment that is no longer added has no activity to render the ad with.
        if (ad.getPlacementId().equals(""+ Kelowna.BG_Native_KEY) && isAdded()) {
            // The HEIGHT_300 template view is built from the loaded nativeAd and added without
            // clearing template_Container, so anything already in it stays.
            View adView = NativeAdView.render(getActivity(),nativeAd, NativeAdView.Type.HEIGHT_300);
            Log.e("Native Ad","Loaded");
            imgAdd.setVisibility(View.GONE);
            template_Container.addView(adView);
        }
    }
    @Override
    public void onAdClicked(Ad ad) { }
    @Override
    public void onLoggingImpression(Ad ad) { }
}
