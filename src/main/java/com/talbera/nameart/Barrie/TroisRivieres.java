/*
 * Serves as the app's home menu: six image buttons each open a screen, and the same banner and
 * native ad setup as in Coquitlam runs around them. onCreateView inflates the layout, FindControl
 * wires the buttons to onClick and starts the banner, and then the Facebook SDK is set up and a
 * native ad is requested with this fragment as its listener. onClick either swaps a fragment into
 * MainContainer on the back stack or starts an activity. The ad callbacks fill template_Container
 * and hide the imgAdd placeholder, using either the rendered native ad or a fallback Google native
 * express ad.
 */
package com.talbera.nameart.Barrie;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.talbera.nameart.Barrie.Levis.MenuFragment;
import com.talbera.nameart.Halifax.Markham.Saskatoon;
import com.talbera.nameart.Halifax.Oakville;
import com.talbera.nameart.Hamilton.Calgary;
import com.talbera.nameart.Hamilton.Ottawa;
import com.talbera.nameart.R;
import com.talbera.nameart.StJohns.Cambridge;
import com.talbera.nameart.StJohns.Guelph;
import com.talbera.nameart.StJohns.Kelowna;

public class TroisRivieres extends Fragment implements View.OnClickListener,AdListener{

    ImageView menu_create,menu_add,menu_wallpaper,menu_myWork,menu_Privacy,menu_SquareAdd;
    int width;
    ImageView imgAdd;
    RelativeLayout RL_BannerAd;
    AdView adView;
    Cambridge appPrefs;
    ProgressDialog dia;
    FrameLayout template_Container;

    /**
     * Each fragment instance keeps its own native ad, which goes with the fragment.
     */
    public NativeAd nativeAd;
    NativeExpressAdView nativeAdView;

    public TroisRivieres() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // Any exception here is swallowed and the view is still returned, so a failure inside
        // FindControl leaves later fields null and skips the native ad request.
        try {
            FindControl(rootView);
            FacebookSdk.sdkInitialize(getActivity());
            AppEventsLogger.activateApp(getActivity());
            AdSettings.addTestDevice(Kelowna.TestDeviceFB);
            Guelph.loadADAudiounce();

            nativeAd = new NativeAd(getActivity(), Kelowna.BG_Native_KEY);
            nativeAd.setAdListener(this);
            nativeAd.loadAd();
        }catch (Exception e){
        }
        return rootView;
    }

    /**
     * Binds the menu buttons and ad views, creates appPrefs and starts the banner load; it runs
     * right after inflation, before any click or ad callback can use these fields.
     */
    private void FindControl(View rootView) {

        template_Container = (FrameLayout) rootView.findViewById(R.id.template_Container);
        imgAdd = (ImageView) rootView.findViewById(R.id.imgAdd);

        menu_create = (ImageView) rootView.findViewById(R.id.menu_create);
        menu_add = (ImageView) rootView.findViewById(R.id.menu_add);
        menu_wallpaper = (ImageView) rootView.findViewById(R.id.menu_wallpaper);
        menu_myWork = (ImageView) rootView.findViewById(R.id.menu_myWork);
        menu_Privacy = (ImageView) rootView.findViewById(R.id.menu_Privacy);
        menu_SquareAdd = (ImageView) rootView.findViewById(R.id.menu_SquareAdd);

        // All the buttons go to the one onClick, which tells them apart by view id; a click on a
        // view with no matching case does nothing.
        menu_add.setOnClickListener(this);
        menu_SquareAdd.setOnClickListener(this);
        menu_create.setOnClickListener(this);
        menu_wallpaper.setOnClickListener(this);
        menu_myWork.setOnClickListener(this);
        menu_Privacy.setOnClickListener(this);
        menu_SquareAdd.setOnClickListener(this);

        appPrefs = new Cambridge(getActivity());
        RL_BannerAd = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);

        // The banner is built in code and only placed into RL_BannerAd after it loads, so the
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
                    // A view can have only one parent, so clearing the container first lets each
                    // later load add adView again without addView failing because it is already a
                    // child.
                    RL_BannerAd.removeAllViews();
                    RL_BannerAd.addView(adView);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        FragmentManager fragmentManager = getFragmentManager();

        switch (v.getId())
        {
            // Each fragment case replaces this menu in MainContainer and adds the change to the
            // back stack, so Back returns to the menu.
            case R.id.menu_create:
                Coquitlam fragment = new Coquitlam();
                fragmentManager.beginTransaction()
                        .replace(R.id.MainContainer,fragment)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.menu_wallpaper:
                MenuFragment fragment4 = new MenuFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.MainContainer,fragment4)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.menu_add:
                // Kelowna.moreApps is called only when all four Saskatoon lists are empty; one
                // non-empty list, for example only withBannersArrayList holding entries, is enough
                // to open Oakville instead.
                if (Saskatoon.allAppsArrayList.size() == 0 &&
                        Saskatoon.withBannersArrayList.size() == 0 &&
                        Saskatoon.commonAllAppsArrayList.size() == 0 &&
                        Saskatoon.withoutBannersArrayList.size() == 0) {
                    Kelowna.moreApps(getActivity());
                } else {
                    Intent moreApps = new Intent(getActivity(), Oakville.class);
                    // Oakville receives the extra under the key "Exit Dialog" with the value
                    // "onClick", so the key here must match the one Oakville reads.
                    moreApps.putExtra("Exit Dialog", "onClick");
                    startActivity(moreApps);
                    // overridePendingTransition is called right after startActivity so that the
                    // right-in, left-out slide applies to this transition.
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                break;

            case R.id.menu_myWork:
                // The activity held in Ottawa's static activity field is finished before Calgary
                // starts, so it is not left under Calgary in the task.
                Ottawa.activity.finish();
                Intent MyWork = new Intent(getActivity(),Calgary.class);
                startActivity(MyWork);
                getActivity().overridePendingTransition(R.anim.right_in,R.anim.left_out);
                break;

            case R.id.menu_Privacy:
                Abbotsford fragment5 = new Abbotsford();
                fragmentManager.beginTransaction()
                        .replace(R.id.MainContainer,fragment5)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.menu_SquareAdd:
                // The link is opened with ACTION_VIEW, so the system picks whichever installed app
                // handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.pencil.art.sketch.photoeditor"));
                startActivity(intent);
                break;
        }
    }

    public void showProgress()
    {
        dia = new ProgressDialog(getActivity());
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }
    @Override
    public void onError(Ad ad, AdError adError) {

        // Only failures of the native ad placement are handled; ""+ turns the key into a string so
        // it can be compared with the placement id.
        if (ad.getPlacementId().equals(""+ Kelowna.BG_Native_KEY)) {

            try{
                Log.e("Native Ad","Error");
                nativeAdView = new NativeExpressAdView(getActivity());
                nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // The fallback asks for a fixed 360 by 320 ad, while the layout params stretch the
                // view to the parent's width.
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
                            // Unlike the primary path, the container is cleared before adding, so
                            // the fallback ad ends up as its only child.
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
    public void onAdLoaded(Ad ad) {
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
    /**
     * Clicks and impressions need no handling here, but the AdListener interface requires both
     * methods.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }
    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
