// Stand-in for the database driver's RAW value: raw bytes, shown as upper-case hex text.
package oracle.sql;

public class RAW {
    private final byte[] bytes;

    public RAW(byte[] bytes) { this.bytes = bytes; }

    /** The bytes as upper-case hex text, e.g. "0A1B". */
    public String stringValue() {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }
}
