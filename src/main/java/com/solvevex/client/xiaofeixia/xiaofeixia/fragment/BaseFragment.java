package com.solvevex.client.xiaofeixia.xiaofeixia.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: keeps the context it is attached to.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Loads the fragment's content again.
     */
    protected abstract void fragmentReload();
}
