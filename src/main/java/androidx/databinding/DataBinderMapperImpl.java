/*
 * A merged mapper whose constructor registers one delegate, so every layout lookup is answered by
 * that delegate and whatever it adds.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name at run time. It hands every layout on to the app's
 * mapper, com.zalvador.pos.DataBinderMapperImpl, which adds the adapters library's mapper in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zalvador.pos.DataBinderMapperImpl());
  }
}
