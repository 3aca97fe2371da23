/*
 * Tracks pending and running downloads by app id and runs each download on one background thread,
 * so queued tasks run one at a time in the order they were submitted. httpDownload records the
 * task and fires the prepare callbacks on the caller's thread. The worker then streams the HTTP
 * body into a ".bak" file, optionally resuming from that file's length with a Range header, and
 * renames it to the target path when the stream ends. In its finally block it clears the map entry
 * and reports the result. Every event goes first to the listener passed in, then to each globally
 * registered listener.
 */
package com.selbelia.sanystore.network;

import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载工具类,记录正在下载的任务
 *
 */
public class DownLoader {
    private static final String TAG = "DownLoader";
    /**
     * Created eagerly; the constructor is public, so other instances with their own executor and
     * map can still exist.
     */
    private static final DownLoader downLoader = new DownLoader();

    public static DownLoader getInstance() {
        return downLoader;
    }

    /**
     * A single worker means a later request waits in the queue, yet isDownloading already reports
     * it as true.
     */
    private final ExecutorService mExecutorService;

    /**
     * Maps app id to request URL for queued or running tasks; concurrent because the caller thread
     * writes it and the worker thread removes from it.
     */
    private final Map<String, String> downingMap;
    /**
     * Copy-on-write lets listeners be added or removed while the worker is looping over them.
     */
    private List<DownloadListener> downloadListeners;

    public DownLoader() {
        mExecutorService = Executors.newSingleThreadExecutor();  //单一线程池
        downingMap = new ConcurrentHashMap<>();
        downloadListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * All methods are empty so subclasses override only what they need; every callback except
     * prepareDownload runs on the worker thread.
     */
    public static class DownloadListener {
        public void prepareDownload(String appId) {
        }

        public void startDownload(String appId, int max) {
        }

        public void downloading(String appId, int max, int current) {
        }

        public void endDownload(String appId, boolean isSuccess, String msg) {
        }
    }

    /**
     * Returns this for chaining; adding the same listener twice makes it receive each event twice.
     */
    public DownLoader addDownLoadListener(DownloadListener downloadListener) {
        downloadListeners.add(downloadListener);
        return this;
    }

    public DownLoader removeDownLoadListener(DownloadListener downloadListener) {
        downloadListeners.remove(downloadListener);
        return this;
    }

    /**
     * 判断当前应用是否在下载中
     *
     * @param appId 应用id
     * @return true/false
     */
    public boolean isDownloading(String appId) {
        // True from the httpDownload call until the worker's finally block removes the entry.
        return downingMap.containsKey(appId);
    }

    /**
     * 下载任务
     *
     * @param realDownloadPath 下载文件路径
     * @param requestUrl       下载url
     * @param timeout          超时
     * @param listener         下载监听
     */
    public void httpDownload(final String appId, final String requestUrl, final String realDownloadPath, final int timeout, final boolean resume, final DownloadListener listener) {
        // Bytes go to the ".bak" file and are renamed only after the stream ends, so the final
        // path does not hold a partial file; when resuming, this file's length is the offset.
        final String downloadingPath = realDownloadPath + ".bak";
        //记录下载中的任务
        downingMap.put(appId, requestUrl);
        // The listener must be non-null; these prepare callbacks fire before the task is queued.
        listener.prepareDownload(appId);
        Log.e(TAG, downloadListeners.size() + "");
        for (DownloadListener s : downloadListeners) {
            s.prepareDownload(appId);
        }
        // httpDownload returns at once; the work below runs later on the executor thread.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                BufferedInputStream bis = null;
                BufferedOutputStream bos = null;

                boolean success = true;
                String msg = null;
                try {
                    Log.d(TAG, requestUrl);
                    URL url = new URL(requestUrl);
                    try {
                        conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(timeout);
                        // The timeout argument covers only connecting; reads use a fixed 20 second
                        // timeout.
                        conn.setReadTimeout(20 * 1000);
                        // Asking for an uncompressed body keeps the content length and byte
                        // offsets equal to the bytes written to disk.
                        conn.setRequestProperty("Accept-Encoding", "identity");
                        long hasRead = 0;
                        if (resume) {
                            //是否断点续传
                            File localFile = new File(downloadingPath);
                            if (localFile.exists()) {
                                hasRead = localFile.length();
                                // For example, a 5000 byte ".bak" sends "bytes=5000-".
                                conn.setRequestProperty("RANGE", "bytes=" + hasRead + "-");
                            }
                        }
                        // Only 200 and 206 are accepted; anything else is reported as
                        // "EXCEPTION_CONN:" followed by the URL.
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK ||
                                conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                            is = conn.getInputStream();
                        } else {
                            throw new Exception("EXCEPTION_CONN");
                        }
                        // A 200 means the full body was sent, so the offset is dropped and the
                        // file is rewritten from the start.
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            //服务器忽略了断点,整个文件重新写入
                            hasRead = 0;
                        }
                        // Total is the remaining length plus the offset, e.g. 3000 remaining after
                        // 5000 gives 8000; an unknown length (-1) with no offset gives -1 and is
                        // rejected.
                        int max = (int) (conn.getContentLength() + hasRead);
                        if (max < 0) {
                            throw new Exception("EXCEPTION_FILE_SIZE");
                        }
                        if (is != null) {
                            listener.startDownload(appId, max);
                            for (DownloadListener s : downloadListeners) {
                                s.startDownload(appId, max);
                            }
                            // Appending keeps the bytes already on disk when resuming.
                            if (hasRead > 0L) {
                                fos = new FileOutputStream(downloadingPath, true);
                            } else {
                                fos = new FileOutputStream(downloadingPath);
                            }
                            bis = new BufferedInputStream(is);
                            bos = new BufferedOutputStream(fos);
                            int c;
                            // Progress starts at the offset so it is measured against the
                            // whole-file max.
                            int current = (int) hasRead;
                            byte[] temp = new byte[8 * 1024];
                            // Each read of up to 8 KiB is written, then reported as progress.
                            while ((c = bis.read(temp)) != -1) {
                                bos.write(temp, 0, c);
                                current += c;
                                listener.downloading(appId, max, current);
                                for (DownloadListener s : downloadListeners) {
                                    s.downloading(appId, max, current);
                                }
                            }
                            bos.flush();
                            File tempFile = new File(downloadingPath);
                            tempFile.renameTo(new File(realDownloadPath));
                            msg = "DOWNLOAD_SUCCESS";
                        } else {
                            throw new Exception("FILE_STREAM_NULL");
                        }
                    } catch (Exception e) {
                        // The message becomes the exception message plus the URL, e.g.
                        // "FILE_STREAM_NULL:" and the URL.
                        msg = e.getMessage() + ":" + requestUrl;
                        success = false;
                    } finally {
                        // Input and output are closed in separate try blocks so a failure closing
                        // the input does not skip closing the file and disconnecting.
                        try {
                            if (bis != null) {
                                bis.close();
                            }
                            if (is != null) {
                                is.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (bos != null) {
                                bos.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                            if (conn != null) {
                                conn.disconnect();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The two-argument remove removes the entry only if it still maps to this
                        // URL, so a newer entry for the same app id with another URL survives;
                        // older platforms remove by key.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            downingMap.remove(appId, requestUrl);
                        } else {
                            downingMap.remove(appId);
                        }
                        // Called after the entry is removed, so isDownloading is already false
                        // inside endDownload.
                        listener.endDownload(appId, success, msg);
                        for (DownloadListener s : downloadListeners) {
                            s.endDownload(appId, success, msg);
                        }
                    }
                } catch (Exception e) {
                    // Catches failures outside the inner try, such as building the URL; these are
                    // only printed.
                    e.printStackTrace();
                }
            }
        });
    }
}
