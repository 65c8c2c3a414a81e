/*
 * Builds the main menu: a two-column grid of theme previews for the selected alphabet, plus a
 * vertical list of the letters A to Z. Tapping a letter stores it and its index in Cambridge
 * prefs, then refreshes the grid. Tapping a preview stores its position as the frame id and swaps
 * MainContainer to ImagePagerFragment, which reads both values back. Each time the view is
 * created, the alphabet is reset to "A" before the adapters are built. Facebook SDK setup and a
 * banner ad also run here.
 */
package com.talbera.nameart.Barrie.Levis;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talbera.nameart.QuebecCity.Otatawa;
import com.talbera.nameart.R;
import com.talbera.nameart.StJohns.Cambridge;
import com.talbera.nameart.StJohns.Guelph;
import com.talbera.nameart.StJohns.Kelowna;
import com.talbera.nameart.Surrey.Edamonton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MenuFragment extends Fragment {

    /**
     * Used by showProgress. It is set first in findControls, before bindData uses it.
     */
    Context mContext;
    /**
     * Grid of theme previews. recycler_view_Alpha holds the letter list.
     */
    RecyclerView recycler_view;
    MainMenuAdapter mainMenuAdapter;
    AdView adView;
    Otatawa databaseAdapter;
    ArrayList<Edamonton> arrayList;
    Cambridge appPrefs;
    RelativeLayout RL_BannerAd;
    RecyclerView recycler_view_Alpha;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        try {
            findControls(rootView);
            // The SDK setup shares one try with findControls, so an exception there skips all of
            // these calls.
            FacebookSdk.sdkInitialize(getActivity());
            AppEventsLogger.activateApp(getActivity());
            AdSettings.addTestDevice(Kelowna.TestDeviceFB);
            Guelph.loadADAudiounce();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    private void findControls(View rootView) {
        // Set first, because bindData near the end of this method builds a dialog from it.
        mContext=getActivity();
        recycler_view_Alpha=(RecyclerView) rootView.findViewById(R.id.recycler_view_Alpha);
        recycler_view=(RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayout LL_Done=(LinearLayout) rootView.findViewById(R.id.LL_Done);
        LL_Done.setVisibility(View.GONE);
        appPrefs = new Cambridge(getActivity());
        // Runs on every view creation, including a return from the pager through the back stack,
        // so the menu always starts at "A".
        appPrefs.setAlphabets("A");
        RL_BannerAd = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Kelowna.AM_BANNER_ON_HOME);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Kelowna.TestDeviceID).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // Clearing first detaches adView if it was already added, because addView
                    // throws for a view that has a parent.
                    RL_BannerAd.removeAllViews();
                    RL_BannerAd.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recycler_view.setLayoutManager(layoutManager);
        databaseAdapter = new Otatawa(getActivity());
        arrayList = new ArrayList<>();
        // The theme list is loaded once. A letter change only rebinds the items, and each bind
        // builds its URL from the alphabet read at that moment.
        arrayList.addAll(databaseAdapter.getAllThemeByCategory());
        try {
            // The adapter casts its Context to Activity, so it throws if getActivity() is not one.
            // That exception is caught below.
            mainMenuAdapter = new MainMenuAdapter(arrayList, getActivity());
            recycler_view.setAdapter(mainMenuAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // bindData uses mainMenuAdapter, so it must run after the adapter is created above.
        bindData();
        bindAlpha();
    }

    /**
     * notifyDataSetChanged makes every visible preview bind again and reload its image for the
     * stored alphabet. The dialog is shown and dismissed within this same call.
     */
    private void bindData() {
        showProgress();
        mainMenuAdapter.notifyDataSetChanged();
        dia.dismiss();
    }
    private void bindAlpha() {
        // Vertical list, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        recycler_view_Alpha.setLayoutManager(layoutManager);
        ArrayList<String > arrayList=new ArrayList<>();
        try {

            // Each of the 26 characters becomes one entry, so index 0 is "A" and index 25 is "Z".
            String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

            for (int i = 0; i < letters.length(); ++i) {
                char c = letters.charAt(i);
                arrayList.add(String.valueOf(c));
            }
            AlphabetsAdapter alphabetsAdapter = new AlphabetsAdapter(arrayList, getActivity());
            recycler_view_Alpha.setAdapter(alphabetsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    ProgressDialog dia;


    public void showProgress() {
        dia = new ProgressDialog(mContext);
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }
    /**
     * Binds each theme to a preview image and opens the pager for the tapped one.
     */
    public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.MyViewHolder> {
        ArrayList<Edamonton> arrayList;
        Context mContext;
        Cambridge appPrefs;
        Activity activity;
        int DisplayWidth;

        public MainMenuAdapter(ArrayList<Edamonton> arrayList, Context mcContext) {
            this.arrayList = arrayList;
            mContext = mcContext;
            appPrefs = new Cambridge(mcContext);
            // The cast needs the Context to be an Activity, because the display width is read from
            // its window manager.
            activity = (Activity) mcContext;
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_adapter, parent, false);
            MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            try {
                // Uses Preview where the pager uses FillImage, so the grid and the pager load
                // different image folders for the same theme.
                Picasso.with(mContext).load(appPrefs.getDownloadURL() + Kelowna.Theme + appPrefs.getAlphabets() + "/" + Kelowna.Preview + arrayList.get(position).getImages()).into(holder.ThemePreviewImage);
                // The position is stored as text on the view and parsed back on click. For
                // example, item 4 gets the tag "4", the frame id "4" is saved, and the pager opens
                // at index 4.
                holder.ThemePreviewImage.setTag(position + "");
                holder.ThemePreviewImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int pos = Integer.parseInt(v.getTag().toString());
                            appPrefs.setFrameId(pos + "");
                            Log.e("Selected Festival : ", appPrefs.getAlphabets());
                            FragmentManager fragmentManager = getFragmentManager();
                            Fragment pagerFragment = new ImagePagerFragment();
                            // Adding the transaction to the back stack lets Back return to this
                            // menu.
                            fragmentManager.beginTransaction().replace(R.id.MainContainer, pagerFragment).addToBackStack(null).commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ThemePreviewImage;

            public MyViewHolder(View itemView) {
                super(itemView);
                ThemePreviewImage = (ImageView) itemView.findViewById(R.id.ThemePreviewImage);
            }
        }
    }
    /**
     * Lists the letters and, on a tap, switches the grid to that letter.
     */
    public class AlphabetsAdapter extends RecyclerView.Adapter<AlphabetsAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        Context mContext;
        Cambridge appPrefs;
        Activity activity;
        int DisplayWidth;
        public AlphabetsAdapter(ArrayList<String> arrayList, Context mcContext) {
            this.arrayList = arrayList;
            mContext = mcContext;
            appPrefs = new Cambridge(mcContext);
            activity = (Activity) mcContext;
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_adapter1, parent, false);
            MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            try {
                // Each item shows its letter as text.
                holder.ThemePreviewImage.setText(arrayList.get(position));
                holder.ThemePreviewImage.setTag(position + "");
                holder.ThemePreviewImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int pos = Integer.parseInt(v.getTag().toString());
                            // The letter's index is also stored as the frame id. For example,
                            // tapping "C" stores frame id "2" and alphabet "C".
                            appPrefs.setFrameId(pos + "");
                            appPrefs.setAlphabets(arrayList.get(pos));
                            Log.e("Selected Festival : ", appPrefs.getAlphabets());
                              // Calls the outer fragment's bindData, which rebinds the grid so the
                              // previews load for the new letter.
                              bindData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView ThemePreviewImage;

            public MyViewHolder(View itemView) {
                super(itemView);
                // The view with this id in menu_adapter1 is cast to TextView, so it must be one.
                ThemePreviewImage = (TextView) itemView.findViewById(R.id.ThemePreviewImage);
            }
        }
    }
}
