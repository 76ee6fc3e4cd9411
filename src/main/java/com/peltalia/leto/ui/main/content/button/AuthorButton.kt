/*
 * Row view that shows a content's author name and, on tap, passes the author URL to
 * SocialProvider.goToInstagramUrl.
 */
package com.peltalia.leto.ui.main.content.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltalia.leto.databinding.ButtonAuthorBinding
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.tools.SocialProvider

class AuthorButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated unattached and then added in init, so its root is this layout's only
     * child.
     */
    val binding = ButtonAuthorBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    fun setContent(content: Content?) {
        // A null content leaves the author text and any earlier click listener as they were.
        content?.run {
            binding.setAuthor(authorName)
            binding.root.setOnClickListener {
                SocialProvider.goToInstagramUrl(context, authorURL)
            }
        }
    }
}
