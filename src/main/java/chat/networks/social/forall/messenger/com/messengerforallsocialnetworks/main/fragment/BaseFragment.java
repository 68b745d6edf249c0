/*
 * Base fragment that inflates the fragment_base layout and holds a plain label string. The other
 * fragments here extend it and replace onCreateView with their own layouts.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.R;

public class BaseFragment extends Fragment {

    /**
     * Null until setLabel is called; nothing in this class reads it except getLabel.
     */
    private String label;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
