/*
 * Turns MediaStore image changes into an rx Observable of content URIs that look like fresh
 * screenshots. Each subscription to observe() registers a ContentObserver on the external images
 * URI, including descendants, and unsubscribing removes it. Each notification must pass a debounce
 * window, the enabled flag, a query for the newest row, a path keyword test, a date-added
 * threshold and a repeated-path check before its URI is emitted. The debounce time, last path and
 * enabled flag are instance fields, so every subscription from one detector shares them. Because
 * enabled starts false, nothing is emitted until setEnabled(true) is called.
 */
package com.ch999.product.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public final class RxScreenshotDetector {

    private static final String TAG = "RxScreenshotDetector";

    private final Context context;
    private long debounceMillis = 500; // 防抖时间，500ms
    /**
     * Measured in seconds, because it is compared against MediaStore DATE_ADDED values and the
     * current time divided by 1000.
     */
    private long threshold = DEFAULT_THRESHOLD;
    private boolean enabled = false;
    /**
     * Only the single most recent emitted path is remembered, so an older screenshot path could be
     * emitted again after a different one.
     */
    private String lastPath;
    private long lastChangeTime = 0;

    /**
     * Newest first, so when the notified URI covers several rows, moveToFirst reads the most
     * recently added image.
     */
    private static final String SORT_ORDER = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC";
    private static final long DEFAULT_THRESHOLD = 10L;
    private static final String IMAGE_URI_STRING = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();

    private static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED,
    };

    static String getImageUri() {
        return IMAGE_URI_STRING;
    }

    /**
     * Lowercasing with Locale.ROOT makes the English keyword match regardless of case; the two
     * Chinese keywords are unaffected by case.
     */
    private static boolean isScreenshot(String path) {
        String lowerPath = path.toLowerCase(Locale.ROOT);
        return lowerPath.contains("screenshot") ||
                lowerPath.contains("截屏") ||
                lowerPath.contains("截图");
    }

    /**
     * The absolute difference accepts dates slightly in the future as well as the past. With the
     * default of 10, dateAdded 1000 and now 1008 gives 8, which is accepted; now 1011 gives 11,
     * which is rejected.
     */
    private boolean isWithinThreshold(long dateAdded, long currentTime) {
        return Math.abs(dateAdded - currentTime) <= threshold;
    }

    private Observable<Uri> observeScreenshots(final Context context) {
        final ContentResolver resolver = context.getContentResolver();

        return Observable.create(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(final Subscriber<? super Uri> subscriber) {
                // With no Handler, onChange runs on whatever thread delivers the notification, and
                // so do the emissions to the subscriber.
                ContentObserver contentObserver = new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        long currentTime = System.currentTimeMillis();
                        boolean shouldProcess = false;

                        // Check if we should process this change based on debounceMillis
                        if (currentTime - lastChangeTime > debounceMillis) {
                            // The timestamp is stamped before the URI and enabled checks, so even
                            // an ignored notification starts a new window. With 500 ms, changes at
                            // 10000 and 10600 are processed, but one at 10300 is skipped.
                            lastChangeTime = currentTime;
                            shouldProcess = true;
                        }

                        if (shouldProcess) {
                            Cursor cursor = null;
                            try {
                                // The prefix match keeps only URIs under the external images
                                // collection, for example single-item URIs below it.
                                if (uri.toString().startsWith(getImageUri()) && enabled) {
                                    cursor = resolver.query(uri, PROJECTION, null, null, SORT_ORDER);
                                    if (cursor != null && cursor.moveToFirst()) {
                                        int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                                        int dateAddedIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);

                                        if (dataIndex != -1 && dateAddedIndex != -1) {
                                            String path = cursor.getString(dataIndex);
                                            long dateAdded = cursor.getLong(dateAddedIndex);
                                            // Converted to seconds so it is on the same scale as
                                            // DATE_ADDED before the threshold test.
                                            long currentTimeSec = System.currentTimeMillis() / 1000;

                                            // All three checks must hold. The path check makes
                                            // repeated notifications about the same newest file
                                            // emit only once.
                                            if (isScreenshot(path) && isWithinThreshold(dateAdded, currentTimeSec) && !path.equals(lastPath)) {
                                                lastPath = path;
                                                subscriber.onNext(uri);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // An exception from the query or cursor reads goes to the
                                // subscriber as onError rather than to the notifying thread.
                                subscriber.onError(e);
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                        super.onChange(selfChange, uri);
                    }
                };
                // notifyForDescendants is true, so changes to individual image URIs under the
                // collection also reach onChange.
                resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
                // 取消订阅时 移除监听器
                subscriber.add(Subscriptions.create(() -> unregisterObserver(resolver, contentObserver)));
            }

            private void unregisterObserver(ContentResolver resolver, ContentObserver contentObserver) {
                resolver.unregisterContentObserver(contentObserver);
            }
        });
    }


    /**
     * Only the context is stored here; no observer is registered until something subscribes to
     * observe().
     */
    public RxScreenshotDetector(Context context) {
        this.context = context;
    }

    /**
     * The value is in seconds, and it is read on every notification, so a change applies to
     * notifications that follow it.
     */
    public void setThreshold(long threshold) {
        this.threshold = threshold;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Each call builds a new Observable. Every subscription registers its own ContentObserver but
     * shares this detector's debounce and path state.
     */
    public Observable<Uri> observe() {
        return observeScreenshots(context);
    }

}
