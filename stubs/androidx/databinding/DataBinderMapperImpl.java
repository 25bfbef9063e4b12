// Stand-in for the app's merged data binding mapper (androidx.databinding.DataBinderMapperImpl),
// which the data binding compiler would generate: it joins the mappers of the app's modules that
// use data binding (here the media sub-app's com.example.cmedia.DataBinderMapperImpl).
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] MODULE_MAPPERS = {"com.example.cmedia.DataBinderMapperImpl"};

    DataBinderMapperImpl() {
        for (String name : MODULE_MAPPERS) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                // that module is not in this build
            }
        }
    }
}
