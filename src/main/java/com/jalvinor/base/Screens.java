/*
 * Shows the home list. When its activity is created it puts the app name in the toolbar, hands the
 * toolbar view to the activity through ToolbarCallback and attaches a JobsAdapter to the list. It
 * then requests one page of jobs with no country filter and an empty query. The answer is appended
 * to the adapter in onSuccess, and a tap on a row opens that row's link with an ACTION_VIEW
 * intent.
 */
package com.jalvinor.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvinor.R;
import com.jalvinor.activities.BaseActivity;
import com.jalvinor.callbacks.ToolbarCallback;
import com.jalvinor.jobs.JobsAdapter;
import com.jalvinor.model.JobItem;
import com.jalvinor.model.response.JobListResponse;
import com.jalvinor.network.ApiCallback;
import com.jalvinor.network.ApiRequestHelper;
import com.jalvinor.network.RetrofitClient;

import retrofit2.Response;

/**
 * The dashboard's home screen: its toolbar, handed to the activity for the slide menu, and the
 * newest jobs from all countries.
 */
public final class Screens extends BaseFragment implements ApiCallback, JobsAdapter.OnJobClickListener {

    /**
     * Created in initViews, which runs before loadData, so it exists before any request is sent.
     */
    private JobsAdapter adapter;

    public static Screens newInstance() {
        return new Screens();
    }

    /**
     * The simple class name is the tag under which the dashboard test finds this fragment.
     */
    public static String getFragmentTag() {
        return Screens.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must come first, because loadData's answer goes to the adapter that initViews
        // creates.
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setupToolbar(activity, getString(R.string.app_name), true, false);
        ((ToolbarCallback) activity).onToolbarReady((Toolbar) findCachedView(R.id.toolbar));
        adapter = new JobsAdapter(this);
        RecyclerView jobsList = (RecyclerView) findCachedView(R.id.rvJobs);
        jobsList.setLayoutManager(new LinearLayoutManager(activity));
        jobsList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Country 0, page 0 and an empty query ask for the first page across all countries, as
        // JobsActivity does for an empty search; no further pages are requested here.
        ApiRequestHelper.enqueueRequest(getActivity(), "jobs",
                RetrofitClient.getInstance(getAppContext()).getService().searchJobs(0, 0, ""), this, true);
    }

    @Override
    public void onSuccess(String callName, Response response) {
        adapter.addJobs(((JobListResponse) response.body()).getData());
    }

    @Override
    public void onFailure(String callName, Throwable failure) {
        // ApiRequestHelper has already shown the failure as a toast
    }

    @Override
    public void onJobClick(JobItem item) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getJobLink())));
    }
}
