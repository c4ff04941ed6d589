/*
 * Appends timestamped ERROR or INFO lines, with any stack trace, to a numbered log file in the
 * working directory. Both public methods go through one synchronized writer, so lines written by
 * threads of this JVM do not interleave; the file is opened in append mode and closed again on
 * each call.
 */
package inet.util.my;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.LocalDateTime;

/**
 * Ghi log vào file lazi_{soFile}.log trong thư mục chạy.
 */
public class FileLogger {

    public static void writeERRORLog2File(String noiDung, Exception ex, int soFile) {
        ghi("ERROR " + noiDung, ex, soFile);
    }

    public static void writeINFOLog2File(String noiDung, int soFile) {
        ghi("INFO " + noiDung, null, soFile);
    }

    private static synchronized void ghi(String noiDung, Exception ex, int soFile) {
        try (PrintWriter out = new PrintWriter(new FileWriter("lazi_" + soFile + ".log", true))) {
            out.println(LocalDateTime.now() + " " + noiDung);
            if (ex != null) {
                ex.printStackTrace(out);
            }
        } catch (IOException e) {
            // Write failures go to stderr instead of reaching the caller.
            ConsoleLogger.addERROR2ConsoleFile("FileLogger > ghi > ", e);
        }
    }
}
