/*
 * Lazily builds one Room database file named "zy_cache" on the first call to get() and hands out
 * the same instance afterwards, with one abstract accessor per DAO. The builder registers a single
 * migration from version 18 to 19 and falls back to destructive recreation for any other upgrade
 * path. That migration looks up the message_data and room_data tables in sqlite_master and handles
 * each one separately: it adds the new columns when the table exists, or creates the table with
 * its full schema when it does not.
 */
package com.telrerel.yxg.db;

import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.thread.ThreadPool;
import com.telrerel.yxg.db.biomitric.BiometricDao;
import com.telrerel.yxg.db.chatSocket.MedalsDao;
import com.telrerel.yxg.db.chatSocket.MessageDao;
import com.telrerel.yxg.db.chatSocket.PreChatRoomCodeDao;
import com.telrerel.yxg.db.chatSocket.RoomDao;
import com.telrerel.yxg.db.download.DownloadDao;
import com.telrerel.yxg.db.h5.H5Dao;
import com.telrerel.yxg.db.kline.KlineDao;
import com.telrerel.yxg.db.recently.RecentlyViewedDao;
import com.telrerel.yxg.db.stock.StockDao;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDao;
import com.telrerel.yxg.db.symbol.SymbolDao;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentDao;
import com.telrerel.yxg.db.video.VideoDao;
import com.telrerel.yxg.db.video.VideoShowTypeDao;

/**
 * describe:数据库
 */
public abstract class ZyDatabase extends RoomDatabase {
    /**
     * Holds the single database; it stays null until the first get() call builds it.
     */
    private static volatile ZyDatabase instance;

    /**
     * Because the method is synchronized, two threads making the first call at the same moment
     * cannot build two databases; each later call skips the builder and returns the cached object.
     */
    public static synchronized ZyDatabase get() {
        if (instance == null) {
            // allowMainThreadQueries stops Room from throwing when a DAO is called on the UI
            // thread, and setQueryExecutor runs Room's asynchronous queries on the shared pool.
            // AUTOMATIC lets Room choose write-ahead logging except on low-RAM devices. An upgrade
            // from version 18 runs MIGRATION_18_19. Any upgrade without a registered path, such as
            // 17 to 19, drops and recreates every table, so cached rows are lost.
            instance = Room
                    .databaseBuilder(AppContextHolder.getAppContext(), ZyDatabase.class, "zy_cache")
                    .allowMainThreadQueries()
                    .setQueryExecutor(ThreadPool.getExecutor())
                    .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                    .addMigrations(MIGRATION_18_19)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        // Every caller shares this one instance, so the database is not closed per use.
        return instance;
    }


    /**
     * chat socket
     */
    public abstract MessageDao getMessageDao();

    public abstract RoomDao getRoomDao();

    public abstract PreChatRoomCodeDao getPreChatRoomCodeDao();

    public abstract MedalsDao getMedalsDao();

    /**
     * video
     */
    public abstract VideoDao getVideoDao();

    public abstract VideoShowTypeDao getVideoShowTypeDao();
    /**
     * h5download
     */
    public abstract H5Dao getH5Dao();

    public abstract DownloadDao getDownloadDao();

    /**
     * studyhistory
     */
    public abstract StudyHistoryDao getStudyHistoryDao();

    /**
     * recent
     */
    public abstract RecentlyViewedDao getRecentlyViewedDao();
    /**
     * stock
     */
    public abstract StockDao getStockDao();

    /**
     * Returns a KlineDao even though the accessor is named for day data.
     */
    public abstract KlineDao getDayKlineDao();

    /**
     * security
     */
    public abstract SymbolDao getSymbolDao();

    public abstract TopicCircleRecentDao getTopicCircleRecentDao();

    public abstract BiometricDao getBiometricDao();

    /**
     * DB migrations
     */
    static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        // Runs inside Room's upgrade transaction. If any statement throws, the whole 18 to 19 step
        // fails and none of its changes are kept.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 执行修改表结构的 SQL 语句

            boolean hasMessageData = false;

            // A row in sqlite_master with this name means the table already exists, so a count
            // above zero selects the ALTER branch.
            Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type='table' AND name='message_data'");

            if (cursor.getCount() > 0) {

                hasMessageData = true;

            } else {

                hasMessageData = false;

            }

// 关闭 Cursor

            cursor.close();

            // SQLite appends each added column as nullable, so existing rows read NULL in every
            // new column. Each ALTER throws if that column already exists, so this branch assumes
            // none of them are present yet.
            if (hasMessageData) {//已有数据库添加

                // These column names and types must match the version 19 entity exactly, because
                // Room validates the schema after migrating and rejects any mismatch.
                database.execSQL("ALTER TABLE message_data ADD COLUMN `position` TEXT");
                database.execSQL("ALTER TABLE message_data ADD COLUMN `search_roomId` TEXT");

                // The cardInfo_ columns are added one statement at a time, because a single ALTER
                // TABLE in SQLite adds only one column.
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_access` TEXT");
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_biz` TEXT");
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_bizCode` TEXT");
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_btnOrientation` TEXT");
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_btns` TEXT");
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_choiceNumType` TEXT");
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_choiceType` TEXT");
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_chooseInfos` TEXT");
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_clickToast` TEXT");
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_id` TEXT");
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_link` TEXT");
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_imageUrl` TEXT");
                // This is the only INTEGER column among the cardInfo_ additions; the rest are
                // TEXT.
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_remainNum` INTEGER");
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_title` TEXT");
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_toast` TEXT");
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_type` TEXT");
                database.execSQL("ALTER TABLE message_data ADD COLUMN `cardInfo_cardShowType` TEXT");
                //添加列
            } else {//表不存在则创建表

                // A fresh table already includes position, search_roomId and every cardInfo_
                // column, so both branches end with the same schema, keyed by the non-null text
                // primaryKey.
                database.execSQL("CREATE TABLE IF NOT EXISTS message_data (`primaryKey` TEXT NOT NULL, `message_id` INTEGER NOT NULL, `message_content` TEXT, `publishTime` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `publishTimeDesc` INTEGER NOT NULL, `checkTimeDesc` INTEGER NOT NULL, `sendUserId` INTEGER NOT NULL, `displayUserId` INTEGER, `totalUp` INTEGER NOT NULL, `danKind` INTEGER NOT NULL, `markJiepan` INTEGER NOT NULL, `message_kindId` INTEGER NOT NULL, `message_linkUrl` TEXT, `readTime` TEXT, `roomCode` TEXT, `title` TEXT, `message_traceId` TEXT, `voted` INTEGER NOT NULL, `message_detailId` TEXT, `message_categoryKey` TEXT, `thumbCdnUrl` TEXT, `message_medias` TEXT, `messageMediaVOS` TEXT, `emojiListVOList` TEXT, `boolean_evaluate_imageview_one` INTEGER NOT NULL, `boolean_evaluate_imageview_tow` INTEGER NOT NULL, `boolean_evaluate_imageview_three` INTEGER NOT NULL, `boolean_evaluate_imageview_four` INTEGER NOT NULL, `boolean_evaluate_imageview_five` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isOpenMoreEmoji` INTEGER NOT NULL, `relationMsgId` INTEGER NOT NULL, `roomComment` INTEGER NOT NULL, `messageVersion` INTEGER NOT NULL, `roomOpenId` TEXT, `isPushMessage` INTEGER NOT NULL, `saveTime` INTEGER NOT NULL, `position` TEXT, `message_userId` INTEGER NOT NULL, `msgId` INTEGER NOT NULL, `tips` TEXT, `checkStatus` INTEGER NOT NULL, `atUserInfos` TEXT, `search_roomId` TEXT, `lastRoomCode` TEXT, `lastRoomName` TEXT, `roleCode` TEXT, `userId` INTEGER, `openId` TEXT, `iconUrl` TEXT, `name` TEXT, `qyUserId` TEXT, `nickName` TEXT, `roleId` INTEGER, `customerCode` TEXT, `certNo` TEXT, `medalId` INTEGER, `medalName` TEXT, `discussImg` TEXT, `achieveImg` TEXT, `avatarImg` TEXT, `score` INTEGER, `evaluatorbean_traceId` TEXT, `status` INTEGER, `id` INTEGER, `kindId` INTEGER, `content` TEXT, `detailId` TEXT, `linkUrl` TEXT, `medias` TEXT, `traceId` TEXT, `sendName` TEXT, `categoryKey` TEXT, `statusId` INTEGER, `cardInfo_access` TEXT, `cardInfo_biz` TEXT, `cardInfo_bizCode` TEXT, `cardInfo_btnOrientation` TEXT, `cardInfo_btns` TEXT, `cardInfo_choiceNumType` TEXT, `cardInfo_choiceType` TEXT, `cardInfo_chooseInfos` TEXT, `cardInfo_clickToast` TEXT, `cardInfo_id` TEXT, `cardInfo_link` TEXT, `cardInfo_imageUrl` TEXT, `cardInfo_remainNum` INTEGER, `cardInfo_title` TEXT, `cardInfo_toast` TEXT, `cardInfo_type` TEXT, `cardInfo_cardShowType` TEXT, PRIMARY KEY(`primaryKey`))");
            }


            // Repeats the existence check for room_data independently, so one table can be altered
            // while the other is created.
            Cursor cursor2 = database.query("SELECT name FROM sqlite_master WHERE type='table' AND name='room_data'");
            boolean hasRoomData = cursor2.getCount() > 0;
            // The cursor is closed before the schema changes below, so it does not stay open
            // during the ALTER or CREATE.
            cursor2.close();
            if (hasRoomData) {
                // Existing rooms get NULL for the new riskType column.
                database.execSQL("ALTER TABLE room_data ADD COLUMN `riskType` TEXT");
            } else {
                // The newly created table already includes riskType and uses the integer roomId as
                // its primary key, matching what the ALTER branch produces.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_data (`roomId` INTEGER NOT NULL, `canRemove` INTEGER NOT NULL, `canTalk` INTEGER NOT NULL, `readTime` TEXT, `roleId` INTEGER NOT NULL, `totalUnread` INTEGER NOT NULL, `room_userId` INTEGER NOT NULL, `allowDan` INTEGER NOT NULL, `ifManager` INTEGER NOT NULL, `canCheck` INTEGER NOT NULL, `talkAfterCheck` INTEGER NOT NULL, `noSpeak` INTEGER NOT NULL, `room_privateChat` INTEGER NOT NULL, `bio` TEXT, `certNo` TEXT, `room_member_iconUrl` TEXT, `lastRoomCode` TEXT, `lastRoomName` TEXT, `name` TEXT, `openId` TEXT, `qyUserId` TEXT, `roleCode` TEXT, `userId` INTEGER, `id` INTEGER, `iconUrl` TEXT, `kindId` INTEGER, `lastMessageTitle` TEXT, `roomCode` TEXT, `statusId` INTEGER, `title` TEXT, `totalMember` INTEGER, `totalOnline` INTEGER, `markJiepan` INTEGER, `comment` INTEGER, `customerChat` INTEGER, `privateChat` INTEGER, `riskType` TEXT, PRIMARY KEY(`roomId`))");
            }


        }
    };
}
