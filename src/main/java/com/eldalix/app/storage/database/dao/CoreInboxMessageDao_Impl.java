/*
 * Stores inbox messages in the coreInboxMessage table and reads them back, either once through
 * suspending calls or continuously through flows. Each suspending write goes through
 * DBUtil.performSuspending on a writable connection inside a transaction. Each flow is built by
 * FlowUtil.createFlow over the coreInboxMessage table, so any write made here makes open flows
 * rerun their query and emit again. The insert adapter built in the constructor binds thirteen
 * values in the column order of its INSERT statement, and the two row readers rebuild the entity
 * in that same order. Expiry filters compare expiry_time as text against a currentDate string from
 * the caller, and treat the literal 'None' as never expiring.
 */
package com.eldalix.app.storage.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.eldalix.app.storage.database.entity.CoreInboxMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoreInboxMessageDao_Impl implements CoreInboxMessageDao {
  // Every statement here runs on a connection that this database hands to the block, with one
  // block per call.
  private final RoomDatabase __db;

  // Built once and reused by insert; its bind method and createQuery must list the same thirteen
  // columns in the same order, or values land in the wrong columns.
  private final EntityInsertAdapter<CoreInboxMessage> __insertAdapterOfCoreInboxMessage;

  public CoreInboxMessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCoreInboxMessage = new EntityInsertAdapter<CoreInboxMessage>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CoreInboxMessage entity) {
        // Index 1 feeds nullif(?, 0) in the query, so an id of 0 is written as NULL and the
        // database assigns the key, while any other id is stored as given.
        statement.bindLong(1, entity.getId());
        // Each nullable text field binds SQL NULL instead of text; positions 2 to 10, 12 and 13
        // line up with the column list in createQuery.
        if (entity.getMessageId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getMessageId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getBody() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getBody());
        }
        if (entity.getImageURL() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getImageURL());
        }
        if (entity.getImageContentDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getImageContentDescription());
        }
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUrl());
        }
        if (entity.getDeepLink() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getDeepLink());
        }
        if (entity.getButtonText() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getButtonText());
        }
        // SQLite has no boolean type, so read status is stored as 1 or 0; the readers below map
        // any nonzero value back to true.
        final int _tmp = entity.getReadStatus() ? 1 : 0;
        statement.bindLong(11, _tmp);
        if (entity.getExpiryTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getExpiryTime());
        }
        if (entity.getSentDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getSentDate());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that collides on a unique or primary key is deleted and this one
        // is written in its place, instead of the insert failing.
        return "INSERT OR REPLACE INTO `coreInboxMessage` (`id`,`messageId`,`title`,`body`,`image_url`,`image_content_description`,`type`,`url`,`deep_link`,`button_text`,`read_status`,`expiry_time`,`sent_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  // Suspending insert: the Kotlin caller gets the new row's rowid through the continuation, and
  // the Object return type is how a suspend function appears to Java.
  @Override
  @Nullable
  public Object insert(@NonNull final CoreInboxMessage coreInboxMessage,
      @NonNull final Continuation<? super Long> $completion) {
    // The arguments false then true ask for a writable connection and a transaction, so the insert
    // commits or rolls back as a whole.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfCoreInboxMessage.insertAndReturnId(_connection, coreInboxMessage);
    }, $completion);
  }

  // Removes every row, expired or not; open flows over the table then emit an empty list and an
  // unread count of 0.
  @Override
  @Nullable
  public Object deleteAllCoreInboxMessages(@NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM coreInboxMessage";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE; it yields no rows to read, so the result is just Unit.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes only rows that match both id and title. A null title is bound as NULL, and title=NULL
  // is never true in SQL, so such a call deletes nothing.
  @Override
  @Nullable
  public Object deleteCoreInboxMessage(final int id, @Nullable final String title,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM coreInboxMessage WHERE id=? AND title=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        if (title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, title);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Flow of messages that have not expired, highest id first. A row passes when expiry_time is the
  // literal 'None' or when currentDate sorts at or before expiry_time as text, compared character
  // by character and not as a date. Rows whose expiry_time is NULL fail both tests and never
  // appear, and a null currentDate leaves only the 'None' rows.
  @Override
  @NonNull
  public Flow<List<CoreInboxMessage>> getAllCoreInboxMessages(@Nullable final String currentDate) {
    final String _sql = "SELECT * FROM coreInboxMessage WHERE (expiry_time == 'None' or ? <= expiry_time ) ORDER BY id DESC";
    // The table name array is what the flow watches: any write to coreInboxMessage reruns this
    // block and emits a fresh list.
    return FlowUtil.createFlow(__db, false, new String[] {"coreInboxMessage"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (currentDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, currentDate);
        }
        // Columns are found by name once per run of the query; a column missing from the table
        // makes getColumnIndexOrThrow throw instead of reading the wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfImageURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfImageContentDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_content_description");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfDeepLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deep_link");
        final int _columnIndexOfButtonText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "button_text");
        final int _columnIndexOfReadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "read_status");
        final int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiry_time");
        final int _columnIndexOfSentDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sent_date");
        final List<CoreInboxMessage> _result = new ArrayList<CoreInboxMessage>();
        // Each step moves to the next row; with no matching rows the loop never runs and the flow
        // emits an empty list, never null.
        while (_stmt.step()) {
          final CoreInboxMessage _item;
          final int _tmpId;
          // The key is read as a long and narrowed to int, so a key beyond int range would wrap.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpMessageId;
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final String _tmpImageURL;
          if (_stmt.isNull(_columnIndexOfImageURL)) {
            _tmpImageURL = null;
          } else {
            _tmpImageURL = _stmt.getText(_columnIndexOfImageURL);
          }
          final String _tmpImageContentDescription;
          if (_stmt.isNull(_columnIndexOfImageContentDescription)) {
            _tmpImageContentDescription = null;
          } else {
            _tmpImageContentDescription = _stmt.getText(_columnIndexOfImageContentDescription);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpDeepLink;
          if (_stmt.isNull(_columnIndexOfDeepLink)) {
            _tmpDeepLink = null;
          } else {
            _tmpDeepLink = _stmt.getText(_columnIndexOfDeepLink);
          }
          final String _tmpButtonText;
          if (_stmt.isNull(_columnIndexOfButtonText)) {
            _tmpButtonText = null;
          } else {
            _tmpButtonText = _stmt.getText(_columnIndexOfButtonText);
          }
          final boolean _tmpReadStatus;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfReadStatus));
          _tmpReadStatus = _tmp != 0;
          final String _tmpExpiryTime;
          if (_stmt.isNull(_columnIndexOfExpiryTime)) {
            _tmpExpiryTime = null;
          } else {
            _tmpExpiryTime = _stmt.getText(_columnIndexOfExpiryTime);
          }
          final String _tmpSentDate;
          if (_stmt.isNull(_columnIndexOfSentDate)) {
            _tmpSentDate = null;
          } else {
            _tmpSentDate = _stmt.getText(_columnIndexOfSentDate);
          }
          // Argument order must follow the entity constructor; swapping two of the String fields
          // would still compile and would silently mix up their values.
          _item = new CoreInboxMessage(_tmpId,_tmpMessageId,_tmpTitle,_tmpBody,_tmpImageURL,_tmpImageContentDescription,_tmpType,_tmpUrl,_tmpDeepLink,_tmpButtonText,_tmpReadStatus,_tmpExpiryTime,_tmpSentDate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets read_status to 1 on every row, expired or not, so the unread count flow then emits 0.
  @Override
  @Nullable
  public Object setAllCoreInboxMessagesAsRead(@NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE coreInboxMessage SET read_status=1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Flow of how many unexpired messages are still unread, using the same expiry test as
  // getAllCoreInboxMessages. count(*) returns one row even on an empty table, so the flow emits 0
  // there rather than null.
  @Override
  @NonNull
  public Flow<Integer> getNewCoreInboxMessageCount(@Nullable final String currentDate) {
    final String _sql = "SELECT count(*) FROM coreInboxMessage WHERE (expiry_time == 'None' or ? <= expiry_time ) AND read_status == 0";
    return FlowUtil.createFlow(__db, false, new String[] {"coreInboxMessage"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (currentDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, currentDate);
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Marks every row with this messageId as read, since nothing limits the update to one row; a
  // null messageId matches nothing and changes no rows.
  @Override
  @Nullable
  public Object setCoreInboxMessageAsRead(@Nullable final String messageId,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE coreInboxMessage SET read_status=1 WHERE messageId=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (messageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, messageId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // The read queries keep a row while currentDate is at or before expiry_time, and this deletes
  // once currentDate is strictly after it. A row whose expiry_time equals currentDate is therefore
  // still shown and not yet removed.
  @Override
  @Nullable
  public Object deleteExpiredCoreInboxMessages(@Nullable final String currentDate,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Removes rows whose expiry_time sorts before currentDate. It also removes rows whose
      // expiry_time is NULL or empty, whatever currentDate is; 'None' rows are kept. A null
      // currentDate disables only the first clause, so those other rows are still deleted.
      final String _sql = "DELETE FROM coreInboxMessage WHERE (expiry_time != 'None' AND ? > expiry_time) OR expiry_time IS NULL OR expiry_time =''";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (currentDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, currentDate);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Tells whether any row carries this messageId. EXISTS always returns one row holding 1 or 0, so
  // the result is true or false; a null messageId gives false, since messageId=NULL matches
  // nothing.
  @Override
  @Nullable
  public Object isCoreInboxMessageExist(@Nullable final String messageId,
      @NonNull final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT EXISTS(SELECT * FROM coreInboxMessage WHERE messageId=?)";
    // The arguments true then false ask for a read-only connection without a transaction, as this
    // only reads.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (messageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, messageId);
        }
        final Boolean _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          if (_tmp == null) {
            _result = null;
          } else {
            _result = _tmp != 0;
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Flow of the single message with this id, or null when no row has it. It reruns on any write to
  // the table, not only to this row, so it can emit the same message again.
  @Override
  @NonNull
  public Flow<CoreInboxMessage> getCoreInboxMessageDetail(final int id) {
    final String _sql = "SELECT * FROM coreInboxMessage WHERE id=?";
    return FlowUtil.createFlow(__db, false, new String[] {"coreInboxMessage"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfImageURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfImageContentDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_content_description");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfDeepLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deep_link");
        final int _columnIndexOfButtonText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "button_text");
        final int _columnIndexOfReadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "read_status");
        final int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiry_time");
        final int _columnIndexOfSentDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sent_date");
        final CoreInboxMessage _result;
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpMessageId;
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final String _tmpImageURL;
          if (_stmt.isNull(_columnIndexOfImageURL)) {
            _tmpImageURL = null;
          } else {
            _tmpImageURL = _stmt.getText(_columnIndexOfImageURL);
          }
          final String _tmpImageContentDescription;
          if (_stmt.isNull(_columnIndexOfImageContentDescription)) {
            _tmpImageContentDescription = null;
          } else {
            _tmpImageContentDescription = _stmt.getText(_columnIndexOfImageContentDescription);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpDeepLink;
          if (_stmt.isNull(_columnIndexOfDeepLink)) {
            _tmpDeepLink = null;
          } else {
            _tmpDeepLink = _stmt.getText(_columnIndexOfDeepLink);
          }
          final String _tmpButtonText;
          if (_stmt.isNull(_columnIndexOfButtonText)) {
            _tmpButtonText = null;
          } else {
            _tmpButtonText = _stmt.getText(_columnIndexOfButtonText);
          }
          final boolean _tmpReadStatus;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfReadStatus));
          _tmpReadStatus = _tmp != 0;
          final String _tmpExpiryTime;
          if (_stmt.isNull(_columnIndexOfExpiryTime)) {
            _tmpExpiryTime = null;
          } else {
            _tmpExpiryTime = _stmt.getText(_columnIndexOfExpiryTime);
          }
          final String _tmpSentDate;
          if (_stmt.isNull(_columnIndexOfSentDate)) {
            _tmpSentDate = null;
          } else {
            _tmpSentDate = _stmt.getText(_columnIndexOfSentDate);
          }
          _result = new CoreInboxMessage(_tmpId,_tmpMessageId,_tmpTitle,_tmpBody,_tmpImageURL,_tmpImageContentDescription,_tmpType,_tmpUrl,_tmpDeepLink,_tmpButtonText,_tmpReadStatus,_tmpExpiryTime,_tmpSentDate);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up the id of a row with this messageId, or null when none matches or messageId is null.
  // The query has no ORDER BY, so when several rows match, which id comes back is not fixed.
  @Override
  @Nullable
  public Object getCoreInboxMessageId(@Nullable final String messageId,
      @NonNull final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT id FROM coreInboxMessage WHERE messageId=?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (messageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, messageId);
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Empty because every column maps to int, String or boolean without a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
