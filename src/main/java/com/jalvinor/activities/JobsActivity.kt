/*
 * Runs a paged job search. The search button copies the title text and country into searchState,
 * empties the adapter and asks for page 0, and the scroll listener asks for the next page once the
 * list cannot scroll further down. Each request goes through ApiRequestHelper with this activity
 * as the callback. onSuccess then appends the rows and sets isMore from the response. isMore is
 * cleared before each request is sent, so no further page is asked for until an answer arrives,
 * and a failure leaves it false until the next search.
 */
package com.jalvinor.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.jalvinor.R
import com.jalvinor.common.DialogHelper
import com.jalvinor.customview.animation.ActivityTransitions
import com.jalvinor.jobs.JobsAdapter
import com.jalvinor.model.JobItem
import com.jalvinor.model.JobSearchState
import com.jalvinor.model.response.JobListResponse
import com.jalvinor.network.ApiCallback
import com.jalvinor.network.ApiRequestHelper
import com.jalvinor.network.RetrofitClient
import kotlinx.android.synthetic.main.activity_jobs.*
import retrofit2.Response

/**
 * Searches the jobs service by title text and country, and loads further pages as the list is
 * scrolled to its last row.
 */
class JobsActivity : BaseActivity(), ApiCallback, JobsAdapter.OnJobClickListener {

    /**
     * Shared by the button handler, the scroll listener and loadPage; page holds the number last
     * requested, so the next scroll asks for page + 1.
     */
    private val searchState = JobSearchState()
    /**
     * The activity is passed as the row click listener, so taps on a row reach onJobClick.
     */
    private val adapter = JobsAdapter(this)
    // True while the last response said more pages follow and none is being asked for
    private var isMore = false

    companion object {
        /**
         * Besides starting the activity, it plays the slide-in-from-right transition on the
         * caller.
         */
        fun start(context: Activity) {
            context.startActivity(Intent(context, JobsActivity::class.java))
            ActivityTransitions.slideTransitions.slideInFromRight(context)
        }
    }

    override fun scheduleDelayedStart() {
        rvJobs.setLayoutManager(LinearLayoutManager(this))
        rvJobs.setAdapter(adapter)
        rvJobs.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) turns false once the last row is in view. For example,
                // after page 0 with more following, reaching the bottom asks for page 1, and
                // repeated scroll events ask for nothing more because loadPage has cleared isMore.
                if (isMore && !recyclerView.canScrollVertically(1)) {
                    loadPage(searchState.page + 1)
                }
            }
        })
        btnSearch.setOnClickListener {
            searchState.query = etSearch.text.toString()
            searchState.country = etCountry.text.toString()
            // Clearing before the request makes a new search replace the rows instead of appending
            // to them.
            adapter.clearJobs()
            loadPage(0)
        }
    }

    override fun onSetupComplete() {

    }

    // An empty country asks for all countries (0).
    private fun loadPage(page: Int) {
        isMore = false
        searchState.page = page
        val countryId = if (searchState.country.isEmpty()) 0 else searchState.country.toInt()
        val call = RetrofitClient.getInstance(this).service.searchJobs(countryId, page, searchState.query)
        // The answer comes back to onSuccess or onFailure of this activity under the call name
        // "jobs".
        ApiRequestHelper.enqueueRequest(this, "jobs", call, this, true)
    }

    override fun onSuccess(callName: String, response: Response<*>) {
        val jobs = response.body() as JobListResponse
        // The service marks further pages with isMore equal to 1; any other value stops paging
        // until the next search.
        isMore = jobs.isMore == 1
        adapter.addJobs(jobs.data)
    }

    override fun onFailure(callName: String, failure: Throwable?) {
        // ApiRequestHelper has already shown the failure as a toast
    }

    override fun onJobClick(item: JobItem) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.jobLink)))
    }

    /**
     * Views are wired only after setContentView, since the synthetic view accessors need the
     * inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jobs)
        setupToolbar(this, DialogHelper.MenuLabels.getSearchByLabel(), true, true)
        scheduleDelayedStart()
        onSetupComplete()
    }
}
