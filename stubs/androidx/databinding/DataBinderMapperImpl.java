// What the data binding compiler generates for the app module (no registry serves the generated class): the mapper
// that DataBindingUtil creates, merging the app's com.eldalix.app.android.DataBinderMapperImpl (of the tree), which
// brings in the base adapters' mapper through its collectDependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.eldalix.app.android.DataBinderMapperImpl());
  }
}
