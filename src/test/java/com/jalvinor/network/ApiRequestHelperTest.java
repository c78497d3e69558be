/*
 * Tests how ApiRequestHelper routes calls to an ApiCallback, which records each outcome in reached
 * as "success" or as "failure" plus the failure's class name. AnsweringCall answers synchronously
 * inside enqueue, so the outcome and the toast can be checked as soon as enqueueRequest returns.
 * The cases are a missing network, transport failures, HTTP and body status codes, and cancelling
 * calls before and after sending. setUp starts the loopback jobs service, so calls built through
 * RetrofitClient have a base URL.
 */
package com.jalvinor.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.jalvinor.AppHost;
import com.jalvinor.model.response.JobListResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestHelperTest {

    private Activity activity;
    private final List<String> reached = new ArrayList<>();
    private final ApiCallback callback = new ApiCallback() {
        @Override
        public void onSuccess(String callName, Response response) {
            reached.add("success");
        }

        @Override
        public void onFailure(String callName, Throwable failure) {
            reached.add("failure " + failure.getClass().getSimpleName());
        }
    };

    /** A call that answers at once with a response or a failure. */
    private static final class AnsweringCall implements Call<Object> {
        /**
         * One of response and failure is meant to be non-null; if both are set, enqueue reports
         * the failure.
         */
        private final Response<Object> response;
        private final Throwable failure;

        AnsweringCall(Response<Object> response, Throwable failure) {
            this.response = response;
            this.failure = failure;
        }

        @Override
        public void enqueue(Callback<Object> callback) {
            if (failure != null) {
                callback.onFailure(this, failure);
            } else {
                callback.onResponse(this, response);
            }
        }

        @Override public Response<Object> execute() { throw new UnsupportedOperationException(); }
        @Override public boolean isExecuted() { return false; }
        @Override public void cancel() { }
        @Override public boolean isCanceled() { return false; }
        /**
         * Returns the same instance, so even a cloned call gives the same answer.
         */
        @Override public Call<Object> clone() { return this; }
        @Override public Request request() { return null; }
    }

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void noNetworkShowsToastAndSendsNothing() {
        // With no active network, enqueueRequest stops before sending: the call never executes and
        // no callback runs, only the toast.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Call<JobListResponse> call = RetrofitClient.getInstance(activity).getService().searchJobs(0, 0, "");
        ApiRequestHelper.enqueueRequest(activity, "jobs", call, callback, true);
        assertFalse(call.isExecuted());
        assertTrue(reached.isEmpty());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failuresReachOnFailureAndShowToast() {
        // A timeout and a plain IOException produce different toasts. The final argument, true in
        // one call and false in the other, shows a toast either way.
        ApiRequestHelper.enqueueRequest(activity, "jobs", new AnsweringCall(null, new SocketTimeoutException()), callback, true);
        assertEquals("Connection timed out", ShadowToast.getTextOfLatestToast());
        ApiRequestHelper.enqueueRequest(activity, "jobs", new AnsweringCall(null, new IOException("refused")), callback, false);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("failure SocketTimeoutException", "failure IOException"), reached);
    }

    @Test
    public void onlyStatus200ReachesOnSuccessOthersOnFailure() {
        Gson gson = new Gson();
        // An HTTP success whose body STATUS is 500 still counts as a failure, reaching onFailure
        // as a plain Exception.
        Object failed = gson.fromJson("{\"STATUS\":500,\"MESSAGE\":\"down\"}", JobListResponse.class);
        ApiRequestHelper.enqueueRequest(activity, "jobs", new AnsweringCall(Response.success(failed), null), callback, true);
        assertEquals(List.of("failure Exception"), reached);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // The toast record is reset so the next check sees only the toast from the next call.
        ShadowToast.reset();
        ApiRequestHelper.enqueueRequest(activity, "jobs",
                new AnsweringCall(Response.error(500, ResponseBody.create(null, "")), null), callback, true);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // Only HTTP success with a body STATUS of 200 reaches onSuccess; an empty DATA array is
        // enough.
        Object ok = gson.fromJson("{\"STATUS\":200,\"DATA\":[]}", JobListResponse.class);
        ApiRequestHelper.enqueueRequest(activity, "jobs", new AnsweringCall(Response.success(ok), null), callback, true);
        assertEquals(List.of("failure Exception", "failure Exception", "success"), reached);
    }

    @Test
    public void cancelRequestCancelsOnlyExecutedCalls() {
        JobService service = RetrofitClient.getInstance(activity).getService();
        Call<JobListResponse> waiting = service.searchJobs(0, 0, "");
        // A call that was never enqueued is left uncancelled. Once enqueueRequest has sent a call,
        // cancelRequest cancels it.
        ApiRequestHelper.cancelRequest(waiting);
        assertFalse(waiting.isCanceled());
        Call<JobListResponse> sent = service.searchJobs(0, 0, "");
        ApiRequestHelper.enqueueRequest(activity, "jobs", sent, callback, false);
        ApiRequestHelper.cancelRequest(sent);
        assertTrue(sent.isCanceled());
    }
}
