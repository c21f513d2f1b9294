package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the app's mapper, lib_common's mapper and the
 * databinding-adapters mapper. MergedDataBinderMapper also adds each mapper's dependencies and
 * keeps one instance per class, so a mapper listed twice is added once.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telrerel.yxg.DataBinderMapperImpl());
    addMapper(new com.telrerel.lib_common.DataBinderMapperImpl());
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
