/*
 * Shows backdrop entries, each a BackgroundItem paired with an index into its backgrounds, as
 * image tiles with a favorite toggle. Each tile loads a preview image through Glide and falls back
 * to the item's content image on error. The toggle reads and writes favorite state in the shared
 * ContentStorage. Tapping a tile passes the pair to onClick only when that background's asset is
 * downloaded; otherwise a toast is shown.
 */
package com.peltalia.leto.features.fonts.presentation.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewListItemContentBackgroundBinding
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy

class MainFavoriteBackdropsAdapter(
    private val items: List<Pair<BackgroundItem, Int>>,
    private val contentStorage: ContentStorage?,
    private val onClick: (Pair<BackgroundItem, Int>) -> Unit
) : RecyclerView.Adapter<MainFavoriteBackdropsAdapter.ViewHolder>() {

    /**
     * Starts a Glide request for the path with automatic disk caching, whether or not the path
     * matches a web URL.
     */
    private fun RequestManager.changeDiskStrategy(path: String): RequestBuilder<Drawable> {
        return if (Patterns.WEB_URL.matcher(path).matches()) {
            load(path)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        } else {
            load(path)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        }
    }

    /**
     * Resolves the preview image for the background at the given index, and throws if the index is
     * outside backgrounds.
     */
    private fun getImagePath(item: BackgroundItem, context: Context, position: Int): String {
        return item.backgrounds[position].let { item.getPackagePreviewImageUri(it, context) }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewListItemContentBackgroundBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: ViewListItemContentBackgroundBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * The pair's second value selects one entry of backgrounds, so for (item, 2) the preview,
         * the fallback image and the favorite key all use backgrounds[2]; that index must be in
         * range.
         */
        fun bind(item: Pair<BackgroundItem, Int>) {
            val imagePath = getImagePath(item.first, binding.root.context, item.second)
            val packImagePath = item.first.getContentItemUri(item.first.backgrounds[item.second])
            binding.apply {
                favoriteBtn.isVisible = true
                // With no ContentStorage the icon stays unchecked and taps change nothing.
                favoriteBtn.setImageResource(
                    if (contentStorage?.isBackdropFavorite(item.first, item.second) == true) R.drawable.ic_favorite
                    else R.drawable.ic_favorite_uncheck
                )
                favoriteBtn.setOnClickListener {
                    if (contentStorage?.isBackdropFavorite(item.first, item.second) == true) {
                        contentStorage.removeBackdropFavorite(item.first, item.second)
                    } else {
                        contentStorage?.makeBackdropFavorite(item.first, item.second)
                    }
                    // Storage is read again after the change, so the icon shows the stored state
                    // rather than an assumed toggle.
                    favoriteBtn.setImageResource(
                        if (contentStorage?.isBackdropFavorite(item.first, item.second) == true) R.drawable.ic_favorite
                        else R.drawable.ic_favorite_uncheck
                    )
                }
                // Falls back to the content item image if the preview fails to load
                Glide.with(image.context).changeDiskStrategy(imagePath).thumbnail(0.25f).dontAnimate().error(
                    Glide.with(image.context).changeDiskStrategy(packImagePath)
                ).into(image)
            }

            binding.root.setOnClickListener {
                // Only backgrounds whose asset is already downloaded can be opened
                if (item.first.backgrounds
                        .getOrNull(item.second)?.let { item.first.isBackgroundAssetDownloaded(it, true) } == true) {
                    onClick(item)
                } else {
                    Toast.makeText(binding.root.context, binding.root.context.getText(R.string.background_error_download), Toast.LENGTH_SHORT).show()
                }
            }

        }
    }
}
