package inet.util.my;

/**
 * Ghi lỗi ra stderr, để stdout chỉ còn response.
 */
public class ConsoleLogger {

    public static void addERROR2ConsoleFile(String noiDung, Exception ex) {
        // The exception is appended through toString, so no stack trace is printed.
        System.err.println("ERROR " + noiDung + ex);
    }
}
