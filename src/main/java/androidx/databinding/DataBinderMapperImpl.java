package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name; the data-binding compiler would
 * generate it. It hands on to the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new eu.pribetec.ais_share.DataBinderMapperImpl());
    }
}
