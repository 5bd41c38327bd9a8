/*
 * Shows one piece of server content, chosen by the 'contentid' argument, as HTML text under a
 * title taken from the response. onCreateView binds the views, sets the toolbar as the action bar,
 * puts the StatefulLayout into its loading state and starts loadContent(). loadContent() requests
 * the content through ContentCall. On success it fills the text and title and switches to the
 * content state. On any failure it shows a toast and the error state, whose retry action calls
 * loadContent() again.
 */
package com.ixrinex.fragments.pages;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrinex.R;
import com.ixrinex.element.viewState.StatefulLayout;
import com.ixrinex.models.ErrorModel;
import com.ixrinex.models.request.RequestContentModel;
import com.ixrinex.models.respons.ResponsContentModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.ui.MainActivity;
import com.ixrinex.utility.ErrorUtils;
import com.ixrinex.utility.NetworkHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContentFragment extends Fragment {
	private View view;
	private ActionBar action;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.toolbar_title)
	TextView toolbar_title;
	@BindView(R.id.state)
	StatefulLayout state;
	@BindView(R.id.content_view)
	AppCompatTextView content_view;
	/**
	 * Read once in onCreateView and reused by every retry of loadContent().
	 */
	String contentId;
	private NBConnectionService mTService;
	
	
	public static ContentFragment newInstance() {
		return new ContentFragment();
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_content, container, false);
		ButterKnife.bind(this, view);
		( (AppCompatActivity) getActivity() ).setSupportActionBar(toolbar);
		action = ( (AppCompatActivity) getActivity() ).getSupportActionBar();
		action.setDisplayHomeAsUpEnabled(true);
		action.setTitle("");
		mTService = new NBConnectionProvider().getTService();
		
		// The caller must have set arguments that hold a 'contentid' string; if getArguments()
		// returns null, this line throws a NullPointerException.
		contentId = getArguments().getString("contentid");
		// The loading state is shown only here, before the first request; a retry from the error
		// state calls loadContent() without switching back to loading.
		state.showLoading();
		loadContent();
		return view;
	}
	
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		if (item.getItemId() == android.R.id.home) {
			( (MainActivity) getActivity() ).onBackPressed();
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
		
	}
	
	
	/**
	 * Any outcome other than a status-1 reply ends in state.showError with a listener that calls
	 * this method again, so the user can retry any number of times.
	 */
	private void loadContent() {
		if (NetworkHelper.isConnected(getContext())) {
			RequestContentModel requestModel = new RequestContentModel();
			requestModel.id = contentId;
			mTService.ContentCall(requestModel).enqueue(new Callback<ResponsContentModel>() {
				@Override
				public void onResponse(Call<ResponsContentModel> call, Response<ResponsContentModel> response) {
					// Once the view is destroyed, the bound fields can no longer be updated, so
					// the reply is dropped.
					if (getView() == null) return;
					
					if (response.isSuccessful()) {
						if (response.body().status == 1) {
							
							// The content field holds HTML markup and is rendered through
							// Html.fromHtml; the title is set as plain text.
							content_view.setText(Html.fromHtml(response.body().content));
							toolbar_title.setText(response.body().title);
							state.showContent();
						} else {
							// A reply with a status other than 1 shows the generic retry text, not
							// any message from the server.
							errorHandel(getString(R.string.error_try));
							state.showError(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									loadContent();
								}
							});
						}
						
					} else {
						// An HTTP error shows the parsed description, or the generic text when
						// that description is null.
						ErrorModel error = ErrorUtils.parseError(response);
						
						errorHandel(error.description);
						state.showError(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								loadContent();
							}
						});
					}
				}
				
				@Override
				public void onFailure(Call<ResponsContentModel> call, Throwable t) {
					if (getView() == null) return;
					errorHandel(getString(R.string.error_try));
					state.showError(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							loadContent();
						}
					});
				}
			});
		} else {
			// When offline, no request is made and the error state appears at once, so the user
			// can retry after reconnecting.
			errorHandel(getString(R.string.internet_error));
			state.showError(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadContent();
				}
			});
		}
	}
	
	/**
	 * Only shows a toast, with the generic text used for null; callers set the loading, error or
	 * content state themselves.
	 */
	private void errorHandel(String error) {
		if (error == null) {
			Toast.makeText(getActivity(), getString(R.string.error_try), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
		}
	}
	
	
}
