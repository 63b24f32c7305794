/*
 * Shows a three-page introduction on first launch and then hands over to Login. A flag read
 * through WelcomePrefs decides at start-up whether to go straight to Login. launchHomeScreen marks
 * the introduction as done, so later launches skip it. SlidePagerAdapter inflates one layout per
 * entry of layouts into the ViewPager, and the page listener redraws the indicator dots and
 * relabels the buttons as the page changes.
 */
package com.example.croping_image;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.iasri.croping_image.R;

public class Welcome_screen extends AppCompatActivity {


    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    /**
     * Layout resource ids, one per page; their count sets both the page count and the dot count.
     */
    private int[] layouts;
    private Button skipButton,nextButton;
    private WelcomePrefs prefManager;
    private SlidePagerAdapter slideAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new WelcomePrefs(this);
        // The key defaults to true, so a device with no stored value is treated as a first launch.
        if (!prefManager.prefs.getBoolean("IsFirstTimeLaunch", true)) {
            launchHomeScreen();
            finish();
        }

        // Making notification bar transparent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.content_welcome_screen);

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton =  findViewById(R.id.btn_skip);
        nextButton =  findViewById(R.id.btn_next);

        // layouts of all welcome sliders
        layouts = new int[]{
                R.layout.welcome_slide1,
                R.layout.welcome_slide2,
                R.layout.welcome_slide3};

        // adding bottom dots
        addBottomDots(0);

        // making notification bar transparent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        slideAdapter = new SlidePagerAdapter();
        viewPager.setAdapter(slideAdapter);
        // register the page change listener
        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHomeScreen();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // checking for last page
                // if last page home screen will be launched
                int current = getItem(+1);
                // getItem(+1) is the next index. With 3 pages, from index 1 it gives 2 and moves
                // on; from index 2 it gives 3, which equals layouts.length, so the home screen
                // opens.
                if (current < layouts.length) {
                    // move to next screen
                    viewPager.setCurrentItem(current);
                } else {
                    launchHomeScreen();
                }
            }
        });
    }

    /**
     * Rebuilds all dots on each call: it clears dotsLayout, adds one 20 by 20 pixel circle per
     * page, then marks currentPage with the active drawable. currentPage must be below
     * layouts.length.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[layouts.length];

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setBackground(getResources().getDrawable(R.drawable.circle));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20,20);
            params.setMargins(5,5,0,0);
            dots[i].setLayoutParams(params);
            dotsLayout.addView(dots[i]);
        }
        // Guards the indexed write, so an empty layouts array adds no dots and throws nothing.
        if (dots.length > 0)
            dots[currentPage].setBackground(getResources().getDrawable(R.drawable.circle_active));
    }

    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Saves the done flag before starting Login and finishing, so both Skip and the last-page
     * button end the introduction for later launches.
     */
    private void launchHomeScreen() {
        prefManager.setFirstTimeLaunchDone();
        startActivity(new Intent(Welcome_screen.this, Login.class));
        finish();
    }

    ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Runs for both swipes and the Next button's setCurrentItem calls, so the dots and
            // labels follow the visible page.
            addBottomDots(position);

            // changing the next button text
            if (position == layouts.length - 1) {
                // last page. make button text start
                nextButton.setText(getString(R.string.start));
                // On the last page Skip is hidden, because the Next button there also calls
                // launchHomeScreen.
                skipButton.setVisibility(View.GONE);
            } else {
                // still pages are left
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

    };


    public class SlidePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page is identified by its own root view, which instantiateItem returns as the
            // key object.
            return (view ==  o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates layouts[position] without attaching it, then adds it to container itself,
            // since a PagerAdapter must attach each page view it creates.
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(layouts[position], container, false);
            container.addView(view);

            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            // Removes the page view that instantiateItem added, using the view passed back as the
            // key object.
            View view = (View) obj;
            container.removeView(view);
        }

    }
}
