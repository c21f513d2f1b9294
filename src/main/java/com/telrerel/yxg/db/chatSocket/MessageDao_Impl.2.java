package com.telrerel.yxg.db.chatSocket;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room implementation of the message data access operations.
 */
public final class MessageDao_Impl implements MessageDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MessageBean> __insertionAdapterOfMessageBean;

    private final EntityDeletionOrUpdateAdapter<MessageBean> __deletionAdapterOfMessageBean;

    private final EntityDeletionOrUpdateAdapter<MessageBean> __updateAdapterOfMessageBean;

    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageVersion;

    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageTotalUp;

    private final SharedSQLiteStatement __preparedStmtOfDeleteList;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteMessageFormRooId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

    private final SharedSQLiteStatement __preparedStmtOfUpdateQuoteMsg;

    /**
     * Inserts every given message in one transaction, so a failure on any row rolls back the whole
     * batch. The returned ids follow the order of the arguments, and an empty call returns an
     * empty array.
     */
    @Override
    public long[] insert(MessageBean... obj) {
        // Fails fast if called from inside a suspending transaction, where this blocking call
        // could deadlock.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long[] _result = __insertionAdapterOfMessageBean.insertAndReturnIdsArray(obj);
            // Marked successful only after the adapter returns; if it throws, endTransaction rolls
            // the work back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns how many rows were removed, 0 when no stored row matches the entity's key.
     */
    @Override
    public int delete(MessageBean obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _result = __deletionAdapterOfMessageBean.handle(obj);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns how many rows were changed, 0 when no stored row matches the entity's key.
     */
    @Override
    public int update(MessageBean obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _result = __updateAdapterOfMessageBean.handle(obj);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateMessageVersion(String rooId, int version, int msgId) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is reused across calls; it is bound fresh each time before it runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageVersion.acquire();
        // Bind positions are 1-based and must follow the placeholder order of the prepared SQL:
        // version first, then rooId, then msgId.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, version);
        _argIndex = 2;
        // A null room id is bound as SQL NULL rather than as a string.
        if (rooId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rooId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, msgId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement can be
            // handed out again by the next acquire.
            __preparedStmtOfUpdateMessageVersion.release(_stmt);
        }
    }

    @Override
    public void updateMessageTotalUp(String rooId, boolean totalUp, int msgId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageTotalUp.acquire();
        // Positions here differ from updateMessageVersion (flag, then msgId, then rooId); each
        // bind index must match its placeholder's place in this statement's SQL, or values land in
        // the wrong columns.
        int _argIndex = 1;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        _stmt.bindLong(_argIndex, totalUp ? 1 : 0);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, msgId);
        _argIndex = 3;
        if (rooId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rooId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMessageTotalUp.release(_stmt);
        }
    }

    @Override
    public int deleteList(long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteList.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // The count of affected rows is returned; 0 means nothing matched.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteList.release(_stmt);
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int deleteMessageFormRooId(String rooId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageFormRooId.acquire();
        int _argIndex = 1;
        if (rooId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rooId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMessageFormRooId.release(_stmt);
        }
    }

    @Override
    public int deleteMessage(String rooId, int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
        int _argIndex = 1;
        if (rooId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rooId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMessage.release(_stmt);
        }
    }

    @Override
    public int updateQuoteMsg(String rooId, int msgId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuoteMsg.acquire();
        int _argIndex = 1;
        if (rooId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rooId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, msgId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateQuoteMsg.release(_stmt);
        }
    }
}
