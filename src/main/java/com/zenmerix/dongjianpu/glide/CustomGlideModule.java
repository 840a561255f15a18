/*
 * Configures Glide's caches while Glide builds its instance. It uses a 20 MiB LRU memory cache and
 * a 20 MiB disk cache in a directory named HYManagerImages. The disk cache goes to
 * external-preferred storage when SDCardUtils reports a mounted card, and to internal cache
 * storage otherwise.
 */
package com.zenmerix.dongjianpu.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;
import com.zenmerix.dongjianpu.utils.SDCardUtils;

public final class CustomGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 设置图片缓存
        long memory = 20 * 1024 * 1024;
        builder.setMemoryCache(new LruResourceCache(memory));
        if (SDCardUtils.isMounted()) {
            builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, "HYManagerImages", memory));
        } else {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "HYManagerImages", memory));
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }
}
