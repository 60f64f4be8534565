// Stand-in for AppIntro2 of the AppIntro library (com.github.paolorotolo.appintro), written for this app: not served by the registries here.
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the slides given to addSlide one at a time, with a Next button and, on the last slide, a
 * Done button. Subclasses add their slides in init, which onCreate calls.
 */
public abstract class AppIntro2 extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private int current;
    private FrameLayout container;
    private Button next;
    private Button done;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(v -> {
            onNextPressed();
            showSlide(current + 1);
            onSlideChanged();
        });
        done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> onDonePressed());
        root.addView(next);
        root.addView(done);
        setContentView(root);

        init(savedInstanceState);
        showSlide(0);
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
    }

    private void showSlide(int index) {
        current = index;
        getSupportFragmentManager().beginTransaction().replace(container.getId(), slides.get(index)).commit();
        boolean last = index == slides.size() - 1;
        next.setVisibility(last ? View.GONE : View.VISIBLE);
        done.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    public abstract void init(@Nullable Bundle savedInstanceState);

    public abstract void onNextPressed();

    public abstract void onDonePressed();

    public abstract void onSlideChanged();
}
