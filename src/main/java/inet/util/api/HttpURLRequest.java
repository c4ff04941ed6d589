package inet.util.api;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpURLRequest {

    /** Gửi GET và trả về nội dung trả lời. */
    public static String sendGet(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Decodes the body as UTF-8, whatever charset the response declares.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
