/*
 * Shows a three-page introduction pager with dot indicators and next, skip and finish buttons.
 * Login and register buttons open those screens for a result. A page-change listener keeps
 * currentPage, the indicators and the button visibility in step with the shown page, and blends
 * the background color while the user swipes. Every way out goes through finishOnboarding: skip,
 * finish, a successful login or registration result, or a logout broadcast. finishOnboarding
 * records in encrypted preferences that onboarding is done and replaces this screen with
 * MainActivity.
 */
package com.ixrinex.ui;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrinex.R;
import com.ixrinex.libs.perferens.Pref;
import com.ixrinex.utility.screenUtil;
import com.ixrinex.utility.ClientConfigs;

public class OnBoardingActivity extends AppCompatActivity {

    int startPage = 0;
    /**
     * Provides the fragment for each of the sections.
     */
    SectionsPagerAdapter sectionsPagerAdapter;
    CoordinatorLayout mainContent;
    ImageButton nextButton;
    Button skipButton, finishButton;
    ImageView firstIndicator, secondIndicator, thirdIndicator;
    ImageView[] indicators;
    private Pref encryptedPreferences;
    private BroadcastReceiver receiver;
    /**
     * Index of the shown page, 0 to 2. The page listener sets it and the next button advances it.
     */
    int currentPage = 0;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    private ActionBar action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        action = getSupportActionBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // Preferences encrypted with a key from ClientConfigs; finishOnboarding writes its flag
        // here.
        encryptedPreferences = new Pref.Builder(OnBoardingActivity.this).withEncryptionPassword(ClientConfigs.encrypt_code).build();
        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        nextButton = (ImageButton) findViewById(R.id.intro_btn_next);
        // On Lollipop and earlier the arrow icon is tinted white in code.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            nextButton.setImageDrawable(screenUtil.tintMyDrawable(ContextCompat.getDrawable(this, R.drawable.ic_keyboard_arrow_right), Color.WHITE));
        }
        skipButton = (Button) findViewById(R.id.intro_btn_skip);
        finishButton = (Button) findViewById(R.id.intro_btn_finish);
        firstIndicator = (ImageView) findViewById(R.id.intro_indicator_0);
        secondIndicator = (ImageView) findViewById(R.id.intro_indicator_1);
        thirdIndicator = (ImageView) findViewById(R.id.intro_indicator_2);
        mainContent = (CoordinatorLayout) findViewById(R.id.main_content);

        // Order matters: the indicator at index i is lit while page i is shown.
        indicators = new ImageView[]{firstIndicator, secondIndicator, thirdIndicator};
        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(sectionsPagerAdapter);
        // Page 0 is shown before the listener below is attached, so its indicator is set by hand
        // on the next line.
        mViewPager.setCurrentItem(currentPage);
        updateIndicators(currentPage);

        //Set Background Color, Changes Across the ViewPager Pages
        final int firstPage = ContextCompat.getColor(this, android.R.color.white);
        final int secondPage = ContextCompat.getColor(this, android.R.color.white);
        final int thirdPage = ContextCompat.getColor(this, android.R.color.white);

        // All three colors are white, so the blend shows no change until these differ.
        final int colors[] = {firstPage, secondPage, thirdPage};
        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Blends from the page's color toward the next page's color by the swipe offset; for
            // example, position 1 at offset 0.5 gives the midpoint of colors[1] and colors[2]. On
            // page 2 it blends with itself, which keeps the index within the three colors.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                /*color update */
                int colorUpdate = (Integer) argbEvaluator.evaluate(positionOffset, colors[position],
                        colors[position == 2 ? position : position + 1]);
                mViewPager.setBackgroundColor(colorUpdate);


            }

            @Override
            public void onPageSelected(int position) {
                // Syncing currentPage here means swipes and the next button agree on where the
                // next tap leads.
                currentPage = position;
                updateIndicators(currentPage);
                switch (position) {
                    case 0:
                        mViewPager.setBackgroundColor(firstPage);
                        break;
                    case 1:
                        mViewPager.setBackgroundColor(secondPage);
                        break;
                    case 2:
                        mViewPager.setBackgroundColor(thirdPage);
                        break;
                }

                // The last page swaps the next arrow for the finish button, while skip stays
                // visible on every page.
                nextButton.setVisibility(position == 2 ? View.GONE : View.VISIBLE);

                finishButton.setVisibility(position == 2 ? View.VISIBLE : View.GONE);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next is hidden on page 2, so a tap normally advances from page 0 or 1, and
                // onPageSelected then records the new page.
                currentPage = currentPage + 1;
                mViewPager.setCurrentItem(currentPage, true);
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishOnboarding();
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishOnboarding();
            }
        });

        broadcastRegister();
    }

    void finishOnboarding() {
        // commit writes synchronously, so the flag is stored before MainActivity starts.
        encryptedPreferences.edit().putBoolean("onBoarding", false).commit();
        Intent intent = new Intent(OnBoardingActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * finish onboarding when a logout broadcast arrives
     */
    private void broadcastRegister() {
        // Only the logout action is matched, and receiving it ends onboarding the same way as
        // skip.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixrinex.action.LOGOUT");
        receiver = new BroadcastReceiver() {


            @Override
            public void onReceive(final Context context, final Intent intent) {
                finishOnboarding();
            }

        };
        registerReceiver(receiver, filter);

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super, pairing with the registration at the end of onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    void updateIndicators(int position) {

        // Each indicator gets the selected drawable only when its index equals position, so a
        // position outside 0 to 2 leaves all three unselected.
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(
                    i == position ? R.drawable.indicator_selected : R.drawable.indicator_unselected
            );
        }

    }


    @OnClick(R.id.btn_register)
    public void btn_register(View view) {
        Intent intent = new Intent(OnBoardingActivity.this, RegisterActivity.class);
        // Request code 2 marks register and 1 marks login, and onActivityResult finishes
        // onboarding for either when the result is OK.
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.btn_login)
    public void btn_login(View view) {
        Intent intent = new Intent(OnBoardingActivity.this, LoginActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("result", " " + String.valueOf(requestCode));
        // Any other result code leaves onboarding open.
        if (resultCode == Activity.RESULT_OK) {
            Log.e("result", String.valueOf(requestCode));
            if (requestCode == 1 || requestCode == 2) {
                data.getStringExtra("mode");
                finishOnboarding();
            }
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The framework needs a public no-argument constructor to recreate the fragment, so the
         * section number travels in its arguments instead.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // Section numbers are 1-based, and onCreateView subtracts one to index the three
            // arrays.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        int backgroundImages[] = {R.drawable.on_1, R.drawable.on_2, R.drawable.on_3};
        int titles[] = {R.string.on_1, R.string.on_2, R.string.on_3};
        int descriptions[] = {R.string.on_t1, R.string.on_t2, R.string.on_t3};

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.onboarding_fragment, container, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Each page sets the status bar to black, replacing the primary dark color the
                // activity set.
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), android.R.color.black));
            }
            TextView sectiontitle = (TextView) rootView.findViewById(R.id.section_label);
            TextView sectionDescription = (TextView) rootView.findViewById(R.id.content);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.bg_base);
            // Section 2, for example, uses index 1: title on_2, description on_t2 and background
            // on_2. Only sections 1 to 3 fall within the arrays.
            sectiontitle.setText(getString(titles[getArguments().getInt(ARG_SECTION_NUMBER) - 1]));
            sectionDescription.setText(getString(descriptions[getArguments().getInt(ARG_SECTION_NUMBER) - 1]));
            imageView.setBackgroundResource(backgroundImages[getArguments().getInt(ARG_SECTION_NUMBER) - 1]);
            return rootView;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Maps pager positions 0 to 2 to sections 1 to 3.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment of the given page.
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles exist only for the three pages, and any other position gets null.
            switch (position) {
                case 0:
                    return "SECTION 1";
                case 1:
                    return "SECTION 2";
                case 2:
                    return "SECTION 3";
            }
            return null;
        }
    }
}
