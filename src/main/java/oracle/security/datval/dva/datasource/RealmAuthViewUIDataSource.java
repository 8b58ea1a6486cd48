package oracle.security.datval.dva.datasource;

/**
 * Form-facing wrapper that exposes a RealmAuthViewDataSource to the UI layer.
 */
public class RealmAuthViewUIDataSource extends BaseUIDataSource {
    public RealmAuthViewUIDataSource(RealmAuthViewDataSource dataSource) {
        super(dataSource);
        // Display starts at the first row of the data source.
        indexOfFirstVisibleRow = 0;
    }

}
