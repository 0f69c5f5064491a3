package com.telnonix.tiKu.jiaozi.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: context is the host, set when the fragment is attached.
 */
public class BaseFragment extends Fragment {
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
