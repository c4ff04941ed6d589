/*
 * Checks how task saves move the per-user dangXuLy counts and how auto-assignment picks online
 * project users, all through Main.xuLy. A server started once before the tests serves the online
 * list from a temp file that a test may rewrite. Unit settings are inserted straight into
 * HT_CAU_HINH_LOAI with BaseDAO. Counts are read with NB0703 VIEW for project 1, and handlers are
 * read through NB0701 lists.
 */
package lazi;

import static lazi.CongViecTest.danhSach;
import static lazi.CongViecTest.idViec;
import static lazi.CongViecTest.taoViec;
import static lazi.CongViecTest.xem;
import static lazi.DuAnNsdTest.chay;
import static lazi.DuAnNsdTest.themNsd;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import lazi.dao.common.BaseDAO;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.AdminStub;

/** Người xử lý của việc, số việc đang xử lý và tự chia việc, với dịch vụ admin là AdminStub. */
public class GiaoViecTest {

    /**
     * Tests rewrite this file to change who the server reports as online, and the server reads it
     * again on each request.
     */
    static Path dsOnline;

    @BeforeClass
    public static void batAdminStub() throws Exception {
        int cong;
        // Binding port 0 gets a free port from the OS; the socket is then closed so the server can
        // bind that port.
        try (ServerSocket o = new ServerSocket(0)) {
            cong = o.getLocalPort();
        }
        dsOnline = Files.createTempFile("online", ".json");
        AdminStub.main(new String[] {String.valueOf(cong), dsOnline.toString()});
        // Set after the server has started and before any test sends a request.
        System.setProperty("lazi.admin.url", "http://127.0.0.1:" + cong);
    }

    static String luu(String subAction, String congViec) throws Exception {
        return chay("NB0701", "{'action':'SAVE','subAction':'" + subAction + "','congViec':" + congViec + "}")
                .get("responseStatus").getAsString();
    }

    /**
     * Always uses project 1; if the user has no row there, object is missing and this throws
     * NullPointerException.
     */
    static int dangXuLy(String maDviQly, String maNsd) throws Exception {
        return chay("NB0703", "{'action':'VIEW','bussiness':'" + maDviQly + "','maNsd':'" + maNsd + "','idDuan':1}")
                .getAsJsonObject("object").get("dangXuLy").getAsInt();
    }

    static String nguoiXuLy(String maDviQly, long id) throws Exception {
        return xem(maDviQly, id).get("nguoiXuLy").getAsString();
    }

    @Test
    public void resolvedOrClosedLowersHandlerCount() throws Exception {
        // The count starts at 1 from themNsd. OPEN keeps it at 1, RESOLVED lowers it to 0, and
        // CLOSED after RESOLVED must not lower it again.
        themNsd("GV5", 1, "an");
        taoViec("{'maDviQly':'GV5','idDuan':1,'nguoiXuLy':'an'}");
        long id = idViec("GV5", 0);
        String viec = "{'id':" + id + ",'maDviQly':'GV5','idDuan':1,'nguoiXuLy':'an','tthaiXly':";

        assertEquals("THANH_CONG", luu("CHUYEN_TTHAI_NVU", viec + "'OPEN'}"));
        assertEquals(1, dangXuLy("GV5", "an"));
        assertEquals("THANH_CONG", luu("CHUYEN_TTHAI_NVU", viec + "'RESOLVED'}"));
        assertEquals("RESOLVED", xem("GV5", id).get("tthaiXly").getAsString());
        assertEquals(0, dangXuLy("GV5", "an"));
        luu("CHUYEN_TTHAI_NVU", viec + "'CLOSED'}");
        assertEquals(0, dangXuLy("GV5", "an"));
    }

    @Test
    public void newHandlerTakesTheCount() throws Exception {
        // Both users start at 1, and moving the task to the second user gives counts of 0 and 2.
        themNsd("GV6", 1, "an", "binh");
        taoViec("{'maDviQly':'GV6','idDuan':1,'nguoiXuLy':'an'}");
        long id = idViec("GV6", 0);

        assertEquals("THANH_CONG", luu("CAP_NHAT_NGUOI_XLY", "{'id':" + id + ",'maDviQly':'GV6','idDuan':1,'nguoiXuLy':'binh'}"));
        assertEquals("binh", nguoiXuLy("GV6", id));
        assertEquals(0, dangXuLy("GV6", "an"));
        assertEquals(2, dangXuLy("GV6", "binh"));

        // lan has no row in the project: the task still moves, and binh's count goes back
        String sangLan = "{'id':" + id + ",'maDviQly':'GV6','idDuan':1,'nguoiXuLy':";
        // Leaving the second user lowers that count from 2 to 1, even though the new handler has
        // no row to raise. Moving the task on to the first user then raises that count from 0 to
        // 1.
        assertEquals("THANH_CONG", luu("CAP_NHAT_NGUOI_XLY", sangLan + "'lan'}"));
        assertEquals(1, dangXuLy("GV6", "binh"));
        assertEquals("THANH_CONG", luu("CAP_NHAT_NGUOI_XLY", sangLan + "'an'}"));
        assertEquals(1, dangXuLy("GV6", "an"));
    }

    @Test
    public void crmHandlerGoesToTheTaskOfTheReference() throws Exception {
        // Both tasks start with one handler. Only the task whose reference is 11 moves, and the
        // counts go from 1,1 to 0,2.
        themNsd("GV7", 1, "an", "binh");
        taoViec("{'maDviQly':'GV7','idDuan':1,'nguoiXuLy':'an','idThamChieu':10,'bangThamChieu':'KHACH_HANG'}");
        taoViec("{'maDviQly':'GV7','idDuan':1,'nguoiXuLy':'an','idThamChieu':11,'bangThamChieu':'KHACH_HANG'}");

        assertEquals("THANH_CONG", luu("CAP_NHAT_NGUOI_PHU_TRACH_KH_CRM",
                "{'idThamChieu':11,'bangThamChieu':'KHACH_HANG','maDviQly':'GV7','idDuan':1,'nguoiXuLy':'binh'}"));
        assertEquals("an", nguoiXuLy("GV7", idViec("GV7", 0)));
        assertEquals("binh", nguoiXuLy("GV7", idViec("GV7", 1)));
        assertEquals(0, dangXuLy("GV7", "an"));
        assertEquals(2, dangXuLy("GV7", "binh"));
    }

    static int soViecCua(String maDviQly, String maNsd) throws Exception {
        int so = 0;
        for (JsonElement viec : danhSach("{'action':'LIST','bussiness':'" + maDviQly + "','subAction':'GET_ALL'}")) {
            JsonObject v = viec.getAsJsonObject();
            // has is needed because Gson leaves null fields out of the JSON.
            so += v.has("nguoiXuLy") && v.get("nguoiXuLy").getAsString().equals(maNsd) ? 1 : 0;
        }
        return so;
    }

    @Test
    public void autoAssignGoesRoundOnlineUsersOfTheProject() throws Exception {
        // For unit GV11 three users are online, but one has no project row, and the third project
        // user is online only for another unit, so two users are eligible.
        Files.writeString(dsOnline, ("[{'username':'an','business':'GV11'},{'username':'binh','business':'GV11'},"
                + "{'username':'em','business':'GV11'},{'username':'chi','business':'KHAC'},{'username':'an','business':'GV12'}]").replace('\'', '"'));
        themNsd("GV11", 1, "an", "binh", "chi");
        for (int i = 0; i < 5; i++) {
            taoViec("{'maDviQly':'GV11','idDuan':1}");
        }
        // With no settings for the unit, creating tasks assigns none of them.
        assertEquals(0, soViecCua("GV11", "an") + soViecCua("GV11", "binh"));

        // Column order is maCauHinh, maDviQly, giaTri, the columns that BusinessHtCauHinhLoai
        // looks up.
        BaseDAO.capNhat("INSERT INTO HT_CAU_HINH_LOAI VALUES(?,?,?)", "CHIA_DON", "GV11", "1");
        BaseDAO.capNhat("INSERT INTO HT_CAU_HINH_LOAI VALUES(?,?,?)", "CHIA_DON_SOLUONG", "GV11", "2");
        taoViec("{'maDviQly':'GV11','idDuan':1}");

        // each user starts with 1 task and may take 2: one more each, the other 4 tasks wait
        assertEquals(1, soViecCua("GV11", "an"));
        assertEquals(1, soViecCua("GV11", "binh"));
        assertEquals(0, soViecCua("GV11", "chi") + soViecCua("GV11", "em"));
        // The project user who is not online for this unit keeps the count of 1 from themNsd.
        assertEquals(2, dangXuLy("GV11", "an"));
        assertEquals(2, dangXuLy("GV11", "binh"));
        assertEquals(1, dangXuLy("GV11", "chi"));

        // as many users online as tasks: the same count and limit hold
        themNsd("GV12", 1, "an");
        BaseDAO.capNhat("INSERT INTO HT_CAU_HINH_LOAI VALUES(?,?,?)", "CHIA_DON", "GV12", "1");
        BaseDAO.capNhat("INSERT INTO HT_CAU_HINH_LOAI VALUES(?,?,?)", "CHIA_DON_SOLUONG", "GV12", "2");
        // After one of these two tasks goes to the only user, that count reaches 2 and the other
        // task stays unassigned.
        taoViec("{'maDviQly':'GV12','idDuan':1}");
        taoViec("{'maDviQly':'GV12','idDuan':1}");
        assertEquals(1, soViecCua("GV12", "an"));
        assertEquals(2, dangXuLy("GV12", "an"));
    }
}
