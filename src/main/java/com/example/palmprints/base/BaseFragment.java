/*
 * Base for fragments typed like BaseActivity, but its view model is looked up in the host
 * activity's scope, so fragments of one activity asking for the same class share one instance.
 * Setup happens in onViewCreated, which runs the view model lookup and then the data, event and
 * view hooks in that order. Each lifecycle callback reports to PageLogger, and onDestroy also
 * closes any loading dialog.
 */
package com.example.palmprints.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

import strings.StringDecoder;
import logging.PageLogger;

public abstract class BaseFragment<VM extends BaseViewModel, VB extends ViewBinding> extends Fragment {


    private VM createViewModel(Class<VM> clazz) {
        // requireActivity throws if the fragment is not attached; the call comes from
        // onViewCreated, when the fragment is attached.
        return new ViewModelProvider(requireActivity(), createViewModelFactory()).get(clazz);
    }


    private void initViewModel() {
        ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
        if (pt == null) {
            // Missing generic superclass information is treated as a fatal setup error, where
            // BaseActivity closes the screen instead.
            throw new ClassCastException("");
        } else {
            // Index 0 is the VM argument of the direct superclass, so the subclass must extend
            // BaseFragment with concrete type arguments.
            Class<VM> vmClass = (Class<VM>) pt.getActualTypeArguments()[0];
            createViewModel(vmClass);
        }
    }

    protected ViewModelProvider.Factory createViewModelFactory() {
        return new ViewModelProvider.NewInstanceFactory();
    }


    protected abstract void initData();

    protected abstract void initEvent();

    protected abstract void initView();

    protected void dismissLoading() {
        // With no dialog the method does nothing; otherwise exceptions from dismiss are printed
        // and swallowed.
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
                loadingDialog.setOnDismissListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private AlertDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageLogger.logFragment(StringDecoder.decode(""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PageLogger.logFragment(StringDecoder.decode(""));
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PageLogger.logFragment(StringDecoder.decode(""));
    }

    @Override
    public void onPause() {
        super.onPause();
        PageLogger.logFragment(StringDecoder.decode(""));
    }

    @Override
    public void onResume() {
        super.onResume();
        PageLogger.logFragment(StringDecoder.decode(""));
    }

    @Override
    public void onStart() {
        super.onStart();
        PageLogger.logFragment(StringDecoder.decode(""));
    }

    @Override
    public void onStop() {
        super.onStop();
        PageLogger.logFragment(StringDecoder.decode(""));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageLogger.logFragment(StringDecoder.decode(""));
        initViewModel();
        // Data initialization runs before events and views here, whereas BaseActivity runs
        // initData last.
        initData();
        initEvent();
        initView();
    }
}
