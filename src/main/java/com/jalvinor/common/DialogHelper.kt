package com.jalvinor.common

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.widget.Toast
import com.jalvinor.R

/**
 * This is a utility class for handling different type of dialogs and alert messages throughout
 * the project.
 */

class DialogHelper {
    companion object {
        private var toast: Toast? = null

        /**
         * Only one progress dialog is held for the whole app; a new showProgress replaces the
         * previous one.
         */
        private var progressDialog: ProgressDialog? = null

        // Cancels the currently held toast, if any
        private val cancelToastRunnable = Runnable {
            // Does nothing when no toast is held.
            getToast()?.cancel()
        }

        fun getProgressDialog(): ProgressDialog? {
            return progressDialog
        }

        fun setProgressDialog(progressDialog: ProgressDialog?) {
            DialogHelper.progressDialog = progressDialog
        }

        fun getToast(): Toast? {
            return toast
        }

        /**
         * This method initialize and shows the progress dialog
         *
         * @param mContext context of the application
         */
        fun showProgress(mContext: Context) {
            // Dismiss any dialog still held before replacing it; otherwise the old one stays on
            // screen with no reference left to close it.
            if (getProgressDialog() != null) getProgressDialog()?.dismiss()
            // The context must be able to host a window, such as an Activity.
            setProgressDialog(ProgressDialog(mContext, R.style.DialogTheme))
            getProgressDialog()?.setMessage(mContext.getString(R.string.label_please_wait))
            getProgressDialog()?.isIndeterminate = true
            // The user can't cancel the dialog by back press or an outside touch, so only
            // dismissProgress closes it.
            getProgressDialog()?.setCancelable(false)
            getProgressDialog()?.setCanceledOnTouchOutside(false)
            getProgressDialog()?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            getProgressDialog()?.show()
        }

        /**
         * Shows the message as a toast, in place of any toast still held.
         */
        fun showToast(message: String, activity: Activity) {
            cancelToastRunnable.run()
            toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast?.show()
        }

        /**
         * This method checks the string if it is empty or not
         *
         * @param message message to check
         * @param activity current instance/context of the activity
         */
        fun validateMessage(message: String, activity: Activity?) {
            if (TextUtils.isEmpty(message)) return
        }

        /**
         * A simple method that dismisses the previously displayed progress dialog.
         */
        fun dismissProgress() {

            if (getProgressDialog() != null && getProgressDialog()?.isShowing == true) {
                getProgressDialog()?.dismiss()
            }
            // The reference is cleared even when the dialog was not showing, so the next
            // showProgress starts fresh.
            setProgressDialog(null)
        }

        fun isNetworkAvailable(mContext: Context): Boolean {
            val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // A null active network means no connection. This also returns true while a connection
            // is still being set up, not only once it is fully connected.
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
        }

        object IntConstants {
            private val value1 = 1
            val value2 = 2
            val value3 = 3
            val value4 = 4
            val value5 = 5
            val value6 = 6
            val value7 = 7
            val value8 = 8
            val value9 = 9
            val value10 = 10
            val value11 = 11
        }

        class DataKeys {
            companion object {
               val dataKey = "data"

            }
        }
    }


    /**
     * These are menu labels of the application.
     */
    class MenuLabels {
        companion object {
          fun getHomeLabel() = "Home"
          fun getSearchByLabel() = "Search By"
          fun getShareLabel() = "Share this app"
          fun getExitLabel() = "Exit"
        }
    }
}
