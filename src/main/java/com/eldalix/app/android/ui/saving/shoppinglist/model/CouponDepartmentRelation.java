/*
 * Holds one row linking a coupon book id to a department id, with a display order. It loads the
 * linked book, department and offers from the database on first request and keeps them for later
 * calls. getOffers always filters by department and also by book when the book id is non-empty.
 * hideContentBeforeStartDate reads its flag through getCouponBook, so a missing book gives false.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

import com.eldalix.app.android.util.StringExt;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

@SuppressWarnings({"SimplifiableIfStatement", "WeakerAccess"})
public class CouponDepartmentRelation extends BaseModel implements Comparable<CouponDepartmentRelation> {


    // Row key; stays 0 until the table adapter writes back the id the database assigned on insert.
    long id;

    String coupon_book_id;

    String department_id;

    int orderIndex;

    // Caches for the lazy getters below; they are not columns and stay null until first loaded.
    private OfferDepartment department;
    private OfferBook couponBook;
    private List<Offer> mOffers;

    // Reverses natural string order, so sorting puts higher department ids first: with this "a"
    // and rhs "b", "b".compareTo("a") is positive and "a" sorts after "b". Both department_id
    // values must be non-null.
    @Override
    public int compareTo(CouponDepartmentRelation rhs) {
        //noinspection ConstantConditions
        return rhs.department_id.compareTo(this.department_id);
    }

    // Queries only while the cache is null, so a book that is not found is queried again on every
    // call.
    public OfferBook getCouponBook() {
        if (couponBook == null) {
            couponBook = SQLite
                    .select()
                    .from(OfferBook.class)
                    .where(OfferBook_Table.id.is(coupon_book_id))
                    .querySingle();
        }

        return couponBook;
    }

    public String getCouponBookId() {
        return coupon_book_id;
    }

    public OfferDepartment getDepartment() {
        if (department == null) {
            department = SQLite
                    .select()
                    .from(OfferDepartment.class)
                    .where(OfferDepartment_Table.id.is(department_id))
                    .querySingle();
        }
        return department;
    }

    public String getDepartmentId() {
        return department_id;
    }

    // The list is cached on first call, so offers saved later are not seen by this instance.
    public List<Offer> getOffers() {

        if (mOffers == null) {
            Where<Offer> query = SQLite
                    .select()
                    .from(Offer.class)
                    .where(Offer_Table.department_id.is(department_id));

            // Without a book id the result holds every offer of the department, across all books.
            if (!StringExt.isNullOrEmpty(coupon_book_id)) {
                query.and(Offer_Table.couponBookID.is(coupon_book_id));
            }

            mOffers = query.queryList();
        }
        return mOffers;

    }

    public int getOrder() {
        return orderIndex;
    }

    // Calls getCouponBook twice; the second call is served from the cache when the first found a
    // row.
    public boolean hideContentBeforeStartDate() {
        return getCouponBook() != null && getCouponBook().hideContentBeforeStartDate;
    }

}
