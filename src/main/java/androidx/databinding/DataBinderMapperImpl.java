package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name; it hands every layout to the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quamedex.dealplanet.DataBinderMapperImpl());
  }
}
