/*
 * Shows a home screen with the current date and time in a text view, set once when the view is
 * built, under a toolbar. The toolbar becomes the activity's support action bar, with an up arrow
 * and a title taken from resources. onCreateView binds the views and fills them. onViewCreated
 * then wires the button, which adds a profile fragment over the container and records that step on
 * the back stack.
 */
package com.ixrinex.fragments.main_nav_subs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrinex.R;
import com.ixrinex.fragments.main_nav.BaseFragment;
import com.ixrinex.fragments.main_nav.ProfileNavFragment;

import java.text.DateFormat;
import java.util.Date;

public class HomeSubNavFragment extends BaseFragment {
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    private ActionBar action;


    public static HomeSubNavFragment newInstance() {
        return new HomeSubNavFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_nav_sub_home, container, false);

        // Binding must come before any use of the bound fields below, since they stay null until
        // then.
        ButterKnife.bind(this,view);
        // Uses the device's default locale and date style; the text is not refreshed while the
        // view lives.
        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        action =((AppCompatActivity) getActivity()).getSupportActionBar();
        // The empty title hides the action bar's own text, so toolbar_title carries the visible
        // title instead.
        action.setTitle("");
        action.setHomeButtonEnabled(true);
        action.setDisplayHomeAsUpEnabled(true);
        toolbar_title.setText(getResources().getString(R.string.home_title));
        text.setText(currentDateTimeString);

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileNavFragment profileNavFragment= new ProfileNavFragment();
                FragmentTransaction transaction= getFragmentManager().beginTransaction();
                // add rather than replace keeps this fragment's view under the profile view, and
                // addToBackStack lets Back pop the profile and show this screen again.
                transaction.add(R.id.container,profileNavFragment);
                transaction.addToBackStack("HOME_FRAGMENT");
                transaction.commit();
            }
        });

    }

}
