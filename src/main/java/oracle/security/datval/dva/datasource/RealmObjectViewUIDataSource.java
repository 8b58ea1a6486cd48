/*
 * Wraps a RealmObjectViewDataSource for the UI layer, showing rows from the first one and
 * returning the wrapped source under its own type.
 */
package oracle.security.datval.dva.datasource;

public class RealmObjectViewUIDataSource extends BaseUIDataSource {
    public RealmObjectViewUIDataSource(RealmObjectViewDataSource dataSource) {
        super(dataSource);
        indexOfFirstVisibleRow = 0;
    }

    public String getFormValueName(int i) {
        // Returns the same name whatever the index i.
        return "RealmObjectView";
    }

    public RealmObjectViewDataSource getTableDataSource() {
        return (RealmObjectViewDataSource) getTwoDDataSource();
    }

}
