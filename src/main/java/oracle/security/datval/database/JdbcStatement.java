package oracle.security.datval.database;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import oracle.jdbc.OracleResultSet;
import oracle.security.datval.util.GeneralException;
import oracle.security.datval.util.LogUtil;
import oracle.security.datval.util.StringUtil;
import oracle.sql.RAW;

/**
 * <code>JdbcStatement</code> uses JDBC to query and manipulate the database.
 *
 */
public class JdbcStatement implements java.io.Serializable {
  private static final String DOWN_EXCEPTIONS=
  "CONNECT FAILED,LOST CONNECTION,CONNECTION REFUSED,COULD NOT ESTABLISH THE CONNECTION,INVALID SERVICE,SHUTDOWN OR STARTUP,SPECIFIED SQL SERVER NOT FOUND,CONNECTIONTRANSACT (GETOVERLAPPEDRESULT())";
  public static final String LOG_NAME = "jdbc-statement";

  private static final Date PK_START_DATE = new Date(1L); // 1970

  private JdbcConnection connection_;
  private CallableStatement callStatement_;
  private PreparedStatement statement_;
  private ResultSet resultSet_;
  private String sqlString_;
  /**
   * Shared instance with no connection; methods that need getJdbcConnection fail on it.
   */
  private static JdbcStatement instance_ = new JdbcStatement();
  private boolean updateStatement_ = false;
  public JdbcStatement() {
  }
  public static JdbcStatement getInstance() {
    return instance_;
  }
  public JdbcStatement(JdbcConnection connection) {
    connection_ = connection;
  }
  public JdbcConnection getJdbcConnection() {
    return connection_;
  }
  private void log(String s) {
    LogUtil.getInstance().log(LOG_NAME + ":" + s);
  }
  private void log(String s, Exception e) {
    LogUtil.getInstance().log(LOG_NAME + ":" + s, e);
  }
  /**
   * Whether JDBC logging is on; always false here, subclasses may override it.
   */
  public boolean isLogOn() {
    // Always false here; subclasses may override it.
    return false;
  }
  public String getOutString(int columnIndex) throws SQLException {
    return callStatement_.getString(columnIndex);
  }
  /**
   * Get the value from a database column
   */
  public Boolean getOutBoolean(int columnIndex) throws SQLException {
    boolean ivalue = callStatement_.getBoolean(columnIndex);
    if (callStatement_.wasNull())
      return null;
    return new Boolean(ivalue);
  }
  /**
   * Get the value from a database column
   */
  public Long getOutLong(int columnIndex) throws SQLException {
    long ivalue = callStatement_.getLong(columnIndex);
    if (callStatement_.wasNull())
      return null;
    return new Long(ivalue);
  }
  /**
   * Get the value from a database column
   */
  public Date getOutDate(int columnIndex) throws SQLException {
    Timestamp ivalue = callStatement_.getTimestamp(columnIndex);
    if (callStatement_.wasNull())
      return null;
    // The Timestamp's nanosecond part below one millisecond is dropped in the conversion.
    return new Date(ivalue.getTime());
  }
  /**
   * Get the value from a database column
   */
  public Integer getInteger(String columnName) throws SQLException {
    int ivalue = resultSet_.getInt(columnName);
    if (resultSet_.wasNull())
      return null;
    return new Integer(ivalue);
  }
  public Integer getInteger(int columnIndex) throws SQLException {
    int ivalue = resultSet_.getInt(columnIndex);
    if (resultSet_.wasNull())
      return null;
    return new Integer(ivalue);
  }
  /**
   * Get the value from a database column
   */
  public Long getLong(String columnName) throws SQLException {
    long ivalue = resultSet_.getLong(columnName);
    if (resultSet_.wasNull())
      return null;
    return new Long(ivalue);
  }
  public Long getLong(int columnIndex) throws SQLException {
    long ivalue = resultSet_.getLong(columnIndex);
    if (resultSet_.wasNull())
      return null;
    return new Long(ivalue);
  }
  public String getRAW(String columnName) throws SQLException {
    // The cast throws ClassCastException unless the result set comes from the Oracle driver.
    OracleResultSet ors = (OracleResultSet)resultSet_;
    RAW rawValue = ors.getRAW(columnName);
    if (ors.wasNull())
      return null;
    return rawValue.stringValue();
  }
  public Double getDouble(String columnName) throws SQLException {
    double ivalue = resultSet_.getDouble(columnName);
    if (resultSet_.wasNull())
      return null;
    return new Double(ivalue);
  }
  public Double getDouble(int columnIndex) throws SQLException {
    double ivalue = resultSet_.getDouble(columnIndex);
    if (resultSet_.wasNull())
      return null;
    return new Double(ivalue);
  }

  public Double getDecimal(int columnIndex) throws SQLException {
    BigDecimal ivalue = resultSet_.getBigDecimal(columnIndex);
    if (resultSet_.wasNull())
      return null;
    // Converting to double can lose precision for decimals with more than about 15 significant
    // digits.
    return new Double(ivalue.doubleValue());
  }
  public Date getDate(String columnName) throws SQLException {
    Timestamp ivalue = resultSet_.getTimestamp(columnName);
    if (resultSet_.wasNull())
      return null;
    return new Date(ivalue.getTime());
  }
  public Date getDate(int columnIndex) throws SQLException {
    Timestamp ivalue = resultSet_.getTimestamp(columnIndex);
    if (resultSet_.wasNull())
      return null;
    return new Date(ivalue.getTime());
  }
  /**
   * Convert a string between the database and client charsets.
   * On failure the string is returned unchanged.
   */
  public String getLocalizedString(String s, String databaseFromString, String clientToString) {
    try {
      return StringUtil.getInstance().convert(s,databaseFromString,clientToString);
    }
    catch (Exception e) {
      log("getLocalizedString(exception) from=" + databaseFromString+",to="+clientToString,e);
      // Falling back to the original string means a failed conversion is silent to the caller
      // apart from the log.
      return s;
    }
  }
  /**
   * Get the value from a database column
   */
  public String getString(String columnName) throws SQLException {
    return getLocalizedString(resultSet_.getString(columnName),
                              getJdbcConnection().getDatabaseEncoding(),
                              getJdbcConnection().getClientEncoding());
  }
  public String getString(int columnIndex) throws SQLException {
    return getLocalizedString(resultSet_.getString(columnIndex),
                              getJdbcConnection().getDatabaseEncoding(),
                              getJdbcConnection().getClientEncoding());
  }
  /**
   * Get the value from a database column
   */
  public String getClob(String columnName) throws SQLException {
    return getLocalizedString(getPrivateClob(columnName),
                              getJdbcConnection().getDatabaseEncoding(),
                              getJdbcConnection().getClientEncoding());
  }
  public String getClob(int columnIndex) throws SQLException {
    return getLocalizedString(getPrivateClob(columnIndex),
                              getJdbcConnection().getDatabaseEncoding(),
                              getJdbcConnection().getClientEncoding());
  }

  /**
   * Read a CLOB from the result set; an empty value is returned as null.
   */
  private String getPrivateClob(String columnName) throws SQLException {
    try {
      InputStream is = resultSet_.getAsciiStream(columnName);
      if (resultSet_.wasNull())
        return null;
      String ret = readStringFromStream(is);
      if (ret == null)
        return null;
      // An empty CLOB is reported as null, so callers cannot tell an empty value from SQL NULL.
      if (!ret.equals(""))
        return ret;
      return null;
    }
    catch (IOException e) {
      log("getClob(exception):" + columnName,e);
      return null;
    }
  }
  /**
   * Read a CLOB from the result set; an empty value is returned as null.
   */
  private String getPrivateClob(int columnIndex) throws SQLException {
    try {
      InputStream is = resultSet_.getAsciiStream(columnIndex);
      if (resultSet_.wasNull())
        return null;
      String ret = readStringFromStream(is);
      if (ret == null)
        return null;
      if (!ret.equals(""))
        return ret;
      return null;
    }
    catch (IOException e) {
      log("getClob(exception):" + columnIndex,e);
      return null;
    }
  }
  /**
   * Get the value from a database column
   */
  public byte[] getBlob(String columnName) throws SQLException {
    try {
      InputStream is = resultSet_.getBinaryStream(columnName);
      if (resultSet_.wasNull())
        return null;
      return readBytesFromStream(is);
    }
    catch (Exception e) {
      throw new SQLException(e.toString());
    }
  }
  public byte[] getBlob(int columnIndex) throws SQLException {
    try {
      InputStream is = resultSet_.getBinaryStream(columnIndex);
      if (resultSet_.wasNull())
        return null;
      return readBytesFromStream(is);
    }
    catch (Exception e) {
      throw new SQLException(e.toString());
    }
  }
  /**
   * Set the value for a string column
   */
  public void setValue(int index,String s) throws SQLException {
    if (statement_ == null) {
      if (s == null)
        callStatement_.setNull(index,java.sql.Types.VARCHAR);
      else
        callStatement_.setString(index,getLocalizedString(s,getJdbcConnection().getClientEncoding(),getJdbcConnection().getDatabaseEncoding()));
    }
    else {
      if (s == null)
        statement_.setNull(index,java.sql.Types.VARCHAR);
      else
        statement_.setString(index,getLocalizedString(s,getJdbcConnection().getClientEncoding(),getJdbcConnection().getDatabaseEncoding()));
    }
  }
  /**
   * Set the value for a date/time value
   */
  public void setValue(int index,Date d) throws SQLException {
    if (statement_ == null) {
      if (d == null)
        callStatement_.setNull(index,java.sql.Types.TIMESTAMP);
      else
        callStatement_.setTimestamp(index,new Timestamp(d.getTime()));
    }
    else {
      if (d == null)
        statement_.setNull(index,java.sql.Types.TIMESTAMP);
      else
        statement_.setTimestamp(index,new Timestamp(d.getTime()));
    }
  }
  /**
   * Set the value for a numeric value
   */
  public void setValue(int index,Double v) throws SQLException {
    if (statement_ == null) {
      if (v == null)
        callStatement_.setNull(index,java.sql.Types.DOUBLE);
      else
        callStatement_.setDouble(index,v.doubleValue());
    }
    else {
      if (v == null)
        statement_.setNull(index,java.sql.Types.DOUBLE);
      else
        statement_.setDouble(index,v.doubleValue());
    }
  }
 /**
   * Set the value for an integer column
   */
  public void setValue(int index,Integer iv) throws SQLException {
    if (statement_ == null) {
      if (iv == null)
        callStatement_.setNull(index,java.sql.Types.INTEGER);
      else
        callStatement_.setInt(index,iv.intValue());
    }
    else {
      if (iv == null)
        statement_.setNull(index,java.sql.Types.INTEGER);
      else
        statement_.setInt(index,iv.intValue());
    }
  }
  /**
   * Set the value for an integer column
   */
  public void setValue(int index,int iv) throws SQLException {
    // Unlike the boxed overloads this cannot send null.
    if (statement_ == null)
      callStatement_.setInt(index,iv);
    else
      statement_.setInt(index,iv);
  }
  /**
   * Set the value for a long column
   */
  public void setValue(int index,Long iv) throws SQLException {
    if (statement_ == null) {
      if (iv == null)
        callStatement_.setNull(index,java.sql.Types.BIGINT);
      else
        callStatement_.setLong(index,iv.longValue());
    }
    else {
      if (iv == null)
        statement_.setNull(index,java.sql.Types.BIGINT);
      else
        statement_.setLong(index,iv.longValue());
    }
  }
  /**
   * Set the value for a long column
   */
  public void setValue(int index,long iv) throws SQLException {
    if (statement_ == null)
      callStatement_.setLong(index,iv);
    else
      statement_.setLong(index,iv);
  }
  /**
   * Set the String value for a CLOB's column.
   */
  public void setClobValue(int index,String s) throws SQLException {
    if (statement_ == null) {
      if (s == null)
        callStatement_.setNull(index,java.sql.Types.LONGVARCHAR);
      else {
        String db = getLocalizedString(s,getJdbcConnection().getClientEncoding(),getJdbcConnection().getDatabaseEncoding());
        // The length passed is the byte count of db in the platform default charset, matching the
        // stream.
        callStatement_.setAsciiStream(index,writeStringToStream(db),db.getBytes().length);
      }
    }
    else {
      if (s == null)
        statement_.setNull(index,java.sql.Types.LONGVARCHAR);
      else {
        String db = getLocalizedString(s,getJdbcConnection().getClientEncoding(),getJdbcConnection().getDatabaseEncoding());
        statement_.setAsciiStream(index,writeStringToStream(db),db.getBytes().length);
      }
    }
  }
  /**
   * Set the byte value for a BLOB's column.
   */
  public void setBlobValue(int index,byte[] b) throws SQLException {
    if (statement_ == null) {
      if (b == null)
        callStatement_.setNull(index,java.sql.Types.LONGVARBINARY);
      else
        callStatement_.setBytes(index,b);
    }
    else {
      if (b == null)
        statement_.setNull(index,java.sql.Types.LONGVARBINARY);
      else
        statement_.setBytes(index,b);
    }
  }
  /**
   * Convert a string to a byte stream so that it can be
   * stored in a CLOB/TEXT column.
   * @param s the string to convert to stream
   * @return the string as a stream that can be set as the value for a CLOB or TEXT column
   */
  public ByteArrayInputStream writeStringToStream(String s) {
    if (s == null)
      return null;
    // getBytes uses the platform default charset, so the byte count can differ from the char count
    // for non-ASCII text.
    return writeBytesToStream(s.getBytes());
  }
  /**
   * Convert a byte array to a stream so that it can be
   * stored in a BLOB column.
   * @param data the data to convert to an input stream
   * @return the input stream, null if no data given
   */
  public ByteArrayInputStream writeBytesToStream(byte[] data) {
    if (data == null)
      return null;
    return new ByteArrayInputStream(data);
  }
  /**
   * Read a String or Text column value returned from the database as a stream.
   * @param is the InputStream from which to read the data
   * @return the String value read from the stream, null if no stream given
   */
  public String readStringFromStream(InputStream is) throws IOException {
    if (is == null)
      return null;
    // Bytes are decoded with the platform default charset, so the result depends on the JVM's
    // default encoding.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    int bufferSize = 128*1024;
    for (;;) {
      // A fresh 128 KB buffer is allocated on every read; only the len bytes actually read are
      // copied.
      byte[] ba = new byte[bufferSize];
      int len = is.read(ba);
      if (len == -1)
        break;
      // A short read is normal for streams and does not mean the end; only -1 ends the loop.
      if (len < bufferSize)
        baos.write(ba ,0, len);
      else
        baos.write(ba);
    }
    return baos.toString();
  }
  /**
   * Read a binary column value returned from the database as a stream.
   * @param is the InputStream from which to read the data
   * @return the byte array read from the stream, null if no stream given
   */
  public byte[] readBytesFromStream(InputStream is) throws IOException {
    if (is == null)
      return null;
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    int bufferSize = 128*1024;
    byte[] buffer;
    int totalsize = 0;
    int len;
    for (;;) {
      buffer = new byte[bufferSize];
      len = is.read(buffer);
      if (len == -1)
        break;
      if (len < bufferSize)
        baos.write(buffer ,0, len);
      else
        baos.write(buffer);
      // totalsize is accumulated but never read and can overflow past 2 GB without effect.
      totalsize += len;
    }
    return baos.toByteArray();
  }
  private void setIndexNull(int statementIndex,Object value) throws SQLException {
    // the SQL type of the null follows the type of the given value
    int type = java.sql.Types.VARCHAR;
    if (value instanceof String)
      type = java.sql.Types.VARCHAR;
    else if (value instanceof Long)
      type = java.sql.Types.BIGINT;
    else if (value instanceof Date)
      type = java.sql.Types.TIMESTAMP;
    else if (value instanceof Double)
      type = java.sql.Types.DOUBLE;
    else if (value instanceof Integer)
      type = java.sql.Types.INTEGER;
    else
      log("setStatementIndexNull():unhandled data type=" + value.getClass().getName());
    statement_.setNull(statementIndex,type);
  }
  public void findObjects(SelectQuery searchParams) throws SQLException {
    // Replaces statement_ and the later resultSet_ without closing earlier ones; call close()
    // between queries.
    prepareStatement(searchParams.getSQL());
    setDynamicWhereValues(searchParams.getReplaceWhereParams());
    executeQuery();
  }
  /**
   * Try to replace an SQL parameter with actual value
   @param object the next Object
   * @param statementIndex the next field's database column index under which to store
   * the data so it matches the database order
   */
  private void replaceStatementValue(Object object, int statementIndex) throws SQLException {
    if (object instanceof String) {
      String stringValue = (String)object;
      statement_.setString(statementIndex,getLocalizedString(stringValue,getJdbcConnection().getClientEncoding(),getJdbcConnection().getDatabaseEncoding()));
    }
    else if (object instanceof Long) {
      Long longValue = (Long)object;
      statement_.setLong(statementIndex,longValue.longValue());
    }
    else if (object instanceof Date) {
      Date dateValue = (Date)object;
      statement_.setTimestamp(statementIndex,new Timestamp(dateValue.getTime()));
    }
    else if (object instanceof Double) {
      Double doubleValue = (Double)object;
      statement_.setDouble(statementIndex,doubleValue.doubleValue());
    }
    else if (object instanceof Integer) {
      Integer intValue = (Integer)object;
      statement_.setInt(statementIndex,intValue.intValue());
    }
    else {
      log("replaceStatementValue():unhandled data type=" + object.getClass().getName());
      String stringValue = object.toString();
      statement_.setString(statementIndex,getLocalizedString(stringValue,getJdbcConnection().getClientEncoding(),getJdbcConnection().getDatabaseEncoding()));
    }
  }
  /**
   * Some SQL statements have parameters in the where clause (e.g. "foo.version&lt;=?").
   * Replace the question marks with the given values, in order.
   * @param whereParams the objects that will replace the parameters
   */
  private void setDynamicWhereValues(Collection whereParams) throws SQLException {
    // JDBC parameter indexes start at 1, so the index is incremented before each use; an empty or
    // null collection binds nothing.
    int statementIndex = 0;
    if (whereParams != null && whereParams.size() > 0) {
      Iterator i = whereParams.iterator();
      for (;i.hasNext();) {
        Object o = i.next();
        ++statementIndex;
        replaceStatementValue(o,statementIndex);
      }
    }
  }
  /**
   * Get the next primary key for the given sequence or table name.
   */
  public Long getPrimaryKey(Connection connection,String sequenceOrTableName) throws oracle.security.datval.util.GeneralException {
    PreparedStatement statement = null;
    ResultSet results = null;
    // Only case 1 is reachable because keyStrategy is fixed at 1; changing keyStrategy switches
    // every caller to another key strategy.
    int keyStrategy = 1; // 1 = Oracle; 2 = MS SQL Server; 3 = generated Identity through a table; 4=generated from procedure
    try {
      // use an Oracle sequence
      switch (keyStrategy) {
        case 1: {
          // The sequence name is concatenated into the SQL, so it must be a plain identifier and
          // never free text.
          statement = connection.prepareStatement("SELECT " + sequenceOrTableName + ".NEXTVAL FROM DUAL");
          results = statement.executeQuery();
          if (results.next()) {
            return new Long(results.getLong(1));
          }
          break;
        }
        // use a sequence in MS SQL Server
        case 2: {
          statement = connection.prepareStatement("NEXT VALUE FOR " + sequenceOrTableName);
          results = statement.executeQuery();
          if (results.next()) {
            return new Long(results.getLong(1));
          }
          break;
        }
        case 3: {
          return new Long(generateIdentityPrimaryKey(connection,sequenceOrTableName));
        }
        case 4: {
          return new Long(generateProcedurePrimaryKey(connection,sequenceOrTableName));
        }
        default:
          // generate a unique primary key based on milliseconds
          return new Long(System.currentTimeMillis() - PK_START_DATE.getTime());
      }
      // Reached only when the sequence query returns no row; the GeneralException is then caught
      // below and rethrown with code 11019.
      String args[] = { sequenceOrTableName };
      throw new oracle.security.datval.util.GeneralException("11016",args);
    }
    catch (Exception e) {
      log("getPrimaryKey(),exception",e);
      String args[] = { sequenceOrTableName };
      throw new oracle.security.datval.util.GeneralException("11019",args,e);
    }
    finally {
      // the connection is not closed, only the result set and statement
      try {
        if (results != null)
          results.close();
      }
      catch (Exception e) {
        log("getPrimaryKey(),finally exception in result set close",e);
      }
      try {
        if (statement != null)
          statement.close();
      }
      catch (Exception e) {
        log("getPrimaryKey(),finally exception in statement close",e);
      }
    }
  }
  /**
   * Generate a primary key by calling a stored procedure to do the work.
   * The connection is committed on success and rolled back on failure.
   */
  public long generateProcedurePrimaryKey(Connection connection,String primaryKeyName) throws Exception {
    CallableStatement c = null;
    try {
      log("generateProcedurePrimaryKey() 1");
      c = connection.prepareCall("{call SP_NAME_PRIMARY_NEXT(?, ?)}");
      c.setString(1,primaryKeyName);
      c.registerOutParameter(2,java.sql.Types.BIGINT);
      log("generateProcedurePrimaryKey() 2");
      c.executeUpdate();
      long returnVal = c.getLong(2);
      log("generateProcedurePrimaryKey() 3");
      // Closing here and again in finally is harmless because closing a closed JDBC statement does
      // nothing.
      c.close();
      // The commit ends the caller's open transaction on this connection as well, not just the key
      // procedure.
      connection.commit();
      log("generateProcedurePrimaryKey() 4");
      return returnVal;
    }
    catch (Exception e) {
      log("generateProcedurePrimaryKey(),exception:",e);
      try {
        connection.rollback();
      }
      catch (Exception e2) {
        log("generateProcedurePrimaryKey():rollback exception=" + e2);
      }
      // The original exception is rethrown unchanged, so callers see the driver's error rather
      // than a GeneralException.
      throw e;
    }
    finally {
      try {
        if (c != null)
          c.close();
      }
      catch (Exception e) {
        log("generateProcedurePrimaryKey(),finally exception in statement close",e);
      }
    }
  }
  /**
   * Generate a primary key by inserting a row with auto increment
   * and retrieving that value for identity fields
   */
  public long generateIdentityPrimaryKey(Connection connection,String primaryKeyName) throws  oracle.security.datval.util.GeneralException {
    PreparedStatement statement = null;
    ResultSet results = null;
    try {
      statement = connection.prepareStatement("INSERT INTO IDENTITY_PRIMARY_KEYS (PK_NAME) VALUES (NULL)");
      statement.executeUpdate();
      statement.close();
      statement = null;
      // @@IDENTITY is per connection, so the insert and this select must run on the same
      // connection with nothing inserted in between; the result is offset by 5000, e.g. identity
      // 12 gives key 5012.
      statement = connection.prepareStatement("SELECT ( @@IDENTITY + 5000 ) AS 'id'");
      results = statement.executeQuery();
      long primaryKeyValue = 0;
      if (results.next()) {
        // get next row, i.e. the one inserted
        primaryKeyValue = results.getLong(1);
      }
      results.close();
      results = null;
      statement.close();
      statement = null;
      // A missing row or a value of zero or less throws 11018, which the catch below wraps again
      // as 11018.
      if (primaryKeyValue > 0)
        return primaryKeyValue;
      String args[] = { primaryKeyName };
      throw new oracle.security.datval.util.GeneralException("11018",args);
    }
    catch (Exception e) {
      log("generateIdentityPrimaryKey():exception=" + e);
      // The rollback also discards any uncommitted work the caller had on this connection.
      try {
        if (connection != null)
          connection.rollback();
      }
      catch (Exception e2) {
        log("generateIdentityPrimaryKey():rollback exception=" + e2);
      }
      String args[] = { primaryKeyName };
      throw new oracle.security.datval.util.GeneralException("11018",args,e);
    }
    finally {
      try {
        if (results != null)
          results.close();
      }
      catch (Exception e) {
        log("generateIdentityPrimaryKey(),finally exception in statement close",e);
      }
      try {
        if (statement != null)
          statement.close();
      }
      catch (Exception e) {
        log("generateIdentityPrimaryKey(),finally exception in statement close",e);
      }
    }
  }

  /**
   * Generate a pseudo-primary key based on the number of milliseconds from the epoch.
   * The given name is not used.
   */
  public Long generatePrimaryKey(String inName) throws oracle.security.datval.util.GeneralException {
    // generate a unique primary key based on milliseconds
    return new Long(System.currentTimeMillis());
  }
  /**
   * Close the callable and prepared JDBC statements
   */
  private void closeStatement() {
    try {
      if (callStatement_ != null)
        callStatement_.close();
    }
    catch (SQLException e) {
      log("closeStatement(exception,callable):",e);
    }
    try {
      if (statement_ != null)
        statement_.close();
    }
    catch (SQLException e) {
      log("closeStatement(exception,prepared):",e);
    }
  }
  /*
   * Close the database result set
   */
  private void closeResultSet() {
    try {
      if (resultSet_ != null)
        resultSet_.close();
    }
    catch (SQLException e) {
      log("closeResultSet(exception):",e);
    }
  }
  /*
   * Close the statement and result set.
   * The connection itself is not closed.
   */
  public void close() {
    closeResultSet();
    closeStatement();
  }
  public void prepareCall(String name) throws SQLException {
    sqlString_ = name;
    callStatement_ = getJdbcConnection().getConnection().prepareCall(sqlString_);
  }
  public void registerOutParameter(int position,int outParameterType) throws SQLException {
    callStatement_.registerOutParameter(position,outParameterType);
  }
  public void prepareStatement(String name) throws SQLException {
    prepareStatement(name,false);
  }
  public void prepareStatement(String name,boolean updateStatement) throws SQLException {
    sqlString_ = name;
    statement_ = getJdbcConnection().getConnection().prepareStatement(sqlString_);
    updateStatement_ = updateStatement;
  }
  public int executeUpdate() throws SQLException {
    int result = statement_.executeUpdate();
    // for an update statement a count of zero is reported as one
    if (updateStatement_ && (result == 0))
      result = 1;
    return result;
  }
  public boolean execute() throws SQLException {
    // the result of the call is ignored
    callStatement_.execute();
    return true;
  }
  public void executeQuery() throws SQLException {
    resultSet_ = statement_.executeQuery();
  }
  public String getColumnName(int column) throws SQLException {
    return resultSet_.getMetaData().getColumnName(column);
  }
  public String getColumnType(int column) throws SQLException {
    return resultSet_.getMetaData().getColumnTypeName(column);
  }
  public ResultSetMetaData getResultSetMetaData() throws SQLException {
    return resultSet_.getMetaData();
  }
  public int getColumnCount() throws SQLException {
    return resultSet_.getMetaData().getColumnCount();
  }
  public boolean getColumnExists(String name) throws SQLException {
    int columnCount = getColumnCount();
    int i;
    // The name is upper-cased but the metadata name is not, so a match needs the driver to report
    // upper-case column names.
    name = name.toUpperCase();
    for (i=0;i<columnCount;++i) {
      if (resultSet_.getMetaData().getColumnName(i+1).equals(name))
        return true;
    }
    return false;
  }
  public boolean next() throws SQLException {
    return resultSet_.next();
  }
  public boolean relative(int pos) throws SQLException {
    return resultSet_.relative(pos);
  }
}
