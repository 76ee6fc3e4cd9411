package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil creates by this name. It hands every lookup on to the
 * app's own mapper, which in turn adds the base adapters mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.peltalia.leto.DataBinderMapperImpl());
  }
}
