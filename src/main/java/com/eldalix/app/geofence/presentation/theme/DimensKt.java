/*
 * Supplies a fixed set of Compose Dp sizes, from 0 to 538, plus one plain float, for layouts in
 * this feature. Each size is kept in a private static final float that the static block fills once
 * when the class is first used, and a public getter returns it; callers read the float and use it
 * as a Dp. The set is sparse, so only the listed amounts exist, and a new size needs a field, a
 * getter and an assignment in the static block.
 */
package com.eldalix.app.geofence.presentation.theme;

import androidx.compose.ui.unit.Dp;

/*
 DP Constants
 */
public final class DimensKt {
   /**
    * Each field holds a Dp carried as its underlying float, so a getter can return it without
    * wrapping; the number in a name is the amount it is set to, for example dimen16 holds 16 dp.
    */
   private static final float dimen0;
   private static final float dimen1;
   private static final float dimen2;
   private static final float dimen3;
   private static final float dimen4;
   private static final float dimen5;
   private static final float dimen6;
   private static final float dimen8;
   private static final float dimen10;
   private static final float dimen12;
   private static final float dimen14;
   private static final float dimen15;
   private static final float dimen16;
   private static final float dimen18;
   private static final float dimen20;
   private static final float dimen21;
   private static final float dimen22;
   private static final float dimen24;
   private static final float dimen25;
   private static final float dimen30;
   private static final float dimen34;
   private static final float dimen40;
   private static final float dimen44;
   private static final float dimen48;
   private static final float dimen52;
   private static final float dimen56;
   private static final float dimen64;
   private static final float dimen76;
   private static final float dimen85;
   private static final float dimen116;
   private static final float dimen133;
   private static final float dimen180;
   private static final float dimen260;
   private static final float dimen361;
   private static final float dimen538;
   /**
    * dimen150 is declared after dimen538, out of numeric order; this has no effect because the
    * static block assigns every field by name.
    */
   private static final float dimen150;
   /**
    * Unlike the sizes, weight1 is a plain float constant of 1.0, set inline rather than in the
    * static block and not a Dp; callers get it as a compile-time constant that Java may inline
    * into their code.
    */
   public static final float weight1 = 1.0F;

   /**
    * Every getter simply returns its field; after class initialization the values never change
    * because the fields are final.
    */
   public static final float getDimen0() {
      return dimen0;
   }

   public static final float getDimen1() {
      return dimen1;
   }

   public static final float getDimen2() {
      return dimen2;
   }

   public static final float getDimen3() {
      return dimen3;
   }

   public static final float getDimen4() {
      return dimen4;
   }

   public static final float getDimen5() {
      return dimen5;
   }

   public static final float getDimen6() {
      return dimen6;
   }

   public static final float getDimen8() {
      return dimen8;
   }

   public static final float getDimen10() {
      return dimen10;
   }

   public static final float getDimen12() {
      return dimen12;
   }

   public static final float getDimen14() {
      return dimen14;
   }

   public static final float getDimen15() {
      return dimen15;
   }

   public static final float getDimen16() {
      return dimen16;
   }

   public static final float getDimen18() {
      return dimen18;
   }

   public static final float getDimen20() {
      return dimen20;
   }

   public static final float getDimen21() {
      return dimen21;
   }

   public static final float getDimen22() {
      return dimen22;
   }

   public static final float getDimen24() {
      return dimen24;
   }

   public static final float getDimen25() {
      return dimen25;
   }

   public static final float getDimen30() {
      return dimen30;
   }

   public static final float getDimen34() {
      return dimen34;
   }

   public static final float getDimen40() {
      return dimen40;
   }

   public static final float getDimen44() {
      return dimen44;
   }

   public static final float getDimen48() {
      return dimen48;
   }

   public static final float getDimen52() {
      return dimen52;
   }

   public static final float getDimen56() {
      return dimen56;
   }

   public static final float getDimen64() {
      return dimen64;
   }

   public static final float getDimen76() {
      return dimen76;
   }

   public static final float getDimen85() {
      return dimen85;
   }

   public static final float getDimen116() {
      return dimen116;
   }

   public static final float getDimen133() {
      return dimen133;
   }

   public static final float getDimen180() {
      return dimen180;
   }

   public static final float getDimen260() {
      return dimen260;
   }

   public static final float getDimen361() {
      return dimen361;
   }

   public static final float getDimen538() {
      return dimen538;
   }

   public static final float getDimen150() {
      return dimen150;
   }

   static {
      // Runs once when the class initializes, before any getter can return; each int argument
      // widens to a float, so Dp.constructor_impl(0) yields the value that getDimen0 later
      // returns.
      dimen0 = Dp.constructor_impl(0);
      dimen1 = Dp.constructor_impl(1);
      dimen2 = Dp.constructor_impl(2);
      dimen3 = Dp.constructor_impl(3);
      dimen4 = Dp.constructor_impl(4);
      dimen5 = Dp.constructor_impl(5);
      dimen6 = Dp.constructor_impl(6);
      dimen8 = Dp.constructor_impl(8);
      dimen10 = Dp.constructor_impl(10);
      dimen12 = Dp.constructor_impl(12);
      dimen14 = Dp.constructor_impl(14);
      dimen15 = Dp.constructor_impl(15);
      dimen16 = Dp.constructor_impl(16);
      dimen18 = Dp.constructor_impl(18);
      dimen20 = Dp.constructor_impl(20);
      dimen21 = Dp.constructor_impl(21);
      dimen22 = Dp.constructor_impl(22);
      dimen24 = Dp.constructor_impl(24);
      dimen25 = Dp.constructor_impl(25);
      dimen30 = Dp.constructor_impl(30);
      dimen34 = Dp.constructor_impl(34);
      dimen40 = Dp.constructor_impl(40);
      dimen44 = Dp.constructor_impl(44);
      dimen48 = Dp.constructor_impl(48);
      dimen52 = Dp.constructor_impl(52);
      dimen56 = Dp.constructor_impl(56);
      dimen64 = Dp.constructor_impl(64);
      dimen76 = Dp.constructor_impl(76);
      dimen85 = Dp.constructor_impl(85);
      dimen116 = Dp.constructor_impl(116);
      dimen133 = Dp.constructor_impl(133);
      dimen180 = Dp.constructor_impl(180);
      dimen260 = Dp.constructor_impl(260);
      dimen361 = Dp.constructor_impl(361);
      dimen538 = Dp.constructor_impl(538);
      // Every field declared above must get exactly one assignment in this block; Java rejects a
      // static final field left unassigned or assigned twice.
      dimen150 = Dp.constructor_impl(150);
   }
}
