/*
 * Shows the theme images of the current alphabet in a swipeable pager, opening at the position
 * stored in appPrefs. The download button saves the current image through DownloadManager under
 * CNameArt/<alphabet> on external storage, unless a file with that name is already there. The
 * share button fetches the same image on a worker thread and opens a share chooser. One
 * ProgressDialog field, dia, is shared by every path: showProgress replaces it, and BindData, the
 * share code and the download receiver dismiss it. The receiver is registered on each download and
 * unregisters itself once that download succeeds or fails.
 */
package com.talbera.nameart.Barrie.Levis;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talbera.nameart.Hamilton.Ottawa;
import com.talbera.nameart.QuebecCity.Otatawa;
import com.talbera.nameart.R;
import com.talbera.nameart.StJohns.Cambridge;
import com.talbera.nameart.StJohns.Kelowna;
import com.talbera.nameart.Surrey.Edamonton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class ImagePagerFragment extends Fragment implements View.OnClickListener {
    ViewPager viewPager;
    FrameLayout FL_Donload, FL_Exit;
    RelativeLayout adViewContainer;
    /**
     * Used by showProgress to build its dialog. It is set in findControls and must be set before
     * BindData runs.
     */
    Context mContext;
    ImageView imgButtonImage;
    AdView adView;
    Otatawa databaseAdapter;
    ArrayList<Edamonton> arrayList;
    Cambridge appPrefs;
    /**
     * Id returned by enqueue for the latest download. The receiver queries only this id, so a
     * second download started before the first ends replaces the tracked id.
     */
    long downloadvalue;
    /**
     * Kept as fields so the receiver queries the same manager and reaches the same request that
     * Download built.
     */
    DownloadManager downloadManager;
    DownloadManager.Request request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_imgae_pager, container, false);
        try {
            // Any exception here is only logged, and the view is still returned, possibly with
            // some controls not set up.
            findControls(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * BindData runs before the click listeners are attached. The banner is added to
     * adViewContainer only when onAdLoaded fires.
     */
    private void findControls(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        FL_Donload = (FrameLayout) rootView.findViewById(R.id.FL_Donload);
        FL_Exit = (FrameLayout) rootView.findViewById(R.id.FL_Exit);
        adViewContainer = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        appPrefs = new Cambridge(getActivity());
        mContext = getActivity();
        imgButtonImage= (ImageView) rootView.findViewById(R.id.imgButtonImage);
        imgButtonImage.setVisibility(View.GONE);
        BindData();
        FL_Donload.setOnClickListener(this);
        FL_Exit.setOnClickListener(this);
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
                    // Clearing first detaches adView if an earlier load already added it. Adding a
                    // view that still has a parent throws.
                    adViewContainer.removeAllViews();
                    adViewContainer.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reloads every theme from Otatawa into a fresh list and attaches a new adapter. It then jumps
     * to the saved page and dismisses the dialog that was shown at the start.
     */
    public void BindData() {
        showProgress();
        databaseAdapter = new Otatawa(getActivity());
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllThemeByCategory());
        try {
            ImageAdapter adapter = new ImageAdapter(arrayList, getActivity());
            viewPager.setAdapter(adapter);
            // The frame id is stored as text by the menu. For example, "3" opens the fourth image.
            // ViewPager clamps an out-of-range index to the first or last page.
            int pos = Integer.parseInt(appPrefs.getFrameId());
            viewPager.setCurrentItem(pos);
            dia.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwritten on each showProgress call. A dismiss always acts on the most recent dialog.
     */
    ProgressDialog dia;

    /**
     * The dialog can't be cancelled by back or by touch, so it stays up until one of the dismiss
     * calls runs.
     */
    public void showProgress() {
        dia = new ProgressDialog(mContext);
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.FL_Donload:
                // The pager and arrayList share indexes, so page i shows item i of the list.
                int pos = viewPager.getCurrentItem();
                // For alphabet "A" and image "x.png", this checks <external
                // storage>/CNameArt/A/x.png. That is the folder and file name Download passes to
                // setDestinationInExternalPublicDir.
                File file = new File(Environment.getExternalStorageDirectory() + "/CNameArt/" + appPrefs.getAlphabets() + "/" + arrayList.get(pos).getImages());
                if (file.exists()) {
                    Toast.makeText(getActivity(), "File All Ready Downloaded", Toast.LENGTH_LONG).show();
                } else {
                    showProgress();
                    // This flag is set here and cleared by the receiver when the download
                    // succeeds or fails.
                    currentDownloadingFlag = true;
                    Download(pos);
                }
                break;
            case R.id.FL_Exit:
                showProgress();
                // Captured before the thread starts, so swiping while the image loads doesn't
                // change which image gets shared.
                final int position = viewPager.getCurrentItem();
                // The bitmap is fetched on a worker thread, because a network read on the main
                // thread throws. The chooser or the toast is then shown on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        URL url = null;
                        try {
                            // Same URL the pager page was loaded from: base URL, Theme, alphabet,
                            // "/", FillImage and the image name.
                            url = new URL(appPrefs.getDownloadURL() + Kelowna.Theme + appPrefs.getAlphabets() + "/" + Kelowna.FillImage + arrayList.get(position).getImages());
                            try (InputStream inputStream = url.openConnection().getInputStream()) {
                                // The dialog is dismissed on every branch below, including the
                                // IOException and MalformedURLException paths.
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                final Uri bmpUri = Kelowna.getUriFromBitmap(bitmap);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A null Uri from getUriFromBitmap leads to the "Share
                                        // Fail" toast instead of the chooser.
                                        if (bmpUri != null) {
                                            Intent shareIntent = new Intent();
                                            shareIntent.setAction(Intent.ACTION_SEND);
                                            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                            shareIntent.setType("*/*");
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                                            // Dismissed before startActivity, so the dialog
                                            // doesn't remain over the fragment once the chooser
                                            // opens.
                                            dia.dismiss();
                                            startActivity(Intent.createChooser(shareIntent, "Share Image"));
                                        } else {
                                            Toast.makeText(getActivity(), "Share Fail", Toast.LENGTH_LONG).show();
                                            dia.dismiss();
                                        }
                                    }
                                });
                            } catch (IOException e) {
                                dia.dismiss();
                                e.printStackTrace();
                            }
                        } catch (MalformedURLException e) {
                            dia.dismiss();
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;

        }
    }

    /**
     * Builds one page per theme, loading the full image of the current alphabet with Picasso.
     */
    public class ImageAdapter extends PagerAdapter {
        LayoutInflater layoutInflater;
        Context mContext;
        ArrayList<Edamonton> arrayList;
        /**
         * Overwritten on every instantiateItem, so it only refers to the most recently built page.
         */
        ImageView imageView;
        Cambridge appPrefs;

        public ImageAdapter(ArrayList<Edamonton> arrayList, Context mContext) {
            this.arrayList = arrayList;
            this.mContext = mContext;
            appPrefs = new Cambridge(mContext);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater is looked up again for each page. Errors while loading the image are
            // logged, and the page is still added.
            layoutInflater = LayoutInflater.from(mContext);
            View itemView = layoutInflater.inflate(R.layout.view_pager_adapter, container, false);
            try {
                imageView = (ImageView) itemView.findViewById(R.id.PagerItem);
                Log.e("URL", appPrefs.getDownloadURL() + Kelowna.Theme + appPrefs.getAlphabets() + "/" + Kelowna.FillImage + arrayList.get(position).getImages());
                Picasso.with(mContext).load(appPrefs.getDownloadURL() + Kelowna.Theme + appPrefs.getAlphabets() + "/" + Kelowna.FillImage + arrayList.get(position).getImages()).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The page must be added to the container and returned as the key, because
            // isViewFromObject compares against this returned view.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key is cast to LinearLayout, so the root of view_pager_adapter must be a
            // LinearLayout or this cast throws.
            return view == (LinearLayout) object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((LinearLayout) object);
        }
    }

    String CategoryName;
    /**
     * True from the click that starts a download until the receiver sees that download succeed or
     * fail.
     */
    boolean currentDownloadingFlag = false;

    /**
     * Creates the target folder, enqueues the download, keeps its id and registers the completion
     * receiver. These steps run in this order, so the id is stored before any broadcast can
     * arrive.
     */
    private void Download(int position) {
        CategoryName = appPrefs.getAlphabets();
        File direct = new File(Environment.getExternalStorageDirectory() + "/CNameArt/" + CategoryName + "/");
        if (!direct.exists()) {
            // mkdirs creates any missing parent folders too, such as CNameArt itself on the first
            // download.
            direct.mkdirs();
        }
        // The service and both receiver calls go through Ottawa.activity. The unregister in the
        // receiver therefore targets the same context that registered it.
        downloadManager = (DownloadManager) Ottawa.activity.getSystemService(getActivity().DOWNLOAD_SERVICE);
        // Only the URL gets spaces encoded. For example, "New Year " is trimmed and becomes
        // "New%20Year", while the folder path below keeps the raw name.
        Uri downloadUri = Uri.parse(appPrefs.getDownloadURL() + Kelowna.Theme + CategoryName.trim().replaceAll(" ", "%20") + "/" + Kelowna.FillImage + arrayList.get(position).getImages());
        request = new DownloadManager.Request(downloadUri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle("Image Downloading")
                .setDescription("Something useful. No, really.")
                .setDestinationInExternalPublicDir("/CNameArt/" + CategoryName + "/", arrayList.get(position).getImages());
        // The system notification stays visible after the download finishes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        downloadvalue = downloadManager.enqueue(request);

        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // A new registration happens on every download. The receiver removes itself only on a
        // final status.
        Ottawa.activity.registerReceiver(BackgrounddownloadReceiver, intentFilter);
    }

    /**
     * Runs on each download-complete broadcast and looks up the tracked id. Once that download
     * has succeeded or failed, it unregisters itself and dismisses the dialog.
     */
    private BroadcastReceiver BackgrounddownloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_DOWNLOAD_COMPLETE can also come from other downloads, so the query is limited
            // to the tracked id.
            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(downloadvalue);
            Cursor cursor = downloadManager.query(q);
            // An empty cursor or a status other than success or failure (pending, running, paused)
            // leaves the receiver registered for the next broadcast.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    String message = "Please Wait ...";
                    request.setDescription(message);
                    request.setDescription("Download Complete");

                    try {
                        // Unregistering throws if the receiver isn't registered. The catch keeps
                        // that from escaping onReceive.
                        Ottawa.activity.unregisterReceiver(BackgrounddownloadReceiver);
                        currentDownloadingFlag = false;
                        dia.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (status == DownloadManager.STATUS_FAILED) {
                    String message = "Download failed";
                    request.setDescription(message);
                    try {
                        Ottawa.activity.unregisterReceiver(BackgrounddownloadReceiver);
                        currentDownloadingFlag = false;
                        dia.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Closed on every path through onReceive, whether or not a row matched.
            cursor.close();
        }

    };
}
