/*
 * Reads and writes rows of the coreDigitalMembershipCardData table, each holding a
 * memberCardNumber and memberCardInfo text pair. The three writes (insert, update, deleteAll) go
 * through DBUtil.performSuspending, so they run as suspending calls on a writable connection
 * inside a transaction. The two reads return Flows from FlowUtil.createFlow that run their query
 * again whenever that table changes. Each bind and read step maps a null Java string to SQL NULL
 * and back.
 */
package com.eldalix.app.storage.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.eldalix.app.storage.database.entity.CoreDigitalMembershipCardData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoreDigitalCardTypeDao_Impl implements CoreDigitalCardTypeDao {
  // The one database every operation uses; both adapters are built once in the constructor and
  // reused on each call.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<CoreDigitalMembershipCardData> __insertAdapterOfCoreDigitalMembershipCardData;

  private final EntityDeleteOrUpdateAdapter<CoreDigitalMembershipCardData> __updateAdapterOfCoreDigitalMembershipCardData;

  public CoreDigitalCardTypeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Parameter 1 is the card number and parameter 2 is the info, in the same order as the columns
    // listed in createQuery.
    this.__insertAdapterOfCoreDigitalMembershipCardData = new EntityInsertAdapter<CoreDigitalMembershipCardData>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CoreDigitalMembershipCardData entity) {
        if (entity.getMemberCardNumber() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMemberCardNumber());
        }
        if (entity.getMemberCardInfo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getMemberCardInfo());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement and undo its changes, which
        // reaches the caller of insert as an exception.
        return "INSERT OR ABORT INTO `coreDigitalMembershipCardData` (`memberCardNumber`,`memberCardInfo`) VALUES (?,?)";
      }
    };
    this.__updateAdapterOfCoreDigitalMembershipCardData = new EntityDeleteOrUpdateAdapter<CoreDigitalMembershipCardData>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CoreDigitalMembershipCardData entity) {
        if (entity.getMemberCardNumber() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMemberCardNumber());
        }
        if (entity.getMemberCardInfo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getMemberCardInfo());
        }
        // Parameter 3 fills the WHERE clause from the entity's own card number, so the row is
        // matched by that number and the SET leaves the number unchanged. With a null number,
        // WHERE memberCardNumber = NULL matches no row and nothing is updated.
        if (entity.getMemberCardNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMemberCardNumber());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `coreDigitalMembershipCardData` SET `memberCardNumber` = ?,`memberCardInfo` = ? WHERE `memberCardNumber` = ?";
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Both columns are plain text, so no type converters are needed.
    return Collections.emptyList();
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // The arguments false and true request a writable connection inside a transaction; the result
    // follows the Continuation convention of returning either a suspension marker or Unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "delete from coreDigitalMembershipCardData";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE, which produces no result rows.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        // Closing in finally releases the statement even if step throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<CoreDigitalMembershipCardData> getCard(final String memberCardNumber) {
    final String _sql = "select * from coreDigitalMembershipCardData WHERE memberCardNumber=?";
    // Naming the table lets the flow observe it, so an insert, update or deleteAll causes a fresh
    // query and a new emission.
    return FlowUtil.createFlow(__db, false, new String[] {"coreDigitalMembershipCardData"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument binds NULL, and = NULL never matches, so the flow emits null for that
        // lookup.
        if (memberCardNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, memberCardNumber);
        }
        // The indexes are looked up by name because the query uses select *; a missing column
        // throws instead of reading the wrong position.
        final int _columnIndexOfMemberCardNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberCardNumber");
        final int _columnIndexOfMemberCardInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberCardInfo");
        final CoreDigitalMembershipCardData _result;
        // Only the first matching row is read, so any further matches are ignored, and no match
        // gives a null result.
        if (_stmt.step()) {
          final String _tmpMemberCardNumber;
          if (_stmt.isNull(_columnIndexOfMemberCardNumber)) {
            _tmpMemberCardNumber = null;
          } else {
            _tmpMemberCardNumber = _stmt.getText(_columnIndexOfMemberCardNumber);
          }
          final String _tmpMemberCardInfo;
          if (_stmt.isNull(_columnIndexOfMemberCardInfo)) {
            _tmpMemberCardInfo = null;
          } else {
            _tmpMemberCardInfo = _stmt.getText(_columnIndexOfMemberCardInfo);
          }
          _result = new CoreDigitalMembershipCardData(_tmpMemberCardNumber,_tmpMemberCardInfo);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<List<CoreDigitalMembershipCardData>> getAllCards() {
    final String _sql = "select * from coreDigitalMembershipCardData";
    return FlowUtil.createFlow(__db, false, new String[] {"coreDigitalMembershipCardData"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMemberCardNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberCardNumber");
        final int _columnIndexOfMemberCardInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memberCardInfo");
        // An empty table gives an empty list, not null.
        final List<CoreDigitalMembershipCardData> _result = new ArrayList<CoreDigitalMembershipCardData>();
        while (_stmt.step()) {
          final CoreDigitalMembershipCardData _item;
          final String _tmpMemberCardNumber;
          if (_stmt.isNull(_columnIndexOfMemberCardNumber)) {
            _tmpMemberCardNumber = null;
          } else {
            _tmpMemberCardNumber = _stmt.getText(_columnIndexOfMemberCardNumber);
          }
          final String _tmpMemberCardInfo;
          if (_stmt.isNull(_columnIndexOfMemberCardInfo)) {
            _tmpMemberCardInfo = null;
          } else {
            _tmpMemberCardInfo = _stmt.getText(_columnIndexOfMemberCardInfo);
          }
          _item = new CoreDigitalMembershipCardData(_tmpMemberCardNumber,_tmpMemberCardInfo);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object insert(final CoreDigitalMembershipCardData coreDigitalMembershipCardData,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The adapter binds the entity and runs its INSERT on the same connection, inside the
      // transaction opened by performSuspending.
      __insertAdapterOfCoreDigitalMembershipCardData.insert(_connection, coreDigitalMembershipCardData);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final CoreDigitalMembershipCardData coreDigitalMembershipCardData,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle runs the UPDATE; if no row has that card number, nothing changes and no error is
      // raised here.
      __updateAdapterOfCoreDigitalMembershipCardData.handle(_connection, coreDigitalMembershipCardData);
      return Unit.INSTANCE;
    }, $completion);
  }
}
