/*
 * Hosts the onboarding pager and its single next/finish button. initView attaches
 * OnboardingFeatureAdapter and restyles the button on each page change through
 * updateButtonForPosition. The click handler advances pages; on the last page it either reveals
 * the slide's after image, found through getSlideFragment, or calls onOnboardingPassed on the view
 * model. The click handler and updateButtonForPosition both treat a non-zero imageRes2 as meaning
 * an after image exists, so these checks must stay in step.
 */
package com.peltalia.leto.features.onboarding.presentation

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentOnboardingBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.onboarding.presentation.slide.OnboardingSlideFragment
import com.peltalia.leto.utils.viewBinding

class OnboardingFragment : BaseFragment<OnboardingViewModel, OnboardingState>() {

    private val binding: FragmentOnboardingBinding by viewBinding { FragmentOnboardingBinding.bind(it) }

    override fun layoutResource(): Int {
        return R.layout.fragment_onboarding
    }

    override fun viewModelClass(): Class<OnboardingViewModel> {
        return OnboardingViewModel::class.java
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * State is ignored here; the button's look is driven only by page changes and clicks.
     */
    override fun updateState(state: OnboardingState) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val decorView = requireActivity().window?.decorView
        // These flags let content draw under the status bar. They are set on the activity's
        // window, not just on this fragment.
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        requireActivity().window?.statusBarColor = Color.TRANSPARENT
        initView()
    }

    /**
     * The result is truncated: at density 2.75, 2 dp is 5.5 and becomes 5 px.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    private fun getSlideFragment(position: Int): OnboardingSlideFragment? {
        // FragmentStateAdapter uses tag "f<position>"
        val byTag = childFragmentManager.findFragmentByTag("f$position") as? OnboardingSlideFragment
        // The fallback does not check position; it returns the first resumed slide it finds, or
        // null.
        if (byTag != null) return byTag
        // Fallback: find a resumed slide fragment
        return childFragmentManager.fragments.find { it is OnboardingSlideFragment && it.isResumed } as? OnboardingSlideFragment
    }

    private fun initView() {
        binding.features.apply {
            adapter = OnboardingFeatureAdapter(this@OnboardingFragment)
            (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateButtonForPosition(position)
                }
            })
        }
        binding.nextBtn.setOnClickListener {
            // totalPages holds the last index. With 3 pages it is 2, so positions 0 and 1 advance
            // and position 2 goes to the else branch. An empty adapter gives -1, so a tap finishes
            // at once.
            val totalPages = (binding.features.adapter?.itemCount ?: 0) - 1
            val currentPosition = binding.features.currentItem
            if (currentPosition < totalPages) {
                // Advance to next slide page
                binding.features.setCurrentItem(currentPosition + 1, true)
            } else {
                // On last slide: show the after image first, then finish
                val fragment = getSlideFragment(currentPosition)
                // A last slide with an after image takes two taps: the first reveals the after image
                // and restyles the button, the second finishes. If no slide fragment is found, or the
                // slide has no after image, it finishes at once.
                val hasAfterImage = ((binding.features.adapter as? OnboardingFeatureAdapter)
                    ?.items?.getOrNull(currentPosition)?.imageRes2 ?: 0) != 0
                if (fragment != null && !fragment.isAfterShown && hasAfterImage) {
                    fragment.showAfterImage()
                    // From now on the slide's isAfterShown flag, not this fragment, records that
                    // the first tap happened, so the next tap takes the finish branch.
                    setButtonYellow(getText(R.string.finish))
                } else {
                    viewModel.onOnboardingPassed()
                }
            }
        }
    }

    private fun setButtonYellow(text: CharSequence) {
        // 0xFFFFD600 is a Long literal in Kotlin, so toInt is needed to pass it as an ARGB color;
        // the leading FF makes it opaque.
        binding.nextBtn.setCardBackgroundColor(0xFFFFD600.toInt())
        // A zero stroke width removes any outline left by setButtonOutline.
        binding.nextBtn.setStrokeWidth(0)
        binding.buttonText.setTextColor(Color.BLACK)
        binding.buttonText.text = text
    }

    private fun setButtonOutline(text: CharSequence) {
        binding.nextBtn.setCardBackgroundColor(Color.TRANSPARENT)
        binding.nextBtn.setStrokeWidth(dpToPx(2))
        binding.nextBtn.setStrokeColor(ColorStateList.valueOf(Color.WHITE))
        binding.buttonText.setTextColor(Color.WHITE)
        binding.buttonText.text = text
    }

    /**
     * On a last page with an after image the button starts outlined and only turns yellow once the
     * first tap reveals that image. Every other page gets a yellow button, labelled Next, or
     * Finish on a last page without an after image.
     */
    private fun updateButtonForPosition(position: Int) {
        val adapter = binding.features.adapter as? OnboardingFeatureAdapter ?: return
        val lastIndex = adapter.itemCount - 1
        val item = adapter.items[position]
        val isLastPage = position == lastIndex
        val hasAfterImages = item.imageRes2 != 0

        if (isLastPage && hasAfterImages) {
            setButtonOutline(getText(R.string.finish))
        } else {
            val label = if (isLastPage) getText(R.string.finish) else getText(R.string.next)
            setButtonYellow(label)
        }
    }

    companion object {
        fun newInstance(): OnboardingFragment = OnboardingFragment()
    }
}
