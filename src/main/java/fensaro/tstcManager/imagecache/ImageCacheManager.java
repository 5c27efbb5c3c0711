/*
 * A lazily created singleton owns one Volley ImageLoader whose cache is an in-memory LRU measured
 * in bytes. init reads the shared request queue at call time, so RequestManager.init has to run
 * first.
 */
package fensaro.tstcManager.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import fensaro.tstcManager.model.RequestManager;

/**
 * 图片缓存: 在内存中按大小淘汰的图片缓存, 供Volley的ImageLoader使用
 */
public class ImageCacheManager {

    /**
     * 缓存的位置
     */
    public enum CacheType {
        MEMORY
    }

    private static ImageCacheManager mInstance;

    private ImageLoader mImageLoader;

    private ImageCacheManager() {
    }

    public static ImageCacheManager getInstance() {
        if (mInstance == null) {
            mInstance = new ImageCacheManager();
        }
        return mInstance;
    }

    /**
     * 创建缓存和ImageLoader; 内存缓存只用到cacheSize(字节), 目录名, 压缩格式和质量是磁盘缓存的参数
     */
    public void init(Context context, String uniqueName, int cacheSize,
                     Bitmap.CompressFormat compressFormat, int quality, CacheType type) {
        // Only cacheSize is used; calling init again replaces the loader and starts with an empty
        // cache.
        mImageLoader = new ImageLoader(RequestManager.getRequestQueue(), new BitmapLruImageCache(cacheSize));
    }

    /**
     * 以字节计大小的内存图片缓存
     */
    private static class BitmapLruImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

        BitmapLruImageCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Row bytes times height is the bitmap's pixel memory, so cacheSize caps bytes: a
            // 100×100 ARGB_8888 bitmap counts 400 × 100 = 40000.
            return value.getRowBytes() * value.getHeight();
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
