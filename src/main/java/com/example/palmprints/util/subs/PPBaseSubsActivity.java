/*
 * Base screen for subscription purchase that runs in either a forced mode or a normal mode, chosen
 * by a boolean intent extra. onCreate reads the source tag and mode from the intent, then in
 * forced mode shows, delays or hides the action view according to StrategyManager and picks one
 * plan from PalmPrintsApp.primaryHosts. In normal mode it fills two price labels from AppStateUtil
 * products. startPayment hands the selected plan to AppStateUtil.purchase, and the callback field
 * reports results back here and leaves through exitToMain. The static startSubscribe and
 * launchEntry choose which screen to open before this one exists.
 */
package com.example.palmprints.util.subs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.palmprints.base.PalmPrintsApp;
import com.example.palmprints.main.activity.MainActivity;
import com.example.palmprints.main.sub.ForceSubsActivity;
import com.example.palmprints.main.sub.SubscribeActivity;
import com.example.palmprints.util.strategy.StrategyManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.palm.palmreader.fortuneteller.R;

import state.AppStateUtil;
import h1.ProductInfo;

import app.analytics.Analytics;

import java.util.List;

import prefs.IndexPicker;
import strings.StringDecoder;

/**
 * Subclasses supply the layout and views through the abstract getters; the badge, panel, status
 * and price getters may return null, and every use of them checks for null first.
 */
public abstract class PPBaseSubsActivity<VB> extends AppCompatActivity {

    /**
     * exitToMain opens MainActivity only when the source tag equals this value or SPECIAL_SOURCE.
     */
    public static final String DEFAULT_SOURCE = StringDecoder.decode("");
    public static final String SPECIAL_SOURCE;
    /**
     * Set from the intent in onCreate and replaced by "" when missing, so isSpecialSource and
     * isDefaultSource can call equals on it only after onCreate.
     */
    private String sourceTag;
    /**
     * Read from the intent with a default of false; it decides which of the two layouts onCreate
     * sets up and is passed to every analytics call.
     */
    private boolean forceMode;
    /**
     * Product id sent to purchase; in forced mode it is fixed by strategy in onCreate and setPlan
     * refuses to change it.
     */
    private String selectedPlan;
    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private AlertDialog loadingDialog;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        SPECIAL_SOURCE = StringDecoder.decode("");
    }

    private final AppStateUtil.PayCallback paymentCallback = new AppStateUtil.PayCallback() {
        @Override
        public void onPurchaseSuccess(String planId, String token, String currency, double price) {
            // Logs the purchase, shows a toast, then waits 1000 ms on the main looper before
            // verifyAndExit so the toast is visible before the screen closes.
            Analytics.logPurchaseSuccess(planId, token, price, currency, sourceTag, forceMode);
            Toast.makeText(PPBaseSubsActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            new Handler(Looper.getMainLooper()).postDelayed(this::verifyAndExit, 1000);
        }

        @Override
        public void onPurchaseFailed(String errorMsg, String errorCode) {
            if (errorCode != null) {
                Analytics.logPurchaseError(errorCode, forceMode);
                // One specific error code is treated as success when the user is already
                // subscribed: the screen exits after 1000 ms and the error message is not shown.
                if (errorCode.equalsIgnoreCase(StringDecoder.decode("")) && AppStateUtil.isSubscribed()) {
                    Toast.makeText(PPBaseSubsActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    new Handler(Looper.getMainLooper()).postDelayed(this::exitAfterSubscribe, 1000);
                    return;
                }
            }
            // Reached for a null error code or any other code; nothing is shown when the message
            // is null.
            if (errorMsg != null) {
                Toast.makeText(PPBaseSubsActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onShowLoading() {
            showLoading();
        }

        @Override
        public void onHideLoading() {
            hideLoading();
        }

        private void verifyAndExit() {
            // Rewrites a stored preference only when it currently holds one particular value, then
            // leaves the screen.
            if (IndexPicker.getString(StringDecoder.decode(""), "").equals(StringDecoder.decode(""))) {
                IndexPicker.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            exitToMain();
        }

        private void exitAfterSubscribe() {
            exitToMain();
        }
    };

    protected abstract void initLayout();

    protected abstract void initData();

    protected abstract void initListeners();

    @NonNull
    protected abstract View getActionView();

    protected abstract View getPanelView();

    protected abstract TextView getStatusText();

    protected abstract TextView getPriceTextView();

    protected abstract TextView getFirstBadge();

    protected abstract TextView getSecondBadge();

    protected abstract TextView getThirdBadge();

    protected abstract TextView getFirstPriceText();

    protected abstract TextView getSecondPriceText();

    /**
     * Releases the ImmersionBar state tied to the dialog and hides the activity's bars again,
     * since the dialog had its own bar settings.
     */
    private void onDialogDismissed(DialogInterface di) {
        if (loadingDialog != null) {
            ImmersionBar.destroy(this, loadingDialog);
        }
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    protected boolean isSpecialSource() {
        return sourceTag.equals(SPECIAL_SOURCE);
    }

    protected boolean isDefaultSource() {
        return sourceTag.equals(DEFAULT_SOURCE);
    }

    private void setFullScreenBar() {
        ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    /**
     * Callers in forced mode get an IllegalStateException, so the forced plan chosen in onCreate
     * cannot be overridden.
     */
    protected void setPlan(String plan) {
        if (!forceMode) {
            selectedPlan = plan;
        } else {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    /**
     * For any other source only finish runs, returning to whichever screen started this one.
     */
    public void exitToMain() {
        if (isDefaultSource() || isSpecialSource()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    protected void recordAndExit() {
        Analytics.logCloseClick(forceMode, sourceTag);
        exitToMain();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so when StrategyManager disallows it the back press does nothing.
        if (StrategyManager.isBackAllowed()) {
            exitToMain();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set up before the bars and before the intent is read; initData runs only
        // after sourceTag and forceMode hold their values.
        initLayout();
        setFullScreenBar();
        Intent intent = getIntent();
        if (intent != null) {
            sourceTag = intent.getStringExtra(StringDecoder.decode(""));
            forceMode = intent.getBooleanExtra(StringDecoder.decode(""), false);
        }
        if (sourceTag == null) {
            sourceTag = "";
        }
        initData();
        getActionView().setOnClickListener(this::onNavClick);
        if (this.forceMode) {
            // Mode 0 shows the close action at once, mode 1 shows it after getDelay seconds (a
            // delay of 10 gives 10000 ms), mode 2 hides it; any other value leaves the layout's
            // visibility.
            if (StrategyManager.getMode() == 0) {
                getActionView().setVisibility(View.VISIBLE);
            } else if (StrategyManager.getMode() == 1) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + StrategyManager.getDelay());
                new Handler(Looper.getMainLooper()).postDelayed(this::showActionView, StrategyManager.getDelay() * 1000L);
            } else if (StrategyManager.getMode() == 2) {
                getActionView().setVisibility(View.GONE);
            }
            // Collapses the badges and panel to a single price line, only when every one of those
            // views exists.
            if (getPriceTextView() != null && getPanelView() != null && getFirstBadge() != null && getSecondBadge() != null && getThirdBadge() != null && getStatusText() != null) {
                getFirstBadge().setVisibility(View.GONE);
                getSecondBadge().setVisibility(View.GONE);
                getThirdBadge().setVisibility(View.GONE);
                getPanelView().setVisibility(View.GONE);
                getPriceTextView().setVisibility(View.VISIBLE);
                getStatusText().setText(StringDecoder.decode(""));
            }
            // Subscribed users always get the action view, overriding mode 2.
            if (AppStateUtil.isSubscribed()) {
                getActionView().setVisibility(View.VISIBLE);
            }
            // Plan index chosen by the current strategy
            int subscriptionPriceIndex;
            if (StrategyManager.isThirdPlanStrategy()) {
                subscriptionPriceIndex = 3;
            } else if (StrategyManager.isFourthPlanStrategy() || StrategyManager.isExtendedFourthPlanStrategy()) {
                subscriptionPriceIndex = 4;
            } else {
                subscriptionPriceIndex = 2;
            }
            // For example a third-plan strategy selects primaryHosts[3]; with no special strategy
            // primaryHosts[2] is used.
            selectedPlan = PalmPrintsApp.primaryHosts[subscriptionPriceIndex];
            // Shows the full price views at once when blocking applies; otherwise they appear when
            // the observed state turns true.
            if (StrategyManager.shouldBlock()) {
                showPriceViews();
            }
            StrategyManager.getState().observe(this, this::onForceChanged);
        } else {
            getActionView().setVisibility(View.VISIBLE);
            // Normal mode always offers the action view and defaults to the plan at
            // primaryHosts[1].
            selectedPlan = PalmPrintsApp.primaryHosts[1];
            // Product ids are matched case-insensitively against primaryHosts[0] and [1]; when the
            // list is null or empty the labels fall back to backupHosts[0] and [1].
            if (AppStateUtil.getProducts() != null && AppStateUtil.getProducts().size() > 0) {
                for (ProductInfo product : AppStateUtil.getProducts()) {
                    if (product == null) {
                        continue;
                    }
                    if (getFirstPriceText() != null && product.getProductId().equalsIgnoreCase(PalmPrintsApp.primaryHosts[0])) {
                        getFirstPriceText().setText(product.getPrice());
                    }
                    if (getSecondPriceText() != null && product.getProductId().equalsIgnoreCase(PalmPrintsApp.primaryHosts[1])) {
                        getSecondPriceText().setText(product.getPrice());
                    }
                }
            } else {
                if (getFirstPriceText() != null) {
                    getFirstPriceText().setText(PalmPrintsApp.backupHosts[0]);
                }
                if (getSecondPriceText() != null) {
                    getSecondPriceText().setText(PalmPrintsApp.backupHosts[1]);
                }
            }
            observePrices();
        }
        initListeners();
    }

    /**
     * A false value does nothing, so once shown the price views stay visible.
     */
    private void onForceChanged(Boolean state) {
        if (state) {
            showPriceViews();
        }
    }

    private void onNavClick(View view) {
        recordAndExit();
    }

    private void showActionView() {
        getActionView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Hides the loading dialog before the activity goes away.
        hideLoading();
        super.onDestroy();
    }

    /**
     * The result arrives through paymentCallback, which drives the loading dialog and the exit.
     */
    protected void startPayment() {
        Analytics.logPurchaseClick(forceMode, selectedPlan, sourceTag);
        AppStateUtil.purchase(selectedPlan, this, paymentCallback);
    }

    public static void startSubscribe(Context context, String source, boolean force) {
        Intent intent;
        // The forced screen is used when the strategy requires restriction even if force is false;
        // the boolean extra matches the screen chosen.
        if (StrategyManager.needsRestriction() || force) {
            intent = new Intent(context, ForceSubsActivity.class);
            intent.putExtra(StringDecoder.decode(""), source);
            intent.putExtra(StringDecoder.decode(""), true);
            Analytics.logSubscribeShown(true, source);
        } else {
            intent = new Intent(context, SubscribeActivity.class);
            intent.putExtra(StringDecoder.decode(""), source);
            intent.putExtra(StringDecoder.decode(""), false);
            Analytics.logSubscribeShown(false, source);
        }
        context.startActivity(intent);
    }

    /**
     * Picks the first screen: forced subscription under restriction, MainActivity for subscribed
     * users, otherwise the normal subscription screen; each branch stores a boolean preference as
     * true.
     */
    public static void launchEntry(Context context) {
        Intent intent;
        if (StrategyManager.needsRestriction()) {
            IndexPicker.putBoolean(StringDecoder.decode(""), true);
            intent = new Intent(context, ForceSubsActivity.class);
            intent.putExtra(StringDecoder.decode(""), DEFAULT_SOURCE);
            intent.putExtra(StringDecoder.decode(""), true);
            Analytics.logSubscribeShown(true, DEFAULT_SOURCE);
        } else if (AppStateUtil.isSubscribed()) {
            IndexPicker.putBoolean(StringDecoder.decode(""), true);
            intent = new Intent(context, MainActivity.class);
            Analytics.logSubscribedEntry();
        } else {
            IndexPicker.putBoolean(StringDecoder.decode(""), true);
            intent = new Intent(context, SubscribeActivity.class);
            intent.putExtra(StringDecoder.decode(""), DEFAULT_SOURCE);
            intent.putExtra(StringDecoder.decode(""), false);
            Analytics.logSubscribeShown(false, DEFAULT_SOURCE);
        }
        context.startActivity(intent);
    }

    private void observePrices() {
        // Existing observers for this activity are removed first, so calls from both onCreate and
        // showPriceViews do not stack duplicate observers.
        if (AppStateUtil.getProductsLiveData() != null) {
            AppStateUtil.getProductsLiveData().removeObservers(this);
            AppStateUtil.getProductsLiveData().observe(this, this::updatePriceTexts);
        }
    }

    /**
     * Applies the same plan choice as onCreate: in forced mode only the single price label is
     * updated, with a suffix appended; otherwise the two normal labels are matched to
     * primaryHosts[0] and [1].
     */
    private void updatePriceTexts(List<ProductInfo> products) {
        for (ProductInfo product : products) {
            if (product == null) {
                continue;
            }
            if (forceMode) {
                int priceIndex;
                // The strategy index is recomputed for each product, so a strategy change between
                // updates is picked up.
                if (StrategyManager.isThirdPlanStrategy()) {
                    priceIndex = 3;
                } else if (StrategyManager.isFourthPlanStrategy() || StrategyManager.isExtendedFourthPlanStrategy()) {
                    priceIndex = 4;
                } else {
                    priceIndex = 2;
                }
                if (getPriceTextView() != null && product.getProductId().equalsIgnoreCase(PalmPrintsApp.primaryHosts[priceIndex])) {
                    getPriceTextView().setText(product.getPrice() + StringDecoder.decode(""));
                }
            } else {
                if (getFirstPriceText() != null && product.getProductId().equalsIgnoreCase(PalmPrintsApp.primaryHosts[0])) {
                    getFirstPriceText().setText(product.getPrice());
                }
                if (getSecondPriceText() != null && product.getProductId().equalsIgnoreCase(PalmPrintsApp.primaryHosts[1])) {
                    getSecondPriceText().setText(product.getPrice());
                }
            }
        }
    }

    private void showPriceViews() {
        // The action view is shown even when some other views are missing, before the early
        // return.
        getActionView().setVisibility(View.VISIBLE);
        if (getPriceTextView() == null || getPanelView() == null || getFirstBadge() == null || getSecondBadge() == null || getThirdBadge() == null || getStatusText() == null) {
            return;
        }
        getFirstBadge().setVisibility(View.VISIBLE);
        getSecondBadge().setVisibility(View.VISIBLE);
        getThirdBadge().setVisibility(View.VISIBLE);
        getPanelView().setVisibility(View.VISIBLE);
        getPriceTextView().setVisibility(View.VISIBLE);
        getStatusText().setText(StringDecoder.decode(""));
        int priceIndex;
        if (StrategyManager.isThirdPlanStrategy()) {
            priceIndex = 3;
        } else if (StrategyManager.isFourthPlanStrategy() || StrategyManager.isExtendedFourthPlanStrategy()) {
            priceIndex = 4;
        } else {
            priceIndex = 2;
        }
        // Uses the loaded product price for the strategy index, or the backupHosts text at the
        // same index when no products are loaded, then keeps listening for later price updates.
        if (AppStateUtil.getProducts() != null && AppStateUtil.getProducts().size() > 0) {
            for (ProductInfo product : AppStateUtil.getProducts()) {
                if (product == null) {
                    continue;
                }
                if (product.getProductId().equalsIgnoreCase(PalmPrintsApp.primaryHosts[priceIndex])) {
                    getPriceTextView().setText(product.getPrice() + StringDecoder.decode(""));
                }
            }
        } else {
            getPriceTextView().setText(PalmPrintsApp.backupHosts[priceIndex] + StringDecoder.decode(""));
        }
        observePrices();
    }

    private void showLoading() {
        if (loadingDialog == null) {
            createLoadingDialog();
        }
        try {
            // The window size is set after show so the 80 dp by 80 dp size applies to the shown
            // dialog; any failure is printed and the screen carries on.
            loadingDialog.show();
            loadingDialog.getWindow().setLayout(ConvertUtils.dp2px(80.0F), ConvertUtils.dp2px(80.0F));
            ImmersionBar.with(this, loadingDialog)
                    .fullScreen(true)
                    .transparentBar()
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideLoading() {
        try {
            if (loadingDialog != null) {
                // hide keeps the dialog object for reuse and does not run the dismiss listener,
                // which fires only on a real dismiss.
                loadingDialog.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_loading, null);
        builder.setView(dialogView);
        loadingDialog = builder.create();
        Window window = loadingDialog.getWindow();
        // A transparent background leaves only the inflated layout visible, and touches outside
        // the dialog do not close it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnDismissListener(this::onDialogDismissed);
    }
}
