/*
 * Runs the dashboard screen, which has a navigation drawer and a content area that starts on the
 * home fragment. onCreate sets the layout and calls scheduleDelayedStart. That method shows the
 * home fragment, inflates the drawer header and starts LoadMenuTask, which builds the menu adapter
 * with this activity as listener and then attaches the header and adapter on the main thread.
 * Drawer clicks come back through onSlideMenuItemClick, and Back closes an open drawer before it
 * decides whether to leave.
 */
package com.jalvinor.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View
import android.widget.ListView
import com.jalvinor.R
import com.jalvinor.base.BaseFragment
import com.jalvinor.base.Screens
import com.jalvinor.callbacks.ToolbarCallback
import com.jalvinor.common.DialogHelper
import com.jalvinor.customview.animation.ActivityTransitions
import com.jalvinor.jobs.SlideMenuAdapter
import com.jalvinor.model.TitledItem
import kotlinx.android.synthetic.main.activity_dashboard.*

class DashboardActivity : BaseActivity(),SlideMenuAdapter.SlideMenuListItemInterface,ToolbarCallback {

    private var currentFragment: Fragment? = null
    private var currentTag: String = ""
    private var headerView: View? = null

    // The tag and fragment are recorded before committing, so they always name what was last put
    // in R.id.content; without addToBackStack, Back never returns to the replaced fragment.
    private fun replaceFragment(tag: String, fragment: BaseFragment) {
        currentTag = tag
        currentFragment = fragment
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.content, fragment,tag)
                .commit()
    }

    //---------------------------FOR SLIDE MENU------------------------------
    companion object {
        /**
         * CLEAR_TASK with NEW_TASK makes the dashboard the root of a fresh task, so Back from here
         * cannot reach the caller's activities.
         */
        fun start(context:Activity){
            val intent = Intent(context, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            ActivityTransitions.slideTransitions.slideInFromRight(context)
        }
    }


    /**
     * Build all menu items
     * [*]      Home
     * [*]      Search By
     * [*]      Share
     * [*]      Exit
     */
    private fun buildMenuItems(): ArrayList<TitledItem>{
        val menuItems = arrayListOf<TitledItem>()
        menuItems.add(TitledItem(DialogHelper.MenuLabels.getHomeLabel(),R.drawable.icon_home,true,true))
        menuItems.add(TitledItem(DialogHelper.MenuLabels.getSearchByLabel(),R.drawable.icon_search_blue,false,true))
        menuItems.add(TitledItem(DialogHelper.MenuLabels.getShareLabel(),R.drawable.icon_share,false,true))
        menuItems.add(TitledItem(DialogHelper.MenuLabels.getExitLabel(),R.drawable.icon_exit,false,true))
        return menuItems
    }

    /**
     * Callback from SlideMenuAdapter
     */
    override fun onSlideMenuItemClick(item: TitledItem, position: Int) {
        // A Handler on the main thread runs the action 100 ms later, so the drawer has begun
        // closing before a new screen or dialog opens.
        drawer_layout.closeDrawer(Gravity.START,true)
        val handler = Handler()
        handler.postDelayed({
            // Items are matched by title text, not position, so each label getter must return the
            // same string as in buildMenuItems; an unmatched title does nothing.
            when {
                item.getTitle() == DialogHelper.MenuLabels.getHomeLabel() -> {
                    //GO TO HOME SCREEN
                    if (supportFragmentManager.findFragmentByTag(Screens.getFragmentTag()) == null) {
                        replaceFragment(Screens.getFragmentTag(), Screens.newInstance())
                    }
                }
                item.getTitle() == DialogHelper.MenuLabels.getSearchByLabel() -> {
                    //GO TO SEARCH SCREEN
                    JobsActivity.start(this)
                }
                item.getTitle() == DialogHelper.MenuLabels.getShareLabel() -> {
                    //PROMPT A DIALOG TO REQ ACTION
                    shareApp()
                }
                item.getTitle() == DialogHelper.MenuLabels.getExitLabel() -> {
                    //REQUEST ACTION TO EXIT APP
                    finish()
                }
            }
        }, 100)
    }

    /**
     * --Callback from ToolbarCallback
     */
    override fun onToolbarReady(toolbar: Toolbar) {
        val toggle = ActionBarDrawerToggle(this, drawer_layout,toolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer_layout.addDrawerListener(toggle)
        // syncState makes the toolbar button match the drawer's current open or closed state.
        toggle.syncState()
    }

    fun shareApp() {
        val sendIntent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: " +
                "https://play.google.com/store/apps/details?id=" + this.getPackageName())
        sendIntent.setType("text/plain")
        this.startActivity(Intent.createChooser(sendIntent, "Share using"))
    }

    // Passing slideListView as parent with attach false gives the header that list's layout
    // params; LoadMenuTask adds it later.
    override fun scheduleDelayedStart() {
        replaceFragment(Screens.getFragmentTag(), Screens.newInstance())
        headerView = layoutInflater.inflate(R.layout.slider_navigation_header, slideListView, false)
        LoadMenuTask(this,slideListView).execute()
    }

    override fun onSetupComplete() {

    }

    //-------------------------MENU TASK ---------------------------------------
    private inner class LoadMenuTask : AsyncTask<Void, Void, Void> {
        /**
         * doInBackground casts this to SlideMenuListItemInterface, so a Context that does not
         * implement it throws ClassCastException.
         */
        private val context: Context?
        private var adapter : SlideMenuAdapter? = null
        private val listView: ListView?

        constructor(context: Context?,listView: ListView?) {
            this.context = context
            this.listView = listView
        }

        override fun doInBackground(vararg voids: Void):Void? {
            val menuItems = buildMenuItems()
            adapter = SlideMenuAdapter(menuItems,context as SlideMenuAdapter.SlideMenuListItemInterface)
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            // Header and adapter are attached only while the list has no header, so a second run
            // adds no duplicate header; a null listView skips both.
            if(listView != null && listView.getHeaderViewsCount() == 0)
            {
                listView.addHeaderView(headerView)
                listView.adapter = adapter
            }
        }
    }

    override fun onBackPressed() {
        // An open drawer takes Back. Otherwise, if the home fragment is attached, the activity
        // closes only when that fragment reports caching disabled; if it is not attached, it is
        // re-added instead.
        if (drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.closeDrawer(Gravity.START, true)
        } else {
            val fragment = supportFragmentManager.findFragmentByTag(Screens.getFragmentTag())
            if(fragment != null)
            {
                if(!(fragment as BaseFragment).isCacheEnabled())
                    super.onBackPressed()
            }
            else{
                if(supportFragmentManager.findFragmentByTag(Screens.getFragmentTag()) == null)
                    replaceFragment(Screens.getFragmentTag(), Screens.newInstance())
                else
                    super.onBackPressed()
            }
        }
    }

    //----------------------END OF SLIDE MENU-----------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        scheduleDelayedStart()
        onSetupComplete()
    }
}
