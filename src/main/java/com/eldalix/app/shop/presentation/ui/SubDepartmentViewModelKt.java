package com.eldalix.app.shop.presentation.ui;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SubDepartmentViewModelKt {
   @NotNull
   private static final List<String> categoryHierarchyList = new ArrayList<>();

   /**
    * One list is shared by every caller for the life of the process. The getter hands out that
    * same mutable list, which starts empty.
    */
   @NotNull
   public static final List<String> getCategoryHierarchyList() {
      return categoryHierarchyList;
   }
}
