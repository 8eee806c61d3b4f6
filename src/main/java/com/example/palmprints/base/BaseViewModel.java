/*
 * Empty common supertype that bounds the VM type parameter of BaseActivity and BaseFragment.
 */
package com.example.palmprints.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
