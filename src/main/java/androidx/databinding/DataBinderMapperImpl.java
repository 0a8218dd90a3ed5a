package androidx.databinding;

/**
 * The mapper DataBindingUtil creates. It only adds the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evmemex.urenox.DataBinderMapperImpl());
  }
}
