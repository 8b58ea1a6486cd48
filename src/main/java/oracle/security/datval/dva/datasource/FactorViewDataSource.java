/*
 * Adapts a list of FactorView rows into a table-style data source: it maps each visible column
 * position to one of 25 fixed data columns, returns cell values and localized headings, and sorts
 * the rows. The constructor turns the optional ViewColumn list into m_viewListIndex through
 * COLUMN_INDEX_MAP, and most column-based calls go through getColumnIndex, so view positions and
 * data indexes must not be mixed. COLUMN_SORT holds one status per data column; sort writes it,
 * and setObjects reads it back through resort to reapply the recorded ordering to a new list.
 * getDataAt reads rows offset by the index set through setSelectedIndex, and it renders audit
 * options as localized text built from their bit flags.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import oracle.security.datval.dva.DataVaultMsg;
import oracle.security.datval.model.FactorView;

/**
 * DataSource for displaying a list of oracle.security.datval.model.FactorView objects.
 */
public class FactorViewDataSource extends BaseDataSource {

	/**
	 * First list position that getDataAt reads: a requested row 0 maps to this element of
	 * m_objects, so it works as an offset into the list.
	 */
	private int m_rowIndex = 0;  
	/**
	 * Number of visible columns; 25 matches the full set of data columns when no view list is
	 * given, and the constructor replaces it with the view list size otherwise.
	 */
	private int m_viewCount = 25;

	/**
	 * Optional ViewColumn descriptors in display order; null means all 25 columns are shown in
	 * data-index order.
	 */
	private ArrayList m_viewColumnList;
	/**
	 * Rows being displayed, each cast to FactorView when read or compared; sort and resort reorder
	 * this list in place, so any caller holding the same list sees the new order.
	 */
	private ArrayList m_objects = null;
	/**
	 * Set once in the constructor; decides whether getColumnIndex goes through m_viewListIndex or
	 * returns its argument unchanged.
	 */
	private boolean m_hasViewList = false;

	/**
	 * Data column index for each view position, filled in the constructor; slot i holds the INDEX_
	 * constant of the i-th ViewColumn. It stays null without a view list.
	 */
	private int[] m_viewListIndex;

    /**
     * Data column indexes; each one is a position in COLUMN_TYPES, COLUMN_NAMES and COLUMN_SORT
     * and a branch in getDataAt and RowComparator, so adding a column means extending all of them
     * in the same order.
     */
    public static final int INDEX_ID = 0;
    public static final int INDEX_NAME = 1;
    public static final int INDEX_DESCRIPTION = 2;
    public static final int INDEX_FACTOR_TYPE_ID = 3;
    public static final int INDEX_FACTOR_TYPE_NAME = 4;
    public static final int INDEX_ASSIGN_RULE_SET_ID = 5;
    public static final int INDEX_ASSIGN_RULE_SET_NAME = 6;
    public static final int INDEX_GET_EXPR = 7;
    public static final int INDEX_VALIDATE_EXPR = 8;
    public static final int INDEX_IDENTIFIED_BY = 9;
    /**
     * Each _MEANING column sits right after the code column it pairs with, and COLUMN_NAMES gives
     * it the same resource key as that neighbour, so both show the same heading (indexes 9 and 10,
     * 13 and 14, 15 and 16, 18 and 19).
     */
    public static final int INDEX_IDENTIFIED_BY_MEANING = 10;
    public static final int INDEX_NAMESPACE = 11;
    public static final int INDEX_NAMESPACE_ATTRIBUTE = 12;
    public static final int INDEX_LABELED_BY = 13;
    public static final int INDEX_LABELED_BY_MEANING = 14;
    public static final int INDEX_EVAL_OPTIONS = 15;
    public static final int INDEX_EVAL_OPTIONS_MEANING = 16;
    public static final int INDEX_AUDIT_OPTIONS = 17;
    public static final int INDEX_FAIL_OPTIONS = 18;
    public static final int INDEX_FAIL_OPTIONS_MEANING = 19;
    public static final int INDEX_VERSION = 20;
    public static final int INDEX_CREATED_BY = 21;
    public static final int INDEX_CREATE_DATE = 22;
    public static final int INDEX_UPDATED_BY = 23;
    public static final int INDEX_UPDATE_DATE = 24;



	/**
	 * Stores the rows and, when a view list is given, resolves each ViewColumn name to a data
	 * index. Every name must be a key of COLUMN_INDEX_MAP: an unknown name yields a null Integer
	 * and intValue then throws NullPointerException. With a null view list, m_viewCount stays at
	 * 25 and m_viewListIndex stays null.
	 */
	public FactorViewDataSource(ArrayList objects,ArrayList viewColumnList) {

		m_objects = objects;
		m_viewColumnList = viewColumnList;
		m_hasViewList = viewColumnList != null;        
		if (m_hasViewList) {
			// An empty view list gives zero visible columns and an empty index array.
			m_viewCount = viewColumnList.size();            
			m_viewListIndex = new int[m_viewCount];
			for (int i=0; i<m_viewCount; i++) {
				// The cast assumes every element of the view list is a ViewColumn.
				ViewColumn vc = (ViewColumn)m_viewColumnList.get(i);
				Integer idx   = (Integer) COLUMN_INDEX_MAP.get(vc.getName());
				m_viewListIndex[i] = idx.intValue();
				// Writing status 1 here marks sortable view columns apart from the initial 0 that
				// the other columns keep; a later sort call sets every column to 1, including
				// columns not marked here.
				if (vc.isSortable()) {
					COLUMN_SORT[m_viewListIndex[i]] = 1;
				}
			}
		}
	}

	/**
	 * Set the objects list and re-apply the current sort
	 */
	public void setObjects(ArrayList objects) {
		m_objects = objects;
		// Reapplies whichever column direction COLUMN_SORT records, so a replaced list comes back
		// in the order last chosen; with no column at status 2 or 3 the list keeps the order it
		// was given in.
		resort();
	}

    @Override
	public ArrayList getObjects() {
		// Returns the field itself, so changes made through the returned list show up in
		// getRowCount and getDataAt.
		return m_objects;
	}

	public int getColumnCount() {
		// View list size, or 25 when there is no view list.
		return m_viewCount;
	}

	/**
	 * Get the index to the data
	 * @param index index of the current view
	 */
	private int getColumnIndex(int index) {

		// With a view list, index must lie in 0 to m_viewCount - 1, or the array lookup throws
		// ArrayIndexOutOfBoundsException.
		if (m_hasViewList) {
			return m_viewListIndex[index];
		}

		// Return the data in the default order
		return index;

	}

	/**
	 * COLUMN_TYPES is keyed by data index, so the view position is mapped first; with a view list
	 * of NAME then ID, position 1 maps to INDEX_ID and returns the entry at index 0.
	 */
	public int getColumnType(int index) {
		return COLUMN_TYPES[getColumnIndex(index)];
	}

	/**
	 * Get the names of all columns
	 * @return String[]
	 */
	public String[] getColumnNames() {

		// If we have a view list, only the columns in the list get names
		if (m_hasViewList) {
			// Get the resource bundle to make sure the column names are localized
			ResourceBundle resourceBundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), this.getLocale());        
			// The array is sized for all 25 data columns, but only the first m_viewCount slots are
			// filled; the remaining slots stay null.
			String[] names = new String[COLUMN_NAMES.length];
			for (int i=0; i<m_viewCount; i++) {
				int    index = getColumnIndex(i);
				// An empty key becomes an empty heading without a bundle lookup; any other key
				// must exist in the bundle, or getString throws MissingResourceException.
				if (COLUMN_NAMES[index].equals("")) {
					names[i] = "";
				} else {
					names[i] = resourceBundle.getString(COLUMN_NAMES[index]);
				}
			}
			return names;
		}

		// Return all the names in the default order
		return getDefaultColumnNames();
	}

	/**
	 * Headings for all 25 data columns in data-index order, ignoring any view list, so slot i
	 * matches INDEX_ constant i; getColumnNames falls back to this when there is no view list.
	 */
	public String[] getDefaultColumnNames() {

		// Get the resource bundle to make sure the column names are localized
		ResourceBundle resourceBundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), this.getLocale());        
		String[] names = new String[COLUMN_NAMES.length];
		for (int i=0; i<COLUMN_NAMES.length; i++) {
			if (COLUMN_NAMES[i].equals("")) {
				names[i] = "";
			} else {
				names[i] = resourceBundle.getString(COLUMN_NAMES[i]);
			}
		}

		return names;
	}

	/**
	 * Set the sorted column
	 * @param viewIndex the zero based index of the column
	 */
	public void setSortedColumn(int viewIndex) {
		// Marks the column as ascending without reordering rows or clearing other columns' status;
		// resort later picks the lowest data index whose status is 2 or 3, which need not be this
		// column.
		int index = getColumnIndex(viewIndex);
		COLUMN_SORT[index] = 2;
	}

	/**
	 * Get the sort status of a column
	 * @param viewIndex the zero based index of the column
	 */
    @Override
	public int getColumnSortingStatus(int viewIndex) {
		// Get the sort status of the data in the default order.
		if (m_hasViewList) {
			// Both paths give the same result, since getColumnIndex returns viewIndex unchanged
			// without a view list. Status 0 is the initial value, 1 is written by the constructor
			// for sortable view columns and by sort for every column it does not sort on, 2 means
			// ascending and 3 descending.
			return COLUMN_SORT[getColumnIndex(viewIndex)];
		}
		return COLUMN_SORT[viewIndex];
	}

	public int getRowCount() {
		// A null list reports zero rows instead of throwing.
		if (m_objects == null) {
			return 0;
		}
		return m_objects.size();
	}

	/**
	 * Builds a localized, comma-separated label from audit option bit flags. Value 0, or null,
	 * gives the NEVER text and exactly 1 gives ALWAYS; bits 2, 4, 8, 16, 32 and 64 each append
	 * their own text. For example, 6 has bits 2 and 4 set, so the result is the
	 * FACTOR_AUDIT_RETRIEVAL_ERROR text, a comma and space, then the FACTOR_AUDIT_RETRIEVAL_NULL
	 * text. A value such as 3 matches neither 0 nor 1, so only the bit-2 text appears.
	 */
	private String getAuditOptionsString(Long auditOptions) {
		StringBuffer optionsString = new StringBuffer();
		try {
			// Records whether any flag text has been written, so each later flag knows to put a
			// separator first. NEVER and ALWAYS only appear for 0 and 1, which have no flag bit
			// set, so they are never joined with flag texts.
			boolean firstOptionAdded = false;
			// A null value is treated as 0 and so renders as NEVER.
			long options = ((auditOptions == null) ? 0:auditOptions.longValue());
			// Looked up with the data source locale, the same way the column headings are.
			ResourceBundle resourceBundle = ResourceBundle.getBundle(DataVaultMsg.class.getName(), this.getLocale());     

			if (options == 0) {
				optionsString.append(resourceBundle.getString("NEVER"));     
			} else if (options == 1) {
				optionsString.append(resourceBundle.getString("ALWAYS"));
			} 
			// Flag bits are tested separately and in ascending order, which fixes the order of the
			// texts in the result.
			if ((options & 2) == 2) {
				optionsString.append(resourceBundle.getString("FACTOR_AUDIT_RETRIEVAL_ERROR"));
				firstOptionAdded = true;
			}
			// From here on a comma and space go in only if an earlier flag text was written, so 12
			// gives the FACTOR_AUDIT_RETRIEVAL_NULL text, a separator, then the
			// FACTOR_AUDIT_VALIDATION_ERROR text.
			if ((options & 4) == 4) {
				if (firstOptionAdded) {
					optionsString.append(", ");
				}
				optionsString.append(resourceBundle.getString("FACTOR_AUDIT_RETRIEVAL_NULL"));
				firstOptionAdded = true;        
			}
			if ((options & 8) == 8) {
				if (firstOptionAdded) {
					optionsString.append(", ");
				}
				optionsString.append(resourceBundle.getString("FACTOR_AUDIT_VALIDATION_ERROR"));
				firstOptionAdded = true;        
			}
			if ((options & 16) == 16) {
				if (firstOptionAdded) {
					optionsString.append(", ");
				}
				optionsString.append(resourceBundle.getString("FACTOR_AUDIT_VALIDATION_FALSE"));
				firstOptionAdded = true;        
			}
			if ((options & 32) == 32) {
				if (firstOptionAdded) {
					optionsString.append(", ");
				}
				optionsString.append(resourceBundle.getString("FACTOR_AUDIT_TRUST_LEVEL_NULL"));
				firstOptionAdded = true;        
			}
			if ((options & 64) == 64) {
				if (firstOptionAdded) {
					optionsString.append(", ");
				}
				// The last flag leaves firstOptionAdded as it is because no later check reads it.
				optionsString.append(resourceBundle.getString("FACTOR_AUDIT_TRUST_LEVEL_LESS_THAN_ZERO"));
			}

		} catch (Exception e) {

		}

		// If a bundle lookup throws, the exception is caught and whatever was appended before it
		// is returned, which may be an empty string.
		return optionsString.toString();        
	}

	/**
	 * Retrieve the data at the specified sorted row
	 * @param rowIndex the row to retrieve the data from
	 * @param colIndex the column to retrieve the data from
	 */
	public Object getDataAt(int rowIndex, int colIndex) {

		// Calculate the correct index into the data
		int index = getSelectedIndex() + rowIndex;

		// The requested row is offset by the selected index: with a selected index of 10, rowIndex
		// 2 reads element 12. The sum must be below getRowCount and m_objects must not be null, or
		// this call throws.
		FactorView inst = (FactorView)m_objects.get(index);

		// From here on colIndex is a data index, not a view position, so the branches below
		// compare it with the INDEX_ constants.
		colIndex  = getColumnIndex(colIndex);
		if (colIndex == INDEX_ID) {
			return inst.getId();
		} else if (colIndex == INDEX_NAME) {
			return inst.getName();
		} else if (colIndex == INDEX_DESCRIPTION) {
			return inst.getDescription();
		} else if (colIndex == INDEX_FACTOR_TYPE_ID) {
			return inst.getFactorTypeId();
		} else if (colIndex == INDEX_FACTOR_TYPE_NAME) {
			return inst.getFactorTypeName();
		} else if (colIndex == INDEX_ASSIGN_RULE_SET_ID) {
			return inst.getAssignRuleSetId();
		} else if (colIndex == INDEX_ASSIGN_RULE_SET_NAME) {
			return inst.getAssignRuleSetName();
		} else if (colIndex == INDEX_GET_EXPR) {
			return inst.getGetExpr();
		} else if (colIndex == INDEX_VALIDATE_EXPR) {
			return inst.getValidateExpr();
		} else if (colIndex == INDEX_IDENTIFIED_BY) {
			return inst.getIdentifiedBy();
		} else if (colIndex == INDEX_IDENTIFIED_BY_MEANING) {
			return inst.getIdentifiedByMeaning();
		} else if (colIndex == INDEX_NAMESPACE) {
			return inst.getNamespace();
		} else if (colIndex == INDEX_NAMESPACE_ATTRIBUTE) {
			return inst.getNamespaceAttribute();
		} else if (colIndex == INDEX_LABELED_BY) {
			return inst.getLabeledBy();
		} else if (colIndex == INDEX_LABELED_BY_MEANING) {
			return inst.getLabeledByMeaning();
		} else if (colIndex == INDEX_EVAL_OPTIONS) {
			return inst.getEvalOptions();
		} else if (colIndex == INDEX_EVAL_OPTIONS_MEANING) {
			return inst.getEvalOptionsMeaning();
		} else if (colIndex == INDEX_AUDIT_OPTIONS) {
			// Audit options is the one column converted here: it returns display text, while
			// RowComparator compares the raw values, so sorting on this column follows the
			// numbers, not the text.
			return getAuditOptionsString(inst.getAuditOptions());
		} else if (colIndex == INDEX_FAIL_OPTIONS) {
			return inst.getFailOptions();
		} else if (colIndex == INDEX_FAIL_OPTIONS_MEANING) {
			return inst.getFailOptionsMeaning();
		} else if (colIndex == INDEX_VERSION) {
			return inst.getVersion();        
		} else if (colIndex == INDEX_CREATED_BY) {
			return inst.getCreatedBy();
		} else if (colIndex == INDEX_CREATE_DATE) {
			return inst.getCreateDate();
		} else if (colIndex == INDEX_UPDATED_BY) {
			return inst.getUpdatedBy();
		} else if (colIndex == INDEX_UPDATE_DATE) {
			return inst.getUpdateDate();
		}      

		// Reached only for a data index outside 0 to 24, which no INDEX_ constant covers.
		return null;
	}

	/**
	 * Change the data value at the specified row and column 
	 * @param rowIndex the row to change data on
	 * @param columnIndex the column to change data on
	 * @param rowData the data to change it to
	 */
	public void setDataAt(int rowIndex, int columnIndex, Object rowData) {
		// Replaces the whole row object; columnIndex is ignored and rowIndex addresses m_objects
		// directly, without the getSelectedIndex offset that getDataAt adds.
		m_objects.set(rowIndex, rowData);
	}

	/**
	 * Whether or not the data at the specified cell is read only
	 * @param row the row to test
	 * @param col the column to test
	 * @return true if the cell is read only
	 */
	public boolean isReadOnly(int row, int col) {
		// Every cell reports read only, whatever the row or column.
		return true;  
	}

	/**
	 * Orders FactorView rows by one data column in one direction; sort and resort build a new
	 * instance for each call and always pass a data index, never a view position.
	 */
	class RowComparator implements Comparator {

		/**
		 * Data index, one of the INDEX_ constants; any other value makes compare return 0 for
		 * every pair.
		 */
		private int columnIndex;
		/**
		 * True puts smaller values first and nulls last; false reverses both.
		 */
		private boolean ascending;

		public RowComparator(int columnIndex, boolean ascending) {
			this.columnIndex = columnIndex;
			this.ascending = ascending;
		}

		/**
		 * Each column compares its own getter value. Nulls go after non-null values when ascending
		 * and before them when descending, so nulls always sit at the end opposite the smallest
		 * values; two nulls compare as equal. Descending order swaps the operands instead of
		 * negating the result. A column index that is not listed compares as equal, which leaves
		 * the list order unchanged.
		 */
		public int compare(Object o1, Object o2) {
			// The casts throw ClassCastException if the list holds anything other than FactorView
			// objects.
			FactorView factorView1 = (FactorView)o1;
			FactorView factorView2 = (FactorView)o2;

			// Example for ascending ID with values 5, null and 3: 5 against null returns -9999 and
			// null against 3 returns 9999, so the sorted order is 3, 5, null; descending also
			// flips the null rule, giving null, 5, 3.
			if (columnIndex == INDEX_ID) {
				if (ascending) {
					if (factorView1.getId() == null) 
						return (factorView2.getId() == null) ? 0 : 9999;
					if (factorView2.getId() == null) 
						return -9999;
					return factorView1.getId().compareTo(factorView2.getId());
				} 

				if (factorView1.getId() == null) 
					return (factorView2.getId() == null) ? 0 : -9999;
				if (factorView2.getId() == null) 
					return 9999;
				return factorView2.getId().compareTo(factorView1.getId());

			} else if (columnIndex == INDEX_NAME) {
				if (ascending) {
					if (factorView1.getName() == null) 
						return (factorView2.getName() == null) ? 0 : 9999;
					if (factorView2.getName() == null) 
						return -9999;
					return factorView1.getName().compareTo(factorView2.getName());
				} 

				if (factorView1.getName() == null) 
					return (factorView2.getName() == null) ? 0 : -9999;
				if (factorView2.getName() == null) 
					return 9999;
				return factorView2.getName().compareTo(factorView1.getName());
			} else if (columnIndex == INDEX_DESCRIPTION) {
				if (ascending) {
					if (factorView1.getDescription() == null) 
						return (factorView2.getDescription() == null) ? 0 : 9999;
					if (factorView2.getDescription() == null) 
						return -9999;
					return factorView1.getDescription().compareTo(factorView2.getDescription());
				} 

				if (factorView1.getDescription() == null) 
					return (factorView2.getDescription() == null) ? 0 : -9999;
				if (factorView2.getDescription() == null) 
					return 9999;
				return factorView2.getDescription().compareTo(factorView1.getDescription());        
			} else if (columnIndex == INDEX_FACTOR_TYPE_ID) {
				if (ascending) {
					if (factorView1.getFactorTypeId() == null) 
						return (factorView2.getFactorTypeId() == null) ? 0 : 9999;
					if (factorView2.getFactorTypeId() == null) 
						return -9999;
					return factorView1.getFactorTypeId().compareTo(factorView2.getFactorTypeId());
				} 

				if (factorView1.getFactorTypeId() == null) 
					return (factorView2.getFactorTypeId() == null) ? 0 : -9999;
				if (factorView2.getFactorTypeId() == null) 
					return 9999;
				return factorView2.getFactorTypeId().compareTo(factorView1.getFactorTypeId());        
			} else if (columnIndex == INDEX_FACTOR_TYPE_NAME) {
				if (ascending) {
					if (factorView1.getFactorTypeName() == null) 
						return (factorView2.getFactorTypeName() == null) ? 0 : 9999;
					if (factorView2.getFactorTypeName() == null) 
						return -9999;
					return factorView1.getFactorTypeName().compareTo(factorView2.getFactorTypeName());
				} 

				if (factorView1.getFactorTypeName() == null) 
					return (factorView2.getFactorTypeName() == null) ? 0 : -9999;
				if (factorView2.getFactorTypeName() == null) 
					return 9999;
				return factorView2.getFactorTypeName().compareTo(factorView1.getFactorTypeName());        
			} else if (columnIndex == INDEX_ASSIGN_RULE_SET_ID) {
				if (ascending) {
					if (factorView1.getAssignRuleSetId() == null) 
						return (factorView2.getAssignRuleSetId() == null) ? 0 : 9999;
					if (factorView2.getAssignRuleSetId() == null) 
						return -9999;
					return factorView1.getAssignRuleSetId().compareTo(factorView2.getAssignRuleSetId());
				} 

				if (factorView1.getAssignRuleSetId() == null) 
					return (factorView2.getAssignRuleSetId() == null) ? 0 : -9999;
				if (factorView2.getAssignRuleSetId() == null) 
					return 9999;
				return factorView2.getAssignRuleSetId().compareTo(factorView1.getAssignRuleSetId());        
			} else if (columnIndex == INDEX_ASSIGN_RULE_SET_NAME) {
				if (ascending) {
					if (factorView1.getAssignRuleSetName() == null) 
						return (factorView2.getAssignRuleSetName() == null) ? 0 : 9999;
					if (factorView2.getAssignRuleSetName() == null) 
						return -9999;
					return factorView1.getAssignRuleSetName().compareTo(factorView2.getAssignRuleSetName());
				} 

				if (factorView1.getAssignRuleSetName() == null) 
					return (factorView2.getAssignRuleSetName() == null) ? 0 : -9999;
				if (factorView2.getAssignRuleSetName() == null) 
					return 9999;
				return factorView2.getAssignRuleSetName().compareTo(factorView1.getAssignRuleSetName());        
			} else if (columnIndex == INDEX_GET_EXPR) {
				if (ascending) {
					if (factorView1.getGetExpr() == null) 
						return (factorView2.getGetExpr() == null) ? 0 : 9999;
					if (factorView2.getGetExpr() == null) 
						return -9999;
					return factorView1.getGetExpr().compareTo(factorView2.getGetExpr());
				} 

				if (factorView1.getGetExpr() == null) 
					return (factorView2.getGetExpr() == null) ? 0 : -9999;
				if (factorView2.getGetExpr() == null) 
					return 9999;
				return factorView2.getGetExpr().compareTo(factorView1.getGetExpr());        
			} else if (columnIndex == INDEX_VALIDATE_EXPR) {
				if (ascending) {
					if (factorView1.getValidateExpr() == null) 
						return (factorView2.getValidateExpr() == null) ? 0 : 9999;
					if (factorView2.getValidateExpr() == null) 
						return -9999;
					return factorView1.getValidateExpr().compareTo(factorView2.getValidateExpr());
				} 

				if (factorView1.getValidateExpr() == null) 
					return (factorView2.getValidateExpr() == null) ? 0 : -9999;
				if (factorView2.getValidateExpr() == null) 
					return 9999;
				return factorView2.getValidateExpr().compareTo(factorView1.getValidateExpr());        
			} else if (columnIndex == INDEX_IDENTIFIED_BY) {
				if (ascending) {
					if (factorView1.getIdentifiedBy() == null) 
						return (factorView2.getIdentifiedBy() == null) ? 0 : 9999;
					if (factorView2.getIdentifiedBy() == null) 
						return -9999;
					return factorView1.getIdentifiedBy().compareTo(factorView2.getIdentifiedBy());
				} 

				if (factorView1.getIdentifiedBy() == null) 
					return (factorView2.getIdentifiedBy() == null) ? 0 : -9999;
				if (factorView2.getIdentifiedBy() == null) 
					return 9999;
				return factorView2.getIdentifiedBy().compareTo(factorView1.getIdentifiedBy());        
			} else if (columnIndex == INDEX_IDENTIFIED_BY_MEANING) {
				if (ascending) {
					if (factorView1.getIdentifiedByMeaning() == null) 
						return (factorView2.getIdentifiedByMeaning() == null) ? 0 : 9999;
					if (factorView2.getIdentifiedByMeaning() == null) 
						return -9999;
					return factorView1.getIdentifiedByMeaning().compareTo(factorView2.getIdentifiedByMeaning());
				} 

				if (factorView1.getIdentifiedByMeaning() == null) 
					return (factorView2.getIdentifiedByMeaning() == null) ? 0 : -9999;
				if (factorView2.getIdentifiedByMeaning() == null) 
					return 9999;
				return factorView2.getIdentifiedByMeaning().compareTo(factorView1.getIdentifiedByMeaning());        
			} else if (columnIndex == INDEX_NAMESPACE) {
				if (ascending) {
					if (factorView1.getNamespace() == null) 
						return (factorView2.getNamespace() == null) ? 0 : 9999;
					if (factorView2.getNamespace() == null) 
						return -9999;
					return factorView1.getNamespace().compareTo(factorView2.getNamespace());
				} 

				if (factorView1.getNamespace() == null) 
					return (factorView2.getNamespace() == null) ? 0 : -9999;
				if (factorView2.getNamespace() == null) 
					return 9999;
				return factorView2.getNamespace().compareTo(factorView1.getNamespace());        
			} else if (columnIndex == INDEX_NAMESPACE_ATTRIBUTE) {
				if (ascending) {
					if (factorView1.getNamespaceAttribute() == null) 
						return (factorView2.getNamespaceAttribute() == null) ? 0 : 9999;
					if (factorView2.getNamespaceAttribute() == null) 
						return -9999;
					return factorView1.getNamespaceAttribute().compareTo(factorView2.getNamespaceAttribute());
				} 

				if (factorView1.getNamespaceAttribute() == null) 
					return (factorView2.getNamespaceAttribute() == null) ? 0 : -9999;
				if (factorView2.getNamespaceAttribute() == null) 
					return 9999;
				return factorView2.getNamespaceAttribute().compareTo(factorView1.getNamespaceAttribute());        
			} else if (columnIndex == INDEX_LABELED_BY) {
				if (ascending) {
					if (factorView1.getLabeledBy() == null) 
						return (factorView2.getLabeledBy() == null) ? 0 : 9999;
					if (factorView2.getLabeledBy() == null) 
						return -9999;
					return factorView1.getLabeledBy().compareTo(factorView2.getLabeledBy());
				} 

				if (factorView1.getLabeledBy() == null) 
					return (factorView2.getLabeledBy() == null) ? 0 : -9999;
				if (factorView2.getLabeledBy() == null) 
					return 9999;
				return factorView2.getLabeledBy().compareTo(factorView1.getLabeledBy());        
			} else if (columnIndex == INDEX_LABELED_BY_MEANING) {
				if (ascending) {
					if (factorView1.getLabeledByMeaning() == null) 
						return (factorView2.getLabeledByMeaning() == null) ? 0 : 9999;
					if (factorView2.getLabeledByMeaning() == null) 
						return -9999;
					return factorView1.getLabeledByMeaning().compareTo(factorView2.getLabeledByMeaning());
				} 

				if (factorView1.getLabeledByMeaning() == null) 
					return (factorView2.getLabeledByMeaning() == null) ? 0 : -9999;
				if (factorView2.getLabeledByMeaning() == null) 
					return 9999;
				return factorView2.getLabeledByMeaning().compareTo(factorView1.getLabeledByMeaning());        
			} else if (columnIndex == INDEX_EVAL_OPTIONS) {
				if (ascending) {
					if (factorView1.getEvalOptions() == null) 
						return (factorView2.getEvalOptions() == null) ? 0 : 9999;
					if (factorView2.getEvalOptions() == null) 
						return -9999;
					return factorView1.getEvalOptions().compareTo(factorView2.getEvalOptions());
				} 

				if (factorView1.getEvalOptions() == null) 
					return (factorView2.getEvalOptions() == null) ? 0 : -9999;
				if (factorView2.getEvalOptions() == null) 
					return 9999;
				return factorView2.getEvalOptions().compareTo(factorView1.getEvalOptions());        
			} else if (columnIndex == INDEX_EVAL_OPTIONS_MEANING) {
				if (ascending) {
					if (factorView1.getEvalOptionsMeaning() == null) 
						return (factorView2.getEvalOptionsMeaning() == null) ? 0 : 9999;
					if (factorView2.getEvalOptionsMeaning() == null) 
						return -9999;
					return factorView1.getEvalOptionsMeaning().compareTo(factorView2.getEvalOptionsMeaning());
				} 

				if (factorView1.getEvalOptionsMeaning() == null) 
					return (factorView2.getEvalOptionsMeaning() == null) ? 0 : -9999;
				if (factorView2.getEvalOptionsMeaning() == null) 
					return 9999;
				return factorView2.getEvalOptionsMeaning().compareTo(factorView1.getEvalOptionsMeaning());        
			} else if (columnIndex == INDEX_AUDIT_OPTIONS) {
				if (ascending) {
					if (factorView1.getAuditOptions() == null) 
						return (factorView2.getAuditOptions() == null) ? 0 : 9999;
					if (factorView2.getAuditOptions() == null) 
						return -9999;
					// Raw audit option values are compared, so a row holding 64 sorts after one
					// holding 6 in ascending order, whatever text getDataAt shows for them.
					return factorView1.getAuditOptions().compareTo(factorView2.getAuditOptions());
				} 

				if (factorView1.getAuditOptions() == null) 
					return (factorView2.getAuditOptions() == null) ? 0 : -9999;
				if (factorView2.getAuditOptions() == null) 
					return 9999;
				return factorView2.getAuditOptions().compareTo(factorView1.getAuditOptions());        
			} else if (columnIndex == INDEX_FAIL_OPTIONS) {
				if (ascending) {
					if (factorView1.getFailOptions() == null) 
						return (factorView2.getFailOptions() == null) ? 0 : 9999;
					if (factorView2.getFailOptions() == null) 
						return -9999;
					return factorView1.getFailOptions().compareTo(factorView2.getFailOptions());
				} 

				if (factorView1.getFailOptions() == null) 
					return (factorView2.getFailOptions() == null) ? 0 : -9999;
				if (factorView2.getFailOptions() == null) 
					return 9999;
				return factorView2.getFailOptions().compareTo(factorView1.getFailOptions());        
			} else if (columnIndex == INDEX_FAIL_OPTIONS_MEANING) {
				if (ascending) {
					if (factorView1.getFailOptionsMeaning() == null) 
						return (factorView2.getFailOptionsMeaning() == null) ? 0 : 9999;
					if (factorView2.getFailOptionsMeaning() == null) 
						return -9999;
					return factorView1.getFailOptionsMeaning().compareTo(factorView2.getFailOptionsMeaning());
				} 

				if (factorView1.getFailOptionsMeaning() == null) 
					return (factorView2.getFailOptionsMeaning() == null) ? 0 : -9999;
				if (factorView2.getFailOptionsMeaning() == null) 
					return 9999;
				return factorView2.getFailOptionsMeaning().compareTo(factorView1.getFailOptionsMeaning());        
			} else if (columnIndex == INDEX_VERSION) {
				if (ascending) {
					if (factorView1.getVersion() == null) 
						return (factorView2.getVersion() == null) ? 0 : 9999;
					if (factorView2.getVersion() == null) 
						return -9999;
					return factorView1.getVersion().compareTo(factorView2.getVersion());
				} 

				if (factorView1.getVersion() == null) 
					return (factorView2.getVersion() == null) ? 0 : -9999;
				if (factorView2.getVersion() == null) 
					return 9999;
				return factorView2.getVersion().compareTo(factorView1.getVersion());        
			} else if (columnIndex == INDEX_CREATED_BY) {
				if (ascending) {
					if (factorView1.getCreatedBy() == null) 
						return (factorView2.getCreatedBy() == null) ? 0 : 9999;
					if (factorView2.getCreatedBy() == null) 
						return -9999;
					return factorView1.getCreatedBy().compareTo(factorView2.getCreatedBy());
				} 

				if (factorView1.getCreatedBy() == null) 
					return (factorView2.getCreatedBy() == null) ? 0 : -9999;
				if (factorView2.getCreatedBy() == null) 
					return 9999;
				return factorView2.getCreatedBy().compareTo(factorView1.getCreatedBy());        
			} else if (columnIndex == INDEX_CREATE_DATE) {
				if (ascending) {
					if (factorView1.getCreateDate() == null) 
						return (factorView2.getCreateDate() == null) ? 0 : 9999;
					if (factorView2.getCreateDate() == null) 
						return -9999;
					return factorView1.getCreateDate().compareTo(factorView2.getCreateDate());
				} 

				if (factorView1.getCreateDate() == null) 
					return (factorView2.getCreateDate() == null) ? 0 : -9999;
				if (factorView2.getCreateDate() == null) 
					return 9999;
				return factorView2.getCreateDate().compareTo(factorView1.getCreateDate());        
			} else if (columnIndex == INDEX_UPDATED_BY) {
				if (ascending) {
					if (factorView1.getUpdatedBy() == null) 
						return (factorView2.getUpdatedBy() == null) ? 0 : 9999;
					if (factorView2.getUpdatedBy() == null) 
						return -9999;
					return factorView1.getUpdatedBy().compareTo(factorView2.getUpdatedBy());
				} 

				if (factorView1.getUpdatedBy() == null) 
					return (factorView2.getUpdatedBy() == null) ? 0 : -9999;
				if (factorView2.getUpdatedBy() == null) 
					return 9999;
				return factorView2.getUpdatedBy().compareTo(factorView1.getUpdatedBy());        
			} else if (columnIndex == INDEX_UPDATE_DATE) {
				if (ascending) {
					if (factorView1.getUpdateDate() == null) 
						return (factorView2.getUpdateDate() == null) ? 0 : 9999;
					if (factorView2.getUpdateDate() == null) 
						return -9999;
					return factorView1.getUpdateDate().compareTo(factorView2.getUpdateDate());
				} 

				if (factorView1.getUpdateDate() == null) 
					return (factorView2.getUpdateDate() == null) ? 0 : -9999;
				if (factorView2.getUpdateDate() == null) 
					return 9999;
				return factorView2.getUpdateDate().compareTo(factorView1.getUpdateDate());        
			}

			return 0;
		}

		/**
		 * Determines whether this comparator equals to another one
		 *
		 * @param o
		 *            the object compared to this Comparator
		 * @return boolean <code>true</code> if the object is the same as
		 *         this object; <code>false</code> if it is different from
		 *         this object
		 * @see Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object o) {
			if (!(o instanceof RowComparator)) {
				return false;
			}
			RowComparator comp = (RowComparator)o;
			// Equality looks only at column and direction, not at the enclosing data source, so
			// comparators from two different FactorViewDataSource instances with the same settings
			// are equal.
			return (comp.columnIndex== columnIndex) && (comp.ascending == ascending);
		}
	}

	/**
	 * Sort the rows by the given column
	 * @param viewIndex the column in the view to sort
	 * @param ascending if the sort should be ascending or descending
	 */
	public void sort(int viewIndex, boolean ascending) {

		// The view position is mapped to a data index first, so the comparator and COLUMN_SORT
		// both work in data-index terms.
		int index = getColumnIndex(viewIndex);
		// Sorts m_objects in place, so the list must not be null; Collections.sort keeps the
		// earlier relative order of rows that compare equal, such as two rows with null in the
		// sorted column.
		Collections.sort(m_objects, new RowComparator(index, ascending));
		// Every column, including those the constructor left at 0, is reset to 1, so after this
		// call exactly one column carries a direction for resort to find.
		for (int i=0; i<COLUMN_SORT.length; i++) {
			COLUMN_SORT[i] = 1;
		}
		// For example, sort(0, false) with a view list whose first column is NAME leaves
		// COLUMN_SORT[1] at 3 and every other entry at 1.
		COLUMN_SORT[index] = ascending ? 2 : 3;
	}

	/**
	 * Resort the rows based on the selected column
	 */
	private void resort() {

		// Scans data indexes from 0 and uses the first column whose status is 2 or 3, rebuilding
		// the direction from that status; if none is found the list is left as given. When
		// setSortedColumn has marked several columns, the lowest index wins.
		for (int i=0; i<COLUMN_SORT.length; i++) {
			if(COLUMN_SORT[i] == 2 || COLUMN_SORT[i] == 3) {
				Collections.sort(m_objects, new RowComparator(i, (COLUMN_SORT[i] == 2)));
				// Only one sort is applied; other marked columns are not used as secondary keys.
				break;
			}
		}
	}

	/**
	 * Get the currently selected row
	 * @return selected row index
	 */
	public int getSelectedIndex() {
		return m_rowIndex;
	}

	/**
	 * Set the row index to start at
	 * @param i current row index
	 */
	public void setSelectedIndex(int i) {
		// No range check is made here; getDataAt later needs this value plus each requested row to
		// stay inside m_objects.
		m_rowIndex = i;
	}

	/**
	 * Column types
	 */
	public static final int[] COLUMN_TYPES = { 
		1,
		0,
		0,
		1,
		0,
		1,
		0,
		0,
		0,
		1,
		0,
		0,
		0,
		1,
		0,
		1,
		0,
		0,
		1,
		0,
		1,
		0,
		2,
		0,
		2
	};

	/**
	 * Column names
	 */  
	public static final String[] COLUMN_NAMES = { 
		"ID", 
		"NAME", 
		"DESCRIPTION", 
		"FACTOR_TYPE_ID", 
		"FACTOR_TYPE_NAME", 
		"ASSIGN_RULE_SET_ID", 
		"ASSIGN_RULE_SET_NAME", 
		"GET_EXPR", 
		"VALIDATE_EXPR", 
		"IDENTIFIED_BY", 
		"IDENTIFIED_BY", 
		"NAMESPACE", 
		"NAMESPACE_ATTRIBUTE", 
		"LABELED_BY", 
		"LABELED_BY", 
		"EVAL_OPTIONS", 
		"EVAL_OPTIONS", 
		"AUDIT_OPTIONS", 
		"FAIL_OPTIONS", 
		"FAIL_OPTIONS", 
		"VERSION", 
		"CREATED_BY", 
		"CREATE_DATE", 
		"UPDATED_BY", 
		"UPDATE_DATE", 
	};

	/**
	 * Sort array dynamically changes when the data elements order change.
	 */
	private int[] COLUMN_SORT = {
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0
	};

	/**
	 * HashMap stores the column names and their index.
	 */  
	public static final HashMap COLUMN_INDEX_MAP = new HashMap();

	static {            
		// Filled once when the class loads, before any constructor runs. The keys are the names
		// ViewColumn.getName must return for the constructor to resolve them; unlike COLUMN_NAMES,
		// each _MEANING column has its own key, so the map holds 25 distinct entries.
		COLUMN_INDEX_MAP.put("ID", new Integer(INDEX_ID));
		COLUMN_INDEX_MAP.put("NAME", new Integer(INDEX_NAME));
		COLUMN_INDEX_MAP.put("DESCRIPTION", new Integer(INDEX_DESCRIPTION));
		COLUMN_INDEX_MAP.put("FACTOR_TYPE_ID", new Integer(INDEX_FACTOR_TYPE_ID));
		COLUMN_INDEX_MAP.put("FACTOR_TYPE_NAME", new Integer(INDEX_FACTOR_TYPE_NAME));
		COLUMN_INDEX_MAP.put("ASSIGN_RULE_SET_ID", new Integer(INDEX_ASSIGN_RULE_SET_ID));
		COLUMN_INDEX_MAP.put("ASSIGN_RULE_SET_NAME", new Integer(INDEX_ASSIGN_RULE_SET_NAME));
		COLUMN_INDEX_MAP.put("GET_EXPR", new Integer(INDEX_GET_EXPR));
		COLUMN_INDEX_MAP.put("VALIDATE_EXPR", new Integer(INDEX_VALIDATE_EXPR));
		COLUMN_INDEX_MAP.put("IDENTIFIED_BY", new Integer(INDEX_IDENTIFIED_BY));
		COLUMN_INDEX_MAP.put("IDENTIFIED_BY_MEANING", new Integer(INDEX_IDENTIFIED_BY_MEANING));
		COLUMN_INDEX_MAP.put("NAMESPACE", new Integer(INDEX_NAMESPACE));
		COLUMN_INDEX_MAP.put("NAMESPACE_ATTRIBUTE", new Integer(INDEX_NAMESPACE_ATTRIBUTE));
		COLUMN_INDEX_MAP.put("LABELED_BY", new Integer(INDEX_LABELED_BY));
		COLUMN_INDEX_MAP.put("LABELED_BY_MEANING", new Integer(INDEX_LABELED_BY_MEANING));
		COLUMN_INDEX_MAP.put("EVAL_OPTIONS", new Integer(INDEX_EVAL_OPTIONS));
		COLUMN_INDEX_MAP.put("EVAL_OPTIONS_MEANING", new Integer(INDEX_EVAL_OPTIONS_MEANING));
		COLUMN_INDEX_MAP.put("AUDIT_OPTIONS", new Integer(INDEX_AUDIT_OPTIONS));
		COLUMN_INDEX_MAP.put("FAIL_OPTIONS", new Integer(INDEX_FAIL_OPTIONS));
		COLUMN_INDEX_MAP.put("FAIL_OPTIONS_MEANING", new Integer(INDEX_FAIL_OPTIONS_MEANING));
		COLUMN_INDEX_MAP.put("VERSION", new Integer(INDEX_VERSION));
		COLUMN_INDEX_MAP.put("CREATED_BY", new Integer(INDEX_CREATED_BY));
		COLUMN_INDEX_MAP.put("CREATE_DATE", new Integer(INDEX_CREATE_DATE));
		COLUMN_INDEX_MAP.put("UPDATED_BY", new Integer(INDEX_UPDATED_BY));
		COLUMN_INDEX_MAP.put("UPDATE_DATE", new Integer(INDEX_UPDATE_DATE));
	}
}
