/*
 * Hosts the main screen. It inflates the layout, binds the bottom navigation bar to the controller
 * of the host fragment with id `fragment`, and opens `CameraActivity` from the floating button. An
 * `UpgradeDialog` is created on every `onCreate`. `onKeyDown` and `mExitTime` make back a
 * two-press gesture: the first press shows a toast, and a second press within 2000 ms sends the
 * user to the home screen instead of finishing.
 */
package com.galnotia.scanner.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.core.view.children
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galnotia.scanner.BaseActivity
import com.galnotia.scanner.R
import com.galnotia.scanner.activity.camera.CameraActivity
import com.galnotia.scanner.common.toast.centerToast
import com.galnotia.scanner.databinding.ActivityMainKtBinding
import com.galnotia.scanner.dialog.UpgradeDialog
import com.galnotia.scanner.widget.navigator.FragmentNavigator
import com.galnotia.scanner.widget.navigator.NavHostFragment

class MainActivityKt : BaseActivity() {

    private var binding: ActivityMainKtBinding? = null
    /**
     * Time in milliseconds of the last back press that showed the toast; starting at 0 means the
     * first press always shows it.
     */
    private var mExitTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersiveMode(true)
        binding = ActivityMainKtBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // The cast throws if the fragment with id `fragment` is absent or has another type.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        val navController = navHostFragment.navController

        binding?.bottomNavView?.let { view ->
            view.setupWithNavController(navController)
            // A null tint list leaves item icons in their own colours instead of tinting them.
            view.itemIconTintList = null
            val menuView: ViewGroup = view.getChildAt(0) as ViewGroup
            // Listeners that return true consume long presses on every item view in the bar's
            // first child.
            menuView.children.forEach { it.setOnLongClickListener { true } }
            customBottomNavigation(view)
        }


        binding?.fab?.setOnClickListener {
            startActivity(Intent(this, CameraActivity::class.java))
        }
        UpgradeDialog(this)
    }

    private fun customBottomNavigation(navView: BottomNavigationView) {
        // Returns without changes when no fragment has this id.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment) ?: return
        val controller = NavHostFragment.findNavController(fragment)
        // Registers a `FragmentNavigator` built from this activity and the host's child fragment
        // manager, then binds the bar again to the same controller.
        controller.navigatorProvider.addNavigator(FragmentNavigator(this, fragment.childFragmentManager, fragment.id))
        navView.setupWithNavController(controller)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Example: with `mExitTime` 0, a press at 10000 gives 10000 > 2000, so the toast shows
            // and `mExitTime` becomes 10000; a press at 11500 gives 1500, which opens the home
            // screen.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                mExitTime = System.currentTimeMillis()
                centerToast(this, getString(R.string.press_to_return_desktop))
            } else {
                val intent = Intent(Intent.ACTION_MAIN)
                // Launches the home screen rather than finishing, so this activity stays alive in
                // the background.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.addCategory(Intent.CATEGORY_HOME)
                startActivity(intent)
            }
            // Returning true consumes the back key, so the default back handling never runs.
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

}
