/*
 * Gives edit screens a shared header with back, favorite and save controls, and gates saving
 * behind access checks. A save click runs checkContent, which may show a share dialog or open the
 * premium screen instead. Otherwise it shows progress and runs the subclass's onSave, whose
 * callback clears progress and shows a toast. Errors from errorViewModel also clear progress.
 * Subclasses must assign header, id and type before onCreate calls init, which reads all three
 * lateinit properties.
 */
package com.peltalia.leto.ui.edit

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.peltalia.leto.R
import com.peltalia.leto.quasavia.viewmodel.ErrorViewModel
import com.peltalia.leto.databinding.ViewHeaderEditBinding
import com.peltalia.leto.features.core.api.ApiModule
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.tools.ContentProvider
import com.peltalia.leto.tools.PListUtil
import com.peltalia.leto.tools.SocialProvider
import com.peltalia.leto.ui.premium.PremiumActivity
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.PremiumFeature
import com.peltalia.leto.utils.SubscriptionManager
import com.peltalia.leto.utils.onErrorHandler
import com.peltalia.leto.viewmodel.ColorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

abstract class BaseEditActivity: AppCompatActivity() {

    val errorViewModel = ErrorViewModel()
    lateinit var colorViewModel: ColorViewModel
    lateinit var id: String
        protected set
    lateinit var type: ContentType
        protected set
    private val appSettings by lazy { AppSettings(this, ApiModule.provideGson()) }

    protected var blend = false

    lateinit var header: ViewHeaderEditBinding
        protected set
    private fun init() {
        header.backBtn.root.setOnClickListener {
            onBackPressed()
        }

        initFavoriteBtn()
        header.howToBtn.visibility = View.GONE
        initSaveBtn(header.shareBtn)

    }

    private fun initFavoriteBtn() {
        // Sets the button once now and again on every favorites change, with the observer tied to
        // this activity's lifecycle.
        header.favoriteBtn.setContent(id, type)
        ContentProvider.getFavoritesChangedLiveData().observe(this, {
            header.favoriteBtn.setContent(id, type)
        })
    }

    /**
     * Implementations must call onComplete when done, because that callback is what turns the
     * header progress off after a successful save.
     */
    abstract fun onSave(onComplete: () -> Unit)

    // Write permission is always treated as granted
    private fun requestWritePermission(): Boolean {
        return true
    }

    private fun shareDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.free_for_friends)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int ->
                SocialProvider.shareVia(this) {
                    ContentProvider.addFreeForFriends(this, id, type)
                }
            }
            .show()
    }

    protected fun checkContent(onComplete: () -> Unit) {
        val content = PListUtil.readContent(File(Content.getPlist(this, id, type, false)), type)
        // Content that is free for friends but not yet recorded as such shows the share dialog;
        // the shareVia callback records it with addFreeForFriends, and the user must press save
        // again.
        if (content?.freeForFriends == true && !ContentProvider.isFreeForFriends(id, type)) {
            shareDialog()
            return
        } else if (content?.freeForFriends != true && content?.free != true && !SubscriptionManager.hasAccess(PremiumFeature.EXPORT_PREMIUM_CONTENT) && !appSettings.isPremiumContentExportIsAvalable) {
            PremiumActivity.startActivity(this)
            return
        }
        if (requestWritePermission()) {
            header.setInProgress(true)
            lifecycleScope.launch {
                onComplete()
            }
        }
    }

    protected fun initSaveBtn(saveBtn: View) {
        saveBtn.setOnClickListener {
            checkContent {
                onSave {
                    // Switches to the main thread because onSave may call back from another
                    // thread, and the header and Toast must be touched on the main thread.
                    lifecycleScope.launch(Dispatchers.Main) {
                        header.setInProgress(false)
                        Toast.makeText(this@BaseEditActivity, R.string.saved_message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        colorViewModel = ColorViewModel()
        errorViewModel.errorLiveData.observe(this) { error ->
            header.setInProgress(false)
            onErrorHandler(error, this)
        }
        init()
    }

}
