/*
 * Carries out the license queries against the coreLicenseType table. insert and deleteAll run
 * through DBUtil.performBlocking and hold the calling thread until their transaction finishes.
 * getBusinessLicenses returns a flow built by FlowUtil.createFlow that reruns its query whenever
 * that table is written. The insert adapter built in the constructor binds five values in the
 * order of its INSERT column list, and the reader rebuilds each entity in that same order.
 */
package com.eldalix.app.storage.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.eldalix.app.storage.database.entity.CoreLicenseType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoreLicenseTypeDao_Impl implements CoreLicenseTypeDao {
  private final RoomDatabase __db;

  // Built once and reused by every insert; bind and createQuery must agree on the five columns and
  // their order.
  private final EntityInsertAdapter<CoreLicenseType> __insertAdapterOfCoreLicenseType;

  public CoreLicenseTypeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCoreLicenseType = new EntityInsertAdapter<CoreLicenseType>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CoreLicenseType entity) {
        // An id of 0 becomes NULL through nullif(?, 0), which lets the database assign the key;
        // other ids are stored as given.
        statement.bindLong(1, entity.getId());
        if (entity.getLicenseNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLicenseNumber());
        }
        if (entity.getLicenseCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLicenseCategory());
        }
        if (entity.getIssuingAgency() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getIssuingAgency());
        }
        if (entity.getLicenseMemberCardNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLicenseMemberCardNumber());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a key or unique conflict throw and undoes the statement, unlike the
        // replace used for inbox messages.
        return "INSERT OR ABORT INTO `coreLicenseType` (`id`,`licenseNumber`,`licenseCategory`,`issuingAgency`,`licenseMemberCardNumber`) VALUES (nullif(?, 0),?,?,?,?)";
      }
    };
  }

  @Override
  public void insert(@NonNull final CoreLicenseType licenseType) {
    // The arguments false then true ask for a writable connection in a transaction; the block
    // returns null because insert gives back no id.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCoreLicenseType.insert(_connection, licenseType);
      return null;
    });
  }

  @Override
  public void deleteAll() {
    final String _sql = "delete from coreLicenseType";
    // Every row is removed, whatever member card number it belongs to, and open flows from
    // getBusinessLicenses then emit an empty list.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public Flow<List<CoreLicenseType>> getBusinessLicenses(@NonNull final String licenseMemberCardNumber) {
    final String _sql = "SELECT * FROM coreLicenseType WHERE licenseMemberCardNumber=?";
    return FlowUtil.createFlow(__db, false, new String[] {"coreLicenseType"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The parameter is marked non-null, but a null would be bound as NULL, and since
        // licenseMemberCardNumber=NULL is never true, the flow would emit an empty list.
        if (licenseMemberCardNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, licenseMemberCardNumber);
        }
        // Columns are looked up by name each time the query runs; a missing column makes
        // getColumnIndexOrThrow throw.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLicenseNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "licenseNumber");
        final int _columnIndexOfLicenseCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "licenseCategory");
        final int _columnIndexOfIssuingAgency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "issuingAgency");
        final int _columnIndexOfLicenseMemberCardNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "licenseMemberCardNumber");
        final List<CoreLicenseType> _result = new ArrayList<CoreLicenseType>();
        // One entity is built per matching row, and no match gives an empty list rather than null.
        // The key is read as a long and narrowed to int.
        while (_stmt.step()) {
          final CoreLicenseType _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpLicenseNumber;
          if (_stmt.isNull(_columnIndexOfLicenseNumber)) {
            _tmpLicenseNumber = null;
          } else {
            _tmpLicenseNumber = _stmt.getText(_columnIndexOfLicenseNumber);
          }
          final String _tmpLicenseCategory;
          if (_stmt.isNull(_columnIndexOfLicenseCategory)) {
            _tmpLicenseCategory = null;
          } else {
            _tmpLicenseCategory = _stmt.getText(_columnIndexOfLicenseCategory);
          }
          final String _tmpIssuingAgency;
          if (_stmt.isNull(_columnIndexOfIssuingAgency)) {
            _tmpIssuingAgency = null;
          } else {
            _tmpIssuingAgency = _stmt.getText(_columnIndexOfIssuingAgency);
          }
          final String _tmpLicenseMemberCardNumber;
          if (_stmt.isNull(_columnIndexOfLicenseMemberCardNumber)) {
            _tmpLicenseMemberCardNumber = null;
          } else {
            _tmpLicenseMemberCardNumber = _stmt.getText(_columnIndexOfLicenseMemberCardNumber);
          }
          // Constructor argument order must follow the entity's; the four String fields would
          // compile in any order and could swap silently.
          _item = new CoreLicenseType(_tmpId,_tmpLicenseNumber,_tmpLicenseCategory,_tmpIssuingAgency,_tmpLicenseMemberCardNumber);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // No type converters are needed, as every column is an int or a String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
