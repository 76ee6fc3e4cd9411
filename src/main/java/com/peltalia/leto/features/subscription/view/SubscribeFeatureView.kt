/*
 * Compound view that inflates its own layout into itself when it is constructed and then shows one
 * subscription feature on demand. Callers create it and then call setFeature, which fills the
 * image and caption from the feature type.
 */
package com.peltalia.leto.features.subscription.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewSubscribeFeatureBinding
import com.peltalia.leto.features.subscription.domain.model.SubscriptionFeatureType

@SuppressLint("ViewConstructor")
class SubscribeFeatureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewSubscribeFeatureBinding =
        ViewSubscribeFeatureBinding.inflate(LayoutInflater.from(context), this, true)

    fun setFeature(feature: SubscriptionFeatureType) {
        binding.featureImage.setImageResource(feature.imageRes)
        // The caption is the premium_template string, formatted with the title of the feature's
        // content type as its argument.
        binding.featureText.text =
            String.format(context.getString(R.string.premium_template), context.getString(feature.contentType.titleRes))
    }
}
