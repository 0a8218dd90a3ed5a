/*
 * Glide resource encoder for decoded SVG documents that tells the disk cache to keep the original
 * source data.
 */
package com.evmemex.urenox.utility.glide;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.caverock.androidsvg.SVG;

import java.io.File;

public class SvgEncoder implements ResourceEncoder<SVG> {
    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE makes Glide's disk cache store the original fetched data rather than output
        // produced by this encoder.
        return EncodeStrategy.SOURCE;
    }
    @Override
    public boolean encode(Resource<SVG> data, File file, Options options) {
        // Returns true when rendering to a Picture succeeds. Any exception is printed and reported
        // as false.
        try {
            data.get().renderToPicture();
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
