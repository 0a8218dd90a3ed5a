/*
 * Converts a decoded SVG document into a PictureDrawable, so Glide can deliver SVG loads to
 * targets that expect a drawable.
 */
package com.evmemex.urenox.utility.glide;

import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public Resource<PictureDrawable> transcode(@NonNull Resource<SVG> toTranscode, @NonNull Options options) {
        SVG svg = toTranscode.get();
        // Rendering happens once here. The drawable then replays the recorded Picture on each
        // draw.
        PictureDrawable drawable = new PictureDrawable(svg.renderToPicture());
        return new SimpleResource<>(drawable);
    }
}
