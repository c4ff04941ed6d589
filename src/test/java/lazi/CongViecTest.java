/*
 * Runs the NB0701 task function end to end through Main.xuLy against BaseDAO's single static data
 * source, so each test works under its own unit codes. taoViec checks only bResult, so ids are
 * read back with idViec, which lists the unit ordered by id.
 */
package lazi;

import static lazi.DuAnNsdTest.chay;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Chức năng NB0701 (việc), chạy như Main: JSON vào, JSON ra. */
public class CongViecTest {

    /**
     * Without an id in congViec the save inserts; with an id it updates that task.
     */
    static void taoViec(String congViec) throws Exception {
        JsonObject rsp = chay("NB0701", "{'action':'SAVE','subAction':'SAVE','congViec':" + congViec + "}");
        assertEquals(true, rsp.get("bResult").getAsBoolean());
    }

    /**
     * bussiness is required here; refusesMissingBussiness checks the reply when it is left out.
     */
    static JsonObject xem(String maDviQly, long id) throws Exception {
        return chay("NB0701", "{'action':'VIEW','bussiness':'" + maDviQly + "','idCongViec':" + id + "}")
                .getAsJsonObject("congViec");
    }

    static JsonArray danhSach(String json) throws Exception {
        return chay("NB0701", json).getAsJsonArray("lstCongViec");
    }

    /** id của việc thứ thuTu (từ 0, theo id) của đơn vị. */
    static long idViec(String maDviQly, int thuTu) throws Exception {
        return danhSach("{'action':'LIST','bussiness':'" + maDviQly + "','subAction':'GET_ALL'}")
                .get(thuTu).getAsJsonObject().get("id").getAsLong();
    }

    @Test
    public void createUpdateSuperviseAndView() throws Exception {
        taoViec("{'maDviQly':'CV1','idDuan':1,'tthaiXly':'NEW'}");
        long id = idViec("CV1", 0);
        // Same id again: the list count of 1 below shows that this call updates rather than
        // inserts.
        taoViec("{'id':" + id + ",'maDviQly':'CV1','idDuan':1,'tthaiXly':'OPEN'}");
        // Sends only id and nguoiGiamSat; the view must still show OPEN, so this subAction may
        // change only the supervisor.
        chay("NB0701", "{'action':'SAVE','subAction':'CAP_NHAT_NGUOI_GSAT','congViec':{'id':" + id
                + ",'nguoiGiamSat':'sep'}}");

        JsonObject viec = xem("CV1", id);
        assertEquals("OPEN", viec.get("tthaiXly").getAsString());
        assertEquals("sep", viec.get("nguoiGiamSat").getAsString());
        assertEquals(true, viec.has("ngayNhap"));
        assertEquals(1, danhSach("{'action':'LIST','bussiness':'CV1','subAction':'GET_ALL'}").size());

        // No row has this id, so the DAO's update matches nothing and the reply carries
        // LOI_THAO_TAC_DB.
        JsonObject loi = chay("NB0701", "{'action':'SAVE','subAction':'SAVE','congViec':{'id':999999}}");
        assertEquals("LOI_THAO_TAC_DB", loi.get("errorCode").getAsString());
    }

    @Test
    public void listsFilterAndPage() throws Exception {
        for (int i = 1; i <= 5; i++) {
            // i = 1..5 gives idDuan 1,0,1,0,1 and tthaiXly T1,T2,T0,T1,T2.
            taoViec("{'maDviQly':'CV2','idDuan':" + (i % 2) + ",'tthaiXly':'T" + i % 3 + "'}");
        }
        // This unit has matching values, and the counts 5 and 3 show that lists stay within the
        // requested unit.
        taoViec("{'maDviQly':'CV9','idDuan':1,'tthaiXly':'T1'}");

        assertEquals(5, danhSach("{'action':'LIST','bussiness':'CV2','subAction':'GET_ALL'}").size());
        assertEquals(3, danhSach("{'action':'LIST','bussiness':'CV2','subAction':'GET_ALL_OFBUS','idDuan':1}").size());
        // idDuan 1 va T1: viec 1; idDuan 1: viec 1, 3, 5
        assertEquals(1, danhSach("{'action':'LIST','bussiness':'CV2','subAction':'GET_CONDITION',"
                + "'congViec':{'idDuan':1,'tthaiXly':'T1'}}").size());
        // The offset (2-1)*2 = 2 skips the first two idDuan 1 tasks, leaving only the fifth task,
        // with T2.
        JsonArray trang2 = danhSach("{'action':'LIST','bussiness':'CV2','subAction':'GET_CONDITION',"
                + "'congViec':{'idDuan':1},'page':2,'rowsPerPage':2}");
        assertEquals(1, trang2.size());
        assertEquals("T2", trang2.get(0).getAsJsonObject().get("tthaiXly").getAsString());
    }

    @Test
    public void refusesMissingBussiness() throws Exception {
        assertEquals("THIEU_THAM_SO", chay("NB0701", "{'action':'VIEW','idCongViec':1}").get("errorCode").getAsString());
        assertEquals("THIEU_THAM_SO", chay("NB0701", "{'action':'LIST','subAction':'GET_ALL'}")
                .get("errorCode").getAsString());
    }
}
