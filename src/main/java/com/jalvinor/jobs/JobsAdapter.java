/*
 * Shows JobItem rows in a RecyclerView, each inflated from raw_jobs with its tvJobTitle view set
 * to the job's title. Items are appended through addJobs and removed only by clearJobs; both
 * refresh the whole list with notifyDataSetChanged. Tapping a row sends the JobItem bound to it to
 * the OnJobClickListener passed to the constructor.
 */
package com.jalvinor.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvinor.R;
import com.jalvinor.customview.textview.CFTextViewRobotMedium;
import com.jalvinor.model.JobItem;

import java.util.ArrayList;
import java.util.List;

public final class JobsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final String tag;
        private final OnJobClickListener listener;
        /**
         * Backing list in display order; the positions passed to onBindViewHolder index into it.
         */
        private ArrayList<JobItem> jobs;

        public interface OnJobClickListener {
                void onJobClick(JobItem item);
            }

        public JobsAdapter(OnJobClickListener listener) {
                this.listener = listener;
                tag = JobsAdapter.class.getSimpleName();
                jobs = new ArrayList<>();
            }

        @Override
        public int getItemCount() {
                return jobs.size();
            }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView attaches the row itself.
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null)
                        .inflate(R.layout.raw_jobs, parent, false);
                return new JobViewHolder(view);
            }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Every holder created by this adapter is a JobViewHolder; any other holder type
                // is left untouched.
                if (holder instanceof JobViewHolder) {
                        final JobItem job = jobs.get(position);
                        ((JobViewHolder) holder).getItemView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                        listener.onJobClick(job);
                                    }
                            });
                        ((CFTextViewRobotMedium) ((JobViewHolder) holder).getItemView().findViewById(R.id.tvJobTitle)).setText(job.getJobTitle());
                    }
            }

        public final void addJobs(List<JobItem> jobs) {
                // For example, a list of three jobs gives size 3, so all three are appended and
                // the list refreshes. An empty list leaves the adapter unchanged and sends no
                // refresh.
                Integer size = jobs != null ? jobs.size() : null;
                // A null list is not accepted
                if (size == null) {
                        throw new NullPointerException();
                    }
                if (size > 0) {
                        this.jobs.addAll(jobs);
                        notifyDataSetChanged();
                    }
            }

        public final void clearJobs() {
                jobs.clear();
                notifyDataSetChanged();
            }

        public final class JobViewHolder extends RecyclerView.ViewHolder {

                private View view;
                private final View itemView;

                public JobViewHolder(View view) {
                        super(view);
                        this.view = view;
                        if (view == null) {
                                throw new NullPointerException();
                            }
                        this.itemView = view;
                    }

                public final View getItemView() {
                        return itemView;
                    }
            }
    }
