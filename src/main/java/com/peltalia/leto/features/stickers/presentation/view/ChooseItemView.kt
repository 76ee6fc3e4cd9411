/*
 * Shows one choosable image in a padded row whose background marks selection. The image comes as a
 * ready bitmap, as a Glide load from a string, or as a file decoded and color-blended off the main
 * thread. The blended result is set on the view and then handed to a callback. setImageHeight
 * resets the image's layout params so it wraps its content.
 */
package com.peltalia.leto.features.stickers.presentation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.setPadding
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewChooseItemBinding
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.utils.GraphicsUtils
import com.peltalia.leto.utils.recordCrash
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ChooseItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent and attached, so the layout's views become children of
     * this LinearLayout.
     */
    val binding: ViewChooseItemBinding =
        ViewChooseItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Uses the same content_padding dimension on all four sides.
        setPadding(context.resources.getDimensionPixelSize(R.dimen.content_padding))
        binding.image.adjustViewBounds = true
    }

    fun setImage(bitmap: Bitmap) {
        binding.image.setImageBitmap(bitmap)
    }

    fun setImage(image: String) {
        // Skips Glide's disk cache, so the image is neither stored in nor read from that cache.
        Glide.with(binding.image.context)
            .load(image)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.image)
    }

    /**
     * Lets the image take its own size within the height its (horizontal) list gives, replacing any
     * layout params set earlier: such a list gives its items no size to match.
     */
    fun setImageHeight() {
        binding.image.apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * The returned Disposable belongs to the caller; disposing it before the work finishes means
     * neither the image nor onResult is set.
     */
    fun setImageWithEffect(image: String, colorId: String, mode: BlendMode, onResult: (Bitmap) -> Unit): Disposable {
        return Single.create<Bitmap> { em ->
            try {
                // A colorId that matches no palette entry falls back to the first resource color.
                val effect = ColorPallet.resourceColors.find { it.id == colorId }
                // decodeFile returns null for a missing or undecodable file, so the !! below
                // throws; onError then passes the exception to recordCrash and nothing is shown.
                val bitmap = BitmapFactory.decodeFile(image)
                val newBitmap = GraphicsUtils.applyBlendModeOnImageWithMask(bitmap!!,
                    mode,
                    effect ?: ColorPallet.resourceColors[0])
                // Only the blended bitmap is delivered, so the decoded source is released here.
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                em.onSuccess(newBitmap)
            } catch (e: Exception) {
                em.onError(e)
            }
            Timber.d("AGFA Process image, ${Thread.currentThread().name}")
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap ->
                Timber.d("AGFA Process image result ${Thread.currentThread().name}")
                // observeOn has moved this callback to the main thread, so touching the view here
                // is allowed.
                binding.image.setImageBitmap(bitmap)
                onResult(bitmap)
            }, {
                recordCrash(it)
            })
    }

    fun setIsSelected(isSelected: Boolean) {
        setBackgroundResource(
            if (isSelected) R.drawable.background_choose_item else android.R.color.transparent
        )
    }
}
