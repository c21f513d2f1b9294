/*
 * Creates, checks and clears an SQLite schema of sixteen content tables through Room, and hands
 * out fifteen DAO objects that share it. RoomOpenHelper drives the schema side: it calls
 * createAllTables on a new file, dropAllTables then createAllTables on a destructive upgrade,
 * onValidateSchema after migrations, and onOpen on every successful open, which also attaches the
 * invalidation tracker. The create, drop, validation, tracker and clear steps each name the tables
 * separately, so adding or renaming a table means touching all five. Each DAO is built on first
 * request under a lock on the database object and reused after that.
 */
package com.telrerel.yxg.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telrerel.yxg.db.biomitric.BiometricDao;
import com.telrerel.yxg.db.biomitric.BiometricDao_Impl;
import com.telrerel.yxg.db.chatSocket.MedalsDao;
import com.telrerel.yxg.db.chatSocket.MedalsDao_Impl;
import com.telrerel.yxg.db.chatSocket.MessageDao;
import com.telrerel.yxg.db.chatSocket.MessageDao_Impl;
import com.telrerel.yxg.db.chatSocket.PreChatRoomCodeDao;
import com.telrerel.yxg.db.chatSocket.PreChatRoomCodeDao_Impl;
import com.telrerel.yxg.db.chatSocket.RoomDao;
import com.telrerel.yxg.db.chatSocket.RoomDao_Impl;
import com.telrerel.yxg.db.download.DownloadDao;
import com.telrerel.yxg.db.download.DownloadDao_Impl;
import com.telrerel.yxg.db.h5.H5Dao;
import com.telrerel.yxg.db.h5.H5Dao_Impl;
import com.telrerel.yxg.db.kline.KlineDao;
import com.telrerel.yxg.db.kline.KlineDao_Impl;
import com.telrerel.yxg.db.recently.RecentlyViewedDao;
import com.telrerel.yxg.db.recently.RecentlyViewedDao_Impl;
import com.telrerel.yxg.db.stock.StockDao;
import com.telrerel.yxg.db.stock.StockDao_Impl;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDao;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDao_Impl;
import com.telrerel.yxg.db.symbol.SymbolDao;
import com.telrerel.yxg.db.symbol.SymbolDao_Impl;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentDao;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentDao_Impl;
import com.telrerel.yxg.db.video.VideoDao;
import com.telrerel.yxg.db.video.VideoDao_Impl;
import com.telrerel.yxg.db.video.VideoShowTypeDao;
import com.telrerel.yxg.db.video.VideoShowTypeDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class whose overridden methods supply what ZyDatabase declares: the open
 * helper with its schema delegate, the invalidation tracker, the bulk clear, the converter and
 * auto-migration lists, and one getter per DAO. The suppressed warnings cover unchecked generic
 * use and deprecated Room API calls in the body. The class is final, so any change to schema
 * handling goes into this body and must stay consistent with the entity classes named in the
 * validation messages.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZyDatabase_Impl extends ZyDatabase {
  // Cached DAO instances, one per getter below; each stays null until its getter first runs and is
  // then reused for the life of this database object. Only the getters write these fields, and
  // never back to null. volatile lets the unlocked first read in a getter see an instance written
  // by another thread together with its finished construction, which the double-checked pattern
  // depends on; without it a thread could see a non-null reference to a DAO whose fields were not
  // yet visible.
  private volatile StockDao _stockDao;

  private volatile DownloadDao _downloadDao;

  private volatile H5Dao _h5Dao;

  // Backs getDayKlineDao, the one getter whose name does not follow its field and DAO type;
  // renaming either side has to keep the override in step with the parent's declaration.
  private volatile KlineDao _klineDao;

  private volatile RecentlyViewedDao _recentlyViewedDao;

  private volatile StudyHistoryDao _studyHistoryDao;

  private volatile TopicCircleRecentDao _topicCircleRecentDao;

  private volatile SymbolDao _symbolDao;

  private volatile MessageDao _messageDao;

  private volatile RoomDao _roomDao;

  private volatile PreChatRoomCodeDao _preChatRoomCodeDao;

  private volatile MedalsDao _medalsDao;

  private volatile VideoShowTypeDao _videoShowTypeDao;

  private volatile BiometricDao _biometricDao;

  // The field order, from _stockDao to _videoDao, is the same order used by the getters and by
  // getRequiredTypeConverters, which makes a DAO missing from one of the lists easy to spot.
  private volatile VideoDao _videoDao;

  // Called by RoomDatabase during init with the builder's configuration. It wraps the schema
  // delegate below in a RoomOpenHelper callback and asks the configured factory for a
  // SupportSQLiteOpenHelper. No file is opened here: the callbacks only run when the helper first
  // hands out a readable or writable database, for example when clearAllTables calls
  // getWritableDatabase or a DAO runs a statement.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(19) fixes the schema version at 19. A file whose stored user_version is lower goes
    // through onUpgrade, which looks up a migration path in the configuration; a version-17 file,
    // for example, needs migrations covering 17 to 19, in one step or several. Without such a path
    // Room either drops and recreates everything, when destructive fallback was enabled on the
    // builder, or refuses to open. The two strings passed after the delegate are the identity hash
    // and the legacy hash RoomOpenHelper compares with room_master_table on each open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      // Runs from the helper's onCreate when the file has no schema yet, and again right after
      // dropAllTables on a destructive upgrade. Every statement uses IF NOT EXISTS, so running it
      // over tables that already exist leaves them and their rows untouched instead of failing; a
      // changed definition therefore never replaces an existing table here. Names, types, NOT NULL
      // flags, keys and defaults in these statements must agree with the matching block in
      // onValidateSchema, or the next validation fails.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // stock_symbol is the TEXT primary key, so a second row with the same symbol collides with
        // the key, and whether it replaces or fails depends on the conflict strategy of the
        // statement that writes it. sync_time and the two is_*_hk columns are NOT NULL with no
        // default, so an INSERT that leaves any of them out is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stock_digest` (`stock_symbol` TEXT NOT NULL, `stock_code` TEXT, `stock_market` TEXT, `sync_time` INTEGER NOT NULL, `trade_code` TEXT, `kind` TEXT, `sector_kind` TEXT, `is_sh_2_hk` INTEGER NOT NULL, `is_sz_2_hk` INTEGER NOT NULL, PRIMARY KEY(`stock_symbol`))");
        // The table name starts with a capital K while kline_data does not. SQLite matches table
        // names without regard to case, but TableInfo.read, the DROP, the DELETE and the tracker
        // all use this exact spelling, so keep them in step. kline_cache_id is INTEGER PRIMARY KEY
        // AUTOINCREMENT: it aliases the rowid and SQLite records the largest id handed out in
        // sqlite_sequence, so ids of deleted rows are not reused; after rows 1 to 5 are deleted,
        // the next insert still gets 6.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Kline_cache` (`kline_cache_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `update_time` INTEGER NOT NULL, `symbol` TEXT, `period` TEXT, `marketID` INTEGER NOT NULL, `code` TEXT)");
        // Each row is keyed by a NOT NULL TEXT primaryKey that the writer has to supply, since no
        // rowid alias or AUTOINCREMENT exists here; writing the same key twice addresses one row.
        // The open, high, low, close, volume, balance and tradeRate values exist twice, as
        // nullable TEXT and as NOT NULL REAL or INTEGER columns such as openFloat and volLong;
        // nothing in the schema ties each pair together, so a row can hold a text value and a
        // number that differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kline_data` (`primaryKey` TEXT NOT NULL, `hms` TEXT, `md` TEXT, `day` TEXT, `time` TEXT, `open` TEXT, `high` TEXT, `low` TEXT, `close` TEXT, `volume` TEXT, `balance` TEXT, `tradeRate` TEXT, `campusType` INTEGER NOT NULL, `openFloat` REAL NOT NULL, `highFloat` REAL NOT NULL, `lowFloat` REAL NOT NULL, `closeFloat` REAL NOT NULL, `tradeRateFloat` REAL NOT NULL, `volLong` INTEGER NOT NULL, `balanceLong` INTEGER NOT NULL, `symbol` TEXT, `period` TEXT, `fq` TEXT, `tag` TEXT, `avgPre` REAL NOT NULL, `avgRice` REAL NOT NULL, `closeRa` REAL NOT NULL, `volRa` REAL NOT NULL, `avgRa` REAL NOT NULL, `currentPrice` REAL NOT NULL, `marketId` INTEGER NOT NULL, `code` TEXT, PRIMARY KEY(`primaryKey`))");
        // Only _id is unique, so the schema allows several rows with the same download_url and
        // thread_id. _id being the last column makes no difference: an INTEGER column declared
        // PRIMARY KEY becomes the rowid alias wherever it appears, and AUTOINCREMENT keeps its
        // values from being reused after deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_cache` (`start_position` INTEGER NOT NULL, `end_position` INTEGER NOT NULL, `progress_position` INTEGER NOT NULL, `download_url` TEXT, `thread_id` INTEGER NOT NULL, `_total` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // video_time and video_time_all are INTEGER without NOT NULL, so they may hold NULL,
        // unlike user_id; the validation block mirrors this with notNull false. video_id
        // autoincrements, so a deleted row's id is not handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_digest` (`video_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `video_code` TEXT, `video_time` INTEGER, `video_time_all` INTEGER)");
        // One row per h5_key. h5_time and h5_expiration_time are NOT NULL INTEGERs, but SQLite
        // enforces no expiry by itself, so rows stay until some statement deletes or replaces
        // them; any expiry test has to be part of the queries that read or prune this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `h5_cache` (`h5_key` TEXT NOT NULL, `h5_data` TEXT, `h5_time` INTEGER NOT NULL, `h5_expiration_time` INTEGER NOT NULL, PRIMARY KEY(`h5_key`))");
        // The third widest table at 39 columns, after symbol_data and message_data. recently_p_id
        // is the autoincrementing key, while recently_id is a separate NOT NULL integer with no
        // uniqueness rule, so two rows may carry the same recently_id. The last seven columns,
        // type_name to ref_type, drop the recently_ prefix, and the validation map repeats those
        // exact names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recently_digest` (`recently_p_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recently_id` INTEGER NOT NULL, `recently_article_id` TEXT, `recently_owner_name` TEXT, `recently_owner_avatar` TEXT, `recently_category_code` TEXT, `recently_category_name` TEXT, `recently_category_key` TEXT, `recently_title` TEXT, `recently_summary` TEXT, `recently_media_type` TEXT, `recently_source_url` TEXT, `recently_thumb_cdn_url` TEXT, `recently_access_level` TEXT, `recently_add_time` TEXT, `recently_access_deny` INTEGER NOT NULL, `recently_exist_demo_url` INTEGER NOT NULL, `recently_owner_id` TEXT, `recently_is_vote` INTEGER NOT NULL, `recently_file_url` TEXT, `recently_file_size` TEXT, `recently_file_name` TEXT, `recently_is_invalid` INTEGER NOT NULL, `recently_collected_at` TEXT, `recently_last_show_time` TEXT, `recently_last_show_at` INTEGER NOT NULL, `recently_type` TEXT, `recently_show_title` TEXT, `recently_open_id` TEXT, `recently_isPressed` INTEGER NOT NULL, `recently_xueguan_code` TEXT, `type_name` TEXT, `author` TEXT, `ref_category_code` TEXT, `ref_id` TEXT, `ref_thumb` TEXT, `ref_title` TEXT, `ref_summary` TEXT, `ref_type` TEXT)");
        // 33 columns keyed by the autoincrementing study_p_id. The *_duration columns are TEXT,
        // but study_played_progress, study_course_video_cnt and study_played_cnt are NOT NULL
        // INTEGERs without defaults, so every insert must supply a number for each of them even
        // when the text columns are left NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `study_digest` (`study_p_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `study_type` TEXT, `study_category_code` TEXT, `study_article_id` TEXT, `study_title` TEXT, `study_summary` TEXT, `study_thumb_cdn_url` TEXT, `study_add_time` TEXT, `study_exist_demo_url` INTEGER NOT NULL, `study_is_invalid` INTEGER NOT NULL, `study_access_deny` INTEGER NOT NULL, `study_access_level` TEXT, `study_owner_name` TEXT, `study_owner_avatar` TEXT, `study_category_key` TEXT, `study_category_name` TEXT, `study_file_size` TEXT, `study_file_name` TEXT, `study_file_url` TEXT, `study_show_title` TEXT, `study_media_type` TEXT, `study_source_url` TEXT, `study_last_show_time` TEXT, `study_video_duration` TEXT, `study_played_duration` TEXT, `study_played_progress` INTEGER NOT NULL, `study_course_video_cnt` INTEGER NOT NULL, `study_played_cnt` INTEGER NOT NULL, `study_course_code` TEXT, `study_course_name` TEXT, `study_last_show_at` INTEGER NOT NULL, `study_course_completed` TEXT, `study_xueguan_code` TEXT)");
        // Mixed-case table name with an autoincrementing topic_key. code is plain TEXT with no
        // unique rule, so the schema alone does not stop two rows with the same code; access_deny
        // and last_show_at are the only NOT NULL columns besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `topicCircleRecent_digest` (`topic_key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `name` TEXT, `icon_url` TEXT, `access_level` TEXT, `access_deny` INTEGER NOT NULL, `last_show_at` INTEGER NOT NULL, `xueguan_code` TEXT, `room_id` TEXT)");
        // 115 columns keyed by TEXT primaryKey. Most REAL columns are NOT NULL DEFAULT NaN; a
        // DEFAULT only applies to an INSERT that leaves the column out, so a statement naming
        // every column supplies all values itself. The order-book part is ten numbered columns
        // each for buyPrice, buyVolume, buyBroker, sellPrice, sellVolume and sellBroker. endDate
        // is the only nullable column with a default, and its default is the quoted string 'NaN'
        // rather than the bare token.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `symbol_data` (`primaryKey` TEXT NOT NULL, `updateTime` INTEGER, `reqId` INTEGER NOT NULL, `sortId` INTEGER NOT NULL, `market` INTEGER NOT NULL, `code` TEXT, `tradeCode` TEXT, `name` TEXT, `shortName` TEXT, `enName` TEXT, `ensName` TEXT, `twName` TEXT, `twsName` TEXT, `dec` INTEGER NOT NULL, `systemFlag` INTEGER NOT NULL, `lotSize` INTEGER NOT NULL, `commodityCode` TEXT, `spreadTableCode` TEXT, `time` TEXT, `serverTime` TEXT, `millisecond` INTEGER NOT NULL, `price` REAL NOT NULL DEFAULT NaN, `open` REAL NOT NULL DEFAULT NaN, `close` REAL NOT NULL DEFAULT NaN, `high` REAL NOT NULL DEFAULT NaN, `low` REAL NOT NULL DEFAULT NaN, `average` REAL NOT NULL DEFAULT NaN, `lastClose` REAL NOT NULL DEFAULT NaN, `lastSettle` REAL NOT NULL DEFAULT NaN, `settle` REAL NOT NULL DEFAULT NaN, `currVolume` REAL NOT NULL DEFAULT NaN, `volume` REAL NOT NULL DEFAULT NaN, `amount` REAL NOT NULL DEFAULT NaN, `volumeRate` REAL NOT NULL DEFAULT NaN, `buyVolume` REAL NOT NULL DEFAULT NaN, `sellVolume` REAL NOT NULL DEFAULT NaN, `pe` REAL NOT NULL DEFAULT NaN, `tradeRate` REAL NOT NULL DEFAULT NaN, `moneyIn` REAL NOT NULL DEFAULT NaN, `riseRate` REAL NOT NULL DEFAULT NaN, `sellAmount` REAL NOT NULL DEFAULT NaN, `incomeSeason` INTEGER NOT NULL DEFAULT NaN, `lastHold` REAL NOT NULL DEFAULT NaN, `curHold` REAL NOT NULL DEFAULT NaN, `hold` REAL NOT NULL DEFAULT NaN, `riseLimit` REAL NOT NULL DEFAULT NaN, `fallLimit` REAL NOT NULL DEFAULT NaN, `tradeTimeId` INTEGER NOT NULL, `buyPrice0` REAL NOT NULL DEFAULT NaN, `buyPrice1` REAL NOT NULL DEFAULT NaN, `buyPrice2` REAL NOT NULL DEFAULT NaN, `buyPrice3` REAL NOT NULL DEFAULT NaN, `buyPrice4` REAL NOT NULL DEFAULT NaN, `buyPrice5` REAL NOT NULL DEFAULT NaN, `buyPrice6` REAL NOT NULL DEFAULT NaN, `buyPrice7` REAL NOT NULL DEFAULT NaN, `buyPrice8` REAL NOT NULL DEFAULT NaN, `buyPrice9` REAL NOT NULL DEFAULT NaN, `buyVolume0` REAL NOT NULL DEFAULT NaN, `buyVolume1` REAL NOT NULL DEFAULT NaN, `buyVolume2` REAL NOT NULL DEFAULT NaN, `buyVolume3` REAL NOT NULL DEFAULT NaN, `buyVolume4` REAL NOT NULL DEFAULT NaN, `buyVolume5` REAL NOT NULL DEFAULT NaN, `buyVolume6` REAL NOT NULL DEFAULT NaN, `buyVolume7` REAL NOT NULL DEFAULT NaN, `buyVolume8` REAL NOT NULL DEFAULT NaN, `buyVolume9` REAL NOT NULL DEFAULT NaN, `buyBroker0` INTEGER NOT NULL DEFAULT NaN, `buyBroker1` INTEGER NOT NULL, `buyBroker2` INTEGER NOT NULL, `buyBroker3` INTEGER NOT NULL, `buyBroker4` INTEGER NOT NULL, `buyBroker5` INTEGER NOT NULL, `buyBroker6` INTEGER NOT NULL, `buyBroker7` INTEGER NOT NULL, `buyBroker8` INTEGER NOT NULL, `buyBroker9` INTEGER NOT NULL, `sellPrice0` REAL NOT NULL DEFAULT NaN, `sellPrice1` REAL NOT NULL DEFAULT NaN, `sellPrice2` REAL NOT NULL DEFAULT NaN, `sellPrice3` REAL NOT NULL DEFAULT NaN, `sellPrice4` REAL NOT NULL DEFAULT NaN, `sellPrice5` REAL NOT NULL DEFAULT NaN, `sellPrice6` REAL NOT NULL DEFAULT NaN, `sellPrice7` REAL NOT NULL DEFAULT NaN, `sellPrice8` REAL NOT NULL DEFAULT NaN, `sellPrice9` REAL NOT NULL DEFAULT NaN, `sellVolume0` REAL NOT NULL DEFAULT NaN, `sellVolume1` REAL NOT NULL DEFAULT NaN, `sellVolume2` REAL NOT NULL DEFAULT NaN, `sellVolume3` REAL NOT NULL DEFAULT NaN, `sellVolume4` REAL NOT NULL DEFAULT NaN, `sellVolume5` REAL NOT NULL DEFAULT NaN, `sellVolume6` REAL NOT NULL DEFAULT NaN, `sellVolume7` REAL NOT NULL DEFAULT NaN, `sellVolume8` REAL NOT NULL DEFAULT NaN, `sellVolume9` REAL NOT NULL DEFAULT NaN, `sellBroker0` INTEGER NOT NULL, `sellBroker1` INTEGER NOT NULL, `sellBroker2` INTEGER NOT NULL, `sellBroker3` INTEGER NOT NULL, `sellBroker4` INTEGER NOT NULL, `sellBroker5` INTEGER NOT NULL, `sellBroker6` INTEGER NOT NULL, `sellBroker7` INTEGER NOT NULL, `sellBroker8` INTEGER NOT NULL, `sellBroker9` INTEGER NOT NULL, `endDate` TEXT DEFAULT 'NaN', `strikePrice` REAL NOT NULL DEFAULT NaN, `referencePrice` REAL NOT NULL DEFAULT NaN, `referenceLowerPrice` REAL NOT NULL DEFAULT NaN, `referenceUpperPrice` REAL NOT NULL DEFAULT NaN, `orderImbDirection` TEXT, `orderImbQuantity` REAL NOT NULL DEFAULT NaN, PRIMARY KEY(`primaryKey`))");
        // 92 columns keyed by TEXT primaryKey, so message_id, msgId and id are ordinary columns
        // and none of them is unique in the schema. Several names occur bare and with a prefix,
        // such as message_content and content, or message_traceId, traceId and
        // evaluatorbean_traceId; these are distinct columns and a query must name the exact one.
        // List-like values such as messageMediaVOS, emojiListVOList, atUserInfos and cardInfo_btns
        // are single TEXT columns; no child table holds them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_data` (`primaryKey` TEXT NOT NULL, `message_id` INTEGER NOT NULL, `message_content` TEXT, `publishTime` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `publishTimeDesc` INTEGER NOT NULL, `checkTimeDesc` INTEGER NOT NULL, `sendUserId` INTEGER NOT NULL, `displayUserId` INTEGER, `totalUp` INTEGER NOT NULL, `danKind` INTEGER NOT NULL, `markJiepan` INTEGER NOT NULL, `message_kindId` INTEGER NOT NULL, `message_linkUrl` TEXT, `readTime` TEXT, `roomCode` TEXT, `title` TEXT, `message_traceId` TEXT, `voted` INTEGER NOT NULL, `message_detailId` TEXT, `message_categoryKey` TEXT, `thumbCdnUrl` TEXT, `message_medias` TEXT, `messageMediaVOS` TEXT, `emojiListVOList` TEXT, `boolean_evaluate_imageview_one` INTEGER NOT NULL, `boolean_evaluate_imageview_tow` INTEGER NOT NULL, `boolean_evaluate_imageview_three` INTEGER NOT NULL, `boolean_evaluate_imageview_four` INTEGER NOT NULL, `boolean_evaluate_imageview_five` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isOpenMoreEmoji` INTEGER NOT NULL, `relationMsgId` INTEGER NOT NULL, `roomComment` INTEGER NOT NULL, `messageVersion` INTEGER NOT NULL, `roomOpenId` TEXT, `isPushMessage` INTEGER NOT NULL, `saveTime` INTEGER NOT NULL, `position` TEXT, `message_userId` INTEGER NOT NULL, `msgId` INTEGER NOT NULL, `tips` TEXT, `checkStatus` INTEGER NOT NULL, `atUserInfos` TEXT, `search_roomId` TEXT, `lastRoomCode` TEXT, `lastRoomName` TEXT, `roleCode` TEXT, `userId` INTEGER, `openId` TEXT, `iconUrl` TEXT, `name` TEXT, `qyUserId` TEXT, `nickName` TEXT, `roleId` INTEGER, `customerCode` TEXT, `certNo` TEXT, `medalId` INTEGER, `medalName` TEXT, `discussImg` TEXT, `achieveImg` TEXT, `avatarImg` TEXT, `score` INTEGER, `evaluatorbean_traceId` TEXT, `status` INTEGER, `id` INTEGER, `kindId` INTEGER, `content` TEXT, `detailId` TEXT, `linkUrl` TEXT, `medias` TEXT, `traceId` TEXT, `sendName` TEXT, `categoryKey` TEXT, `statusId` INTEGER, `cardInfo_access` TEXT, `cardInfo_biz` TEXT, `cardInfo_bizCode` TEXT, `cardInfo_btnOrientation` TEXT, `cardInfo_btns` TEXT, `cardInfo_choiceNumType` TEXT, `cardInfo_choiceType` TEXT, `cardInfo_chooseInfos` TEXT, `cardInfo_clickToast` TEXT, `cardInfo_id` TEXT, `cardInfo_link` TEXT, `cardInfo_imageUrl` TEXT, `cardInfo_remainNum` INTEGER, `cardInfo_title` TEXT, `cardInfo_toast` TEXT, `cardInfo_type` TEXT, `cardInfo_cardShowType` TEXT, PRIMARY KEY(`primaryKey`))");
        // roomId is an INTEGER key without AUTOINCREMENT, so no sqlite_sequence counter is kept
        // for this table. The leading columns from canRemove to room_privateChat are NOT NULL
        // except readTime, while userId, id, kindId, statusId and the counts near the end accept
        // NULL; room_privateChat and privateChat are two separate columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `room_data` (`roomId` INTEGER NOT NULL, `canRemove` INTEGER NOT NULL, `canTalk` INTEGER NOT NULL, `readTime` TEXT, `roleId` INTEGER NOT NULL, `totalUnread` INTEGER NOT NULL, `room_userId` INTEGER NOT NULL, `allowDan` INTEGER NOT NULL, `ifManager` INTEGER NOT NULL, `canCheck` INTEGER NOT NULL, `talkAfterCheck` INTEGER NOT NULL, `noSpeak` INTEGER NOT NULL, `room_privateChat` INTEGER NOT NULL, `bio` TEXT, `certNo` TEXT, `room_member_iconUrl` TEXT, `lastRoomCode` TEXT, `lastRoomName` TEXT, `name` TEXT, `openId` TEXT, `qyUserId` TEXT, `roleCode` TEXT, `userId` INTEGER, `id` INTEGER, `iconUrl` TEXT, `kindId` INTEGER, `lastMessageTitle` TEXT, `roomCode` TEXT, `statusId` INTEGER, `title` TEXT, `totalMember` INTEGER, `totalOnline` INTEGER, `markJiepan` INTEGER, `comment` INTEGER, `customerChat` INTEGER, `privateChat` INTEGER, `riskType` TEXT, PRIMARY KEY(`roomId`))");
        // One row per qyUserId, the NOT NULL TEXT key; roomCode and openId may be NULL. A second
        // row for the same qyUserId collides with that key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `roomCode_data` (`qyUserId` TEXT NOT NULL, `roomCode` TEXT, `openId` TEXT, PRIMARY KEY(`qyUserId`))");
        // One row per roomCode; userMedalMap is a single nullable TEXT value per room, so the
        // schema has no per-user rows and changing one part of that value means rewriting the
        // whole column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `room_medals_data` (`roomCode` TEXT NOT NULL, `userMedalMap` TEXT, PRIMARY KEY(`roomCode`))");
        // Keyed by TEXT sdk_video_vodid. The three *_show_type columns and last_show_at are NOT
        // NULL INTEGERs with no default, so every insert has to give all four.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_show_type_digest` (`sdk_video_vodid` TEXT NOT NULL, `category_key` TEXT, `course_code` TEXT, `category_show_type` INTEGER NOT NULL, `course_show_type` INTEGER NOT NULL, `video_show_type` INTEGER NOT NULL, `last_show_at` INTEGER NOT NULL, PRIMARY KEY(`sdk_video_vodid`))");
        // One row per phone, the NOT NULL TEXT key; userId and privateKey are nullable TEXT and
        // loginTime is a NOT NULL INTEGER. clearAllTables deletes these rows together with the
        // other tables, and a destructive upgrade drops them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `biometric_info` (`phone` TEXT NOT NULL, `userId` TEXT, `privateKey` TEXT, `loginTime` INTEGER NOT NULL, PRIMARY KEY(`phone`))");
        // Bookkeeping table that RoomOpenHelper reads on each open to compare the stored identity
        // hash with the one this class carries. It is created here but named in none of the drop,
        // clear, tracker or validation steps, so it survives both clearAllTables and
        // dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row: running it again
        // overwrites that row rather than adding a second. The hash written here must equal the
        // first hash passed to RoomOpenHelper after the delegate; if the stored value matches
        // neither that one nor the legacy hash, the open fails with an integrity error.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55f8ab3f442ceeabfe31349bfa0b0c6c')");
      }

      // Called by RoomOpenHelper when no migration path exists and destructive fallback is
      // allowed; createAllTables follows immediately, so the result is an empty schema at version
      // 19. DROP TABLE IF EXISTS tolerates tables that an older schema never had, and all rows in
      // these tables are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Tables are dropped one by one in the same order they are created; with no foreign keys
        // declared anywhere in this schema, the order has no effect on whether a drop succeeds.
        _db.execSQL("DROP TABLE IF EXISTS `stock_digest`");
        _db.execSQL("DROP TABLE IF EXISTS `Kline_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `kline_data`");
        _db.execSQL("DROP TABLE IF EXISTS `download_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `video_digest`");
        _db.execSQL("DROP TABLE IF EXISTS `h5_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `recently_digest`");
        _db.execSQL("DROP TABLE IF EXISTS `study_digest`");
        _db.execSQL("DROP TABLE IF EXISTS `topicCircleRecent_digest`");
        _db.execSQL("DROP TABLE IF EXISTS `symbol_data`");
        _db.execSQL("DROP TABLE IF EXISTS `message_data`");
        _db.execSQL("DROP TABLE IF EXISTS `room_data`");
        _db.execSQL("DROP TABLE IF EXISTS `roomCode_data`");
        _db.execSQL("DROP TABLE IF EXISTS `room_medals_data`");
        _db.execSQL("DROP TABLE IF EXISTS `video_show_type_digest`");
        _db.execSQL("DROP TABLE IF EXISTS `biometric_info`");
        // mCallbacks holds the RoomDatabase.Callback objects registered on the builder and can be
        // null when none were added, hence the check. Each callback hears of the destructive
        // upgrade after the tables are gone and before createAllTables rebuilds them, so it cannot
        // read the old rows at this point.
        if (mCallbacks != null) {
          // The size is read once before the loop, so every callback present at the start runs
          // once, in registration order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file, so registered callbacks see the complete,
      // empty schema and can seed rows. It does not run for a file that existed before, including
      // one rebuilt by a destructive upgrade, which reports through onDestructiveMigration
      // instead.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Same null guard as in dropAllTables: with no callbacks registered there is nothing more
        // to do after table creation.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Last step of every successful open, after any creation or migration and after the identity
      // check has passed. The connection is first stored in mDatabase for RoomDatabase's own use,
      // then the invalidation tracker is set up on it, and only then are user callbacks told, so
      // those callbacks see a database whose change tracking is already in place.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // internalInitInvalidationTracker prepares the tracker's bookkeeping on this connection;
        // without it, writes through the DAOs would not reach observers of the tables listed in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // User onOpen callbacks run on every open, unlike onCreate, so work placed there
            // repeats each time the database is opened.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before the first Migration of an upgrade path. DBUtil.dropFtsSyncTriggers removes the
      // triggers Room keeps for FTS content tables so migrations can alter tables freely; no table
      // created here is an FTS table, so it has nothing of Room's own to drop for this schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Empty: by the time this runs RoomOpenHelper has already validated the migrated schema, and
      // with no FTS tables or views there are no triggers to put back.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Called after migrations run, and by onCreate when tables were already present in the file.
      // For each of the sixteen tables it builds the expected TableInfo, reads the real one with
      // TableInfo.read and returns a failing result at the first table that differs, so later
      // tables go unchecked once one fails. RoomOpenHelper turns a false result into an
      // IllegalStateException whose message carries the Expected and Found text built here, the
      // main clue when a migration leaves a column with the wrong type or nullability.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity 9 equals the column count and only presizes the map. Keys are
        // column names, and TableInfo compares the column maps by key, so every column in the
        // CREATE statement needs an entry under the same name, and an extra or missing entry fails
        // the table.
        final HashMap<String, TableInfo.Column> _columnsStockDigest = new HashMap<String, TableInfo.Column>(9);
        // Arguments are name, declared type, notNull, primary-key position, default text and
        // origin. Position is 1 for the single key column and 0 for the rest; a composite key
        // would number its columns 1, 2 and so on. For stock_symbol: TEXT, notNull true because of
        // NOT NULL, position 1 because of PRIMARY KEY(stock_symbol), default null because none is
        // declared, and CREATED_FROM_ENTITY marks this side as the expected one.
        _columnsStockDigest.put("stock_symbol", new TableInfo.Column("stock_symbol", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // stock_code is nullable TEXT, so notNull is false; if the CREATE statement ever gained
        // NOT NULL for it, this flag must flip too, or a migrated file carrying the new constraint
        // fails the check.
        _columnsStockDigest.put("stock_code", new TableInfo.Column("stock_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockDigest.put("stock_market", new TableInfo.Column("stock_market", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockDigest.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockDigest.put("trade_code", new TableInfo.Column("trade_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockDigest.put("kind", new TableInfo.Column("kind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockDigest.put("sector_kind", new TableInfo.Column("sector_kind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockDigest.put("is_sh_2_hk", new TableInfo.Column("is_sh_2_hk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockDigest.put("is_sz_2_hk", new TableInfo.Column("is_sz_2_hk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so both sets are empty; the real table is then
        // expected to have none either, and an index created only by a migration would make this
        // comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockDigest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockDigest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockDigest = new TableInfo("stock_digest", _columnsStockDigest, _foreignKeysStockDigest, _indicesStockDigest);
        final TableInfo _existingStockDigest = TableInfo.read(_db, "stock_digest");
        if (!_infoStockDigest.equals(_existingStockDigest)) {
          // The message names the table and, in parentheses, the entity class, then both TableInfo
          // dumps; returning here skips every table after this one.
          return new RoomOpenHelper.ValidationResult(false, "stock_digest(com.telrerel.yxg.db.stock.StockDigest).\n"
                  + " Expected:\n" + _infoStockDigest + "\n"
                  + " Found:\n" + _existingStockDigest);
        }
        // Both TableInfo objects take their name from the literal Kline_cache, so the names always
        // agree and the check comes down to columns, foreign keys and indices.
        final HashMap<String, TableInfo.Column> _columnsKlineCache = new HashMap<String, TableInfo.Column>(6);
        // kline_cache_id is the key at position 1 with notNull true. AUTOINCREMENT is not part of
        // what TableInfo records, so adding or removing it in a migration passes this check
        // unnoticed.
        _columnsKlineCache.put("kline_cache_id", new TableInfo.Column("kline_cache_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineCache.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineCache.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineCache.put("period", new TableInfo.Column("period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // marketID here differs in case from marketId in kline_data. SQLite treats column names
        // without regard to case, but these map keys are compared exactly, so each must match the
        // spelling TableInfo.read reports, which is the spelling in CREATE.
        _columnsKlineCache.put("marketID", new TableInfo.Column("marketID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineCache.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKlineCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKlineCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKlineCache = new TableInfo("Kline_cache", _columnsKlineCache, _foreignKeysKlineCache, _indicesKlineCache);
        final TableInfo _existingKlineCache = TableInfo.read(_db, "Kline_cache");
        if (!_infoKlineCache.equals(_existingKlineCache)) {
          return new RoomOpenHelper.ValidationResult(false, "Kline_cache(com.telrerel.yxg.db.kline.KlineCache).\n"
                  + " Expected:\n" + _infoKlineCache + "\n"
                  + " Found:\n" + _existingKlineCache);
        }
        // 32 entries for kline_data; the capacity is just the count and sets no limit.
        final HashMap<String, TableInfo.Column> _columnsKlineData = new HashMap<String, TableInfo.Column>(32);
        // primaryKey is a column name here, not a keyword: a TEXT column that is the table's
        // single key at position 1.
        _columnsKlineData.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("hms", new TableInfo.Column("hms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("md", new TableInfo.Column("md", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("open", new TableInfo.Column("open", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("high", new TableInfo.Column("high", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("low", new TableInfo.Column("low", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("close", new TableInfo.Column("close", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("volume", new TableInfo.Column("volume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("tradeRate", new TableInfo.Column("tradeRate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("campusType", new TableInfo.Column("campusType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The *Float columns are REAL NOT NULL with no default. SQLite refuses ALTER TABLE ADD
        // COLUMN for a NOT NULL column without a default, so a migration adding such a column
        // needs a DEFAULT clause or a rebuild of the table.
        _columnsKlineData.put("openFloat", new TableInfo.Column("openFloat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("highFloat", new TableInfo.Column("highFloat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("lowFloat", new TableInfo.Column("lowFloat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("closeFloat", new TableInfo.Column("closeFloat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("tradeRateFloat", new TableInfo.Column("tradeRateFloat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // volLong and balanceLong are INTEGER NOT NULL, next to the nullable TEXT volume and
        // balance columns above.
        _columnsKlineData.put("volLong", new TableInfo.Column("volLong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("balanceLong", new TableInfo.Column("balanceLong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("period", new TableInfo.Column("period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("fq", new TableInfo.Column("fq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // avgPre through currentPrice are REAL NOT NULL with no default, like the *Float group.
        _columnsKlineData.put("avgPre", new TableInfo.Column("avgPre", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("avgRice", new TableInfo.Column("avgRice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("closeRa", new TableInfo.Column("closeRa", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("volRa", new TableInfo.Column("volRa", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("avgRa", new TableInfo.Column("avgRa", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("currentPrice", new TableInfo.Column("currentPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // marketId, with a lower-case d, is a different key string from marketID in the
        // Kline_cache map; each map follows its own table's CREATE spelling.
        _columnsKlineData.put("marketId", new TableInfo.Column("marketId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineData.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKlineData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKlineData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKlineData = new TableInfo("kline_data", _columnsKlineData, _foreignKeysKlineData, _indicesKlineData);
        final TableInfo _existingKlineData = TableInfo.read(_db, "kline_data");
        // For example, a migration that added openFloat as a nullable REAL would show notNull
        // false for openFloat in the Found dump and return failure here, before download_cache is
        // checked.
        if (!_infoKlineData.equals(_existingKlineData)) {
          return new RoomOpenHelper.ValidationResult(false, "kline_data(com.telrerel.yxg.db.kline.KlineBean).\n"
                  + " Expected:\n" + _infoKlineData + "\n"
                  + " Found:\n" + _existingKlineData);
        }
        // 7 entries for download_cache; its key _id is entered last, as in CREATE, though map
        // order plays no part in the comparison.
        final HashMap<String, TableInfo.Column> _columnsDownloadCache = new HashMap<String, TableInfo.Column>(7);
        _columnsDownloadCache.put("start_position", new TableInfo.Column("start_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadCache.put("end_position", new TableInfo.Column("end_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadCache.put("progress_position", new TableInfo.Column("progress_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadCache.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadCache.put("thread_id", new TableInfo.Column("thread_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadCache.put("_total", new TableInfo.Column("_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // _id is the key at position 1 although it follows the other columns.
        _columnsDownloadCache.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadCache = new TableInfo("download_cache", _columnsDownloadCache, _foreignKeysDownloadCache, _indicesDownloadCache);
        final TableInfo _existingDownloadCache = TableInfo.read(_db, "download_cache");
        if (!_infoDownloadCache.equals(_existingDownloadCache)) {
          return new RoomOpenHelper.ValidationResult(false, "download_cache(com.telrerel.yxg.db.download.DownloadCache).\n"
                  + " Expected:\n" + _infoDownloadCache + "\n"
                  + " Found:\n" + _existingDownloadCache);
        }
        // 5 entries for video_digest, with video_id as the INTEGER key.
        final HashMap<String, TableInfo.Column> _columnsVideoDigest = new HashMap<String, TableInfo.Column>(5);
        _columnsVideoDigest.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDigest.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDigest.put("video_code", new TableInfo.Column("video_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // video_time and video_time_all carry notNull false, the only nullable INTEGER columns in
        // this table, mirroring the CREATE statement.
        _columnsVideoDigest.put("video_time", new TableInfo.Column("video_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDigest.put("video_time_all", new TableInfo.Column("video_time_all", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoDigest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoDigest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoDigest = new TableInfo("video_digest", _columnsVideoDigest, _foreignKeysVideoDigest, _indicesVideoDigest);
        final TableInfo _existingVideoDigest = TableInfo.read(_db, "video_digest");
        if (!_infoVideoDigest.equals(_existingVideoDigest)) {
          return new RoomOpenHelper.ValidationResult(false, "video_digest(com.telrerel.yxg.db.video.VideoDigest).\n"
                  + " Expected:\n" + _infoVideoDigest + "\n"
                  + " Found:\n" + _existingVideoDigest);
        }
        // 4 entries for h5_cache, with h5_key as the TEXT key.
        final HashMap<String, TableInfo.Column> _columnsH5Cache = new HashMap<String, TableInfo.Column>(4);
        _columnsH5Cache.put("h5_key", new TableInfo.Column("h5_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsH5Cache.put("h5_data", new TableInfo.Column("h5_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both time columns are notNull true with no default, matching their INTEGER NOT NULL
        // declarations.
        _columnsH5Cache.put("h5_time", new TableInfo.Column("h5_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsH5Cache.put("h5_expiration_time", new TableInfo.Column("h5_expiration_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysH5Cache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesH5Cache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoH5Cache = new TableInfo("h5_cache", _columnsH5Cache, _foreignKeysH5Cache, _indicesH5Cache);
        final TableInfo _existingH5Cache = TableInfo.read(_db, "h5_cache");
        if (!_infoH5Cache.equals(_existingH5Cache)) {
          return new RoomOpenHelper.ValidationResult(false, "h5_cache(com.telrerel.yxg.db.h5.H5Cache).\n"
                  + " Expected:\n" + _infoH5Cache + "\n"
                  + " Found:\n" + _existingH5Cache);
        }
        // 39 entries for recently_digest.
        final HashMap<String, TableInfo.Column> _columnsRecentlyDigest = new HashMap<String, TableInfo.Column>(39);
        _columnsRecentlyDigest.put("recently_p_id", new TableInfo.Column("recently_p_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // recently_id is notNull but at position 0: it is not part of the key, so only
        // recently_p_id is unique.
        _columnsRecentlyDigest.put("recently_id", new TableInfo.Column("recently_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_article_id", new TableInfo.Column("recently_article_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_owner_name", new TableInfo.Column("recently_owner_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_owner_avatar", new TableInfo.Column("recently_owner_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_category_code", new TableInfo.Column("recently_category_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_category_name", new TableInfo.Column("recently_category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_category_key", new TableInfo.Column("recently_category_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_title", new TableInfo.Column("recently_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_summary", new TableInfo.Column("recently_summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_media_type", new TableInfo.Column("recently_media_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_source_url", new TableInfo.Column("recently_source_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_thumb_cdn_url", new TableInfo.Column("recently_thumb_cdn_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_access_level", new TableInfo.Column("recently_access_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_add_time", new TableInfo.Column("recently_add_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_access_deny", new TableInfo.Column("recently_access_deny", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_exist_demo_url", new TableInfo.Column("recently_exist_demo_url", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_owner_id", new TableInfo.Column("recently_owner_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_is_vote", new TableInfo.Column("recently_is_vote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_file_url", new TableInfo.Column("recently_file_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_file_size", new TableInfo.Column("recently_file_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_file_name", new TableInfo.Column("recently_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_is_invalid", new TableInfo.Column("recently_is_invalid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_collected_at", new TableInfo.Column("recently_collected_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_last_show_time", new TableInfo.Column("recently_last_show_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_last_show_at", new TableInfo.Column("recently_last_show_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_type", new TableInfo.Column("recently_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_show_title", new TableInfo.Column("recently_show_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_open_id", new TableInfo.Column("recently_open_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_isPressed", new TableInfo.Column("recently_isPressed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_xueguan_code", new TableInfo.Column("recently_xueguan_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From type_name on, the keys drop the recently_ prefix and must keep exactly the names
        // used in CREATE.
        _columnsRecentlyDigest.put("type_name", new TableInfo.Column("type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("ref_category_code", new TableInfo.Column("ref_category_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("ref_id", new TableInfo.Column("ref_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("ref_thumb", new TableInfo.Column("ref_thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("ref_title", new TableInfo.Column("ref_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("ref_summary", new TableInfo.Column("ref_summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("ref_type", new TableInfo.Column("ref_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentlyDigest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentlyDigest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentlyDigest = new TableInfo("recently_digest", _columnsRecentlyDigest, _foreignKeysRecentlyDigest, _indicesRecentlyDigest);
        final TableInfo _existingRecentlyDigest = TableInfo.read(_db, "recently_digest");
        if (!_infoRecentlyDigest.equals(_existingRecentlyDigest)) {
          return new RoomOpenHelper.ValidationResult(false, "recently_digest(com.telrerel.yxg.db.recently.RecentlyViewedDigest).\n"
                  + " Expected:\n" + _infoRecentlyDigest + "\n"
                  + " Found:\n" + _existingRecentlyDigest);
        }
        // 33 entries for study_digest, keyed by study_p_id.
        final HashMap<String, TableInfo.Column> _columnsStudyDigest = new HashMap<String, TableInfo.Column>(33);
        _columnsStudyDigest.put("study_p_id", new TableInfo.Column("study_p_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_type", new TableInfo.Column("study_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_category_code", new TableInfo.Column("study_category_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_article_id", new TableInfo.Column("study_article_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_title", new TableInfo.Column("study_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_summary", new TableInfo.Column("study_summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_thumb_cdn_url", new TableInfo.Column("study_thumb_cdn_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_add_time", new TableInfo.Column("study_add_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_exist_demo_url", new TableInfo.Column("study_exist_demo_url", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_is_invalid", new TableInfo.Column("study_is_invalid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_access_deny", new TableInfo.Column("study_access_deny", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_access_level", new TableInfo.Column("study_access_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_owner_name", new TableInfo.Column("study_owner_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_owner_avatar", new TableInfo.Column("study_owner_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_category_key", new TableInfo.Column("study_category_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_category_name", new TableInfo.Column("study_category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_file_size", new TableInfo.Column("study_file_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_file_name", new TableInfo.Column("study_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_file_url", new TableInfo.Column("study_file_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_show_title", new TableInfo.Column("study_show_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_media_type", new TableInfo.Column("study_media_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_source_url", new TableInfo.Column("study_source_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_last_show_time", new TableInfo.Column("study_last_show_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_video_duration", new TableInfo.Column("study_video_duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_played_duration", new TableInfo.Column("study_played_duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The three counter columns are notNull true; a migration that relaxes one of them in SQL
        // must relax the flag here as well.
        _columnsStudyDigest.put("study_played_progress", new TableInfo.Column("study_played_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_course_video_cnt", new TableInfo.Column("study_course_video_cnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_played_cnt", new TableInfo.Column("study_played_cnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_course_code", new TableInfo.Column("study_course_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_course_name", new TableInfo.Column("study_course_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_last_show_at", new TableInfo.Column("study_last_show_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_course_completed", new TableInfo.Column("study_course_completed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_xueguan_code", new TableInfo.Column("study_xueguan_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyDigest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudyDigest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudyDigest = new TableInfo("study_digest", _columnsStudyDigest, _foreignKeysStudyDigest, _indicesStudyDigest);
        final TableInfo _existingStudyDigest = TableInfo.read(_db, "study_digest");
        if (!_infoStudyDigest.equals(_existingStudyDigest)) {
          return new RoomOpenHelper.ValidationResult(false, "study_digest(com.telrerel.yxg.db.studyHistory.StudyHistoryDigest).\n"
                  + " Expected:\n" + _infoStudyDigest + "\n"
                  + " Found:\n" + _existingStudyDigest);
        }
        // 9 entries; topic_key is the INTEGER key at position 1.
        final HashMap<String, TableInfo.Column> _columnsTopicCircleRecentDigest = new HashMap<String, TableInfo.Column>(9);
        _columnsTopicCircleRecentDigest.put("topic_key", new TableInfo.Column("topic_key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicCircleRecentDigest.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicCircleRecentDigest.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicCircleRecentDigest.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicCircleRecentDigest.put("access_level", new TableInfo.Column("access_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicCircleRecentDigest.put("access_deny", new TableInfo.Column("access_deny", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicCircleRecentDigest.put("last_show_at", new TableInfo.Column("last_show_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicCircleRecentDigest.put("xueguan_code", new TableInfo.Column("xueguan_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicCircleRecentDigest.put("room_id", new TableInfo.Column("room_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopicCircleRecentDigest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopicCircleRecentDigest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopicCircleRecentDigest = new TableInfo("topicCircleRecent_digest", _columnsTopicCircleRecentDigest, _foreignKeysTopicCircleRecentDigest, _indicesTopicCircleRecentDigest);
        final TableInfo _existingTopicCircleRecentDigest = TableInfo.read(_db, "topicCircleRecent_digest");
        if (!_infoTopicCircleRecentDigest.equals(_existingTopicCircleRecentDigest)) {
          return new RoomOpenHelper.ValidationResult(false, "topicCircleRecent_digest(com.telrerel.yxg.db.topiccircle.TopicCircleRecentBean).\n"
                  + " Expected:\n" + _infoTopicCircleRecentDigest + "\n"
                  + " Found:\n" + _existingTopicCircleRecentDigest);
        }
        // 115 entries for symbol_data, the largest map in this method.
        final HashMap<String, TableInfo.Column> _columnsSymbolData = new HashMap<String, TableInfo.Column>(115);
        // primaryKey is again a TEXT column at position 1; the other 114 entries are all at
        // position 0.
        _columnsSymbolData.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("reqId", new TableInfo.Column("reqId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sortId", new TableInfo.Column("sortId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("market", new TableInfo.Column("market", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("tradeCode", new TableInfo.Column("tradeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("enName", new TableInfo.Column("enName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("ensName", new TableInfo.Column("ensName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("twName", new TableInfo.Column("twName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("twsName", new TableInfo.Column("twsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("dec", new TableInfo.Column("dec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("systemFlag", new TableInfo.Column("systemFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("lotSize", new TableInfo.Column("lotSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("commodityCode", new TableInfo.Column("commodityCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("spreadTableCode", new TableInfo.Column("spreadTableCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("serverTime", new TableInfo.Column("serverTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("millisecond", new TableInfo.Column("millisecond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The fifth argument records the declared DEFAULT as SQL text, bare NaN as in CREATE; it
        // is kept as the literal text of that clause, not as a number.
        _columnsSymbolData.put("price", new TableInfo.Column("price", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("open", new TableInfo.Column("open", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("close", new TableInfo.Column("close", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("high", new TableInfo.Column("high", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("low", new TableInfo.Column("low", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("average", new TableInfo.Column("average", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("lastClose", new TableInfo.Column("lastClose", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("lastSettle", new TableInfo.Column("lastSettle", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("settle", new TableInfo.Column("settle", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("currVolume", new TableInfo.Column("currVolume", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("volume", new TableInfo.Column("volume", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("amount", new TableInfo.Column("amount", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("volumeRate", new TableInfo.Column("volumeRate", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyVolume", new TableInfo.Column("buyVolume", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellVolume", new TableInfo.Column("sellVolume", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("pe", new TableInfo.Column("pe", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("tradeRate", new TableInfo.Column("tradeRate", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("moneyIn", new TableInfo.Column("moneyIn", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("riseRate", new TableInfo.Column("riseRate", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellAmount", new TableInfo.Column("sellAmount", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("incomeSeason", new TableInfo.Column("incomeSeason", "INTEGER", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("lastHold", new TableInfo.Column("lastHold", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("curHold", new TableInfo.Column("curHold", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("hold", new TableInfo.Column("hold", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("riseLimit", new TableInfo.Column("riseLimit", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("fallLimit", new TableInfo.Column("fallLimit", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        // tradeTimeId is notNull with default null, unlike the REAL neighbours that carry the NaN
        // default.
        _columnsSymbolData.put("tradeTimeId", new TableInfo.Column("tradeTimeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyPrice0", new TableInfo.Column("buyPrice0", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyPrice1", new TableInfo.Column("buyPrice1", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyPrice2", new TableInfo.Column("buyPrice2", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyPrice3", new TableInfo.Column("buyPrice3", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyPrice4", new TableInfo.Column("buyPrice4", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyPrice5", new TableInfo.Column("buyPrice5", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyPrice6", new TableInfo.Column("buyPrice6", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyPrice7", new TableInfo.Column("buyPrice7", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyPrice8", new TableInfo.Column("buyPrice8", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyPrice9", new TableInfo.Column("buyPrice9", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyVolume0", new TableInfo.Column("buyVolume0", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyVolume1", new TableInfo.Column("buyVolume1", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyVolume2", new TableInfo.Column("buyVolume2", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyVolume3", new TableInfo.Column("buyVolume3", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyVolume4", new TableInfo.Column("buyVolume4", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyVolume5", new TableInfo.Column("buyVolume5", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyVolume6", new TableInfo.Column("buyVolume6", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyVolume7", new TableInfo.Column("buyVolume7", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyVolume8", new TableInfo.Column("buyVolume8", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyVolume9", new TableInfo.Column("buyVolume9", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyBroker0", new TableInfo.Column("buyBroker0", "INTEGER", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        // buyBroker1 through buyBroker9 are notNull INTEGERs with default null.
        _columnsSymbolData.put("buyBroker1", new TableInfo.Column("buyBroker1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyBroker2", new TableInfo.Column("buyBroker2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyBroker3", new TableInfo.Column("buyBroker3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyBroker4", new TableInfo.Column("buyBroker4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyBroker5", new TableInfo.Column("buyBroker5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyBroker6", new TableInfo.Column("buyBroker6", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyBroker7", new TableInfo.Column("buyBroker7", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyBroker8", new TableInfo.Column("buyBroker8", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("buyBroker9", new TableInfo.Column("buyBroker9", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The sellPrice and sellVolume groups repeat the buy side: REAL, notNull, default NaN.
        _columnsSymbolData.put("sellPrice0", new TableInfo.Column("sellPrice0", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellPrice1", new TableInfo.Column("sellPrice1", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellPrice2", new TableInfo.Column("sellPrice2", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellPrice3", new TableInfo.Column("sellPrice3", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellPrice4", new TableInfo.Column("sellPrice4", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellPrice5", new TableInfo.Column("sellPrice5", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellPrice6", new TableInfo.Column("sellPrice6", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellPrice7", new TableInfo.Column("sellPrice7", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellPrice8", new TableInfo.Column("sellPrice8", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellPrice9", new TableInfo.Column("sellPrice9", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellVolume0", new TableInfo.Column("sellVolume0", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellVolume1", new TableInfo.Column("sellVolume1", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellVolume2", new TableInfo.Column("sellVolume2", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellVolume3", new TableInfo.Column("sellVolume3", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellVolume4", new TableInfo.Column("sellVolume4", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellVolume5", new TableInfo.Column("sellVolume5", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellVolume6", new TableInfo.Column("sellVolume6", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellVolume7", new TableInfo.Column("sellVolume7", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellVolume8", new TableInfo.Column("sellVolume8", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellVolume9", new TableInfo.Column("sellVolume9", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        // All ten sellBroker columns are notNull INTEGERs with no default.
        _columnsSymbolData.put("sellBroker0", new TableInfo.Column("sellBroker0", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellBroker1", new TableInfo.Column("sellBroker1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellBroker2", new TableInfo.Column("sellBroker2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellBroker3", new TableInfo.Column("sellBroker3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellBroker4", new TableInfo.Column("sellBroker4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellBroker5", new TableInfo.Column("sellBroker5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellBroker6", new TableInfo.Column("sellBroker6", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellBroker7", new TableInfo.Column("sellBroker7", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellBroker8", new TableInfo.Column("sellBroker8", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("sellBroker9", new TableInfo.Column("sellBroker9", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // endDate is the one nullable column with a default; the single quotes inside the string
        // are part of the SQL text, because CREATE declares DEFAULT 'NaN' as a string literal
        // while the REAL columns use bare NaN.
        _columnsSymbolData.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, "'NaN'", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("strikePrice", new TableInfo.Column("strikePrice", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("referencePrice", new TableInfo.Column("referencePrice", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("referenceLowerPrice", new TableInfo.Column("referenceLowerPrice", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("referenceUpperPrice", new TableInfo.Column("referenceUpperPrice", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        _columnsSymbolData.put("orderImbDirection", new TableInfo.Column("orderImbDirection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // orderImbQuantity closes the map with the same REAL, notNull, NaN-default shape as most
        // numeric columns.
        _columnsSymbolData.put("orderImbQuantity", new TableInfo.Column("orderImbQuantity", "REAL", true, 0, "NaN", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSymbolData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSymbolData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSymbolData = new TableInfo("symbol_data", _columnsSymbolData, _foreignKeysSymbolData, _indicesSymbolData);
        final TableInfo _existingSymbolData = TableInfo.read(_db, "symbol_data");
        if (!_infoSymbolData.equals(_existingSymbolData)) {
          return new RoomOpenHelper.ValidationResult(false, "symbol_data(com.telrerel.yxg.db.symbol.SymbolData).\n"
                  + " Expected:\n" + _infoSymbolData + "\n"
                  + " Found:\n" + _existingSymbolData);
        }
        // 92 entries for message_data.
        final HashMap<String, TableInfo.Column> _columnsMessageData = new HashMap<String, TableInfo.Column>(92);
        // primaryKey is the TEXT key; message_id below is only notNull, not unique.
        _columnsMessageData.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("message_id", new TableInfo.Column("message_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("message_content", new TableInfo.Column("message_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("publishTimeDesc", new TableInfo.Column("publishTimeDesc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("checkTimeDesc", new TableInfo.Column("checkTimeDesc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("sendUserId", new TableInfo.Column("sendUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // displayUserId is a nullable INTEGER, unlike sendUserId just above.
        _columnsMessageData.put("displayUserId", new TableInfo.Column("displayUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("totalUp", new TableInfo.Column("totalUp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("danKind", new TableInfo.Column("danKind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("markJiepan", new TableInfo.Column("markJiepan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("message_kindId", new TableInfo.Column("message_kindId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("message_linkUrl", new TableInfo.Column("message_linkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("readTime", new TableInfo.Column("readTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("roomCode", new TableInfo.Column("roomCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("message_traceId", new TableInfo.Column("message_traceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("voted", new TableInfo.Column("voted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("message_detailId", new TableInfo.Column("message_detailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("message_categoryKey", new TableInfo.Column("message_categoryKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("thumbCdnUrl", new TableInfo.Column("thumbCdnUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("message_medias", new TableInfo.Column("message_medias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("messageMediaVOS", new TableInfo.Column("messageMediaVOS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("emojiListVOList", new TableInfo.Column("emojiListVOList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The five boolean_evaluate_imageview_* keys keep their exact spellings, since each map
        // key has to equal the column name SQLite reports.
        _columnsMessageData.put("boolean_evaluate_imageview_one", new TableInfo.Column("boolean_evaluate_imageview_one", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("boolean_evaluate_imageview_tow", new TableInfo.Column("boolean_evaluate_imageview_tow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("boolean_evaluate_imageview_three", new TableInfo.Column("boolean_evaluate_imageview_three", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("boolean_evaluate_imageview_four", new TableInfo.Column("boolean_evaluate_imageview_four", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("boolean_evaluate_imageview_five", new TableInfo.Column("boolean_evaluate_imageview_five", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("isOpenMoreEmoji", new TableInfo.Column("isOpenMoreEmoji", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("relationMsgId", new TableInfo.Column("relationMsgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("roomComment", new TableInfo.Column("roomComment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("messageVersion", new TableInfo.Column("messageVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("roomOpenId", new TableInfo.Column("roomOpenId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("isPushMessage", new TableInfo.Column("isPushMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("message_userId", new TableInfo.Column("message_userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("msgId", new TableInfo.Column("msgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("tips", new TableInfo.Column("tips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("checkStatus", new TableInfo.Column("checkStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("atUserInfos", new TableInfo.Column("atUserInfos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("search_roomId", new TableInfo.Column("search_roomId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("lastRoomCode", new TableInfo.Column("lastRoomCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("lastRoomName", new TableInfo.Column("lastRoomName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("roleCode", new TableInfo.Column("roleCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From userId on, most INTEGER columns are nullable, so a row may hold NULL in them where
        // the earlier block always has a number.
        _columnsMessageData.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("openId", new TableInfo.Column("openId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("qyUserId", new TableInfo.Column("qyUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("roleId", new TableInfo.Column("roleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("customerCode", new TableInfo.Column("customerCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("certNo", new TableInfo.Column("certNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("medalId", new TableInfo.Column("medalId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("medalName", new TableInfo.Column("medalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("discussImg", new TableInfo.Column("discussImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("achieveImg", new TableInfo.Column("achieveImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("avatarImg", new TableInfo.Column("avatarImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("score", new TableInfo.Column("score", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("evaluatorbean_traceId", new TableInfo.Column("evaluatorbean_traceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("kindId", new TableInfo.Column("kindId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("detailId", new TableInfo.Column("detailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("medias", new TableInfo.Column("medias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("traceId", new TableInfo.Column("traceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("sendName", new TableInfo.Column("sendName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("statusId", new TableInfo.Column("statusId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The cardInfo_* group is nullable throughout, with cardInfo_remainNum as its only
        // INTEGER.
        _columnsMessageData.put("cardInfo_access", new TableInfo.Column("cardInfo_access", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("cardInfo_biz", new TableInfo.Column("cardInfo_biz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("cardInfo_bizCode", new TableInfo.Column("cardInfo_bizCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("cardInfo_btnOrientation", new TableInfo.Column("cardInfo_btnOrientation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("cardInfo_btns", new TableInfo.Column("cardInfo_btns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("cardInfo_choiceNumType", new TableInfo.Column("cardInfo_choiceNumType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("cardInfo_choiceType", new TableInfo.Column("cardInfo_choiceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("cardInfo_chooseInfos", new TableInfo.Column("cardInfo_chooseInfos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("cardInfo_clickToast", new TableInfo.Column("cardInfo_clickToast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("cardInfo_id", new TableInfo.Column("cardInfo_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("cardInfo_link", new TableInfo.Column("cardInfo_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("cardInfo_imageUrl", new TableInfo.Column("cardInfo_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("cardInfo_remainNum", new TableInfo.Column("cardInfo_remainNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("cardInfo_title", new TableInfo.Column("cardInfo_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("cardInfo_toast", new TableInfo.Column("cardInfo_toast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("cardInfo_type", new TableInfo.Column("cardInfo_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageData.put("cardInfo_cardShowType", new TableInfo.Column("cardInfo_cardShowType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageData = new TableInfo("message_data", _columnsMessageData, _foreignKeysMessageData, _indicesMessageData);
        final TableInfo _existingMessageData = TableInfo.read(_db, "message_data");
        // For example, if a migration left cardInfo_remainNum as TEXT, the Found dump would show
        // the TEXT type for it and the check would stop here before room_data.
        if (!_infoMessageData.equals(_existingMessageData)) {
          return new RoomOpenHelper.ValidationResult(false, "message_data(com.telrerel.yxg.db.chatSocket.MessageBean).\n"
                  + " Expected:\n" + _infoMessageData + "\n"
                  + " Found:\n" + _existingMessageData);
        }
        // 37 entries for room_data; roomId is the INTEGER key.
        final HashMap<String, TableInfo.Column> _columnsRoomData = new HashMap<String, TableInfo.Column>(37);
        _columnsRoomData.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("canRemove", new TableInfo.Column("canRemove", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("canTalk", new TableInfo.Column("canTalk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // readTime is the one nullable column inside the otherwise notNull leading group.
        _columnsRoomData.put("readTime", new TableInfo.Column("readTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("roleId", new TableInfo.Column("roleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("totalUnread", new TableInfo.Column("totalUnread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("room_userId", new TableInfo.Column("room_userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("allowDan", new TableInfo.Column("allowDan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("ifManager", new TableInfo.Column("ifManager", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("canCheck", new TableInfo.Column("canCheck", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("talkAfterCheck", new TableInfo.Column("talkAfterCheck", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("noSpeak", new TableInfo.Column("noSpeak", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // room_privateChat is notNull here, while privateChat near the end is nullable; they are
        // separate columns.
        _columnsRoomData.put("room_privateChat", new TableInfo.Column("room_privateChat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("bio", new TableInfo.Column("bio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("certNo", new TableInfo.Column("certNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("room_member_iconUrl", new TableInfo.Column("room_member_iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("lastRoomCode", new TableInfo.Column("lastRoomCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("lastRoomName", new TableInfo.Column("lastRoomName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("openId", new TableInfo.Column("openId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("qyUserId", new TableInfo.Column("qyUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("roleCode", new TableInfo.Column("roleCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("kindId", new TableInfo.Column("kindId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("lastMessageTitle", new TableInfo.Column("lastMessageTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("roomCode", new TableInfo.Column("roomCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("statusId", new TableInfo.Column("statusId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("totalMember", new TableInfo.Column("totalMember", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("totalOnline", new TableInfo.Column("totalOnline", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("markJiepan", new TableInfo.Column("markJiepan", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("comment", new TableInfo.Column("comment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("customerChat", new TableInfo.Column("customerChat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("privateChat", new TableInfo.Column("privateChat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomData.put("riskType", new TableInfo.Column("riskType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomData = new TableInfo("room_data", _columnsRoomData, _foreignKeysRoomData, _indicesRoomData);
        final TableInfo _existingRoomData = TableInfo.read(_db, "room_data");
        if (!_infoRoomData.equals(_existingRoomData)) {
          return new RoomOpenHelper.ValidationResult(false, "room_data(com.telrerel.yxg.db.chatSocket.RoomMemberBean).\n"
                  + " Expected:\n" + _infoRoomData + "\n"
                  + " Found:\n" + _existingRoomData);
        }
        // 3 entries; qyUserId is the TEXT key.
        final HashMap<String, TableInfo.Column> _columnsRoomCodeData = new HashMap<String, TableInfo.Column>(3);
        _columnsRoomCodeData.put("qyUserId", new TableInfo.Column("qyUserId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomCodeData.put("roomCode", new TableInfo.Column("roomCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomCodeData.put("openId", new TableInfo.Column("openId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomCodeData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomCodeData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomCodeData = new TableInfo("roomCode_data", _columnsRoomCodeData, _foreignKeysRoomCodeData, _indicesRoomCodeData);
        final TableInfo _existingRoomCodeData = TableInfo.read(_db, "roomCode_data");
        if (!_infoRoomCodeData.equals(_existingRoomCodeData)) {
          return new RoomOpenHelper.ValidationResult(false, "roomCode_data(com.telrerel.yxg.db.chatSocket.PreChatRoomCodeBean).\n"
                  + " Expected:\n" + _infoRoomCodeData + "\n"
                  + " Found:\n" + _existingRoomCodeData);
        }
        // 2 entries; roomCode is the TEXT key.
        final HashMap<String, TableInfo.Column> _columnsRoomMedalsData = new HashMap<String, TableInfo.Column>(2);
        _columnsRoomMedalsData.put("roomCode", new TableInfo.Column("roomCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomMedalsData.put("userMedalMap", new TableInfo.Column("userMedalMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomMedalsData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomMedalsData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomMedalsData = new TableInfo("room_medals_data", _columnsRoomMedalsData, _foreignKeysRoomMedalsData, _indicesRoomMedalsData);
        final TableInfo _existingRoomMedalsData = TableInfo.read(_db, "room_medals_data");
        if (!_infoRoomMedalsData.equals(_existingRoomMedalsData)) {
          return new RoomOpenHelper.ValidationResult(false, "room_medals_data(com.telrerel.yxg.db.chatSocket.RoomMedalsBean).\n"
                  + " Expected:\n" + _infoRoomMedalsData + "\n"
                  + " Found:\n" + _existingRoomMedalsData);
        }
        // 7 entries for video_show_type_digest, keyed by sdk_video_vodid.
        final HashMap<String, TableInfo.Column> _columnsVideoShowTypeDigest = new HashMap<String, TableInfo.Column>(7);
        _columnsVideoShowTypeDigest.put("sdk_video_vodid", new TableInfo.Column("sdk_video_vodid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShowTypeDigest.put("category_key", new TableInfo.Column("category_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShowTypeDigest.put("course_code", new TableInfo.Column("course_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShowTypeDigest.put("category_show_type", new TableInfo.Column("category_show_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShowTypeDigest.put("course_show_type", new TableInfo.Column("course_show_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShowTypeDigest.put("video_show_type", new TableInfo.Column("video_show_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShowTypeDigest.put("last_show_at", new TableInfo.Column("last_show_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoShowTypeDigest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoShowTypeDigest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoShowTypeDigest = new TableInfo("video_show_type_digest", _columnsVideoShowTypeDigest, _foreignKeysVideoShowTypeDigest, _indicesVideoShowTypeDigest);
        final TableInfo _existingVideoShowTypeDigest = TableInfo.read(_db, "video_show_type_digest");
        if (!_infoVideoShowTypeDigest.equals(_existingVideoShowTypeDigest)) {
          return new RoomOpenHelper.ValidationResult(false, "video_show_type_digest(com.telrerel.yxg.db.video.VideoShowTypeDigest).\n"
                  + " Expected:\n" + _infoVideoShowTypeDigest + "\n"
                  + " Found:\n" + _existingVideoShowTypeDigest);
        }
        // 4 entries for biometric_info, keyed by phone.
        final HashMap<String, TableInfo.Column> _columnsBiometricInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsBiometricInfo.put("phone", new TableInfo.Column("phone", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricInfo.put("privateKey", new TableInfo.Column("privateKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricInfo.put("loginTime", new TableInfo.Column("loginTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBiometricInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBiometricInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBiometricInfo = new TableInfo("biometric_info", _columnsBiometricInfo, _foreignKeysBiometricInfo, _indicesBiometricInfo);
        final TableInfo _existingBiometricInfo = TableInfo.read(_db, "biometric_info");
        if (!_infoBiometricInfo.equals(_existingBiometricInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "biometric_info(com.telrerel.yxg.db.biomitric.BiometricInfo).\n"
                  + " Expected:\n" + _infoBiometricInfo + "\n"
                  + " Found:\n" + _existingBiometricInfo);
        }
        // Reached only when all sixteen tables matched; a true result goes with a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "55f8ab3f442ceeabfe31349bfa0b0c6c", "896d483231bda5b77a2dd17d00b6f9b4");
    // The SupportSQLite configuration carries the context, the file name from the Room builder and
    // the callback built above; a null name, as in-memory builders use, gives a database not
    // stored in a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration; RoomDatabase keeps the returned helper and
    // opens the file through it only when a connection is first needed.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every content table, so writes to any of them can notify observers of queries registered
  // through the DAOs. Both maps are empty because the schema has no FTS shadow tables and no
  // database views. room_master_table is left out, so writes to it notify nobody. A table added to
  // the schema but not to this list would change without its observers being told.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names here must be spelled as in CREATE, Kline_cache included, since the tracker sets up
    // its bookkeeping per named table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stock_digest","Kline_cache","kline_data","download_cache","video_digest","h5_cache","recently_digest","study_digest","topicCircleRecent_digest","symbol_data","message_data","room_data","roomCode_data","room_medals_data","video_show_type_digest","biometric_info");
  }

  // Removes every row from the sixteen content tables in one transaction, keeping the tables
  // themselves and room_master_table. assertNotMainThread throws on the main thread unless
  // main-thread queries were allowed on the builder. If a DELETE throws, endTransaction rolls the
  // whole batch back, the finally block still runs the checkpoint and the VACUUM attempt, and the
  // exception then leaves the method.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // beginTransaction goes through RoomDatabase rather than the raw connection, so the
      // invalidation tracker syncs first and, when the transaction ends, observers of the changed
      // tables are notified.
      super.beginTransaction();
      // DELETE without WHERE keeps each table's schema. For AUTOINCREMENT tables such as
      // Kline_cache the counter in sqlite_sequence is not reset, so if ids up to 57 had been used,
      // the first row after a clear gets 58.
      _db.execSQL("DELETE FROM `stock_digest`");
      _db.execSQL("DELETE FROM `Kline_cache`");
      _db.execSQL("DELETE FROM `kline_data`");
      _db.execSQL("DELETE FROM `download_cache`");
      _db.execSQL("DELETE FROM `video_digest`");
      _db.execSQL("DELETE FROM `h5_cache`");
      _db.execSQL("DELETE FROM `recently_digest`");
      _db.execSQL("DELETE FROM `study_digest`");
      _db.execSQL("DELETE FROM `topicCircleRecent_digest`");
      _db.execSQL("DELETE FROM `symbol_data`");
      _db.execSQL("DELETE FROM `message_data`");
      _db.execSQL("DELETE FROM `room_data`");
      _db.execSQL("DELETE FROM `roomCode_data`");
      _db.execSQL("DELETE FROM `room_medals_data`");
      _db.execSQL("DELETE FROM `video_show_type_digest`");
      _db.execSQL("DELETE FROM `biometric_info`");
      // Success is marked only after all sixteen deletes; any throw before this point leaves the
      // flag unset and the deletes are rolled back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages into the main file and waits for readers,
      // so the deletions reach the main file before VACUUM; the cursor is closed at once because
      // only the side effect is wanted. On a file not in WAL mode there is nothing to copy.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller still holds an
      // outer transaction on this connection; the file then keeps its size until some later
      // VACUUM.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports as needed;
  // RoomDatabase checks during init that each listed converter was supplied to the builder and
  // fails to initialise otherwise. The entries follow the same order as the fields and getters,
  // and a DAO left out here would escape that check.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StockDao.class, StockDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(H5Dao.class, H5Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KlineDao.class, KlineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentlyViewedDao.class, RecentlyViewedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudyHistoryDao.class, StudyHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TopicCircleRecentDao.class, TopicCircleRecentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SymbolDao.class, SymbolDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomDao.class, RoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreChatRoomCodeDao.class, PreChatRoomCodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MedalsDao.class, MedalsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoShowTypeDao.class, VideoShowTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BiometricDao.class, BiometricDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoDao.class, VideoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because no auto-migration declares a spec class, so Room asks the builder
  // for no spec instances.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations exist, so every version step up to 19 has to come from migrations
  // added on the builder or from destructive fallback. Arrays.asList() with no arguments yields a
  // fixed-size empty list, which callers cannot add to.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked lazy creation: the common path is one volatile read and no lock. On first use
  // the lock on this database object is taken and the field rechecked, because another thread may
  // have created the DAO while this one waited; without the recheck two instances could be built
  // and one handed out, then lost. Every getter below repeats this pattern.
  @Override
  public StockDao getStockDao() {
    if (_stockDao != null) {
      return _stockDao;
    } else {
      // All fifteen getters lock the same object, so first-time creation of different DAOs runs
      // one at a time; later calls return before reaching the lock.
      synchronized(this) {
        if(_stockDao == null) {
          // The DAO receives this database object, through which it reaches the shared open helper
          // and transactions.
          _stockDao = new StockDao_Impl(this);
        }
        // Returns whatever the field holds after the recheck, the instance built by this thread or
        // one built earlier by another.
        return _stockDao;
      }
    }
  }

  // DownloadDao getter with the same lazy scheme; the instance lives as long as this database
  // object, since close never resets the field, so reopening through the same object keeps using
  // it.
  @Override
  public DownloadDao getDownloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  // H5Dao getter; the outer null test keeps the lock off every call after the first, which matters
  // when the getter is called once per query.
  @Override
  public H5Dao getH5Dao() {
    if (_h5Dao != null) {
      return _h5Dao;
    } else {
      synchronized(this) {
        if(_h5Dao == null) {
          _h5Dao = new H5Dao_Impl(this);
        }
        return _h5Dao;
      }
    }
  }

  // Kline DAO getter whose name differs from its type and field; the instance is cached in
  // _klineDao exactly like the others.
  @Override
  public KlineDao getDayKlineDao() {
    if (_klineDao != null) {
      return _klineDao;
    } else {
      synchronized(this) {
        if(_klineDao == null) {
          _klineDao = new KlineDao_Impl(this);
        }
        return _klineDao;
      }
    }
  }

  // RecentlyViewedDao getter. If the DAO constructor throws, the field stays null and the next
  // call tries again under the lock.
  @Override
  public RecentlyViewedDao getRecentlyViewedDao() {
    if (_recentlyViewedDao != null) {
      return _recentlyViewedDao;
    } else {
      synchronized(this) {
        if(_recentlyViewedDao == null) {
          _recentlyViewedDao = new RecentlyViewedDao_Impl(this);
        }
        return _recentlyViewedDao;
      }
    }
  }

  // StudyHistoryDao getter; like the rest, it returns from inside the synchronized block so the
  // value read after the recheck is the one handed out.
  @Override
  public StudyHistoryDao getStudyHistoryDao() {
    if (_studyHistoryDao != null) {
      return _studyHistoryDao;
    } else {
      synchronized(this) {
        if(_studyHistoryDao == null) {
          _studyHistoryDao = new StudyHistoryDao_Impl(this);
        }
        return _studyHistoryDao;
      }
    }
  }

  // TopicCircleRecentDao getter; the instance is bound to this database object, so a second
  // database object from another builder call would get its own DAO.
  @Override
  public TopicCircleRecentDao getTopicCircleRecentDao() {
    if (_topicCircleRecentDao != null) {
      return _topicCircleRecentDao;
    } else {
      synchronized(this) {
        if(_topicCircleRecentDao == null) {
          _topicCircleRecentDao = new TopicCircleRecentDao_Impl(this);
        }
        return _topicCircleRecentDao;
      }
    }
  }

  // SymbolDao getter, following the same check, lock, recheck and publish steps.
  @Override
  public SymbolDao getSymbolDao() {
    if (_symbolDao != null) {
      return _symbolDao;
    } else {
      synchronized(this) {
        if(_symbolDao == null) {
          _symbolDao = new SymbolDao_Impl(this);
        }
        return _symbolDao;
      }
    }
  }

  // MessageDao getter; because the field is never set back to null, the two reads on the fast path
  // both see the same non-null instance once it exists.
  @Override
  public MessageDao getMessageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  // RoomDao here is the type imported from the chatSocket package, not a class of the Room
  // library; its getter follows the same lazy scheme.
  @Override
  public RoomDao getRoomDao() {
    if (_roomDao != null) {
      return _roomDao;
    } else {
      synchronized(this) {
        if(_roomDao == null) {
          _roomDao = new RoomDao_Impl(this);
        }
        return _roomDao;
      }
    }
  }

  // PreChatRoomCodeDao getter; synchronized(this) also excludes any other code locking on this
  // database object, so a long-held outside lock on it would delay first creation here.
  @Override
  public PreChatRoomCodeDao getPreChatRoomCodeDao() {
    if (_preChatRoomCodeDao != null) {
      return _preChatRoomCodeDao;
    } else {
      synchronized(this) {
        if(_preChatRoomCodeDao == null) {
          _preChatRoomCodeDao = new PreChatRoomCodeDao_Impl(this);
        }
        return _preChatRoomCodeDao;
      }
    }
  }

  // MedalsDao getter; the cached instance is shared by every thread that calls it.
  @Override
  public MedalsDao getMedalsDao() {
    if (_medalsDao != null) {
      return _medalsDao;
    } else {
      synchronized(this) {
        if(_medalsDao == null) {
          _medalsDao = new MedalsDao_Impl(this);
        }
        return _medalsDao;
      }
    }
  }

  // VideoShowTypeDao getter; a new getter written from this one needs its own volatile field,
  // since sharing a field between two DAO types would hand out the wrong class.
  @Override
  public VideoShowTypeDao getVideoShowTypeDao() {
    if (_videoShowTypeDao != null) {
      return _videoShowTypeDao;
    } else {
      synchronized(this) {
        if(_videoShowTypeDao == null) {
          _videoShowTypeDao = new VideoShowTypeDao_Impl(this);
        }
        return _videoShowTypeDao;
      }
    }
  }

  // BiometricDao getter; with lazy creation no DAO object for it exists until something asks for
  // one.
  @Override
  public BiometricDao getBiometricDao() {
    if (_biometricDao != null) {
      return _biometricDao;
    } else {
      synchronized(this) {
        if(_biometricDao == null) {
          _biometricDao = new BiometricDao_Impl(this);
        }
        return _biometricDao;
      }
    }
  }

  // VideoDao getter, the last of the fifteen; its place matches the field list and the converter
  // map, keeping the DAO lists in this class aligned.
  @Override
  public VideoDao getVideoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }
}
