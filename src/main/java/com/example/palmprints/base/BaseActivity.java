/*
 * Base for activities typed by a view model class and a view binding class. onCreate runs a fixed
 * sequence: the subclass layout hook, a main-thread Handler, a view model resolved from the first
 * generic argument, full-screen bars, then the subclass event, view and data hooks. A loading
 * dialog is built on first use and opened and closed through showLoading and dismissLoading.
 * onDestroy closes that dialog and clears the handler's queue, and the start, resume, pause, stop,
 * restart and destroy callbacks each report to PageLogger.
 */
package com.example.palmprints.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.palm.palmreader.fortuneteller.R;

import java.lang.reflect.ParameterizedType;

import strings.StringDecoder;
import logging.PageLogger;

public abstract class BaseActivity<VM extends BaseViewModel, VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Goes through a ViewModelProvider scoped to this activity, so the same instance comes back
     * across configuration changes for the same class. The factory comes from the overridable
     * createViewModelFactory.
     */
    private VM createViewModel(Class<VM> clazz) {
        return new ViewModelProvider(this, createViewModelFactory()).get(clazz);
    }

    private void createLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.base_loading, null);
        builder.setView(dialogView);
        loadingDialog = builder.create();
        // A transparent background (color 0) leaves only the inflated base_loading layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        loadingDialog.setCanceledOnTouchOutside(false);
        // Neither back nor a touch outside closes it, so it stays up until dismissLoading runs.
        loadingDialog.setCancelable(false);
        loadingDialog.setOnDismissListener(BaseActivity::onLoadingDismiss);
    }

    private static void onLoadingDismiss(DialogInterface dialogInterface) {

    }


    private void initViewModel() {
        // The cast expects the concrete subclass to extend BaseActivity directly with concrete
        // type arguments. Argument 0 is the VM class, so class X extends BaseActivity<XViewModel,
        // XBinding> yields XViewModel.
        ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
        if (pt != null) {
            Class<VM> vmClass = (Class<VM>) pt.getActualTypeArguments()[0];
            createViewModel(vmClass);
        } else {
            // Without generic type information the activity closes itself instead of continuing
            // with no view model.
            finish();
        }
    }

    /**
     * NewInstanceFactory builds through a no-argument constructor; override this when the view
     * model needs constructor arguments.
     */
    protected ViewModelProvider.Factory createViewModelFactory() {
        return new ViewModelProvider.NewInstanceFactory();
    }

    protected abstract void initLayout();

    protected abstract void initEvent();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Created in onCreate and set to null in onDestroy, so posting through it outside that span
     * throws.
     */
    protected Handler handler;

    protected void dismissLoading() {
        if (loadingDialog != null) {
            // Any exception thrown while dismissing is printed and swallowed so teardown
            // continues.
            try {
                loadingDialog.dismiss();
                loadingDialog.setOnDismissListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setupImmersionBar() {
        ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.hide();
        }
    }

    protected void showLoading() {
        // The dialog is built once on first use and reused on every later call.
        if (loadingDialog == null) {
            createLoadingDialog();
        }
        loadingDialog.show();
        loadingDialog.setOnDismissListener(null);


        Window dialogWindow = loadingDialog.getWindow();

        // The size is set after show so the window attributes apply to the visible dialog. dp2px
        // scales by screen density, so at density 3 this gives 300 by 600 pixels.
        dialogWindow.setLayout(ConvertUtils.dp2px(100), ConvertUtils.dp2px(200));

    }

    private AlertDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        // Made before initViewModel and the init hooks, so subclasses can post to the main thread
        // from initEvent, initView or initData.
        handler = new Handler(Looper.getMainLooper());
        initViewModel();
        setupImmersionBar();
        initEvent();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PageLogger.logActivity(StringDecoder.decode(""));
        dismissLoading();
        // Passing null drops every pending callback and message before the reference is cleared.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageLogger.logActivity(StringDecoder.decode(""));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PageLogger.logActivity(StringDecoder.decode(""));
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageLogger.logActivity(StringDecoder.decode(""));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PageLogger.logActivity(StringDecoder.decode(""));
    }

    @Override
    protected void onStop() {
        super.onStop();
        PageLogger.logActivity(StringDecoder.decode(""));
    }
}
