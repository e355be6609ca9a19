/*
 * Declares an empty ViewModel with no state, obtained by MainFragment.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.ui.main;

import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
}
