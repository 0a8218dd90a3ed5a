/*
 * Shows the settings screen as a list of rows, each of which opens a dialog, toggles a setting or
 * starts an action when clicked. A view binding inflated in onCreate holds every row and its
 * selection indicator. onClick first hides all indicators, then shows the clicked row's indicator
 * and dispatches to that row's action. Auto startup and update checks run through NetworkCall
 * listeners whose callbacks re-enable the row they disabled, and the base class's download
 * progress callbacks drive the update row's text until cancelInstallationPermission restores it.
 * In TV UI mode, focus listeners also make each indicator follow focus.
 */
package com.evmemex.urenox.activity

import android.os.Bundle
import android.view.View
import com.evmemex.urenox.R
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityConfigurationBinding
import com.evmemex.urenox.dialog.AppPlayerDialog
import com.evmemex.urenox.launcher.LauncherUtils
import com.evmemex.urenox.model.AppUpdateModel
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.SyncDataResponse
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.int

class ConfigurationActivity : NavigationActivity() {

    /**
     * Set in onCreate and read by every other method, so none of them may run before onCreate has
     * inflated the layout.
     */
    private lateinit var binding: ActivityConfigurationBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfigurationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Fills the version, default player and auto startup labels from current state, picking one of
     * two string resources from LauncherUtils.isAutoStartupEnable(). Focus listeners are attached
     * only in TV UI mode.
     */
    override fun initUi() {
        binding.txtVersion.text = String.format("Version 1.29");
        binding.txtPlayer.text = AppHelper.getDefaultPlayer().value
        binding.txtAutoStartup.text =if(LauncherUtils.isAutoStartupEnable()) getString(R.string.auto_startup_enable) else getString(R.string.auto_startup_disable)
        if (isTvUiMode()) {
            focusSelection()
        }
    }

    /**
     * Sends the auto startup state to the server and calls onComplete with true or false before
     * showing a toast or alert, so the caller can restore its row either way. isSuccess comes from
     * the listener, and a null result or missing message falls back to a generic alert text.
     */
    private fun updateSyncStatus(onComplete: (status : Boolean) -> Unit){
        NetworkCall.updateSyncStatus(object : BaseResponseListener<ObjectBaseModel<SyncDataResponse>>(){
            override fun result(result: ObjectBaseModel<SyncDataResponse>?) {
                if(isSuccess){
                    onComplete.invoke(true)
                    toast("Auto startup updated successfully")
                }else{
                    onComplete.invoke(false)
                    showAlertMessage(result?.message ?: "Something went wrong")
                }
            }
        })
    }

    fun onClick(m:View){
        // Clearing every indicator first leaves only the clicked row's indicator visible.
        hideSelection()
        if(m == binding.linUserConfiguration){
            binding.userSelection.root.visibility = View.VISIBLE
            openUserConfirmationDialog()
        }else if(m == binding.linAppConfiguration){
            binding.appConfigSelection.root.visibility = View.VISIBLE
            openAppConfigurationDialog()
        }else if(m == binding.linParentalControl){
            binding.parentalConfigSelection.root.visibility = View.VISIBLE
            openParentalControlDialog()
        }else  if(m == binding.linLanguage){
            binding.languageSelection.root.visibility = View.VISIBLE
            openAppLanguageDialog()
        }else if(m == binding.linInformation){
            binding.infoSelection.root.visibility = View.VISIBLE
            openInformationDialog()
        }else if(m == binding.linAction){
            binding.actionSelection.root.visibility = View.VISIBLE
            openActionAfterLoginDialog()
        }else if(m == binding.linAutoStart){
            binding.autoStartSelection.root.visibility = View.VISIBLE
            // The setting flips locally before the server call. The row then stays disabled with a
            // wait text until the callback, which re-reads LauncherUtils so the label shows
            // whatever state is stored, whether the call succeeded or failed.
            LauncherUtils.toggleAutoStartup()
            binding.linAutoStart.isEnabled = false
            binding.txtAutoStartup.text = "Please wait..."
            updateSyncStatus {
                binding.linAutoStart.isEnabled = true
                binding.txtAutoStartup.text =if(LauncherUtils.isAutoStartupEnable()) getString(R.string.auto_startup_enable) else getString(R.string.auto_startup_disable)
            }
        }else if(m == binding.linSpeedTest){
            binding.speechTestSelection.root.visibility = View.VISIBLE
            openSpeedTestDialog()
        }else if(m == binding.linLogout){
            binding.logoutSelection.root.visibility = View.VISIBLE
            // The outer it is the dialog answer and the inner it is the logout outcome, and the
            // login screen opens only when both are true.
            confirmationDialog(getString(R.string.logout), getString(R.string.are_you_sure_you_want_to_logout),
                getString(R.string.yes), getString(R.string.no)){
                if(it){
                    logout {
                        if (it) {
                            openLoginActivity()
                        }
                    }
                }
            }
        }else if(m == binding.linBack){
            binding.backSelection.root.visibility = View.VISIBLE
            onBackPressed()
        }else if(m == binding.linUpdate){
            binding.updateSelection.root.visibility = View.VISIBLE
            binding.txtUpdate.setText(R.string.checking)
            binding.txtUpdate.visibility = View.VISIBLE
            // Disabled so repeated clicks cannot start a second check. Only
            // cancelInstallationPermission re-enables it, either here when there is no update or
            // later from the download progress callback.
            binding.linUpdate.isEnabled = false
            NetworkCall.checkForUpdate(object : BaseResponseListener<ObjectBaseModel<AppUpdateModel>>(){
                override fun result(
                    result: ObjectBaseModel<AppUpdateModel>?
                ) {
                    if(result != null && isSuccess){
                        // The returned version code is compared with 30. For example, a code of 31
                        // starts the download, while 30 or lower, or a failed or null response,
                        // resets the row and shows the no update toast.
                        if(result.data.versionCode.int() > 30){
                            startDownloading(result.data)
                        } else {
                            cancelInstallationPermission()
                            toast(getString(R.string.no_update_available))
                        }
                    }else {
                        cancelInstallationPermission()
                        toast(getString(R.string.no_update_available))
                    }
                }
            })
        }else if(m == binding.linPlayer){
            binding.playerSelection.root.visibility = View.VISIBLE
            // The callback writes the chosen player's value into the label once the dialog reports
            // a selection.
            var dialog = AppPlayerDialog.newInstance {
                binding.txtPlayer.text = it.value
            }
            dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
        }

    }

    /**
     * Runs the base class behaviour, then resets the update row to its idle state: default text,
     * hidden and clickable again.
     */
    override fun cancelInstallationPermission() {
        super.cancelInstallationPermission()
        binding.txtUpdate.setText(R.string.check_for_updates)
        binding.txtUpdate.visibility = View.GONE
        binding.linUpdate.isEnabled = true
    }

    /**
     * Code 1 keeps the row disabled and shows the formatted progress, passing the percent sign as
     * a separate format argument. Codes 2 to 5 reset the row, and any other code leaves it
     * unchanged.
     */
    override fun onAppDowloandingProgress(result_code: Int, progress: Float) {
        super.onAppDowloandingProgress(result_code, progress)
        when (result_code) {
            1 -> {
                binding.linUpdate.isEnabled = false
                binding.txtUpdate.visibility = View.VISIBLE
                var text = String.format(getString(R.string.downloading_progress), progress, "%")
                binding.txtUpdate.text = text
            }
            2, 3, 4, 5 -> {
                cancelInstallationPermission()
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so each indicator keeps its layout space while hidden.
     */
    private fun hideSelection(){
        binding.userSelection.root.visibility = View.INVISIBLE
        binding.appConfigSelection.root.visibility = View.INVISIBLE
        binding.parentalConfigSelection.root.visibility = View.INVISIBLE
        binding.languageSelection.root.visibility = View.INVISIBLE
        binding.playerSelection.root.visibility = View.INVISIBLE
        binding.infoSelection.root.visibility = View.INVISIBLE
        binding.logoutSelection.root.visibility = View.INVISIBLE
        binding.backSelection.root.visibility = View.INVISIBLE
        binding.updateSelection.root.visibility = View.INVISIBLE
        binding.speechTestSelection.root.visibility = View.INVISIBLE
        binding.autoStartSelection.root.visibility = View.INVISIBLE
        binding.actionSelection.root.visibility = View.INVISIBLE

    }
    /**
     * Each listener ties one row's indicator to that row's focus, so moving with a remote
     * highlights the focused row and clears the row it left.
     */
    private fun focusSelection(){
        binding.linUserConfiguration.setOnFocusChangeListener { v, hasFocus ->  binding.userSelection.root.visibility =  if(hasFocus) View.VISIBLE else View.INVISIBLE}
        binding.linAppConfiguration.setOnFocusChangeListener { v, hasFocus ->  binding.appConfigSelection.root.visibility =  if(hasFocus) View.VISIBLE else View.INVISIBLE}
        binding.linParentalControl.setOnFocusChangeListener { v, hasFocus ->  binding.parentalConfigSelection.root.visibility =  if(hasFocus) View.VISIBLE else View.INVISIBLE}
        binding.linLanguage.setOnFocusChangeListener { v, hasFocus ->  binding.languageSelection.root.visibility =  if(hasFocus) View.VISIBLE else View.INVISIBLE}
        binding.linPlayer.setOnFocusChangeListener { v, hasFocus ->  binding.playerSelection.root.visibility =  if(hasFocus) View.VISIBLE else View.INVISIBLE}
        binding.linInformation.setOnFocusChangeListener { v, hasFocus ->  binding.infoSelection.root.visibility =  if(hasFocus) View.VISIBLE else View.INVISIBLE}
        binding.linAction.setOnFocusChangeListener { v, hasFocus ->  binding.actionSelection.root.visibility =  if(hasFocus) View.VISIBLE else View.INVISIBLE}
        binding.linAutoStart.setOnFocusChangeListener { v, hasFocus ->  binding.autoStartSelection.root.visibility =  if(hasFocus) View.VISIBLE else View.INVISIBLE}
        binding.linSpeedTest.setOnFocusChangeListener { v, hasFocus ->  binding.speechTestSelection.root.visibility =  if(hasFocus) View.VISIBLE else View.INVISIBLE}
        binding.linLogout.setOnFocusChangeListener { v, hasFocus ->  binding.logoutSelection.root.visibility =  if(hasFocus) View.VISIBLE else View.INVISIBLE}
        binding.linBack.setOnFocusChangeListener { v, hasFocus ->  binding.backSelection.root.visibility =  if(hasFocus) View.VISIBLE else View.INVISIBLE}
        binding.linUpdate.setOnFocusChangeListener { v, hasFocus ->  binding.updateSelection.root.visibility =  if(hasFocus) View.VISIBLE else View.INVISIBLE}
    }

}
