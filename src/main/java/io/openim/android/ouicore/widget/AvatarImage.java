/*
 * A round avatar view. load() asks Glide for the URL with a circle crop and uses a LetterDrawable
 * both as the placeholder and as the error image. With no URL it shows the letter drawable
 * directly. The LetterDrawable paints a blue disc with the name's first character centred in
 * white.
 */
package io.openim.android.ouicore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** A round avatar: the picture at a URL, or the name's first letter on a coloured disc. */
public class AvatarImage extends AppCompatImageView {

    public AvatarImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(String url) {
        load(url, null);
    }

    public void load(String url, String name) {
        // A null or empty name gives an empty letter, so only the disc is drawn. substring(0, 1)
        // takes one UTF-16 char.
        Drawable letter = new LetterDrawable(TextUtils.isEmpty(name) ? "" : name.substring(0, 1));
        if (TextUtils.isEmpty(url)) {
            // Cancels any Glide request still pending on this view, so an earlier URL can't
            // replace the letter once it has been shown.
            Glide.with(this).clear(this);
            setImageDrawable(letter);
        } else {
            // The letter shows while the picture loads and stays when loading fails.
            Glide.with(this).load(url).apply(RequestOptions.circleCropTransform())
                    .placeholder(letter).error(letter).into(this);
        }
    }

    private static class LetterDrawable extends Drawable {
        private final String letter;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LetterDrawable(String letter) {
            this.letter = letter;
        }

        @Override
        public void draw(@NonNull Canvas c) {
            float cx = getBounds().exactCenterX(), cy = getBounds().exactCenterY();
            paint.setColor(Color.rgb(0x5B, 0x8D, 0xEF));
            // The radius is half the shorter side, so the disc fits inside bounds that are not
            // square.
            c.drawCircle(cx, cy, Math.min(getBounds().width(), getBounds().height()) / 2f, paint);
            paint.setColor(Color.WHITE);
            // The text height is 45% of the bounds height, so the letter scales with the view.
            paint.setTextSize(getBounds().height() * 0.45f);
            paint.setTextAlign(Paint.Align.CENTER);
            // ascent is negative and descent positive, so subtracting half their sum centres the
            // glyph vertically. For example, ascent -40 and descent 10 put the baseline at cy +
            // 15.
            c.drawText(letter, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // Translucent because everything outside the disc is left transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
