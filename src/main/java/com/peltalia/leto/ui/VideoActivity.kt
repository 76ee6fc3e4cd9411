/*
 * Plays a single video from a URI string passed as an intent extra; startHowToActivity builds an
 * android.resource URI for the bundled how_to raw resource. A progress bar shows until the player
 * is prepared, then playback starts and the media controller is attached.
 */
package com.peltalia.leto.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ActivityVideoBinding
import com.peltalia.leto.tools.hide
import com.peltalia.leto.tools.show

class VideoActivity : AppCompatActivity() {

    companion object {
        private const val VIDEO = "video"

        fun startActivity(context: Context, video: String) {
            context.startActivity(
                Intent(context, VideoActivity::class.java).apply {
                    putExtra(VIDEO, video)
                }
            )
        }

        fun startHowToActivity(context: Context) {
            startActivity(context, "android.resource://" + context.packageName + "/" + R.raw.how_to)
        }
    }

    /**
     * Set in onCreate before initVideo, which reads it.
     */
    lateinit var binding: ActivityVideoBinding

    private fun initVideo() {
        binding.run {
            val video = video
            val mediaController = MediaController(this@VideoActivity)
            val progressBar = progressBar
            progressBar.show()
            video.apply {
                setVideoURI(Uri.parse(intent.getStringExtra(VIDEO)))
                requestFocus()
                // On completion the video rewinds to the start and the controller stays visible,
                // since show(0) keeps it up until it is hidden.
                setOnCompletionListener {
                    video.seekTo(0)
                    mediaController.show(0)
                }
                setOnPreparedListener {
                    this@VideoActivity.binding.progressBar.hide()
                    start()
                    // The controller is attached only after preparation, so its controls do not
                    // appear while loading.
                    mediaController.setAnchorView(video)
                    video.setMediaController(mediaController)
                }
                setOnErrorListener { _, _, _ ->
                    Toast.makeText(this@VideoActivity, "video error", Toast.LENGTH_LONG).show()
                    finish()
                    // Returning true marks the error as handled, so the completion listener is not
                    // also called.
                    true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backBtn.root.setOnClickListener { onBackPressed() }
        initVideo()
    }
}
