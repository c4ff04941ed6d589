/*
 * True for null or a zero-length string; a string of spaces counts as filled.
 */
package inet.util.string;

public class StringUtil {

    public static boolean isNullOrEmpty(String chuoi) {
        return chuoi == null || chuoi.isEmpty();
    }
}
