/*
 * Runs the NB0703 project-user function through Main.xuLy and holds the chay helper that the other
 * test classes import.
 */
package lazi;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** Chức năng NB0703 (người dùng của dự án), chạy như Main: JSON vào, JSON ra. */
public class DuAnNsdTest {

    /**
     * Every single quote becomes a double quote, so JSON written here cannot hold an apostrophe
     * inside a value.
     */
    static JsonObject chay(String maChucNang, String json) throws Exception {
        return JsonParser.parseString(Main.xuLy(maChucNang, json.replace('\'', '"'))).getAsJsonObject();
    }

    /**
     * Each entry starts with a comma, and substring(1) drops the first one. With no users, the
     * empty string makes substring throw. Every user starts with dangXuLy 1.
     */
    static void themNsd(String maDviQly, long idDuan, String... dsNsd) throws Exception {
        String lst = "";
        for (String maNsd : dsNsd) {
            lst += ",{'maDviQly':'" + maDviQly + "','idDuan':" + idDuan + ",'maNsd':'" + maNsd + "','dangXuLy':1}";
        }
        JsonObject rsp = chay("NB0703", "{'action':'SAVE','bussiness':'" + maDviQly
                + "','idNsd':1,'loaiGiaoViec':'CRM','lstDuAnNsd':[" + lst.substring(1) + "]}");
        assertEquals("THANH_CONG", rsp.get("responseStatus").getAsString());
    }

    @Test
    public void saveThenViewAndList() throws Exception {
        // Project 5 gets two users and project 6 gets one, so the GET_CONDITION list for project 5
        // below has 2 rows.
        themNsd("DA1", 5, "an", "binh");
        themNsd("DA1", 6, "chi");

        JsonObject nsd = chay("NB0703", "{'action':'VIEW','bussiness':'DA1','maNsd':'binh','idDuan':5}")
                .getAsJsonObject("object");
        assertEquals("binh", nsd.get("maNsd").getAsString());
        assertEquals(1, nsd.get("dangXuLy").getAsInt());

        assertEquals(2, chay("NB0703", "{'action':'LIST','bussiness':'DA1','subAction':'GET_CONDITION','idDuan':5}")
                .getAsJsonArray("lstObject").size());
        // Unit X has no rows, yet rows of DA1 must appear, so GET_ALL is not filtered by
        // bussiness.
        String tatCa = chay("NB0703", "{'action':'LIST','bussiness':'X','subAction':'GET_ALL'}").toString();
        assertEquals(true, tatCa.contains("\"chi\"") && tatCa.contains("\"an\""));
    }

    @Test
    public void refusesMissingParameters() throws Exception {
        // Each request lacks one of idNsd, loaiGiaoViec and bussiness.
        String[] thieu = {
            "{'action':'SAVE','bussiness':'DA2','loaiGiaoViec':'CRM','lstDuAnNsd':[]}",
            "{'action':'SAVE','bussiness':'DA2','idNsd':1,'lstDuAnNsd':[]}",
            "{'action':'LIST','subAction':'GET_ALL'}"};
        for (String json : thieu) {
            JsonObject rsp = chay("NB0703", json);
            assertEquals(json, "THIEU_THAM_SO", rsp.get("errorCode").getAsString());
            assertEquals("THAT_BAI", rsp.get("responseStatus").getAsString());
        }
    }
}
