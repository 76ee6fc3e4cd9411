/*
 * Plays a bundled guide video full screen and closes the screen through the view model on back
 * press or playback error. Launch parameters come from the arguments set in newInstance and choose
 * the raw resource; playback starts only after the video is prepared.
 */
package com.peltalia.leto.features.videoguide.presentation

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.Toast
import androidx.core.os.bundleOf
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentVideoGuideBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.core.presentation.EmptyState
import com.peltalia.leto.tools.hide
import com.peltalia.leto.tools.show
import com.peltalia.leto.utils.viewBinding

class VideoGuideFragment : BaseFragment<VideoGuideViewModel, EmptyState>() {
    private val binding: FragmentVideoGuideBinding by viewBinding(FragmentVideoGuideBinding::bind)

    override fun viewModelClass(): Class<VideoGuideViewModel> = VideoGuideViewModel::class.java

    override fun layoutResource(): Int = R.layout.fragment_video_guide

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backBtn.setOnClickListener { viewModel.onBackPressed() }

        initVideo()
    }

    private fun getLink(): String {
        // The when is exhaustive over VideoGuidePath, so adding an enum value forces a new raw
        // resource branch here.
        return when (initParams.path) {
            VideoGuidePath.VIDEO_EXPORT_GUIDE -> "android.resource://${requireContext().packageName}/${R.raw.generate_video_export_guide}"
        }
    }

    private fun initVideo() = with(binding) {
        progressBar.show()
        video.setVideoURI(Uri.parse(getLink()))
        video.requestFocus()

        val mediaController = MediaController(requireContext())
        // When playback ends the video rewinds to the start and the controller is shown with
        // timeout 0, which keeps it visible until hidden.
        video.setOnCompletionListener {
            video.seekTo(0)
            mediaController.show(0)
        }
        // Starting and attaching the controller wait for preparation, so the progress bar covers
        // the loading time.
        video.setOnPreparedListener {
            binding.progressBar.hide()
            video.start()
            mediaController.setAnchorView(video)
            video.setMediaController(mediaController)
        }
        video.setOnErrorListener { _, _, _ ->
            Toast.makeText(requireContext(), "video error", Toast.LENGTH_LONG).show()
            viewModel.onBackPressed()
            // Returning true marks the error as handled, so VideoView does not also call the
            // completion listener.
            true
        }
    }

    /**
     * Read through the delegate on each access, not cached.
     */
    val initParams: VideoGuideParams by ArgsParcelableDelegate(VIDEO_GUIDE_PARAMS)

    override fun updateState(state: EmptyState) {}

    companion object {
        private const val VIDEO_GUIDE_PARAMS = "VIDEO_GUIDE_PARAMS"

        fun newInstance(webViewerLink: VideoGuideParams): VideoGuideFragment {
            val fragment = VideoGuideFragment()
            fragment.arguments = bundleOf(
                VIDEO_GUIDE_PARAMS to webViewerLink
            )
            return fragment
        }
    }
}
