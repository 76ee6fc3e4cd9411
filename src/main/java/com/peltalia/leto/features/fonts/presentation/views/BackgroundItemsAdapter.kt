/*
 * Binds every image in one BackgroundItem to a row of a RecyclerView, so the item count is the
 * size of its backgrounds list. For each row, the holder loads a preview image with Glide and
 * falls back to the content image if that load fails. It shows or hides a favorite toggle, and
 * keeps that toggle in step with ContentStorage, keyed by the item and the row position. A tap on
 * a row passes its position to onClick.
 */
package com.peltalia.leto.features.fonts.presentation.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewListItemContentBackgroundBinding
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * contentStorage may be null: rows then show the unchecked favorite icon, and tapping the toggle
 * changes nothing.
 */
class BackgroundItemsAdapter(
    private val background: BackgroundItem,
    private val contentStorage: ContentStorage?,
    private val onClick: (position: Int) -> Unit
) : RecyclerView.Adapter<BackgroundItemsAdapter.ViewHolder>() {

    /**
     * Read only in bind. Changing it does not refresh rows already on screen, so their button
     * visibility changes only when they are bound again.
     */
    private var showFavorite: Boolean = false

    override fun getItemCount(): Int {
        return background.backgrounds.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(background, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewListItemContentBackgroundBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    fun showFavoriteBtn(show: Boolean) {
        showFavorite = show
    }

    inner class ViewHolder(private val binding: ViewListItemContentBackgroundBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Builds a Glide request that loads path with AUTOMATIC disk caching. The same builder is
         * used for the main request and for the error fallback.
         */
        private fun changeDiskStrategy(build: RequestManager, path: String): RequestBuilder<Drawable> = if (Patterns.WEB_URL.matcher(path).matches()) {
            build
                .load(path)
                .diskCacheStrategy(
                    DiskCacheStrategy.AUTOMATIC)
        } else {
            build
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        }

        /**
         * Resolves the preview URI for the background at position, using the context the item
         * method needs.
         */
        private fun getImagePath(item: BackgroundItem, context: Context, position: Int) =
            item.getPackagePreviewImageUri(item.backgrounds[position],context)

        @SuppressLint("CheckResult")
        fun bind(item: BackgroundItem, position: Int) {
            val context = binding.root.context
            val packagePreviewUri = getImagePath(item, context, position)
            // Full content URI. It is loaded only if the preview request fails.
            val path = item.getContentItemUri(item.backgrounds[position])

            binding.favoriteBtn.visibility = if (showFavorite) View.VISIBLE else View.GONE
            // Reads the stored favorite state on every bind, so a recycled row never keeps the
            // icon of the row it showed before.
            binding.favoriteBtn.setImageResource(
                if (contentStorage?.isBackdropFavorite(background as BaseContent, position) == true)
                    R.drawable.ic_favorite else R.drawable.ic_favorite_uncheck)

            // Toggles the stored state first. It then reads the state back instead of flipping the
            // icon, so the icon always matches what storage holds after the change.
            binding.favoriteBtn.setOnClickListener {
                if (contentStorage?.isBackdropFavorite(background as BaseContent, position) == true) {
                    contentStorage.removeBackdropFavorite(background as BaseContent, position)
                } else {
                    contentStorage?.makeBackdropFavorite(background as BaseContent, position)
                }
                binding.favoriteBtn.setImageResource(
                    if (contentStorage?.isBackdropFavorite(background as BaseContent, position) == true)
                        R.drawable.ic_favorite else R.drawable.ic_favorite_uncheck)
            }

            // Shows a thumbnail at a quarter of the size first, and turns off Glide's transition.
            // If the preview fails, the error request loads the content path into the same
            // ImageView.
            changeDiskStrategy(Glide.with(binding.image.context), packagePreviewUri)
                .thumbnail(0.25f)
                .dontAnimate()
                .error(changeDiskStrategy(Glide.with(binding.image.context), path))
                .into(binding.image)
            // position is captured when the row is bound. The callback reports the index the row
            // had at that time.
            binding.root.setOnClickListener {
                onClick.invoke(position)
            }
        }
    }
}
