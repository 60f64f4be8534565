/*
 * Supplies the first intro slide as a stateless fragment that only inflates its layout.
 */
package eu.pribetec.ais_share.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import eu.pribetec.ais_share.R;

public class IntroFirstSlide extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View v = inflater.inflate(R.layout.fragment_intro_first_slide, container, false);
        return v;
    }


}
