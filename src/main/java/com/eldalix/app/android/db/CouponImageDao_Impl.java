/*
 * Implements CouponImageDao against a RoomDatabase. The constructor prepares an insert adapter,
 * delete and update adapters matched on url, and a shared delete-all statement. Each write wraps
 * its statement in a transaction that commits only if no exception escapes. Reads bind their
 * argument to a pooled query, copy url, eTag and lastModified from each cursor row into a new
 * CouponImage, and close the cursor and release the query in finally.
 */
package com.eldalix.app.android.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.eldalix.app.android.vo.CouponImage;

public class CouponImageDao_Impl implements CouponImageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCouponImage;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCouponImage;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCouponImage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CouponImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a key clash replaces the old row instead of failing. Inserting the
    // same url twice leaves one row holding the second call's eTag and lastModified.
    this.__insertionAdapterOfCouponImage = new EntityInsertionAdapter<CouponImage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `couponImage`(`url`,`eTag`,`lastModified`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CouponImage value) {
        // A null getter binds SQL NULL instead of throwing. Every bind method below follows the
        // same pattern.
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getETag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getETag());
        }
        if (value.getLastModified() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastModified());
        }
      }
    };
    this.__deletionAdapterOfCouponImage = new EntityDeletionOrUpdateAdapter<CouponImage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `couponImage` WHERE `url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CouponImage value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
      }
    };
    this.__updateAdapterOfCouponImage = new EntityDeletionOrUpdateAdapter<CouponImage>(__db) {
      @Override
      public String createQuery() {
        // url is both set (slot 1) and matched (slot 4) from the same getter, so an update never
        // moves a row to a new url. If no row has that url, nothing changes. OR ABORT makes a
        // constraint failure throw.
        return "UPDATE OR ABORT `couponImage` SET `url` = ?,`eTag` = ?,`lastModified` = ? WHERE `url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CouponImage value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getETag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getETag());
        }
        if (value.getLastModified() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastModified());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
      }
    };
    // One compiled statement is shared. deleteAll borrows it with acquire and must give it back
    // with release, which is why release sits in finally.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from couponImage";
        return _query;
      }
    };
  }

  @Override
  public void insertImageInfo(CouponImage couponImages) {
    // endTransaction rolls back unless setTransactionSuccessful ran, so an exception from the
    // adapter leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCouponImage.insert(couponImages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CouponImage couponImage) {
    __db.beginTransaction();
    try {
      // Deletes the row whose url equals couponImage's url. If no such row exists, nothing happens
      // and nothing is thrown.
      __deletionAdapterOfCouponImage.handle(couponImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CouponImage couponImage) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCouponImage.handle(couponImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public CouponImage[] getAll() {
    final String _sql = "SELECT * FROM couponImage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfETag = _cursor.getColumnIndexOrThrow("eTag");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
      // The array is sized from getCount before the loop, so an empty table gives a zero-length
      // array. Five rows fill indexes 0 to 4.
      final CouponImage[] _result = new CouponImage[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final CouponImage _item;
        _item = new CouponImage();
        final String _tmpUrl;
        // getString yields null for a NULL column, so any of the three fields may come back null.
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpETag;
        _tmpETag = _cursor.getString(_cursorIndexOfETag);
        _item.setETag(_tmpETag);
        final String _tmpLastModified;
        _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
        _item.setLastModified(_tmpLastModified);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CouponImage findCouponImage(String imageUrl) {
    final String _sql = "SELECT * FROM couponImage WHERE url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null imageUrl binds NULL. In SQL, url = NULL is never true, so a null argument always
    // returns null.
    if (imageUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageUrl);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfETag = _cursor.getColumnIndexOrThrow("eTag");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
      final CouponImage _result;
      // Only the first row is read. Since delete and update match rows by url, at most one row is
      // expected.
      if(_cursor.moveToFirst()) {
        _result = new CouponImage();
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpETag;
        _tmpETag = _cursor.getString(_cursorIndexOfETag);
        _result.setETag(_tmpETag);
        final String _tmpLastModified;
        _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
        _result.setLastModified(_tmpLastModified);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
