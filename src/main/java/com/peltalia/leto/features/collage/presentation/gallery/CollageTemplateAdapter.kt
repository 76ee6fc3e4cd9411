/*
 * Shows collage templates as a list of thumbnail views and routes taps back to the caller. Each
 * row is a CollageTemplateThumbnailView whose size comes from the adapter's fixed aspect ratio.
 * Each bind copies the current preview flag, user photos and template onto the view, then attaches
 * click and long-click callbacks for that template. The list diff matches rows by template id.
 */
package com.peltalia.leto.features.collage.presentation.gallery

import android.graphics.Bitmap
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.peltalia.leto.features.collage.domain.models.CollageTemplate

class CollageTemplateAdapter(
    private val aspectRatio: Float = 9f / 16f,
    var showPreviewPhotos: Boolean = true,
    var userPhotos: List<Bitmap>? = null,
    private val onTemplateClick: (CollageTemplate) -> Unit,
    private val onTemplateLongClick: ((CollageTemplate) -> Unit)? = null
) : ListAdapter<CollageTemplate, CollageTemplateAdapter.ViewHolder>(DIFF) {

    fun updateAspectRatio(ratio: Float) {
        // No-op: aspectRatio is fixed when the adapter is created.
    }

    /**
     * Holds the thumbnail view directly, so binding sets its properties without looking up child
     * views.
     */
    class ViewHolder(val view: CollageTemplateThumbnailView) : RecyclerView.ViewHolder(view)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CollageTemplate>() {
            override fun areItemsTheSame(a: CollageTemplate, b: CollageTemplate) = a.id == b.id
            // Contents are judged equal whenever ids match, so a resubmitted template with the
            // same id is not rebound by the diff.
            override fun areContentsTheSame(a: CollageTemplate, b: CollageTemplate) = a.id == b.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = CollageTemplateThumbnailView(parent.context).apply {
            // A margin of 4dp converted to pixels, for example 11 px at density 2.75.
            val m = (4 * resources.displayMetrics.density).toInt()
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(m, m, m, m) }
            // The view's onMeasure derives its height from this ratio, so every row in this
            // adapter gets the same shape.
            this.aspectRatio = this@CollageTemplateAdapter.aspectRatio
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val template = getItem(position)
        holder.view.showPreviewPhotos = showPreviewPhotos
        holder.view.userPhotos = userPhotos
        holder.view.template = template
        // The listener closures capture this position's template, and each rebind replaces them,
        // so a recycled view never reports a stale template.
        holder.view.setOnClickListener { onTemplateClick(template) }
        holder.view.setOnLongClickListener {
            onTemplateLongClick?.invoke(template)
            // Returning true consumes the long press even when no long-click callback is set, so a
            // normal click does not follow it.
            true
        }
    }
}
