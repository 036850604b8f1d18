package com.eldalix.app.storage.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.eldalix.app.storage.database.entity.CoreDigitalMembershipCardData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Room DAO for membership cards. The SQL is kept as constants, but the generated _Impl holds its
 * own copy of each statement, so editing a constant means regenerating the implementation.
 */
@Dao
public interface CoreDigitalCardTypeDao {
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Deletes every card row. There is no WHERE clause.
     */
    @NotNull
    String DELETE_ALL = "delete from coreDigitalMembershipCardData";
    @NotNull
    String GET_CARD = "select * from coreDigitalMembershipCardData WHERE memberCardNumber=:memberCardNumber";
    @NotNull
    String GET_ALL_CARDS = "select * from coreDigitalMembershipCardData";

    @Query(DELETE_ALL)
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> $completion);

    /**
     * Emits null when no card has this number, and emits again whenever the table changes.
     */
    @Query(GET_CARD)
    @NotNull
    Flow<CoreDigitalMembershipCardData> getCard(@NotNull String memberCardNumber);

    @Query(GET_ALL_CARDS)
    @NotNull
    Flow<List<CoreDigitalMembershipCardData>> getAllCards();

    /**
     * Plain insert. A constraint violation aborts the statement and throws instead of replacing
     * the row.
     */
    @Insert
    @Nullable
    Object insert(@NotNull CoreDigitalMembershipCardData $this$insert, @NotNull Continuation<? super Unit> $completion);

    /**
     * Matches the existing row by memberCardNumber. If no row matches, nothing changes and no
     * error is raised.
     */
    @Update
    @Nullable
    Object update(@NotNull CoreDigitalMembershipCardData $this$update, @NotNull Continuation<? super Unit> $completion);

    /**
     * Mirrors the interface constants so they can be read as static fields.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();
        @NotNull
        public static final String DELETE_ALL = "delete from coreDigitalMembershipCardData";
        @NotNull
        public static final String GET_CARD = "select * from coreDigitalMembershipCardData WHERE memberCardNumber=:memberCardNumber";
        @NotNull
        public static final String GET_ALL_CARDS = "select * from coreDigitalMembershipCardData";

        private Companion() {
        }
    }
}
