package com.taltelio.legend.business.base;

import androidx.lifecycle.ViewModel;

/**
 * View model base of the Kotlin-layer screens.
 */
public class BaseViewModel extends ViewModel {
}
