/*
 * Builds a name-art editor screen that lays a picture for the user's name out of asset layers and
 * saves it twice. FindControl lists the font, frame and background asset folders into horizontal
 * pickers and into parallel full-size lists. DoMasking then decodes Base64 image text for the
 * stored IDs and name, scales each image to the screen width and layers the results into views.
 * Most views, lists, the counter, the context and the dialog are static, so static helpers such as
 * DoMasking, flyOut and ManageBackPrace work only after onCreateView has run. Saving is a chain:
 * SaveImageSquare leads to DoMaskingPortrait, which after one second runs SaveImagePortrait, and
 * that task opens the result screen.
 */
package com.talbera.nameart.Barrie;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talbera.nameart.Barrie.Oshawa.Burlington;
import com.talbera.nameart.Barrie.Oshawa.GreaterSudbury;
import com.talbera.nameart.Barrie.Oshawa.Sherbrooke;
import com.talbera.nameart.Hamilton.Ontario;
import com.talbera.nameart.Hamilton.Ottawa;
import com.talbera.nameart.MaskableFrameLayout.MaskableFrameLayout;
import com.talbera.nameart.R;
import com.talbera.nameart.StJohns.Cambridge;
import com.talbera.nameart.StJohns.Guelph;
import com.talbera.nameart.StJohns.Kelowna;
import com.talbera.nameart.Surrey.Calgaray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as its own click listener, so the one onClick below serves the confirm button and the four
 * menu entries registered in FindControl.
 */
public class StCatharines extends Fragment implements View.OnClickListener {

    // UI References
    static ImageView imgName, imgCroppdImage, imgButtonImage, imgBackMain, imgBackMainPortrait, imgframe;
    static MaskableFrameLayout imgMaskableFrameLayout;
    static LinearLayout LL_MainMenu, buttom_layout;
    static RelativeLayout Rl_DrawingView, Rl_DrawingViewSquare, Rl_DrawingViewPortrait;
    LinearLayout ll_Text, ll_Frames, LL_Background, LL_AddText;
    static View header;
    // AdMob
    RelativeLayout RL_BannerAd;
    AdView adView;

    private static Animation animation;
    /**
     * Counter records what replaces the main menu: 0 is the menu itself, 1 the font picker, 2 the
     * frame picker and 3 the background picker. width and Height are the display size in pixels,
     * read once in FindControl. Square layers are scaled to width x width and the portrait
     * background to width x Height.
     */
    static int Counter = 0, width, Height;
    /**
     * These lists are filled in asset listing order and indexed by the IDs kept in appPrefs. Each
     * stored ID must therefore be a valid position in its list, or DoMasking falls into its catch
     * block.
     */
    static ArrayList<Calgaray> FrameArrayList, BackgroundArrayList, BackgroundArrayListPortrait, FontsArrayList;
    static RecyclerView recyclerView, Back_recycler_view, Fonts_recycler_view;
    /**
     * Holds the last non-empty text from the add-text dialog, upper-cased.
     */
    String name = "";
    /**
     * Set when SaveImageSquare starts and read again by SaveImagePortrait to build the path it
     * passes on, so the square save must run before the portrait one.
     */
    String Sfilename = "";
    /**
     * Supplies the user name, the font, frame and background IDs as strings, and the text removed
     * from every asset read.
     */
    static Cambridge appPrefs;

    /**
     * Each showProgress call replaces this reference, so dismiss calls reach only the most
     * recently shown dialog.
     */
    static ProgressDialog dia;
    /**
     * Set to the hosting activity in FindControl. Every static helper loads resources or dialogs
     * through it.
     */
    static Context mContext;

    public StCatharines() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_next1, container, false);
        // Any exception during setup is swallowed, so the inflated view is returned even when only
        // part of the setup ran.
        try {
            FindControl(v);
            FacebookSdk.sdkInitialize(getActivity());
            AppEventsLogger.activateApp(getActivity());
            AdSettings.addTestDevice(Kelowna.TestDeviceFB);
            Guelph.loadADAudiounce();
        } catch (Exception e) {
        }
        return v;
    }

    /**
     * Order matters here. appPrefs and mContext are set first because DoMasking, called at the
     * end, uses both. The four lists are created before the Bind methods fill them, and DoMasking
     * needs them filled.
     */
    private void FindControl(View v) {

        appPrefs = new Cambridge(getActivity());
        mContext = getActivity();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        Height = display.getHeight();

        buttom_layout = (LinearLayout) v.findViewById(R.id.buttom_layout);
        header = v.findViewById(R.id.header);

        Rl_DrawingView = (RelativeLayout) v.findViewById(R.id.Rl_DrawingView);
        Rl_DrawingViewSquare = (RelativeLayout) v.findViewById(R.id.Rl_DrawingViewSquare);
        Rl_DrawingViewPortrait = (RelativeLayout) v.findViewById(R.id.Rl_DrawingViewPortrait);

        // Forces the main drawing view to a width x width square, matching the size every layer is
        // scaled to in DoMasking.
        Rl_DrawingView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        // Enables the drawing cache so SaveImageSquare and DoMaskingPortrait can copy what this
        // view has rendered.
        Rl_DrawingView.setDrawingCacheEnabled(true);
        Rl_DrawingView.buildDrawingCache();

        Rl_DrawingViewSquare.setDrawingCacheEnabled(true);
        Rl_DrawingViewSquare.buildDrawingCache();

        imgName = (ImageView) v.findViewById(R.id.imgName);

        imgBackMainPortrait = (ImageView) v.findViewById(R.id.imgBackMainPortrait);

        imgButtonImage = (ImageView) v.findViewById(R.id.imgButtonImage);
        imgButtonImage.setOnClickListener(this);
        imgBackMain = (ImageView) v.findViewById(R.id.imgBackMain);
        imgCroppdImage = (ImageView) v.findViewById(R.id.imgCroppdImage);
        imgframe = (ImageView) v.findViewById(R.id.imgframe);
        imgMaskableFrameLayout = (MaskableFrameLayout) v.findViewById(R.id.imgMaskableFrameLayout);

        LL_MainMenu = (LinearLayout) v.findViewById(R.id.LL_MainMenu);
        ll_Text = (LinearLayout) v.findViewById(R.id.ll_Text);
        ll_Frames = (LinearLayout) v.findViewById(R.id.ll_Frames);
        LL_Background = (LinearLayout) v.findViewById(R.id.LL_Background);
        LL_AddText = (LinearLayout) v.findViewById(R.id.LL_AddText);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        Back_recycler_view = (RecyclerView) v.findViewById(R.id.Back_recycler_view);
        Fonts_recycler_view = (RecyclerView) v.findViewById(R.id.Fonts_recycler_view);

        ll_Text.setOnClickListener(this);
        ll_Frames.setOnClickListener(this);
        LL_Background.setOnClickListener(this);
        LL_AddText.setOnClickListener(this);

        // AdMob
        RL_BannerAd = (RelativeLayout) v.findViewById(R.id.adViewContainer);
        // The banner is created in code but is added to its container only in onAdLoaded. Until an
        // ad arrives, the container keeps its layout contents. removeAllViews comes first so that
        // repeated loads leave a single ad view.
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
                    RL_BannerAd.removeAllViews();
                    RL_BannerAd.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            BackgroundArrayList = new ArrayList<Calgaray>();
            BackgroundArrayListPortrait = new ArrayList<Calgaray>();
            FrameArrayList = new ArrayList<>();
            FontsArrayList = new ArrayList<>();

            BindFrame();
            BindBackground();
            BindFonts();

            // Draws the first picture from the stored user name and IDs, which needs all three
            // lists already filled.
            DoMasking(appPrefs.getUserName());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists "Image/prev" into the frame picker's adapter and "Image/frame" into FrameArrayList.
     * Each entry keeps its root folder, subfolder and file name, which DoMasking joins with "/".
     * DoMasking indexes FrameArrayList with the stored frame ID, so that ID must fall below this
     * list's size.
     */
    private void BindFrame() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<Calgaray> object = new ArrayList<>();
        try {
            String[] imageList = getActivity().getResources().getAssets().list("Image/prev");
            // An empty folder gives an empty array here, which produces an adapter with no items
            // rather than skipping the adapter.
            if (imageList != null) {
                for (String id : imageList) {
                    object.add(new Calgaray("Image", "prev", id));
                }
                Sherbrooke adapter = new Sherbrooke(object, getActivity());
                recyclerView.setAdapter(adapter);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        try {
            String[] imageList = getActivity().getResources().getAssets().list("Image/frame");
            if (imageList != null) {
                for (String id : imageList) {
                    FrameArrayList.add(new Calgaray("Image", "frame", id));
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Full-size backgrounds come from two subfolders: "Back/frame/1" holds the square ones and
     * "Back/frame/2" the portrait ones. Entries store only "frame" as their folder, so the callers
     * insert the subfolder. For example, ("Back","frame","x.txt") is read by DoMasking as
     * "Back/frame/1/x.txt" and by DoMaskingPortrait as "Back/frame/2/x.txt". Both use the same
     * background ID, so it must be valid in both lists.
     */
    private void BindBackground() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Back_recycler_view.setLayoutManager(layoutManager);
        ArrayList<Calgaray> object = new ArrayList<>();
        try {
            String[] imageList = getActivity().getResources().getAssets().list("Back/prev");
            if (imageList != null) {
                for (String id : imageList) {
                    object.add(new Calgaray("Back", "prev", id));
                }
                Burlington adapter = new Burlington(object, getActivity());
                Back_recycler_view.setAdapter(adapter);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        try {
            String[] imageList = getActivity().getResources().getAssets().list("Back/frame/1");
            if (imageList != null) {
                for (String id : imageList) {
                    BackgroundArrayList.add(new Calgaray("Back", "frame", id));
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        try {
            String[] imageList = getActivity().getResources().getAssets().list("Back/frame/2");
            if (imageList != null) {
                for (String id : imageList) {
                    BackgroundArrayListPortrait.add(new Calgaray("Back", "frame", id));
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Entries in "fonts/frame" are treated as folders. DoMasking appends "/" + name + "MASK.txt"
     * and "/" + name + "FRAME.txt" to them. For example, entry "3" with name "AB" reads
     * "fonts/frame/3/ABMASK.txt", so each font folder needs one pair of files per name.
     */
    private void BindFonts() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Fonts_recycler_view.setLayoutManager(layoutManager);
        ArrayList<Calgaray> object = new ArrayList<>();
        try {
            String[] imageList = getActivity().getResources().getAssets().list("fonts/prev");
            if (imageList != null) {
                for (String id : imageList) {
                    object.add(new Calgaray("fonts", "prev", id));
                }
                GreaterSudbury adapter = new GreaterSudbury(object, getActivity());
                Fonts_recycler_view.setAdapter(adapter);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        try {
            String[] imageList = getActivity().getResources().getAssets().list("fonts/frame");
            if (imageList != null) {
                for (String id : imageList) {
                    FontsArrayList.add(new Calgaray("fonts", "frame", id));
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Shows a new dialog that the user cannot dismiss and keeps it in dia. It uses mContext, so it
     * must run on the UI thread after FindControl.
     */
    public static void showProgress() {
        dia = new ProgressDialog(mContext);
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    /**
     * Reads the asset into a buffer sized by is.available() and filled by a single read call, then
     * decodes it as UTF-8. The returned text is what the callers pass to Base64.decode.
     */
    public static String readFileAsBase64String(String path) {
        String text = null;
        try {
            InputStream is = mContext.getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            text = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        }

        // The value returned by appPrefs.getBIT128() is trimmed and then stripped from the asset
        // text as a regular expression, so any regex metacharacters in it change what gets
        // removed.
        String co = appPrefs.getBIT128().trim();
        // If the asset open fails, text is still null here and this line throws a
        // NullPointerException. DoMasking catches that exception, dismisses the dialog and leaves
        // the previous images in place.
        return text.replaceAll(co, "");
    }

    /**
     * Builds the square picture in four layers: the font mask goes onto the maskable layout, the
     * font frame into imgframe, the frame into imgCroppdImage and the background into imgBackMain.
     * Each is decoded as ARGB_8888 and scaled to width x width. Layers are replaced one at a time,
     * so if a later step fails, the earlier layers already show the new images while the later
     * ones keep the old ones. Every exception, including a bad ID or an index outside a list, ends
     * in the catch, which dismisses the dialog.
     */
    public static void DoMasking(String Name) throws IOException {
        try {
            showProgress();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // The IDs are stored as strings, so a value that is not a number throws
            // NumberFormatException here, before any layer changes.
            int Fpos = Integer.parseInt(appPrefs.getFontsID());
            int Frpos = Integer.parseInt(appPrefs.getFrameId());
            int Bpos = Integer.parseInt(appPrefs.getBackgroundId());

            //--- Font Masking
            String strMask = readFileAsBase64String(FontsArrayList.get(Fpos).getRootDirName() + "/" + FontsArrayList.get(Fpos).getDirName() + "/" + FontsArrayList.get(Fpos).getImageName() + "/" + Name + "MASK.txt");
            byte[] bytes = Base64.decode(strMask, Base64.DEFAULT);
            Bitmap bitmapMask = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

            // The filter flag is false, so scaling uses no bilinear filtering.
            Bitmap bitmapResizeMask = Bitmap.createScaledBitmap(bitmapMask, width, width, false);
            Drawable drawableMask = new BitmapDrawable(mContext.getResources(), bitmapResizeMask);
            imgMaskableFrameLayout.setMask(drawableMask);

            // ----- Font Frame
            String strFrame = readFileAsBase64String(FontsArrayList.get(Fpos).getRootDirName() + "/" + FontsArrayList.get(Fpos).getDirName() + "/" + FontsArrayList.get(Fpos).getImageName() + "/" + Name + "FRAME.txt");
            byte[] bytes1 = Base64.decode(strFrame, Base64.DEFAULT);
            Bitmap bitmapFrame = BitmapFactory.decodeByteArray(bytes1, 0, bytes1.length, options);

            Bitmap bitmapResizeFrame = Bitmap.createScaledBitmap(bitmapFrame, width, width, false);
            imgframe.setImageBitmap(bitmapResizeFrame);

            //-------- Background Frame
            String strBackFrame = readFileAsBase64String(FrameArrayList.get(Frpos).getRootDirName() + "/" + FrameArrayList.get(Frpos).getDirName() + "/" + FrameArrayList.get(Frpos).getImageName());
            byte[] bytes2 = Base64.decode(strBackFrame, Base64.DEFAULT);
            Bitmap BackFrame = BitmapFactory.decodeByteArray(bytes2, 0, bytes2.length, options);

            Bitmap bitmapResizeBackFrame = Bitmap.createScaledBitmap(BackFrame, width, width, false);
            imgCroppdImage.setImageBitmap(bitmapResizeBackFrame);

            //-------- Background
            String strBackground = readFileAsBase64String(BackgroundArrayList.get(Bpos).getRootDirName() + "/" + BackgroundArrayList.get(Bpos).getDirName() + "/1/" + BackgroundArrayList.get(Bpos).getImageName());
            byte[] bytes3 = Base64.decode(strBackground, Base64.DEFAULT);
            Bitmap BackgroundFrame = BitmapFactory.decodeByteArray(bytes3, 0, bytes3.length, options);

            Bitmap bitmapResizeBackgroundFrame = Bitmap.createScaledBitmap(BackgroundFrame, width, width, false);
            imgBackMain.setImageBitmap(bitmapResizeBackgroundFrame);

            dia.dismiss();
        } catch (Exception ex) {
            dia.dismiss();
            ex.printStackTrace();
        }

    }

    /**
     * Switches the screen to the portrait layout and prepares the second save. It hides the header
     * and bottom bar and copies the square view's rendered contents into imgName. It then loads
     * the portrait background from "Back/frame/2", scales it to width x Height and, one second
     * later, starts SaveImagePortrait. That task reads the portrait view's size and drawing cache,
     * so it is posted to run after the layout changes made here.
     */
    public void DoMaskingPortrait() throws IOException {
        try {
            showProgress();
            header.setVisibility(View.GONE);
            buttom_layout.setVisibility(View.GONE);
            Bitmap bmImage2 = null , bitmapResizeBackgroundFrame;
            // The copy comes from Rl_DrawingViewSquare and is taken before that area is hidden on
            // the next line.
            bmImage2 = Bitmap.createBitmap(Rl_DrawingViewSquare.getDrawingCache());

            Rl_DrawingView.setVisibility(View.GONE);
            Rl_DrawingViewPortrait.setVisibility(View.VISIBLE);

            // The portrait area is sized to the full display, the same width x Height that the
            // background below is scaled to.
            Rl_DrawingViewPortrait.setLayoutParams(new RelativeLayout.LayoutParams(width, Height));
            Rl_DrawingViewPortrait.setDrawingCacheEnabled(true);
            Rl_DrawingViewPortrait.buildDrawingCache();

            imgName.setImageBitmap(bmImage2);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            int Bpos = Integer.parseInt(appPrefs.getBackgroundId());
            //-------- Background
            String strBackground = readFileAsBase64String(BackgroundArrayListPortrait.get(Bpos).getRootDirName() + "/" + BackgroundArrayListPortrait.get(Bpos).getDirName() + "/2/" + BackgroundArrayListPortrait.get(Bpos).getImageName());
            byte[] bytes3 = Base64.decode(strBackground, Base64.DEFAULT);
            Bitmap BackgroundFrame = BitmapFactory.decodeByteArray(bytes3, 0, bytes3.length, options);

            bitmapResizeBackgroundFrame = Bitmap.createScaledBitmap(BackgroundFrame, width, Height, false);
            imgBackMainPortrait.setImageBitmap(bitmapResizeBackgroundFrame);

            // The Handler binds to the calling thread's looper. This method is reached from
            // onPostExecute on the UI thread, so the task is started from there.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    new SaveImagePortrait().execute();
                }
            };
            handler.postDelayed(runnable, 1000);
        } catch (Exception ex) {
            // On failure only the dialog is dismissed, and the header and bottom bar stay hidden.
            dia.dismiss();
            ex.printStackTrace();
        }
    }

    /**
     * Every click first sets the confirm icon to ic_true, then the confirm button and add-text
     * reset it to ic_next. For example, tapping Frames sets Counter to 2 and swaps the menu for
     * the frame picker with the icon at ic_true. Tapping confirm then swaps them back and sets
     * Counter to 0 with ic_next. A second confirm starts SaveImageSquare.
     */
    @Override
    public void onClick(View view) {
        imgButtonImage.setImageResource(R.drawable.ic_true);
        switch (view.getId()) {
            case R.id.imgButtonImage:
                imgButtonImage.setImageResource(R.drawable.ic_next);
                if (Counter != 0) {
                    switch (Counter) {
                        case 1:
                            flyOut(Fonts_recycler_view, LL_MainMenu);
                            Counter = 0;
                            break;

                        case 2:
                            flyOut(recyclerView, LL_MainMenu);
                            Counter = 0;
                            break;
                        case 3:
                            flyOut(Back_recycler_view, LL_MainMenu);
                            Counter = 0;
                            break;

                        default:
                            break;
                    }

                } else {
                    new SaveImageSquare().execute();
                }
                break;

            case R.id.ll_Text:
                Counter = 1;
                flyOut(LL_MainMenu, Fonts_recycler_view);
                break;
            case R.id.ll_Frames:
                Counter = 2;
                flyOut(LL_MainMenu, recyclerView);
                break;
            case R.id.LL_Background:
                Counter = 3;
                flyOut(LL_MainMenu, Back_recycler_view);
                break;
            case R.id.LL_AddText:
                imgButtonImage.setImageResource(R.drawable.ic_next);
                dialog();
                break;

            default:
                break;
        }
    }

    /**
     * Handles going back. With a picker open, it closes the picker exactly as the confirm button
     * does. With the main menu showing, it asks for confirmation: No closes the alert, and Yes
     * replaces the content of R.id.MainContainer in Ottawa.activity with a new TroisRivieres
     * fragment.
     */
    public static void ManageBackPrace() {
        imgButtonImage.setImageResource(R.drawable.ic_next);
        if (Counter != 0) {
            switch (Counter) {
                case 1:
                    flyOut(Fonts_recycler_view, LL_MainMenu);
                    Counter = 0;
                    break;

                case 2:
                    flyOut(recyclerView, LL_MainMenu);
                    Counter = 0;
                    break;
                case 3:
                    flyOut(Back_recycler_view, LL_MainMenu);
                    Counter = 0;
                    break;

                default:
                    break;
            }
        } else {
            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("You want to Reset All Changes ...!")
                    .setCancelText("No")
                    .setConfirmText("Yes")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }})
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();

                            FragmentManager fragmentManager = Ottawa.activity.getSupportFragmentManager();
                            Fragment mainFragment = new TroisRivieres();
                            fragmentManager.beginTransaction().replace(R.id.MainContainer, mainFragment).commit();

                        }})
                    .show();
        }
    }

    /**
     * Plays the exit animation on view. When it ends, the method hides that view, starts the entry
     * animation on viewFlyIn and makes it visible. Both this method and flyIn keep their animation
     * in the one static field.
     */
    public static void flyOut(final View view, final View viewFlyIn) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // Detaches the listener while the field still holds this exit animation,
                    // before flyIn stores its own animation there.
                    StCatharines.animation.setAnimationListener(null);
                    view.clearAnimation();
                    view.setVisibility(View.GONE);
                    flyIn(viewFlyIn);
                    viewFlyIn.setVisibility(View.VISIBLE);
                }
            });
    }

    /**
     * Plays the entry animation on view and clears it when done. It leaves visibility to the
     * caller, which flyOut sets right after calling this.
     */
    public static void flyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                StCatharines.animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }


    /**
     * onPreExecute runs on the UI thread. It shows the dialog, copies the main view's drawing
     * cache into a new ARGB_8888 bitmap of that view's size, publishes it as Kelowna.FinalBitmap
     * and picks the file name. doInBackground writes the JPEG. onPostExecute either reports
     * failure or moves on to the portrait step.
     */
    private class SaveImageSquare extends AsyncTask<Object, Integer, String> {
        Bitmap bmSquare;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
            bmSquare = Bitmap.createBitmap(Rl_DrawingView.getWidth(), Rl_DrawingView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmSquare);
            c.drawBitmap(Rl_DrawingView.getDrawingCache(), 0, 0, null);
            Kelowna.FinalBitmap = bmSquare;
            // generateRandomName returns a number such as 2345678, giving "2345678.jpg". The file
            // is then written as "photox_2345678.jpg".
            Sfilename = generateRandomName(1000000, 5000000) + ".jpg";
        }
        @Override
        protected String doInBackground(Object... arg0) {
            try {
                /*********** Save Photo ***********/
                return saveImageToSD(bmSquare, "photox_" + Sfilename, Bitmap.CompressFormat.JPEG);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // "" means the square photo was not written: the editor stays, and the result screen
            // is not opened for a file that is missing.
            if ("".equals(s)) {
                dia.dismiss();
                Toast.makeText(getActivity(), "Save Fail", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                DoMaskingPortrait();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does the same capture for the portrait area, publishes it as Kelowna.SetWallpaperBitmap and
     * saves it under "portrait_" with its own random name. The save's return value is not used.
     * onPostExecute then finishes Ottawa.activity and opens Ontario.
     */
    private class SaveImagePortrait extends AsyncTask<Object, Integer, String> {
        Bitmap bmpPortrait;
        String filename="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bmpPortrait = Bitmap.createBitmap(Rl_DrawingViewPortrait.getWidth(), Rl_DrawingViewPortrait.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmpPortrait);
            c.drawBitmap(Rl_DrawingViewPortrait.getDrawingCache(), 0, 0, null);
            Kelowna.SetWallpaperBitmap = bmpPortrait;
            filename=generateRandomName(1000000, 5000000) + ".jpg";
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                /*********** Save Photo ***********/
                saveImageToSD(bmpPortrait, "portrait_" + filename, Bitmap.CompressFormat.JPEG);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dia.dismiss();

            Ottawa.activity.finish();

            String storagePath = Environment.getExternalStorageDirectory().toString();
            Intent i = new Intent(getActivity(), Ontario.class);
            // The path repeats saveImageToSD's layout and points at the square photo, not the
            // portrait one. For example, external storage +
            // "/CNameArt/Gallery/photox_2345678.jpg".
            i.putExtra("FinalURI", storagePath + "/CNameArt/Gallery/photox_" + Sfilename);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    /**
     * Shows a dialog without a title that only its two buttons can close. OK with empty text just
     * closes it. OK with text stores that text upper-cased as the user name and redraws the
     * picture through DoMasking.
     */
    public void dialog() {
        final Dialog alertDialogBuilder = new Dialog(getActivity());
        alertDialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogBuilder.setContentView(R.layout.promptlayout);

        final EditText TitleText = (EditText) alertDialogBuilder.findViewById(R.id.titletext);

        FrameLayout FL_Cancel = (FrameLayout) alertDialogBuilder.findViewById(R.id.FL_Cancel);
        FrameLayout FL_OK = (FrameLayout) alertDialogBuilder.findViewById(R.id.FL_OK);

        TextView cancelText = (TextView) alertDialogBuilder.findViewById(R.id.txtCancel);
        TextView okText = (TextView) alertDialogBuilder.findViewById(R.id.txtOk);

        FL_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();

                try {

                    if(TitleText.getText().toString().equals("")){

                    }else{
                        // Upper-casing uses the default locale. For example, "ab" becomes "AB", so
                        // DoMasking looks for "ABMASK.txt" and "ABFRAME.txt" in the font folder.
                        name = TitleText.getText().toString().toUpperCase();
                        appPrefs.setUserName(name);
                        try {
                            DoMasking(appPrefs.getUserName());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }

            }
        });

        FL_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
            }
        });

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    /**
     * nextInt(n) returns 0 to n - 1, so adding one to the span and then LowerLimit covers both
     * limits. With 1000000 and 5000000, nextInt(4000001) gives 0 to 4000000, which becomes 1000000
     * to 5000000.
     */
    private int generateRandomName(int LowerLimit, int UpperLimit) {
        Random r = new Random();
        int result = r.nextInt(UpperLimit - LowerLimit + 1) + LowerLimit;
        return result;
    }

    /**
     * Compresses the bitmap in memory first, then creates "CNameArt/Gallery" under external
     * storage if needed, writes the bytes to filename there and registers the file with
     * MediaStore. It returns the file path, or "" when a write or null step fails.
     */
    public String saveImageToSD(Bitmap bmp, String filename, Bitmap.CompressFormat format) {
        try {

            String storagePath = Environment.getExternalStorageDirectory().toString();
            FileOutputStream fos = null;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG quality 100 is the highest the encoder accepts.
            bmp.compress(format, 100, bytes);

            File path = new File(storagePath + "/CNameArt/Gallery/");

            if (!path.exists()) {
                path.mkdirs();
            }

            File imageFile = new File(path, filename);

            try {
                // createNewFile returns false when the file already exists. An exception here is
                // logged, and the code goes on to open the stream anyway.
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fos = new FileOutputStream(imageFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // The stream is closed whether or not the write succeeds. A failed write returns "",
            // as a file that cannot be opened does, so the caller does not show it as saved.
            try (FileOutputStream out = fos) {
                out.write(bytes.toByteArray());
                Log.e("Success", "Final Image Saved - " + filename);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
            // Dismisses the dialog once the file is written. DoMaskingPortrait, reached after the
            // square save, shows a new dialog of its own.
            if (dia.isShowing()) {
                dia.dismiss();
            }

            ContentValues image = new ContentValues();
            // The MediaStore dates are the time of saving: DATE_TAKEN in milliseconds, the others
            // in seconds.
            long now = System.currentTimeMillis();
            image.put(MediaStore.Images.Media.TITLE, filename);
            image.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            image.put(MediaStore.Images.Media.DESCRIPTION, filename);
            image.put(MediaStore.Images.Media.DATE_ADDED, now / 1000);
            image.put(MediaStore.Images.Media.DATE_TAKEN, now);
            image.put(MediaStore.Images.Media.DATE_MODIFIED, now / 1000);
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            image.put(MediaStore.Images.Media.ORIENTATION, 0);
            File parent = imageFile.getParentFile();
            // For a parent folder ".../CNameArt/Gallery", the bucket display name is "gallery" and
            // the bucket ID is the hashCode of the lower-cased full folder path.
            String path1 = parent.toString().toLowerCase();
            String name = parent.getName().toLowerCase();
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, path1.hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
            // The size is read after the write, so it is the length of the saved JPEG.
            image.put("_size", imageFile.length());
            image.put("_data", imageFile.getAbsolutePath());
            getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

            // This is the same path SaveImageSquare checks against "" before the portrait step
            // runs.
            return imageFile.getPath();

        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");
            return "";
        }
    }
}
