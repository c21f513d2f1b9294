/*
 * Stores and looks up integer show-type values for SDK videos in the ZyDatabase video show-type
 * table, keyed by video id, category key or course code. The two save methods first check that
 * details carries an SDK vod id, then build a VideoShowTypeDigest in a task on the ThreadPool
 * executor and insert it. The query methods look rows up in such a task and answer through a
 * one-method listener, with -1 meaning no stored value. A null key calls back -1 at once on the
 * caller's thread, so callers should not assume which thread the callback uses. The combined
 * getters try the video row first and fall back to the category or course row.
 */
package com.telrerel.yxg.db.video;

import android.util.Log;

import com.telrerel.lib_common.util.thread.ThreadPool;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.db.ZyDatabase;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;

public class ViedeoShowTypeManager {
    /**
     * Callback for getCategoryShowType; receives the stored category show type or -1.
     */
    public interface QueryCategoryListener{
        void onQueryCategoryListener(int showType);
    }
    /**
     * Callback for getVideoShowType; receives the stored video show type or -1.
     */
    public interface QueryVideoListener{
        void onQueryVideoListener(int showType);
    }

    /**
     * Callback for the combined getters, which pass the value from whichever row matched first, or
     * -1.
     */
    public interface QueryShowTypeListener{
        void onQueryShowTypeListener(int showType);
    }

    /**
     * 存储精品课视频横竖屏方式
     * @param width 视频宽度
     * @param height 视频高度
     */
    public static void saveProgrammeVideoShowType(int width,int height,GeneralDetailsBean details,int categoryShowType,int videoShowType) {
        //存板块
        //存具体视频
        if(CollectionUtils.isEmpty(details)){
            return;
        }
        // Each guard returns before anything is scheduled, so a bean without jump params or an SDK
        // vod id leaves the table untouched.
        if(CollectionUtils.isEmpty(details.getJump_params())){
            return;
        }
        if(CollectionUtils.isEmpty(details.getJump_params().getSdk_video_vodid())){
            //必须是sdk视频
            return;
        }
        // The digest is built inside the task, so details is read when the task runs, not when the
        // method is called; last_show_at records that moment in epoch milliseconds.
        ThreadPool.getExecutor().execute(() -> {

            VideoShowTypeDigest digest=new VideoShowTypeDigest();
            digest.setSdk_video_vodid(details.getJump_params().getSdk_video_vodid());
            // Only the category key and category show type are filled here; the course fields are
            // not set.
            digest.setCategory_show_type(categoryShowType);
            digest.setCategory_key(details.getCategory_key());
            digest.setVideo_show_type(videoShowType);
            digest.setLast_show_at(System.currentTimeMillis());
            Log.d("videowebinarInfo","save width:"+width+"height:"+height);
            ZyDatabase.get().getVideoShowTypeDao().insert(digest);
        });
    }

    /**
     * Same guards and task as saveProgrammeVideoShowType, but categoryShowType is stored as
     * course_show_type and the row is keyed by the bean's course code.
     */
    public static void saveCourseVideoShowType(int width,int height,GeneralDetailsBean details,int categoryShowType,int videoShowType){
        if(CollectionUtils.isEmpty(details)){
            return;
        }
        if(CollectionUtils.isEmpty(details.getJump_params())){
            return;
        }
        if(CollectionUtils.isEmpty(details.getJump_params().getSdk_video_vodid())){
            //必须是sdk视频
            return;
        }

        ThreadPool.getExecutor().execute(() -> {
            VideoShowTypeDigest digest=new VideoShowTypeDigest();
            digest.setSdk_video_vodid(details.getJump_params().getSdk_video_vodid());
            digest.setCourse_show_type(categoryShowType);
            digest.setCourse_code(details.getCourseCode());
            digest.setVideo_show_type(videoShowType);
            digest.setLast_show_at(System.currentTimeMillis());
            Log.d("videowebinarInfo","save width:"+width+"height:"+height);
            ZyDatabase.get().getVideoShowTypeDao().insert(digest);
        });
    }

    /**
     * Reads the category show type for categoryKey; a null key answers -1 synchronously without a
     * database call.
     */
    public static void getCategoryShowType(String categoryKey,QueryCategoryListener listener){
        if(categoryKey==null){
            listener.onQueryCategoryListener(-1);
            return;
        }
        ThreadPool.getExecutor().execute(() -> {
            VideoShowTypeDigest digest = ZyDatabase.get().getVideoShowTypeDao().findByCategoryKey(categoryKey);
            // The listener is checked only after the query, so a null listener still costs one
            // lookup and then gets nothing.
            if (listener == null) return;
            if(digest!=null){
                listener.onQueryCategoryListener(digest.getCategory_show_type());
            }else {
                listener.onQueryCategoryListener(-1);
            }
        });
    }

    /**
     * Same pattern as getCategoryShowType, keyed by SDK vod id and answering the video show type.
     */
    public static void getVideoShowType(String id,QueryVideoListener listener){
        if(id==null){
            listener.onQueryVideoListener(-1);
            return;
        }
        ThreadPool.getExecutor().execute(() -> {
            VideoShowTypeDigest digest = ZyDatabase.get().getVideoShowTypeDao().findByVideoId(id);
            if (listener == null) return;
            if(digest!=null){
                listener.onQueryVideoListener(digest.getVideo_show_type());
            }else {
                listener.onQueryVideoListener(-1);
            }
        });
    }

    /**
     * 优先级 video>category
     */
    public static void getProgrammeShowType(String videoId,String categoryKey,QueryShowTypeListener listener){
        // Only both keys being null short-circuits; with one key null, the other is still looked
        // up and the null one is passed to the DAO as is.
        if(videoId==null&&categoryKey==null){
            listener.onQueryShowTypeListener(-1);
            return;
        }
       ThreadPool.getExecutor().execute(()->{
           // The video row wins: if a row exists for videoId with video show type 1, the listener
           // gets 1 and the category is never queried; only a miss falls through.
           VideoShowTypeDigest digest=ZyDatabase.get().getVideoShowTypeDao().findByVideoId(videoId);
           if(!CollectionUtils.isEmpty(digest)){
               listener.onQueryShowTypeListener(digest.getVideo_show_type());
               return;
           }

           // The fallback answers the category row's category show type, or -1 when neither lookup
           // matched.
           digest=ZyDatabase.get().getVideoShowTypeDao().findByCategoryKey(categoryKey);
           if(listener==null) return;
           if(digest!=null){
               listener.onQueryShowTypeListener(digest.getCategory_show_type());
           }else {
               listener.onQueryShowTypeListener(-1);
           }
       });
    }

    /**
     * 优先级 video>course_code
     */
    public static void getCourseShowType(String videoId,String courseCode,QueryShowTypeListener listener){
        // Same two-step lookup as getProgrammeShowType, with the course code replacing the
        // category key as the fallback.
        if(videoId==null&&courseCode==null){
            listener.onQueryShowTypeListener(-1);
            return;
        }
        ThreadPool.getExecutor().execute(()->{
            VideoShowTypeDigest digest=ZyDatabase.get().getVideoShowTypeDao().findByVideoId(videoId);
            if(!CollectionUtils.isEmpty(digest)){
                listener.onQueryShowTypeListener(digest.getVideo_show_type());
                return;
            }

            digest=ZyDatabase.get().getVideoShowTypeDao().findByCourseCode(courseCode);
            if(listener==null) return;
            if(digest!=null){
                // The fallback reads course_show_type, the column saveCourseVideoShowType fills.
                listener.onQueryShowTypeListener(digest.getCourse_show_type());
            }else {
                listener.onQueryShowTypeListener(-1);
            }
        });
    }
}
