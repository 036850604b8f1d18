/*
 * Implements the shopping-list DAO over Room, writing and reading ShoppingList and
 * ShoppingListItem rows. Six statement adapters, built once in the constructor, handle the
 * inserts, deletes and updates, and two queries map result columns back into entities by hand.
 * Each write runs its adapter inside DBUtil.performSuspending with a read-write transaction, and
 * each read runs read-only without one, so callers use them from a coroutine. Booleans travel as
 * 0/1 integers and a null name as SQL NULL in both directions.
 */
package com.eldalix.app.storage.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.eldalix.app.storage.database.entity.ShoppingList;
import com.eldalix.app.storage.database.entity.ShoppingListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppingListDao_Impl implements ShoppingListDao {
  // Database passed to every performSuspending call below; set once in the constructor.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ShoppingList> __insertAdapterOfShoppingList;

  private final EntityInsertAdapter<ShoppingListItem> __insertAdapterOfShoppingListItem;

  private final EntityDeleteOrUpdateAdapter<ShoppingList> __deleteAdapterOfShoppingList;

  private final EntityDeleteOrUpdateAdapter<ShoppingListItem> __deleteAdapterOfShoppingListItem;

  private final EntityDeleteOrUpdateAdapter<ShoppingList> __updateAdapterOfShoppingList;

  private final EntityDeleteOrUpdateAdapter<ShoppingListItem> __updateAdapterOfShoppingListItem;

  public ShoppingListDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds id at index 1 and name at index 2. The nullif(?, 0) in its SQL turns an id of 0 into
    // NULL, so for an integer primary key SQLite picks a new row id. Example: ShoppingList(0,
    // "Weekly") gets a fresh id, while ShoppingList(5, "Weekly") tries id 5 and, under OR ABORT,
    // throws if that id already exists.
    this.__insertAdapterOfShoppingList = new EntityInsertAdapter<ShoppingList>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ShoppingList entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `shopping_lists` (`id`,`name`) VALUES (nullif(?, 0),?)";
      }
    };
    // Uses the same id rule as the list adapter. The two flags become 1 or 0, so an item with
    // isCompleted true and hasOffer false binds 1 and 0 at indexes 4 and 5.
    this.__insertAdapterOfShoppingListItem = new EntityInsertAdapter<ShoppingListItem>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ShoppingListItem entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getListId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        final int _tmp = entity.isCompleted() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.getHasOffer() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `shopping_list_items` (`id`,`listId`,`name`,`isCompleted`,`hasOffer`) VALUES (nullif(?, 0),?,?,?,?)";
      }
    };
    // Deletes match on id alone, so the entity's other fields have no effect, and an id with no
    // row deletes nothing.
    this.__deleteAdapterOfShoppingList = new EntityDeleteOrUpdateAdapter<ShoppingList>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ShoppingList entity) {
        statement.bindLong(1, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `shopping_lists` WHERE `id` = ?";
      }
    };
    this.__deleteAdapterOfShoppingListItem = new EntityDeleteOrUpdateAdapter<ShoppingListItem>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ShoppingListItem entity) {
        statement.bindLong(1, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `shopping_list_items` WHERE `id` = ?";
      }
    };
    // Binds the id twice, once for SET and once for WHERE, so the row keeps its id and only name
    // changes; an id with no row updates nothing.
    this.__updateAdapterOfShoppingList = new EntityDeleteOrUpdateAdapter<ShoppingList>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ShoppingList entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        statement.bindLong(3, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `shopping_lists` SET `id` = ?,`name` = ? WHERE `id` = ?";
      }
    };
    // Writes every item column, including listId, so changing listId on the entity changes it on
    // the row; index 6 repeats the id for the WHERE clause.
    this.__updateAdapterOfShoppingListItem = new EntityDeleteOrUpdateAdapter<ShoppingListItem>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ShoppingListItem entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getListId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        final int _tmp = entity.isCompleted() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.getHasOffer() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        statement.bindLong(6, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `shopping_list_items` SET `id` = ?,`listId` = ?,`name` = ?,`isCompleted` = ?,`hasOffer` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public Object insertList(final ShoppingList list, final Continuation<? super Long> $completion) {
    // The flags are read-only false and in-transaction true, so the insert runs in a write
    // transaction. insertAndReturnId yields the new row's id, which is the newly chosen key when
    // the entity's id was 0.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfShoppingList.insertAndReturnId(_connection, list);
    }, $completion);
  }

  @Override
  public Object insertListItem(final ShoppingListItem item,
      final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Same flow as insertList, on the item table.
      return __insertAdapterOfShoppingListItem.insertAndReturnId(_connection, item);
    }, $completion);
  }

  @Override
  public Object deleteList(final ShoppingList list, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle runs the DELETE for this one entity; Unit is returned because the suspending call
      // has no result value.
      __deleteAdapterOfShoppingList.handle(_connection, list);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteListItem(final ShoppingListItem item,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfShoppingListItem.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateList(final ShoppingList list, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // OR ABORT raises on a constraint conflict, and that error leaves performSuspending in place
      // of a Unit result.
      __updateAdapterOfShoppingList.handle(_connection, list);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateListItem(final ShoppingListItem item,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfShoppingListItem.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getAllLists(final Continuation<? super List<ShoppingList>> $completion) {
    // Selects every column, so the lookups below find id and name by name rather than by position.
    final String _sql = "SELECT * FROM shopping_lists";
    // Read-only and outside a transaction, unlike the writes above.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are found once before the loop; getColumnIndexOrThrow throws if the
        // column is missing, before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final List<ShoppingList> _result = new ArrayList<ShoppingList>();
        // step advances one row and returns false at the end, so an empty table yields an empty
        // list, not null.
        while (_stmt.step()) {
          final ShoppingList _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          // A NULL name stays null instead of being read as text.
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item = new ShoppingList(_tmpId,_tmpName);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even when a lookup or a read throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getListItemsFor(final long listId,
      final Continuation<? super List<ShoppingListItem>> $completion) {
    // Only items whose listId equals the argument are returned; an id with no items yields an
    // empty list.
    final String _sql = "SELECT * FROM shopping_list_items WHERE listId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds the argument to the single ? before the first step.
        _stmt.bindLong(_argIndex, listId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "listId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIsCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCompleted");
        final int _columnIndexOfHasOffer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasOffer");
        final List<ShoppingListItem> _result = new ArrayList<ShoppingListItem>();
        while (_stmt.step()) {
          final ShoppingListItem _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpListId;
          _tmpListId = _stmt.getLong(_columnIndexOfListId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final boolean _tmpIsCompleted;
          final int _tmp;
          // Flags stored as integers become booleans by testing for nonzero, so 1 reads as true
          // and 0 as false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsCompleted));
          _tmpIsCompleted = _tmp != 0;
          final boolean _tmpHasOffer;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHasOffer));
          _tmpHasOffer = _tmp_1 != 0;
          _item = new ShoppingListItem(_tmpId,_tmpListId,_tmpName,_tmpIsCompleted,_tmpHasOffer);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // No type converters are needed, since every column maps directly to a long, a String or a 0/1
  // integer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
