/*
 * Home screen with a palm tab (dialogue and hand-matching cards) and a horoscope tab (daily and
 * all-horoscopes cards). initView and initEvent both use the binding field that initLayout
 * assigns, so initLayout must run first. Each palm feature reads a stored boolean flag from
 * IndexPicker and checks that files saved under the app's external files directory are non-empty.
 * When both hold, it opens the feature directly; otherwise it requests a permission whose granted
 * callback opens CameraActivity. Horoscope features open FillDateActivity until a second stored
 * flag is true. initEvent also loads two interstitial ad managers, builds the banner and applies
 * StrategyManager.
 */
package com.example.palmprints.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.analytics.Analytics;
import app.ads.InterstitialAdManager;
import app.ads.RetryInterstitialManager;
import app.permission.PermissionRequester2;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityMainBinding;
import com.example.palmprints.horoscope.activity.AllHoroscopesActivity;
import com.example.palmprints.horoscope.activity.DailyHoroscopeActivity;
import com.example.palmprints.horoscope.activity.FillDateActivity;
import com.example.palmprints.main.guidePage.CameraActivity;
import com.example.palmprints.main.guidePage.DialogueActivity;
import com.example.palmprints.mine.activity.MineActivity;
import com.example.palmprints.palm.activity.HandMatchingActivity;
import com.example.palmprints.util.strategy.StrategyManager;
import com.example.palmprints.util.subs.PPBaseSubsActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.palm.palmreader.fortuneteller.R;
import com.safedk.android.utils.Logger;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import permissioncallback.DeniedCallbacks;
import permissioncallback.PermissionCallbacks;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

import prefs.IndexPicker;

public class MainActivity extends BaseActivity<BaseViewModel, ActivityMainBinding> {
    /**
     * Built in initEvent. The dialogue card and the first banner page open DialogueActivity only
     * when this file reports a non-zero size.
     */
    private File dialogueFile;
    /**
     * Both palm files must report a non-zero size for onHandMatchClicked to open
     * HandMatchingActivity; otherwise camera permission is requested again.
     */
    private File palmFileLeft;
    private File palmFileRight;
    /**
     * Assigned in initLayout and used for every view access in this class, so it is null until
     * initLayout has run.
     */
    private ActivityMainBinding binding;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initView() {
        // The tab handlers only swap backgrounds, icons and card visibility; no tab is selected in
        // code at startup, so the initial tab state comes from the layout.
        binding.palmBox.setOnClickListener(this::selectLeftTab);
        binding.horoscopeBox.setOnClickListener(this::selectRightTab);

        binding.myPalm.setOnClickListener(this::onDialogueClicked);
        binding.handMatching.setOnClickListener(this::onHandMatchClicked);

        binding.dailyHoroscope.setOnClickListener(this::onDailyHoroscopeClicked);
        binding.otherHoroscopes.setOnClickListener(this::onAllHoroscopesClicked);

        binding.mine.setOnClickListener(this::onMineClicked);
        binding.subVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the subscription screen with a decoded label and false as the third
                // argument, the same form SplashActivity uses for unsubscribed users.
                PPBaseSubsActivity.startSubscribe(
                        MainActivity.this,
                        StringDecoder.decode(""),
                        false
                );
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Sizes binding.statusBar to the system status bar height so the layout content sits below
        // it.
        ImmersionBar.with(this)
                .statusBarView(binding.statusBar)
                .init();

        // Both interstitial managers are loaded up front; no method in this class shows them.
        RetryInterstitialManager.getInstance()
                .load(this);

        InterstitialAdManager.getInstance().load(MainActivity.this);

        // Each path is the app-specific external files directory plus a decoded folder and file
        // name. The File objects only hold paths, and getFileSize checks whether the file exists
        // later.
        dialogueFile = new File(
                getExternalFilesDir(null).getAbsoluteFile()
                + File.separator
                + StringDecoder.decode("")
                + File.separator
                + StringDecoder.decode("")
        );
        palmFileLeft = new File(
                getExternalFilesDir(null).getAbsoluteFile()
                + File.separator
                + StringDecoder.decode("")
                + File.separator
                + StringDecoder.decode("")
        );
        palmFileRight = new File(
                getExternalFilesDir(null).getAbsoluteFile()
                + File.separator
                + StringDecoder.decode("")
                + File.separator
                + StringDecoder.decode("")
        );

        setupBanner();

        binding.myPalmImg.setImageResource(R.drawable.voice_bg);
        binding.matchingImg.setImageResource(R.drawable.palm_bg);

        binding.dailyHoroscopeImg.setImageResource(R.drawable.daily_card_bg);
        binding.otherHoroscopesImg.setImageResource(R.drawable.tarot_bg);

        // Writes a stored flag as true each time the home screen initialises, then lets
        // StrategyManager act on this activity.
        IndexPicker.putBoolean(StringDecoder.decode(""), true);
        StrategyManager.apply(this);
    }

    @Override
    protected void initLayout() {
        // Inflates the view binding and sets its root as the content view; initView and initEvent
        // read binding, so this must come before them.
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back opens the launcher through ActivityUtils.startHomeActivity and skips super, so this
        // activity is not finished and stays in the task.
        ActivityUtils.startHomeActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void startActivityLogged(Activity activity, Intent intent) {
        // Logs a fixed marker before every launch, including when the intent is null and nothing
        // is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // =======================================================================
    // Permission Requests
    // =======================================================================

    private void requestCameraPermission() {
        // Requests a single decoded permission. PermissionRequester2 routes the explanation dialog
        // to showCameraRationale, the denial dialog to showCameraDenied and the final outcome to
        // onCameraPermissionResult.
        List<String> permissions = new ArrayList<>();
        permissions.add(StringDecoder.decode(""));

        PermissionRequester2.with(this)
                .permissions(permissions)
                .onExplain(MainActivity::showCameraRationale)
                .onDenied(MainActivity::showCameraDenied)
                .request(this::onCameraPermissionResult);
    }

    private void requestStoragePermission() {
        List<String> permissions = new ArrayList<>();
        // Same request chain as the camera path, but wired to the storage dialogs and to
        // onStoragePermissionResult.
        permissions.add(StringDecoder.decode(""));

        PermissionRequester2.with(this)
                .permissions(permissions)
                .onExplain(MainActivity::showStorageRationale)
                .onDenied(MainActivity::showStorageDenied)
                .request(this::onStoragePermissionResult);
    }

    /**
     * Each dialog helper passes the permission list plus three decoded strings to showDialog.
     */
    private static void showCameraRationale(PermissionCallbacks callbacks, List<String> permissions) {
        callbacks.showDialog(permissions,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    private static void showCameraDenied(DeniedCallbacks callbacks, List<String> permissions) {
        callbacks.showDialog(permissions,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    /**
     * On grant, logs analytics, sets a stored flag and opens CameraActivity with a decoded extra.
     * On refusal, logs and shows a short toast. The permissions and rejected lists are not read.
     */
    private void onCameraPermissionResult(boolean granted, List<String> permissions, List<String> rejected) {
        if (granted) {
            Analytics.logCameraPermissionGranted();

            IndexPicker.putBoolean(
                    StringDecoder.decode(""),
                    true
            );

            Intent intent = new Intent(MainActivity.this, CameraActivity.class);
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            startActivityLogged(MainActivity.this, intent);
        } else {
            Analytics.logCameraPermissionDenied();

            Toast.makeText(MainActivity.this,
                    StringDecoder.decode(""),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private static void showStorageRationale(PermissionCallbacks callbacks, List<String> permissions) {
        callbacks.showDialog(permissions,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    private static void showStorageDenied(DeniedCallbacks callbacks, List<String> permissions) {
        callbacks.showDialog(permissions,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    /**
     * Matches the camera result handler but also stores a decoded string before opening
     * CameraActivity, so the storage route used by the dialogue card also ends in CameraActivity.
     */
    private void onStoragePermissionResult(boolean granted, List<String> permissions, List<String> rejected) {
        if (granted) {
            Analytics.logStoragePermissionGranted();

            IndexPicker.putBoolean(
                    StringDecoder.decode(""),
                    true
            );

            IndexPicker.putString(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );

            Intent intent = new Intent(MainActivity.this, CameraActivity.class);
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            startActivityLogged(MainActivity.this, intent);
        } else {
            Analytics.logStoragePermissionDenied();

            Toast.makeText(MainActivity.this,
                    StringDecoder.decode(""),
                    Toast.LENGTH_SHORT).show();
        }
    }

    // =======================================================================
    // Tab Selection
    // =======================================================================

    private void selectLeftTab(View v) {
        // Shows the two palm cards and hides the two horoscope cards. selectRightTab is the exact
        // mirror, so new cards must be added to both methods.
        binding.palmBox.setBackground(getDrawable(R.drawable.select_box_bg));
        binding.horoscopeBox.setBackground(getDrawable(R.drawable.unselected_box_bg));

        binding.palmImg.setImageDrawable(getDrawable(R.drawable.favorite_select_icon));
        binding.horoscopeImg.setImageDrawable(getDrawable(R.drawable.show_unselect_icon));

        binding.myPalm.setVisibility(View.VISIBLE);
        binding.handMatching.setVisibility(View.VISIBLE);

        binding.dailyHoroscope.setVisibility(View.GONE);
        binding.otherHoroscopes.setVisibility(View.GONE);
    }

    private void selectRightTab(View v) {
        binding.palmBox.setBackground(getDrawable(R.drawable.unselected_box_bg));
        binding.horoscopeBox.setBackground(getDrawable(R.drawable.select_box_bg));

        binding.palmImg.setImageDrawable(getDrawable(R.drawable.favorite_unselect_icon));
        binding.horoscopeImg.setImageDrawable(getDrawable(R.drawable.show_select_icon));

        binding.myPalm.setVisibility(View.GONE);
        binding.handMatching.setVisibility(View.GONE);

        binding.dailyHoroscope.setVisibility(View.VISIBLE);
        binding.otherHoroscopes.setVisibility(View.VISIBLE);
    }

    // =======================================================================
    // Feature Clicks
    // =======================================================================

    private void onDialogueClicked(View v) {
        // The flag defaults to false when it was never stored, so a first-time user always reaches
        // the storage permission request. Example: flag true and dialogueFile reports 1200 bytes,
        // so a decoded string is stored and DialogueActivity opens; flag true but the file is
        // missing, so the size is 0 and storage permission is requested again.
        boolean isHourly = IndexPicker.getBoolean(
                StringDecoder.decode(""),
                false
        );

        if (!isHourly) {
            requestStoragePermission();
        } else {
            if (getFileSize(dialogueFile) != 0) {
                IndexPicker.putString(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                );
                startActivityLogged(MainActivity.this, new Intent(MainActivity.this, DialogueActivity.class));
            } else {
                requestStoragePermission();
            }
        }
    }

    private void onHandMatchClicked(View v) {
        // Example: flag true, left file 0 bytes and right file 5000 bytes, so the && fails and
        // camera permission is requested instead of opening HandMatchingActivity.
        boolean isHourly = IndexPicker.getBoolean(
                StringDecoder.decode(""),
                false
        );
        if (!isHourly) {
            requestCameraPermission();
        } else {
            if (getFileSize(palmFileLeft) != 0 && getFileSize(palmFileRight) != 0) {
                startActivityLogged(MainActivity.this, new Intent(MainActivity.this, HandMatchingActivity.class));
            } else {
                requestCameraPermission();
            }
        }
    }

    private void onDailyHoroscopeClicked(View v) {
        // Until this stored flag is true, both horoscope cards send the user to FillDateActivity
        // with a decoded extra instead of the feature screen.
        boolean isFillInfo = IndexPicker.getBoolean(
                StringDecoder.decode(""),
                false
        );
        if (isFillInfo) {
            startActivityLogged(MainActivity.this, new Intent(MainActivity.this, DailyHoroscopeActivity.class));
        } else {
            Intent intent = new Intent(MainActivity.this, FillDateActivity.class);
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            startActivityLogged(MainActivity.this, intent);
        }
    }

    private void onAllHoroscopesClicked(View v) {
        boolean isFillInfo = IndexPicker.getBoolean(
                StringDecoder.decode(""),
                false
        );
        if (isFillInfo) {
            startActivityLogged(MainActivity.this, new Intent(MainActivity.this, AllHoroscopesActivity.class));
        } else {
            Intent intent = new Intent(MainActivity.this, FillDateActivity.class);
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            startActivityLogged(MainActivity.this, intent);
        }
    }

    private void onMineClicked(View v) {
        startActivityLogged(MainActivity.this, new Intent(MainActivity.this, MineActivity.class));
    }

    // =======================================================================
    // Banner Setup
    // =======================================================================

    private void setupBanner() {
        // Two drawable ids feed the banner. Position 0 repeats onDialogueClicked's logic and any
        // other position repeats onDailyHoroscopeClicked's, so changes to those handlers must be
        // copied into onBannerClicked.
        ArrayList<Integer> images = new ArrayList<>();
        images.add(R.drawable.pp_foot_bg);
        images.add(R.drawable.ppp_df_bg);

        binding.banner.setAdapter(new BannerImageAdapter<Integer>(images) {
                    @Override
                    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                        holder.imageView.setImageResource(data);
                        // position is the adapter's item index for this bind, captured by the
                        // listener, so each page keeps its own route.
                        holder.imageView.setOnClickListener(v -> onBannerClicked(position, v));
                    }

                    private void onBannerClicked(int position, View v) {
                        if (position == 0) {
                            boolean isHourly = IndexPicker.getBoolean(StringDecoder.decode(""), false);
                            if (!isHourly) {
                                requestStoragePermission();
                            } else {
                                if (getFileSize(dialogueFile) != 0) {
                                    IndexPicker.putString(
                                            StringDecoder.decode(""),
                                            StringDecoder.decode("")
                                    );
                                    startActivityLogged(MainActivity.this, new Intent(MainActivity.this, DialogueActivity.class));
                                } else {
                                    requestStoragePermission();
                                }
                            }
                        } else {
                            boolean isFillInfo = IndexPicker.getBoolean(StringDecoder.decode(""), false);
                            if (isFillInfo) {
                                startActivityLogged(MainActivity.this, new Intent(MainActivity.this, DailyHoroscopeActivity.class));
                            } else {
                                Intent intent = new Intent(MainActivity.this, FillDateActivity.class);
                                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                                startActivityLogged(MainActivity.this, intent);
                            }
                        }
                    }
                })
                .addBannerLifecycleObserver(this)
                .isAutoLoop(true)
                .setLoopTime(2500L)
                .setIndicator(new CircleIndicator(this))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER);
    }


    /**
     * Returns FileInputStream.available() as the size, which for a freshly opened local file is
     * its byte count. A missing file logs a decoded message and yields 0, and any exception is
     * swallowed and also yields 0, so callers cannot tell a missing, empty or unreadable file
     * apart.
     */
    protected long getFileSize(File file) {
        long size = 0;
        try {
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                size = fis.available();
            } else {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
        return size;
    }
}
