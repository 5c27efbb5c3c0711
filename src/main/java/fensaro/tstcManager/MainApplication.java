/*
 * Sets up process-wide services when the app starts: it stores itself as a static singleton, then
 * initializes the request, image-cache, status, data and HTTP managers in a fixed order, and
 * finally registers a crash handler with the application context.
 */
package fensaro.tstcManager;

import android.app.Application;
import android.graphics.Bitmap;

import fensaro.tstcManager.data.DataManager;
import fensaro.tstcManager.data.StatusManager;
import fensaro.tstcManager.imagecache.ImageCacheManager;
import fensaro.tstcManager.model.RequestManager;
import fensaro.tstcManager.util.CrashHandler;
import fensaro.tstcManager.util.HttpUtils;

public class MainApplication extends Application {
    /** The INS. */
    private static MainApplication ins;

    private String TAG = "MainApplication";
    
    /** MinimumHeapSize */
    private static final int MIN_HEAP_SIZE = 6 * 1024 * 1024;

    /** Utilization */
    private static final float HEAP_UTILIZATION = 0.75f;

    /** ImageManager */
    private static int DISK_IMAGECACHE_SIZE = 1024 * 1024 * 10;
    /**
     * PNG is lossless, so Bitmap.compress ignores the quality value of 100 for this format.
     */
    private static Bitmap.CompressFormat DISK_IMAGECACHE_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    private static int DISK_IMAGECACHE_QUALITY = 100;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before init so any component that calls getIns during initialization already
        // gets this instance.
        ins = this;

        init();
        // The crash handler is registered only after all the managers in init have been set up.
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
    }

    /**
     * 初始化
     */
    private void init() {
        RequestManager.init(this);
        createImageCache();//初始化图片缓存
        StatusManager.init();//初始化状态管理

        DataManager.init();//数据管理器 初始化
        HttpUtils.getInstance().init(this);//网络请求 初始化

    }

    /**
     * Creates the image cache.
     */
    private void createImageCache() {
          // The disk size is 1024 * 1024 * 10 = 10,485,760 bytes, the package code path is passed
          // as the cache location argument, and the cache type is MEMORY.
          ImageCacheManager.getInstance().init(this, this.getPackageCodePath()
                  ,DISK_IMAGECACHE_SIZE, DISK_IMAGECACHE_COMPRESS_FORMAT,
                  DISK_IMAGECACHE_QUALITY, ImageCacheManager.CacheType.MEMORY);
    }

    /**
     * 获取单例对象
     *
     * @return the single instance of MainApplication
     */
    public static MainApplication getIns() {
        // Returns null if called before onCreate has run.
        return ins;
    }


}
