/*
 * Shows one album picture with a lock overlay and blur chosen by album type. setAlbumInfo makes
 * the widget visible, shows the lock view only for type 2, then passes the URL to loadPic, which
 * loads it into the picture view through Glide.
 */
package com.quamedex.dealplanet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.quamedex.dealplanet.databinding.ViewAlbumBinding

import jp.wasabeef.glide.transformations.BlurTransformation

class AlbumWidget @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?, style: Int = 0
) : RelativeLayout(context, attributeSet, style) {

    private val binding = ViewAlbumBinding.inflate(LayoutInflater.from(context), this, true)


    private fun loadPic(imageView: ImageView, url: String, albumType: Int) {
        // A URL not starting with http, which also covers https, is treated as relative and
        // appended to the base from the dealplanet.static.media system property.
        val load =
            if (url.startsWith("http")) Glide.with(context).load(url) else Glide.with(context)
                .load(System.getProperty("dealplanet.static.media", "https://static.media.example") + url)
        // Types 2 and 3 are both blurred, but only type 2 shows the lock, so type 3 is blurred
        // without it.
        if (albumType == 2 || albumType == 3) {
            load.transform(BlurTransformation(50))
        }
        load.into(imageView)
    }

    fun setAlbumInfo(albumType: Int, url: String) {
        visibility = VISIBLE
        if (albumType == 2) {
            binding.llLock.visibility = VISIBLE
        } else {
            binding.llLock.visibility = GONE
        }
        loadPic(binding.picture, url, albumType)
    }

}
