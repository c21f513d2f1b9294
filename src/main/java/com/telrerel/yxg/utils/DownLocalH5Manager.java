/*
 * Decides which offline H5 bundles must be fetched, then downloads, verifies and unpacks them into
 * the cache directory. Callers set h5Entity to the server's bundle list and findGroupList to the
 * entries the user may open. downLoadMultipleH5Work compares that list with the copy last stored
 * in AppConfigStore and returns the bundles to fetch. downSingleH5Work does the same for the
 * bundle whose key appears in one URL and starts that download itself. Both methods then store the
 * server list as the new cached copy. downLoad checks each archive's MD5, counts checksum failures
 * in md5Error, and unzips good archives on the thread pool.
 */
package com.telrerel.yxg.utils;

import android.util.Log;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.file.FileUtils;
import com.telrerel.lib_common.util.thread.ThreadPool;
import com.telrerel.yxg.download.DownloadTaskController;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.db.download.DownloadHepler;
import com.telrerel.yxg.module.bean.FindBean;
import com.telrerel.yxg.module.bean.FindGroupBean;
import com.telrerel.yxg.module.bean.LocalH5Entity;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.OfflineH5Bean;
import com.telrerel.yxg.utils.download.DownloadCallback;
import com.telrerel.yxg.utils.download.DownloadManager;
import com.telrerel.yxg.utils.download.FileStoragetManager;
import com.telrerel.yxg.utils.log.AliyunLog;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.PointSupplement;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownLocalH5Manager {
    /**
     * Permission source for isHaveH5Permission; when it is empty, no bundle counts as permitted
     * and the batch method returns an empty list.
     */
    public List<FindGroupBean> findGroupList;
    public String filePath = "" + FileUtils.cachePath;
    /**
     * MD5 mismatches per bundle key; at two or more, downLoad refuses that key for the life of
     * this singleton.
     */
    private HashMap<String, Integer> md5Error = new HashMap<>();

    private DownLocalH5Manager() {
    }

    static class Holder {
        public static final DownLocalH5Manager INSTANCE = new DownLocalH5Manager();
    }

    public static DownLocalH5Manager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Latest bundle list from the server; both work methods read it and write it to AppConfigStore
     * as the new cached copy.
     */
    public LocalH5Entity h5Entity = null;
    public String WAITING = "WAITING";
    public String DOWNLOAD = "DOWNLOAD";
    public String CANCEL = "CANCEL";
    public String FINISHED = "FINISHED";

    private List<OfflineH5Bean> needDownLoadBeanList = new ArrayList<>();
    /**
     * Number of successful downloads started with a controller; it is compared with the size of
     * needDownLoadBeanList to tell when the whole batch has arrived.
     */
    public int downloadCount = 0;

    public List<OfflineH5Bean> downLoadMultipleH5Work() {
        if (needDownLoadBeanList == null) {
            needDownLoadBeanList = new ArrayList<>();
        }
        // The same list object is reused and returned, so a caller still holding the previous
        // result sees it emptied here.
        needDownLoadBeanList.clear();
        try {
            if (CollectionUtils.isEmpty(h5Entity) || CollectionUtils.isEmpty(h5Entity.getData()) || CollectionUtils.isEmpty(findGroupList)) {
                //后台没有数据或者没有权限   不进行离线缓存
                return needDownLoadBeanList;
            }
            List<OfflineH5Bean> firstData = h5Entity.getData();
            /**
             * 判断
             * 1.返回数据是否有改变
             *
             * 2.返回数据有多了要下载
             *
             * 3.只对权限列表里的进行入库查询
             **/
            LocalH5Entity h5Entity = AppConfigStore.getOfflineH5();
            // This local h5Entity is the previously stored list and shadows the field holding the
            // fresh server list. With nothing stored, each permitted entry that has an MD5, a
            // source and a key is queued.
            if (h5Entity == null) {
                //缓存为空 全下
                for (OfflineH5Bean offlineH5Bean : firstData) {
                    if (CollectionUtils.isEmpty(offlineH5Bean.getMd5())) {
                        continue;
                    }
                    if (offlineH5Bean.getSource() == null) {
                        continue;
                    }
                    if (offlineH5Bean.getKey() == null) {
                        continue;
                    }
                    if (isHaveH5Permission(offlineH5Bean.getKey())) {
                        needDownLoadBeanList.add(offlineH5Bean);
                    }

                }
            } else {
                //适配多个接口下载   再判断权限
                for (int i = 0; i < firstData.size(); i++) {
                    // Each server entry is matched by key against the stored list. The first match
                    // decides, and the inner loop breaks whether or not the user has permission.
                    OfflineH5Bean bean = firstData.get(i);
                    boolean isHaveCache = false;
                    for (OfflineH5Bean bean1 : h5Entity.getData()) {
                        if (bean1.getKey().equals(bean.getKey())) {
                            if (isHaveH5Permission(bean.getKey())) {
                                String localPath = getInstance().filePath + bean.getKey();
                                // Same version, or no MD5: the entry is queued only when it has an
                                // MD5 and its unpacked folder is missing, e.g. version 3 on both
                                // sides but the folder deleted. A changed version removes the old
                                // folder and download record, and queues the entry if it has an
                                // MD5.
                                if (CollectionUtils.isEmpty(bean.getMd5()) || bean1.getVersion().equals(bean.getVersion())) {
                                    if (!CollectionUtils.isEmpty(bean.getMd5()) && !FileUtils.exists(localPath)) {
                                        //md5为空不加入所需下载列表
                                        needDownLoadBeanList.add(bean);
                                    }
                                } else {
                                    //版本更新 删除旧的
                                    if (isInCacheDir(localPath)) {
                                        FileUtils.deletePath(localPath);
                                    }
                                    deleteLocalRecord(bean.getSource(), bean.getKey());
                                    if (!CollectionUtils.isEmpty(bean.getMd5())) {
                                        //md5为空不加入所需下载列表
                                        needDownLoadBeanList.add(bean);
                                    }
                                }
                                // Set only for permitted matches, so an unpermitted match falls
                                // through to the check below, which also needs permission and
                                // therefore adds nothing.
                                isHaveCache = true;

                            }
                            break;
                        }
                    }

                    // Entries absent from the stored list are new and are queued when they have an
                    // MD5 and are permitted.
                    if (!isHaveCache) {
                        //没有本地缓存 则说明是改版本  直接添加
                        if (!CollectionUtils.isEmpty(bean.getMd5()) && isHaveH5Permission(bean.getKey())) {
                            needDownLoadBeanList.add(bean);
                        }
                    }

                }
            }
            // Stores the server list as the cached copy, so the next call compares against these
            // versions.
            AppConfigStore.setOfflineH5(this.h5Entity);
        } catch (Exception e) {
            // An exception, such as a null key or version in a stored entry, is printed, and the
            // partly built list is still returned.
            e.printStackTrace();
        }
        return needDownLoadBeanList;
    }

    /**
     * Unlike the batch method, this checks no permission and no MD5 here; downLoad itself skips
     * entries without an MD5. A bundle is chosen when url contains "/" + key, e.g. key "quote"
     * matches ".../h5/quote/index.html".
     */
    public void downSingleH5Work(String url) {
        if (h5Entity == null || CollectionUtils.isEmpty(h5Entity.getData()) || CollectionUtils.isEmpty(url)) {
            return;
        }

        try {
            List<OfflineH5Bean> firstData = h5Entity.getData();
            /**
             * 判断
             * 1.返回数据是否有改变
             *
             * 2.返回数据有多了要下载
             **/
            LocalH5Entity h5Entity = AppConfigStore.getOfflineH5();
            // With no stored list, only the first entry whose key appears in the URL is
            // downloaded.
            if (h5Entity == null) {
                //缓存为空 只下载第一个匹配的
                for (OfflineH5Bean offlineH5Bean : firstData) {
                    if (offlineH5Bean.getSource() == null) {
                        continue;
                    }
                    if (offlineH5Bean.getKey() == null) {
                        continue;
                    }
                    if (url.contains("/" + offlineH5Bean.getKey())) {
                        getInstance().downLoad(offlineH5Bean.getSource(), offlineH5Bean.getKey(),
                                offlineH5Bean.getMd5(), offlineH5Bean.getVersion(), null);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < firstData.size(); i++) {
                    OfflineH5Bean bean = firstData.get(i);
                    boolean isHaveCache = false;
                    for (OfflineH5Bean bean1 : h5Entity.getData()) {
                        if (bean1.getKey().equals(bean.getKey())) {
                            String localPath = getInstance().filePath + bean.getKey();
                            // A changed version deletes the old folder and record of every matched
                            // entry, not only the one the URL names; a download starts only for
                            // the URL's own key.
                            if (bean1.getVersion().equals(bean.getVersion())) {
                                if (!FileUtils.exists(localPath) && url.contains("/" + bean1.getKey()))
                                    getInstance().downLoad(bean.getSource(), bean.getKey(),
                                            bean.getMd5(), bean.getVersion(), null);
                            } else {
                                //版本更新 删除旧的
                                if (isInCacheDir(localPath)) {
                                    FileUtils.deletePath(localPath);
                                }
                                deleteLocalRecord(bean.getSource(), bean.getKey());
                                if (url.contains("/" + bean1.getKey())){
                                    getInstance().downLoad(bean.getSource(), bean.getKey(),
                                            bean.getMd5(), bean.getVersion(), null);
                                }
                            }
                            isHaveCache = true;
                            break;
                        }
                    }

                    // Only this branch stops the outer loop after a download; matches handled
                    // above let the loop go on over the remaining entries.
                    if (!isHaveCache) {
                        //没有本地缓存 直接下载
                        if (url.contains("/" + bean.getKey())) {
                            getInstance().downLoad(bean.getSource(), bean.getKey(),
                                    bean.getMd5(), bean.getVersion(), null);
                            break;
                        }
                    }

                }
            }
            AppConfigStore.setOfflineH5(this.h5Entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The guards run in order: an empty url or md5, a key blocked after two checksum failures,
     * then a null name or a target folder outside the cache directory. Each one returns without
     * downloading. downTaskPresenter may be null, and only non-null callers take part in the batch
     * count.
     */
    public void downLoad(final String url, final String fileName, final String md5, String version, final DownloadTaskController downTaskPresenter) {
        if (CollectionUtils.isEmpty(url)) {
            return;
        }
        if (CollectionUtils.isEmpty(md5)) {
            return;
        }
        if (md5ErrorNotDownLoad(fileName)) {
            return;
        }
        if (fileName == null || !isInCacheDir(filePath + fileName)) {
            return;
        }
        Log.i("开始下载", fileName + "=======" + url);
        AliyunLog.getInstance().sendLocalH5DownloadLog(version, url);
        DownloadManager.getInstance().download(url, new DownloadCallback() {
            @Override
            public void progress(int progress) {

            }

            @Override
            public void success(File file) {
                if (!file.exists()) {
                    return;
                }
                // The count rises before the checksum is checked, so an archive that later fails
                // verification still counts toward the batch. When the count equals the batch
                // size, the stored task id, if there is one, is passed to operateTask with 2.
                if (downTaskPresenter != null) {
                    //所需文件全部下载完成的时候执行任务操作
                    downloadCount++;
                    if (downloadCount == needDownLoadBeanList.size()) {
                        String downTaskId = AppConfigStore.getDownTaskId();
                        if (!CollectionUtils.isEmpty(downTaskId)) {
                            downTaskPresenter.operateTask(downTaskId, 2);
                        }
                    }

                }
                String md5Str = FileUtils.getFileMd5(file);
                // The expected md5 is compared with the lowercased computed value, so it must be
                // lowercase hex to match. A mismatch records a failure and deletes the archive.
                if (!md5.equals(md5Str.toLowerCase())) {
                    addErrorMd5Key(fileName);//md5校验文件校验失败的时候记录
                    FileUtils.deleteFile(file);
                } else {
                    final String outputFile = filePath + fileName;
                    final String inputFile = file.getAbsolutePath();

                    // Unpacking runs on the thread pool. The target folder is emptied first, so
                    // files from an older bundle do not stay behind; then the archive is unzipped
                    // and deleted.
                    ThreadPool.getExecutor().execute(() -> {
                        try {
                            //解压目标文件夹
                            File outputtFlle = new File(outputFile);
                            //清空目标解压目录里面的文件
                            FileUtils.clearDirectory(outputtFlle);

                            FileUtils.unzipFile(inputFile, outputFile);
                            //删除下载的文件
                            FileUtils.deleteFile(file);
                            Log.i("下载完成", outputFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                }
            }

            @Override
            public void fail(int error, String msg) {

            }
        }, fileName, false);
    }

    /**
     * 判断是否有权限
     */
    public boolean isHaveH5Permission(String key) {
        // Access is granted when any non-empty source_url in any group contains "/" + key.
        if (CollectionUtils.isEmpty(findGroupList)) {
            return false;
        }
        for (FindGroupBean findGroup : findGroupList) {
            if (CollectionUtils.isEmpty(findGroup.getList())) {
                continue;
            }
            for (int i = 0; i < findGroup.getList().size(); i++) {
                FindBean findBean = findGroup.getList().get(i);
                if (CollectionUtils.isEmpty(findBean.getSource_url())) {
                    continue;
                }
                if (findBean.getSource_url().contains("/" + key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否交易时间
     */
    public boolean isTradeTime() {
        // With no market info available, the current time is treated as trading time.
        MarketInfo marketInfo = MarketUtils.get(0);
        if (CollectionUtils.isEmpty(marketInfo)) {
            return true;
        }
        PointSupplement pointSupplement = PointSupplement.getInstance();
        //判断当前时间是否是交易时间
        return pointSupplement.isTradeTime(marketInfo, marketInfo.serverTime);
    }


    /**
     * 判断路径是否位于缓存目录之内
     */
    private boolean isInCacheDir(String path) {
        try {
            // Both paths are made canonical, which resolves ".." and links, so a name is judged by
            // where it actually resolves. The cache folder itself is rejected: with base
            // /data/cache, /data/cache/news passes, while /data/cache and /data/other fail. An
            // IOException counts as outside.
            String base = new File(filePath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return !target.equals(base) && target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 因md5校验文件校验失败的时候记录
     */
    private void addErrorMd5Key(String key) {
        if (md5Error == null) {
            md5Error = new HashMap<>();
        }
        // A key's count starts at 1 and rises by one per mismatch.
        if (md5Error.containsKey(key)) {
            Integer count = md5Error.get(key);
            if (count != null) {
                md5Error.put(key, (int) count + 1);
            }
        } else {
            md5Error.put(key, 1);
        }
    }

    /**
     * 是否是不下载的文件
     */
    private boolean md5ErrorNotDownLoad(String key) {
        if (md5Error == null) {
            return false;
        }
        if (!md5Error.containsKey(key)) {
            return false;
        }
        Integer count = md5Error.get(key);
        if (count == null) {
            return false;
        }
        // A key is blocked from its second mismatch on, so one failure still allows a retry.
        return count >= 2;
    }

    /**
     * 删除数据库记录
     */
    public void deleteLocalRecord(String url, String fileName) {
        // An empty url returns before either step, so the stored file is kept as well. Otherwise
        // the download record for url is removed if present, and the file FileStoragetManager
        // finds under fileName is deleted.
        if (CollectionUtils.isEmpty(url)) {
            return;
        }
        if (!CollectionUtils.isEmpty(DownloadHepler.getDownloadCache(url))) {
            DownloadHepler.delete(url);
        }

        File mFile = FileStoragetManager.getInstance().getFileByName(fileName);
        FileUtils.deleteFile(mFile);
    }
}
